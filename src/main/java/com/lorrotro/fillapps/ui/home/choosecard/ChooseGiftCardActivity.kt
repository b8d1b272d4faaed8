/*
 * Lets the user pick one of six payment cards, each linked by its array position to a currency
 * index kept in AppPreferences. onCreate binds the views, colours the current currency's label and
 * prepares a confirmation dialog. Tapping a different card stores its id in selectedCardId and
 * opens the dialog. Confirming runs highlightCard, which saves the balance to the old currency's
 * Level row, switches currency, loads the new balance, sets the result and finishes; closing the
 * dialog reverts selectedCardId.
 */
package com.lorrotro.fillapps.ui.home.choosecard

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vicpin.krealmextensions.AutoIncrementPK
import com.vicpin.krealmextensions.getRealmInstance
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.transaction
import com.lorrotro.fillapps.ads.AdManager
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.cardChosenCode
import com.lorrotro.fillapps.config.Severity
import com.lorrotro.fillapps.config.showToast
import com.lorrotro.fillapps.db.Level
import com.lorrotro.fillapps.ui.dialogs.ChooseCardDialog
import com.makm.rightroundd.R

class ChooseGiftCardActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Position i here, in cardTextIds and in the stored currency index must all mean the same
     * card, since every lookup goes by index.
     */
    private val cardImageIds = intArrayOf(R.id.paypal_image_view,
            R.id.visa_image_view,
            R.id.master_card_image_view,
            R.id.american_express_image_view,
            R.id.webmoney_image_view,
            R.id.paytm_image_view)

    private val cardImageViews = arrayListOf<ImageView>()

    private val cardTextIds = intArrayOf(R.id.paypal_text_view,
            R.id.visa_text_view,
            R.id.master_card_text,
            R.id.american_express_text_view,
            R.id.webmoney_text_view,
            R.id.paytm_text_view)

    private val cardTextViews = arrayListOf<TextView>()

    lateinit var chooseDialog: ChooseCardDialog

    /**
     * Holds an image view id, not a currency index; highlightCard maps it back to an index.
     */
    var selectedCardId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_gift_card)
        AdManager.showBanner(findViewById(R.id.banner) as ViewGroup, AdNetwork.AD_MOB_BANNER.toString())
        cardImageIds.forEach { id ->
            val view = findViewById(id) as ImageView
            view.setOnClickListener(this)
            cardImageViews += view
        }
        cardTextIds.forEach { id ->
            cardTextViews += findViewById(id) as TextView
        }
        // The stored currency is used directly as a list index, so it must lie in 0..5 or this
        // throws.
        selectedCardId = cardImageViews[AppPreferences.getCurrency()].id
        cardTextViews[AppPreferences.getCurrency()].setTextColor(ContextCompat.getColor(this,
            R.color.card_text_selected))
        chooseDialog = ChooseCardDialog()
        chooseDialog.listener = object : ChooseCardDialog.Listener {
            override fun onPositive() {
                // highlightCard runs before finish so the currency switch and result code are set
                // when the activity closes.
                highlightCard(selectedCardId)
                chooseDialog.dismiss()
                finish()
            }

            override fun onClose() {
                // Reverts the pending choice to the stored currency's card, so tapping the same
                // new card again reopens the dialog.
                selectedCardId = cardImageViews[AppPreferences.getCurrency()].id
                chooseDialog.dismiss()
            }

        }
        setupToolbar()
    }

    override fun onClick(view: View?) {
        // Tapping the card already held in selectedCardId shows an error toast instead of the
        // dialog.
        if (selectedCardId != view?.id) {
            selectedCardId = view?.id
            chooseDialog.show(fragmentManager, "choose")
        } else {
            showToast("This card already selected", Severity.ERROR)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (findViewById(R.id.toolbar_title) as TextView).text = "Choose Gift Card"
    }

    /**
     * Visits every card so only the match gets the selected colour; for example, the id of
     * visa_image_view matches index 1, which becomes the new currency. A null cardId greys every
     * label and changes nothing.
     */
    private fun highlightCard(cardId: Int?) {
        cardImageIds.forEachIndexed { index, id ->
            if (cardId != null && id == cardId) {
                cardTextViews[index].setTextColor(ContextCompat.getColor(this,
                    R.color.card_text_selected))
                // Store the current balance on the old currency's level, then load the new one's
                Level().queryFirst { query ->
                    query.equalTo("currencyId", AppPreferences.getCurrency())
                }?.let { level ->
                    level.clicks = AppPreferences.getBalance()
                    // Writes the updated level inside a transaction, first initialising its key
                    // when Level carries AutoIncrementPK.
                    level.getRealmInstance().transaction { realm ->
                        if (level.javaClass.declaredAnnotations
                                .filter { it.annotationClass == AutoIncrementPK::class }
                                .isNotEmpty()) {
                            level.initPk(realm)
                        }
                        // Fails when Level is not in this Realm's schema.
                        if (realm.schema.get(level.javaClass.simpleName) == null) {
                            throw IllegalArgumentException(level.javaClass.simpleName +
                                " is not part of the schema for this Realm. Did you added realm-android plugin in your build.gradle file?")
                        }
                        // With a primary key the existing row is updated; without one a new copy
                        // is inserted.
                        if (realm.schema.get(level.javaClass.simpleName).hasPrimaryKey()) {
                            realm.copyToRealmOrUpdate(level)
                        } else {
                            realm.copyToRealm(level)
                        }
                    }
                }
                // Set after the save above, so the next query reads the row for the new currency.
                AppPreferences.setCurrency(index)
                // If no row matches the new currency, the balance in AppPreferences is left as it
                // was.
                Level().queryFirst { query ->
                    query.equalTo("currencyId", AppPreferences.getCurrency())
                }?.let {
                    AppPreferences.setBalance(it.clicks)
                }
                // cardChosenCode tells the calling activity that the currency changed.
                setResult(cardChosenCode)
            } else {
                cardTextViews[index].setTextColor(ContextCompat.getColor(this, R.color.card_text))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen like Back.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
