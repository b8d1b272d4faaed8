/*
 * Robolectric tests of the settings screen and the pieces it uses: saving email and card, the
 * sound switch, the debug address, the card input fields and card-type detection, plus two factory
 * calls. The settings activity is built lazily on the first view lookup, so it comes up after the
 * reset in @Before. The helpers then type into its fields and press save, and results are read
 * from toasts and AppPreferences.
 */
package com.lorrotro.fillapps

import android.content.pm.ApplicationInfo
import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.context.factories.FactoryRegistry
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.currency.CardType
import com.lorrotro.fillapps.ui.home.SoundPlayer
import com.lorrotro.fillapps.ui.home.settings.SettingsActivity
import com.lorrotro.fillapps.ui.view.creditcardview.CardNumberListener
import com.lorrotro.fillapps.ui.view.creditcardview.CreditCardInput
import com.lorrotro.fillapps.ui.view.creditcardview.CreditCardView
import com.makm.rightroundd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun fresh() = freshStart()

    /**
     * Lazy, so only tests that touch a settings view build the activity, and each test instance
     * builds its own.
     */
    private val settings by lazy {
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private inline fun <reified T : View> view(id: Int) = settings.findViewById(id) as T

    /**
     * zip stops at the shorter list, so passing fewer than four groups leaves the later card
     * fields as they were.
     */
    private fun typeCard(vararg groups: String) =
        listOf(R.id.etcard1, R.id.etcard2, R.id.etcard3, R.id.etcard4).zip(groups).forEach { (id, text) -> view<EditText>(id).setText(text) }

    /**
     * With no card groups, only the email is typed before save.
     */
    private fun save(email: String, vararg card: String) {
        view<EditText>(R.id.email_text).setText(email)
        typeCard(*card)
        view<Button>(R.id.save_button).performClick()
    }

    @Test
    fun saveStoresAValidEmailAndCardAndRefusesInvalidOnes() {
        // Email and card are checked separately: both refusals show, the card's last, and neither
        // value is stored.
        save("someone@", "1234", "5678", "1234", "5678")
        assertTrue(ShadowToast.showedToast("Please enter the valid email address."))
        assertEquals("Card Invalid!", ShadowToast.getTextOfLatestToast())
        assertEquals("", AppPreferences.getBitcoinEmail())
        assertEquals("", AppPreferences.getCreditCard())

        // The four groups are stored joined into one 16-digit string.
        save("someone@example.com", "4111", "1111", "1111", "1111")
        assertTrue(ShadowToast.showedToast("Great! You've confirmed an email to receive a Reward."))
        assertEquals("Card Valid", ShadowToast.getTextOfLatestToast())
        assertEquals("someone@example.com", AppPreferences.getBitcoinEmail())
        assertEquals("4111111111111111", AppPreferences.getCreditCard())
    }

    @Test
    fun soundSwitchFlipsAndSilencesTheClick() {
        val player = SoundPlayer()
        // The pool is a private field, read by reflection so its shadow can report which sounds
        // were played.
        val pool = shadowOf(SoundPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(player) as SoundPool)
        player.play()
        assertTrue(pool.wasResourcePlayed(R.raw.click))
        pool.clearPlayed()

        // This is the first view lookup, so settings is built here, after the first play; each
        // later play follows the switch as it stands at that moment.
        view<Button>(R.id.sound_button).performClick()
        assertFalse(AppPreferences.isSoundOn())
        assertEquals("SOUND OFF", view<Button>(R.id.sound_button).text.toString())
        player.play()
        assertFalse(pool.wasResourcePlayed(R.raw.click))

        view<Button>(R.id.sound_button).performClick()
        assertEquals("SOUND ON", view<Button>(R.id.sound_button).text.toString())
        player.play()
        assertTrue(pool.wasResourcePlayed(R.raw.click))
    }

    @Test
    fun debugAddressTogglesTheDebugButtonInADebuggableBuildOnly() {
        assertEquals(View.INVISIBLE, view<Button>(R.id.debug_options_button).visibility)
        // Saving the debug address in a build not marked debuggable changes nothing.
        save("debug.options@mail.example")
        assertFalse(AppPreferences.isDebug())
        assertEquals(View.INVISIBLE, view<Button>(R.id.debug_options_button).visibility)

        // Setting FLAG_DEBUGGABLE on the running activity's application info makes the same save
        // turn debug on and show the button, and a third save toggles the button hidden again.
        settings.applicationInfo.flags = settings.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        save("debug.options@mail.example")
        assertTrue(AppPreferences.isDebug())
        assertEquals(View.VISIBLE, view<Button>(R.id.debug_options_button).visibility)
        save("debug.options@mail.example")
        assertEquals(View.INVISIBLE, view<Button>(R.id.debug_options_button).visibility)
    }

    @Test
    fun typingSixteenDigitsReportsTheNumberAndShowsTheCardImage() {
        val card = view<CreditCardView>(R.id.credit_card_form)
        // With only three groups typed the view reports no number; the fourth group completes 16
        // digits and the whole number is reported.
        typeCard("5500", "0000", "0000")
        assertEquals("", card.cardNumber)
        typeCard("5500", "0000", "0000", "0004")
        assertEquals("5500000000000004", card.cardNumber)
        // The 5500 prefix shows the MasterCard image.
        assertEquals(R.drawable.ic_master_card, shadowOf(view<ImageView>(R.id.card_image_view).drawable).createdFromResId)
    }

    @Test
    fun cardTypesMatchVisaAndMasterCardRangesElseInvalid() {
        // The listener does nothing; only detectCardType is exercised.
        val input = CreditCardInput(object : CardNumberListener { override fun onCardNumberChanged(cardNumber: String) {} })
        // Visa needs a leading 4 and exactly 16 digits; MasterCard takes prefixes 51 to 55 and
        // 2221 to 2720; a 56 prefix, 2721 and 6011 are invalid.
        mapOf(
            "4111111111111111" to CardType.VISA, "411111111111111" to CardType.INVALID, "41111111111111111" to CardType.INVALID,
            "5105105105105100" to CardType.MASTER_CARD, "5605105105105100" to CardType.INVALID,
            "2221000000000009" to CardType.MASTER_CARD, "2720999999999999" to CardType.MASTER_CARD,
            "2721000000000000" to CardType.INVALID, "6011111111111117" to CardType.INVALID,
        ).forEach { (number, type) -> assertEquals(number, type, input.detectCardType(number)) }
    }

    @Test
    fun exposedFactoriesBuildANewItemFromTheGivenContextEachCall() {
        // Each call returns a new item that holds the very context it was given.
        val context = RuntimeEnvironment.getApplication()
        val first = FactoryRegistry.itemFactory03(context)
        assertNotSame(first, FactoryRegistry.itemFactory03(context))
        assertSame(context, first.context)
        val other = FactoryRegistry.itemFactory11(context)
        assertNotSame(other, FactoryRegistry.itemFactory11(context))
        assertSame(context, other.context)
    }
}
