/*
 * Robolectric tests of the home screen: each builds MainActivity on a later start with a set
 * balance, then drives it through cube taps, dialog buttons, lifecycle steps and notification
 * taps. The main looper is paused, so every action is followed by idle to run what it posted; idle
 * with seconds also moves the clock, which is how delayed screen changes are reached. Results are
 * read from AppPreferences for stored state, from fragment tags for dialogs and from the activity
 * shadow's queue of started intents.
 */
package com.lorrotro.fillapps

import android.app.AlertDialog
import android.app.DialogFragment
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.notification.DailyNotificationReceiver
import com.lorrotro.fillapps.notification.DailyRewardsNotificationReceiver
import com.lorrotro.fillapps.notification.RouletteNotificationReceiver
import com.lorrotro.fillapps.ui.StartActivity
import com.lorrotro.fillapps.ui.dialogs.ExitDialog
import com.lorrotro.fillapps.ui.dialogs.InternetDialog
import com.lorrotro.fillapps.ui.dialogs.RateUsDialog
import com.lorrotro.fillapps.ui.home.MainActivity
import com.lorrotro.fillapps.ui.home.dailyrewards.DailyRewardActivity
import com.lorrotro.fillapps.ui.home.redeem.ActivityRedeem
import com.lorrotro.fillapps.ui.home.roulette.RouletteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Runs before every test, so static flags from an earlier test in the same process start from
     * their initial values.
     */
    @Before
    fun fresh() = freshStart()

    /**
     * With the default of zero this runs only tasks due now; a positive value also advances the
     * paused main-looper clock and runs everything that falls due on the way.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Home on a later start (no tutorial) with the given balance. */
    private fun home(balance: Int, clickAmount: Int = 1): ActivityController<MainActivity> {
        // Marks the first start as used, so home opens without the tutorial that a first start
        // launches.
        AppPreferences.consumeFirstStart()
        AppPreferences.setBalance(balance)
        AppPreferences.setClickAmount(clickAmount)
        // setup drives create, start and resume; the idle after it runs whatever those posted
        // before the test acts.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    /** One press and release on the cube, through the touch listener its binding set. */
    private fun tap(activity: MainActivity) {
        val cube = activity.findViewById(R.id.cubeContainer)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events sit at (1, 1) inside the cube, with down time and event time zero and no
            // meta state.
            val event = MotionEvent.obtain(0, 0, action, 1f, 1f, 0)
            // True means the cube's listener consumed the event; false would mean the tap never
            // reached it.
            assertTrue(cube.dispatchTouchEvent(event))
            event.recycle()
        }
        idle()
    }

    private fun positive(activity: MainActivity, tag: String) {
        // The dialog is found by its fragment tag and cast to the platform AlertDialog, so a
        // dialog under another tag or of another type fails here.
        val dialog = activity.fragmentManager.findFragmentByTag(tag) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun cubeTapsCountDownCrackAndOpenRedeemAtZero() {
        // A click amount of 1000 makes each tap take 1000 off the balance: 1,000,000 becomes
        // 999,000, then 998,000.
        val activity = home(1_000_000, clickAmount = 1000).get()
        val crack = activity.findViewById(R.id.crack)
        tap(activity)
        assertEquals(999_000, AppPreferences.getBalance())
        // The crack is still hidden after the first tap and must be visible after the second.
        assertEquals(View.INVISIBLE, crack.visibility)
        tap(activity)
        assertEquals(998_000, AppPreferences.getBalance())
        assertEquals(View.VISIBLE, crack.visibility)

        // A second home with balance 1 and the default click amount of 1, so one tap reaches
        // exactly zero.
        val last = home(1).get()
        tap(last)
        assertEquals(0, AppPreferences.getBalance())
        // The redeem screen opens within three seconds of reaching zero, so the clock is moved on
        // before the started intent is read.
        idle(3)
        assertEquals(ActivityRedeem::class.java.name, shadowOf(last).nextStartedActivity.component!!.className)
    }

    @Test
    fun shareOpensChooserWithStoreLink() {
        val activity = home(1_000_000).get()
        activity.findViewById(R.id.share_button).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=" + activity.packageName))
    }

    @Test
    fun ratingOnlinePaysThirtyThousandClicksOnceOnReturn() {
        // 980,000 less one click gives 979,999; that tap is what brings up the rate dialog here.
        val controller = home(980_000)
        val activity = controller.get()
        tap(activity)
        assertTrue(activity.fragmentManager.findFragmentByTag("RATE_US") is RateUsDialog)
        positive(activity, "RATE_US")
        assertTrue(AppPreferences.isRated())
        // The positive button both marks the app rated and starts an intent whose data uses the
        // market scheme.
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        // Rating pays nothing at once: the balance still reflects only the one tap.
        assertEquals(979_999, AppPreferences.getBalance())
        // The 30,000-click reward arrives on the next resume (979,999 to 949,999), and a further
        // pause and resume leaves it unchanged, so it is paid once.
        controller.pause().resume()
        assertEquals(949_999, AppPreferences.getBalance())
        controller.pause().resume()
        assertEquals(949_999, AppPreferences.getBalance())
    }

    @Test
    fun ratingOfflineShowsNoInternetDialog() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activity = home(980_000).get()
        tap(activity)
        // Connectivity is removed only after the rate dialog is up, so it is the positive button's
        // own check that must see no network.
        shadowOf(cm).setActiveNetworkInfo(null)
        positive(activity, "RATE_US")
        // Offline, the dialog tagged internet shows instead of the store, and nothing is marked
        // rated.
        assertTrue(activity.fragmentManager.findFragmentByTag("internet") is InternetDialog)
        assertFalse(AppPreferences.isRated())
    }

    @Test
    fun backShowsExitDialogWhosePositiveFinishesHome() {
        val controller = home(1_000_000)
        val activity = controller.get()
        // Back while home is stopped, its state saved, shows nothing.
        controller.pause().saveInstanceState(Bundle()).stop()
        activity.onBackPressed()
        idle()
        assertNull(activity.fragmentManager.findFragmentByTag("EXIT"))
        // restart, start and resume bring the same activity back to the foreground, where back now
        // shows the exit dialog.
        controller.restart().start().resume()
        activity.onBackPressed()
        idle()
        assertTrue(activity.fragmentManager.findFragmentByTag("EXIT") is ExitDialog)
        // Showing the dialog does not finish home; only its positive button does.
        assertFalse(activity.isFinishing)
        positive(activity, "EXIT")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationsPostAndTheirTapsOpenRouletteAndDailyRewardFromHome() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A later start, so StartActivity moves on to home after its three-second wait instead of
        // waiting for the first-start button.
        AppPreferences.consumeFirstStart()
        // Calls the receiver with an empty intent, reads the notification it posted under the
        // given id, checks its title prefix through the title extra, and returns the intent its
        // tap would send.
        fun post(receiver: BroadcastReceiver, id: Int, title: String): Intent {
            receiver.onReceive(app, Intent())
            val notification = manager.getNotification(id)
            assertTrue(notification.extras.getCharSequence("android.title").toString().startsWith(title))
            return shadowOf(notification.contentIntent).savedIntent
        }
        // The daily notification, posted under id 1997, leads to StartActivity rather than to a
        // screen of its own.
        assertEquals(StartActivity::class.java.name, post(DailyNotificationReceiver(), 1997, "Don't miss").component!!.className)
        val taps = mapOf(
            post(RouletteNotificationReceiver(), RouletteNotificationReceiver.notificationId, "Your Free Roulette") to RouletteActivity::class.java,
            post(DailyRewardsNotificationReceiver(), DailyRewardsNotificationReceiver.notificationId, "Your Daily Reward") to DailyRewardActivity::class.java
        )
        for ((tap, screen) in taps) {
            // Each tap intent goes first to StartActivity, which starts home three seconds later;
            // home built from that intent must then start the matching screen, so whatever names
            // the screen has to survive both hops.
            val start = Robolectric.buildActivity(StartActivity::class.java, tap).setup().get()
            idle(3)
            val toHome = shadowOf(start).nextStartedActivity
            assertEquals(MainActivity::class.java.name, toHome.component!!.className)
            val home = Robolectric.buildActivity(MainActivity::class.java, toHome).setup().get()
            idle()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
