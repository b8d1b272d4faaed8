/*
 * Runs a three-step redeem flow in one container. The first step is CongratulationsFragment, then
 * ConfirmEmailFragment after the user declines, then RedeemInfoFragment once a payment is saved.
 * The activity implements each fragment's listener, so fragments report button presses here and
 * the activity swaps the shown fragment. The GiftCard resolved in onCreate from the current
 * currency's Level decides which path onRedeem takes. The redeem-complete preference is reset on a
 * fresh start and set true by advancing a level or saving a payment.
 */
package com.lorrotro.fillapps.ui.home.redeem

import android.app.Activity
import android.os.Bundle
import com.vicpin.krealmextensions.queryFirst
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.Severity
import com.lorrotro.fillapps.config.isValidEmail
import com.lorrotro.fillapps.config.redeemCompleteCode
import com.lorrotro.fillapps.config.showToast
import com.lorrotro.fillapps.currency.GiftCard
import com.lorrotro.fillapps.currency.TaskStatus
import com.lorrotro.fillapps.db.Level
import com.lorrotro.fillapps.db.Payment
import com.lorrotro.fillapps.ui.BaseActivity
import com.makm.rightroundd.R
import java.util.Date

class ActivityRedeem : BaseActivity(), RedeemInfoFragment.RedeemInfoListener, ConfirmEmailFragment.ConfirmEmailListener, CongratulationsFragment.CongratulationsFragmentListener {
    private lateinit var redeemFragment: CongratulationsFragment
    private lateinit var confirmEmailFragment: ConfirmEmailFragment
    private lateinit var infoFragment: RedeemInfoFragment

    /**
     * Left uninitialized when no Level matches the currency, so readers must check isInitialized
     * first.
     */
    private lateinit var level: GiftCard

    override fun getLayoutResId(): Int = R.layout.activity_gift

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        redeemFragment = CongratulationsFragment()
        confirmEmailFragment = ConfirmEmailFragment()
        infoFragment = RedeemInfoFragment()

        // level is set only when a Level row matches the current currency; without it onRedeem
        // does nothing.
        val l = Level().queryFirst {
            it.equalTo("currencyId", AppPreferences.getCurrency())
        }
        if (l != null) {
            level = GiftCard.fromId(l.levelId)
        }

        // A recreated activity keeps its restored step and the flow's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, redeemFragment, "redeem").commit()
            // Marks the flow unfinished until onNextLevelClicked or a successful onRedeem sets it
            // true.
            AppPreferences.setRedeemComplete(false)
        }
    }


    /**
     * Sets redeem-complete before looking up the level, so it stays true even when the max-level
     * toast is shown.
     */
    override fun onNextLevelClicked() {
        AppPreferences.setRedeemComplete(true)
        val l = Level().queryFirst {
            it.equalTo("currencyId", AppPreferences.getCurrency())
        }
        if (l != null) {
            // The remainder gives the step within a group of four: levelId 6 gives 2, so the
            // activity finishes with redeemCompleteCode, while levelId 7 gives 3 and only shows
            // the toast.
            val levelNumber = l.levelId % 4

            if (levelNumber < 3) {
                setResult(redeemCompleteCode)
                finish()
            } else {
                showToast("You are already on max level!", Severity.INFO)
            }
        }
    }

    override fun onNoThanksClicked() {
        // Replaces under the same tag as every other step, so only one step sits in the container
        // at a time.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, confirmEmailFragment, "redeem").commit()
    }

    override fun onRedeem(email: String, cardNumber: String) {
        // Reading an uninitialized lateinit throws, so without a matching level the press is
        // ignored silently.
        if (!::level.isInitialized) return
        // The card path needs a non-empty card number and a Visa or MasterCard gift card.
        // Otherwise a typed card is ignored and the email path runs.
        if (cardNumber.isNotEmpty() && (level.isVisa || level.isMasterCard)) {
            val date = Date()

            // status changes after 10 days
            Payment(cardNumber, date, level, TaskStatus.PROCESSING)
                    .setStatusChangeDate(Date(date.time + 864000000L)).save()

            // The email is stored even on the card path, where it was never validated.
            AppPreferences.setRedeemComplete(true)
            AppPreferences.setBitcoinEmail(email)
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, infoFragment, "redeem").commit()
        } else {
            // The Payment is keyed by the email, so an invalid address records nothing.
            if (email.isValidEmail()) {
                val date = Date()

                Payment(email, date, level, TaskStatus.PROCESSING)
                        .setStatusChangeDate(Date(date.time + 864000000L)).save()

                AppPreferences.setRedeemComplete(true)
                AppPreferences.setBitcoinEmail(email)
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, infoFragment, "redeem").commit()
            } else {
                // Nothing is saved or changed, and the form stays open for another try.
                showToast("Please enter the valid email address or your card", Severity.INFO)
            }
        }
    }

    override fun onOkClicked() {
        // Ends with RESULT_CANCELED even though a payment was already saved, unlike the
        // redeemCompleteCode sent by onNextLevelClicked.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Left empty so back does nothing; the activity closes only through onNextLevelClicked or
     * onOkClicked.
     */
    override fun onBackPressed() {
    }
}
