/*
 * Robolectric tests of the redeem flow and its records: moving up a gift-card level, saving a
 * payment from the email form, the payment history list and switching cards. State passes between
 * screens through AppPreferences and through Level and Payment rows in Realm, which the helpers
 * read back straight from the store. Fragments are looked up by tag, and list rows by walking a
 * RecyclerView's attached children. Every click is followed by idle, so posted fragment
 * transactions and results are done before asserting.
 */
package com.lorrotro.fillapps

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.cardChosenCode
import com.lorrotro.fillapps.currency.GiftCard
import com.lorrotro.fillapps.currency.TaskStatus
import com.lorrotro.fillapps.db.Level
import com.lorrotro.fillapps.db.Payment
import com.lorrotro.fillapps.ui.dialogs.ChooseCardDialog
import com.lorrotro.fillapps.ui.home.MainActivity
import com.lorrotro.fillapps.ui.home.choosecard.ChooseGiftCardActivity
import com.lorrotro.fillapps.ui.home.redeem.ActivityRedeem
import com.lorrotro.fillapps.ui.home.redeem.ConfirmEmailFragment
import com.lorrotro.fillapps.ui.home.redeem.RedeemInfoFragment
import com.lorrotro.fillapps.ui.home.settings.paymentshistory.NoPaymentHistoryFragment
import com.lorrotro.fillapps.ui.home.settings.paymentshistory.PaymentHistoryActivity
import com.vicpin.krealmextensions.queryFirst
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RedeemTest {

    @Before
    fun fresh() = freshStart()

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to build payment dates around now.
     */
    private val day = 86_400_000L

    /**
     * Runs the main looper until nothing due is left, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Read back as the next app start would: from the store's file, through the app's own query.
    private fun storedLevel(currency: Int): Level {
        Realm.init(RuntimeEnvironment.getApplication())
        // Finds the first Level with the given currencyId; the !! turns a missing row into a test
        // failure.
        return Level().queryFirst { it.equalTo("currencyId", currency) }!!
    }

    private fun payments() = Realm.getDefaultInstance().where(Payment::class.java).findAll()

    /**
     * Each redeem step is placed under the tag redeem, so this returns whichever step is showing.
     */
    private fun screen(redeem: ActivityRedeem) = redeem.supportFragmentManager.findFragmentByTag("redeem")!!

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Idles first so the list is laid out; only rows the RecyclerView has attached count, not the
     * adapter's item count.
     */
    private fun rows(history: PaymentHistoryActivity): List<View> {
        idle()
        val list = history.supportFragmentManager.findFragmentByTag("history")!!.view as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun status(row: View) = row.find<TextView>(R.id.status_text_view).text.toString()

    @Test
    fun nextLevelAdvancesWithinItsGroupOfFourAndResetsTheBalance() {
        AppPreferences.consumeFirstStart()
        // Currency 1 with a balance of 400 and its stored level set to VISA_CARD_200, so one step
        // up should reach VISA_CARD_500.
        AppPreferences.setCurrency(1)
        AppPreferences.setBalance(400)
        storedLevel(1).let { visa -> visa.modify { visa.levelId = GiftCard.VISA_CARD_200.ordinal } }
        // The first pass moves from the $200 card to the $500 card; the second, now on $500, must
        // refuse with a toast and stay open, and then the loop ends.
        for (expectEdge in listOf(false, true)) {
            // Home reopens an unfinished redeem for result, as after the cube broke.
            AppPreferences.setRedeemComplete(false)
            // Home with an unfinished redeem starts ActivityRedeem for result on its own.
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            val request = shadowOf(home).nextStartedActivityForResult
            assertEquals(ActivityRedeem::class.java.name, request.intent.component!!.className)
            val redeem = Robolectric.buildActivity(ActivityRedeem::class.java, request.intent).setup().get()
            idle()
            val giftText = redeem.view<TextView>(R.id.giftText).text.toString()
            redeem.view<View>(R.id.button_next_level).performClick()
            idle()
            if (expectEdge) {
                assertTrue(giftText, giftText.startsWith("You've earned the $500 Gift Card"))
                assertEquals("You are already on max level!", ShadowToast.getTextOfLatestToast())
                assertFalse(redeem.isFinishing)
                break
            }
            assertTrue(giftText, giftText.contains("$200") && giftText.contains("$500"))
            assertTrue(redeem.isFinishing)
            // Once home gets redeem's result, the store must hold VISA_CARD_500, the balance must
            // be 1,000,000 and the unlock toast must show.
            shadowOf(home).receiveResult(request.intent, shadowOf(redeem).resultCode, shadowOf(redeem).resultIntent)
            idle()
            assertEquals(GiftCard.VISA_CARD_500.ordinal, storedLevel(1).levelId)
            assertEquals(1_000_000, AppPreferences.getBalance())
            assertEquals("Level 3 unlocked: a bigger gift card is waiting!", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun noThanksSavesAProcessingPaymentForAValidEmailThatThePaymentHistoryLists() {
        val redeem = Robolectric.buildActivity(ActivityRedeem::class.java).setup().get()
        idle()
        redeem.view<View>(R.id.button_no_thanks).performClick()
        idle()
        val form = screen(redeem) as ConfirmEmailFragment
        val email = form.view!!.find<EditText>(R.id.giftText)
        // An address with no dot in its domain is refused: a toast, no payment, and the form
        // stays.
        email.setText("someone@example")
        form.view!!.find<View>(R.id.redeemButton).performClick()
        idle()
        assertEquals("Please enter the valid email address or your card", ShadowToast.getTextOfLatestToast())
        assertTrue(payments().isEmpty())
        assertTrue(screen(redeem) is ConfirmEmailFragment)

        // The same field with a full address moves on to the info step and stores the email.
        email.setText("someone@example.com")
        form.view!!.find<View>(R.id.redeemButton).performClick()
        idle()
        assertTrue(screen(redeem) is RedeemInfoFragment)
        assertEquals("someone@example.com", AppPreferences.getBitcoinEmail())

        // recreate rebuilds the history after setup; its container must still hold a single
        // fragment, not a second one added on restore.
        val history = Robolectric.buildActivity(PaymentHistoryActivity::class.java).setup().recreate().get()
        assertEquals(1, history.view<ViewGroup>(R.id.fragment_container).childCount)
        val row = rows(history).single()
        assertEquals("Processing", status(row))
        assertEquals("someone@example.com", row.find<TextView>(R.id.card_num_text_view).text.toString())
        // One Processing row for the entered email, priced $50 for the card in use at this point.
        assertEquals("$50", row.find<TextView>(R.id.price_text_view).text.toString())
    }

    @Test
    fun recreatedRedeemKeepsItsOneStepAndACardWithoutALevelRedeemsNothing() {
        // Currency 7 lies past the seeded ids 0 to 6, so no Level row exists for it.
        AppPreferences.setCurrency(7)
        val controller = Robolectric.buildActivity(ActivityRedeem::class.java).setup()
        idle()
        controller.get().view<View>(R.id.button_no_thanks).performClick()
        idle()
        // Recreated after No thanks, redeem must come back on the email step with only that one
        // fragment in its container.
        val redeem = controller.recreate().get()
        idle()
        assertEquals(1, redeem.view<ViewGroup>(R.id.fragment_container).childCount)
        val form = screen(redeem) as ConfirmEmailFragment
        form.view!!.find<EditText>(R.id.giftText).setText("someone@example.com")
        form.view!!.find<View>(R.id.redeemButton).performClick()
        idle()
        // With no level for the card, a valid email saves no payment and the form stays.
        assertTrue(payments().isEmpty())
        assertTrue(screen(redeem) is ConfirmEmailFragment)
    }

    @Test
    fun paymentHistoryResolvesOldPaymentsAndRequestsFailedOnesAgain() {
        val empty = Robolectric.buildActivity(PaymentHistoryActivity::class.java).setup().get()
        idle()
        // With no payments, the history shows the fragment tagged no_history.
        assertTrue(empty.supportFragmentManager.findFragmentByTag("no_history") is NoPaymentHistoryFragment)

        // Created 11 days ago with its status change set 10 days after that, so the change date is
        // one day in the past.
        val old = Date(Date().time - 11 * day)
        Payment("old@example.com", old, GiftCard.PAYPAL_CARD_50, TaskStatus.PROCESSING)
            .setStatusChangeDate(Date(old.time + 10 * day)).save()
        Payment("failed@example.com", old, GiftCard.VISA_CARD_100, TaskStatus.ERROR)
            .setStatusChangeDate(Date(old.time + 10 * day)).save()
        // This payment's change date lies 10 days ahead, so it must still show Processing.
        Payment("new@example.com", Date(), GiftCard.PAYTM_CARD_1, TaskStatus.PROCESSING)
            .setStatusChangeDate(Date(Date().time + 10 * day)).save()

        val history = Robolectric.buildActivity(PaymentHistoryActivity::class.java).setup().get()
        val rows = rows(history)
        assertEquals(3, rows.size)
        // The old Processing payment is resolved to Success or Error when the list loads, and the
        // row shows the label of the status now stored.
        assertTrue(status(rows[0]), status(rows[0]) in listOf("Success", "Error"))
        assertEquals(status(rows[0]), TaskStatus.fromId(payments()[0].statusId).label)
        // The failed payment stays Error and the new one stays Processing; rows follow the order
        // the payments were saved in.
        assertEquals(listOf("Error", "Processing"), listOf(status(rows[1]), status(rows[2])))

        // Tapping the failed row opens a support AlertDialog whose negative button requests the
        // payment again, storing PROCESSING, which shows once the list is read again.
        rows[1].find<View>(R.id.content_layout).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(TaskStatus.PROCESSING.ordinal, payments()[1].statusId)
        assertEquals("Processing", status(rows(history)[1]))
    }

    @Test
    fun choosingAnotherCardKeepsTheOldBalanceAndLoadsTheNewOne() {
        // 700,000 is the balance of the card in use, currency 0, and the Visa level holds 300,000
        // clicks.
        AppPreferences.setBalance(700_000)
        storedLevel(1).let { visa -> visa.modify { visa.clicks = 300_000 } }
        val chooser = Robolectric.buildActivity(ChooseGiftCardActivity::class.java).setup().get()
        idle()
        // Choosing the card already in use only shows a toast.
        chooser.view<View>(R.id.paypal_image_view).performClick()
        assertEquals("This card already selected", ShadowToast.getTextOfLatestToast())

        chooser.view<View>(R.id.visa_image_view).performClick()
        idle()
        // Choosing Visa first asks in a dialog tagged choose, a platform AlertDialog unlike the
        // support one imported above.
        val dialog = chooser.fragmentManager.findFragmentByTag("choose") as ChooseCardDialog
        (dialog.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming stores the old balance on the level of currency 0, switches to currency 1,
        // loads its 300,000 clicks as the balance, and finishes with cardChosenCode.
        assertEquals(700_000, storedLevel(0).clicks)
        assertEquals(1, AppPreferences.getCurrency())
        assertEquals(300_000, AppPreferences.getBalance())
        assertEquals(cardChosenCode, shadowOf(chooser).resultCode)
        assertTrue(chooser.isFinishing)
    }
}
