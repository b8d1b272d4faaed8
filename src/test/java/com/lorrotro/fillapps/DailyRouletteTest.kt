/*
 * Robolectric tests of the daily reward screen, the roulette and the reaction to clock changes,
 * each starting from freshStart(). Balances fall when clicks are earned, so a 500-click day takes
 * the balance from before to before - 500. idle(n) advances the main looper n seconds plus 10 ms
 * (idle(3) runs 3010 ms), so a task due exactly at n seconds also runs.
 */
package com.lorrotro.fillapps

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.format.DateUtils
import android.widget.TextView
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.ui.dialogs.InternetDialog
import com.lorrotro.fillapps.ui.home.dailyrewards.DailyRewardActivity
import com.lorrotro.fillapps.ui.home.roulette.RouletteActivity
import com.makm.rightroundd.R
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DailyRouletteTest {

    @Before
    fun fresh() = freshStart()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 10))

    @Test
    fun dueDailyClaimPaysTheDayOpensTheNextAndSetsTheAlarmADayAhead() {
        val activity = Robolectric.buildActivity(DailyRewardActivity::class.java).setup().get()
        val before = AppPreferences.getBalance()
        activity.findViewById(R.id.button_day_1).performClick()
        idle()

        assertEquals(before - 500, AppPreferences.getBalance())
        // The screen's balance text follows the stored balance after the claim.
        assertEquals((before - 500).toString(), (activity.findViewById(R.id.amount_text) as TextView).text.toString())
        assertEquals(1, AppPreferences.getRewardDay())
        // The claimed day locks; only the next day's button is enabled and clickable, and later
        // days are not.
        assertFalse(activity.findViewById(R.id.button_day_1).isEnabled)
        val next = activity.findViewById(R.id.button_day_2)
        assertTrue(next.isEnabled && next.isClickable)
        assertFalse(activity.findViewById(R.id.button_day_3).isClickable)

        // The reminder fires a day from now, not a day after "now" counted twice.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // A trigger time within a minute of 24 hours from now counts as correct.
        val delay = alarms.nextScheduledAlarm!!.triggerAtTime - System.currentTimeMillis()
        assertTrue("alarm in $delay ms", Math.abs(delay - DateUtils.DAY_IN_MILLIS) < DateUtils.MINUTE_IN_MILLIS)

        // Day 2 is enabled but not yet due, so it refuses with a toast and changes nothing.
        next.performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("This reward is not available"))
        assertEquals(before - 500, AppPreferences.getBalance())
        assertEquals(1, AppPreferences.getRewardDay())
    }

    @Test
    fun spinPaysTheSectorPrizeUsesATwistAndOfflineWithoutTwistsShowsNoInternet() {
        AppPreferences.init(app)
        // Adds the difference to 1, leaving exactly one twist; with 3 stored, it adds -2.
        AppPreferences.addTwists(1 - AppPreferences.getTwistCount())
        val controller = Robolectric.buildActivity(RouletteActivity::class.java).setup()
        val activity = controller.get()
        val before = AppPreferences.getBalance()
        val button = activity.findViewById(R.id.srart_roulette_button)
        button.performClick()
        // The twist is spent on the click itself, before the spin plays out.
        assertEquals(0, AppPreferences.getTwistCount())
        idle(3)

        // The prize is read from the toast text and must be one of the wheel's ten sector amounts.
        val prize = Regex("earned (\\d+) Clicks").find(ShadowToast.getTextOfLatestToast())!!.groupValues[1].toInt()
        assertTrue(prize in setOf(500, 1000, 1500, 2000, 3000, 5000, 7500, 10000, 25000, 50000))
        assertEquals(before - prize, AppPreferences.getBalance())
        assertTrue(button.isEnabled)

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline with no twists left, the click opens the no_internet dialog instead of spinning.
        shadowOf(cm).setActiveNetworkInfo(null)
        button.performClick()
        idle()
        val dialog = activity.fragmentManager.findFragmentByTag("no_internet") as InternetDialog
        assertTrue(dialog.dialog.isShowing)
        assertEquals(before - prize, AppPreferences.getBalance())
        controller.pause()
    }

    @Test
    fun clockMovedForwardAfterBootResetsTimersAndWarnsOnTheNextScreen() {
        // Boot stores the anchor date that the later clock checks compare against.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertTrue(AppPreferences.getDate() > 0)
        // Zeroed timers make it plain whether a time change reset them.
        AppPreferences.setDailyTime(0L)
        AppPreferences.setRouletteTime(0L)

        // Ten minutes of deep sleep move the time since boot and (here by the anchor) the wall clock alike.
        ShadowSystemClock.simulateDeepSleep(Duration.ofMinutes(10))
        // Moving the anchor back by the same ten minutes keeps wall clock and boot time in step,
        // so no change is seen.
        AppPreferences.setDate(AppPreferences.getDate() - 10 * DateUtils.MINUTE_IN_MILLIS)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        idle()
        assertFalse(AppPreferences.isTimeChanged())

        // Wall clock four minutes ahead of the boot anchor: not enough.
        AppPreferences.setDate(AppPreferences.getDate() - 4 * DateUtils.MINUTE_IN_MILLIS)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        idle()
        assertFalse(AppPreferences.isTimeChanged())
        assertEquals(0L, AppPreferences.getDailyTime())

        // Two more minutes: over five, so both timers restart and the warning is due.
        AppPreferences.setDate(AppPreferences.getDate() - 2 * DateUtils.MINUTE_IN_MILLIS)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        idle()
        assertTrue(AppPreferences.isTimeChanged())
        val now = Date().time
        // The daily timer restarts a day from now and the roulette timer four hours from now, each
        // within a minute.
        assertTrue(Math.abs(AppPreferences.getDailyTime() - now - DateUtils.DAY_IN_MILLIS) < DateUtils.MINUTE_IN_MILLIS)
        assertTrue(Math.abs(AppPreferences.getRouletteTime() - now - 4 * DateUtils.HOUR_IN_MILLIS) < DateUtils.MINUTE_IN_MILLIS)

        // Opening any screen now shows the warning once and clears the flag.
        Robolectric.buildActivity(DailyRewardActivity::class.java).setup()
        idle()
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        assertTrue(warning.findViewById<TextView>(android.R.id.message).text.contains("not allowed to change your phone's Time"))
        assertFalse(AppPreferences.isTimeChanged())
    }
}
