/*
 * Shows and saves the user's reward email, stored card number and sound setting, and links to
 * payment history, rating and debug options. onCreate fills the fields from AppPreferences, shows
 * a banner ad and wires each button to a private handler. Each handler writes its change back to
 * AppPreferences and updates the matching button at once. When payment history returns, an
 * interstitial ad is shown, and the screen closes after it only if the result was RESULT_OK.
 */
package com.lorrotro.fillapps.ui.home.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lorrotro.fillapps.callbacks.BooleanCallback
import com.lorrotro.fillapps.callbacks.PermissionHelper
import com.lorrotro.fillapps.R.id.credit_card_form
import com.lorrotro.fillapps.R.id.debug_options_button
import com.lorrotro.fillapps.R.id.email_text
import com.lorrotro.fillapps.R.id.email_textView
import com.lorrotro.fillapps.R.id.faq_button
import com.lorrotro.fillapps.R.id.rate_us_button
import com.lorrotro.fillapps.R.id.save_button
import com.lorrotro.fillapps.R.id.sound_button
import com.lorrotro.fillapps.R.id.toolbar_title
import com.lorrotro.fillapps.ads.AdManager
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.AppUtils
import com.lorrotro.fillapps.config.Severity
import com.lorrotro.fillapps.config.showToast
import com.lorrotro.fillapps.ui.BaseActivity
import com.lorrotro.fillapps.ui.dialogs.InternetDialog
import com.lorrotro.fillapps.ui.home.settings.paymentshistory.PaymentHistoryActivity
import com.lorrotro.fillapps.ui.view.creditcardview.CreditCardView
import com.makm.rightroundd.R

/**
 * Request code for the payment history launch; onActivityResult never checks it, so every result
 * is handled the same way.
 */
const val SETTINGS_REQUEST = 9

class SettingsActivity : BaseActivity() {

    /**
     * Every view id looked up below must exist in this layout, or the casts fail.
     */
    override fun getLayoutResId() = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Clearing the activity title leaves toolbar_title as the only visible heading.
        title = null
        (findViewById(toolbar_title) as TextView).text = "SETTINGS"


        // An empty saved value means nothing was stored, so the field keeps its layout default.
        val email = AppPreferences.getBitcoinEmail()
        if (email.isNotEmpty()) {
            (findViewById(email_text) as EditText).setText(email)
        }

        (findViewById(email_textView) as TextView).text = String.format(getString(R.string.email_text), "Email")

        val card = AppPreferences.getCreditCard()
        if (card.isNotEmpty()) {
            (findViewById(credit_card_form) as CreditCardView).cardNumber = card
        }

        AdManager.showBanner(findViewById(R.id.banner) as ViewGroup, AdNetwork.AD_MOB_BANNER.toString())

        (findViewById(save_button) as Button).setOnClickListener { saveEmailAndCard() }
        (findViewById(faq_button) as Button).setOnClickListener { openPaymentHistory() }
        (findViewById(rate_us_button) as Button).setOnClickListener { rateApp() }
        (findViewById(debug_options_button) as Button).setOnClickListener { openDebugOptions() }
        (findViewById(sound_button) as Button).setOnClickListener { toggleSound() }

        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift.
        if (AppPreferences.isRated()) {
            (findViewById(rate_us_button) as Button).visibility = View.INVISIBLE
        }
        if(AppPreferences.isSoundOn()){
            (findViewById(sound_button) as Button).text = "SOUND ON"
        } else {
            (findViewById(sound_button) as Button).text = "SOUND OFF"
        }
        if(AppPreferences.isDebug()){
            (findViewById(debug_options_button) as Button).visibility = View.VISIBLE
        } else {
            (findViewById(debug_options_button) as Button).visibility = View.INVISIBLE
        }
    }


    /**
     * Any result other than RESULT_OK, such as a cancel from the back button, shows the ad and
     * leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // finish runs from the ad callback, so the screen closes only after the interstitial
            // flow calls back.
            AdManager.showInterstitial(arrayOf(AdNetwork.AD_MOB_BANNER.toString())) {
                finish()
            }
        } else {
            AdManager.showInterstitial(AdNetwork.AD_MOB_BANNER.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // super still runs after finish, so the event is also passed to the base handling.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The email and the card are checked on their own: a bad email does not stop the card from
     * being saved, and one press can show two toasts.
     */
    private fun saveEmailAndCard() {
        val value = (findViewById(email_text) as EditText).text.toString()
        // Entering the debug address toggles the debug options button, in a debuggable build only
        if (value == "debug.options@mail.example" && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Each matching save flips the flag, so saving the same address twice hides the button
            // again.
            AppPreferences.setDebug(!AppPreferences.isDebug())
            if (AppPreferences.isDebug()){
                (findViewById(debug_options_button) as Button).visibility = View.VISIBLE
            } else {
                (findViewById(debug_options_button) as Button).visibility = View.INVISIBLE
            }
        }
        // The debug address still reaches this check, so it is also saved if it passes as a valid
        // email.
        if (!AppUtils.isValidEmail(value)) {
            showToast("Please enter the valid email address.", Severity.INFO)
        } else {
            AppPreferences.setBitcoinEmail(value)
            showToast("Great! You've confirmed an email to receive a Reward.", Severity.SUCCESS)
        }
        // The number is read again from the view, so the value saved is the one that passed
        // isValid.
        if ((findViewById(credit_card_form) as CreditCardView).isValid) {
            AppPreferences.setCreditCard((findViewById(credit_card_form) as CreditCardView).cardNumber)
            showToast("Card Valid", Severity.SUCCESS)
        } else {
            showToast("Card Invalid!", Severity.ERROR)
        }
    }

    private fun openPaymentHistory() {
        startActivityForResult(Intent(this, PaymentHistoryActivity::class.java), SETTINGS_REQUEST)
    }

    private fun rateApp() {
        // A true result shows a thank-you toast, and false opens the internet dialog.
        PermissionHelper.rateApp(this, false, object : BooleanCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    this@SettingsActivity.showToast(getString(R.string.rate_toast), Severity.INFO)
                } else {
                    val dialog = InternetDialog()
                    dialog.show(fragmentManager, "internet")
                }
            }
        })
    }

    private fun openDebugOptions() {
        startActivity(Intent(this, DebugOptionsActivity::class.java))
    }

    private fun toggleSound(){
        // The preference is read back after writing, so the label always matches the stored value.
        AppPreferences.setSoundOn(!AppPreferences.isSoundOn())
        if(AppPreferences.isSoundOn()){
            (findViewById(sound_button) as Button).text = "SOUND ON"
        } else {
            (findViewById(sound_button) as Button).text = "SOUND OFF"
        }
    }
}
