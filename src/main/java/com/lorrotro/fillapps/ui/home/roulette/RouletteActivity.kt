/*
 * Runs a spin-the-wheel screen. Each spin uses one stored twist, turns the wheel to a random one
 * of ten 36-degree sectors, and reports the prize in a toast and in the activity result. Twist
 * counts, deadlines and balances are kept in AppPreferences, and each step reads them again before
 * switching the button and text between a twist state and a reset-timer state. When the twists run
 * out, a four-hour deadline is stored, an alarm is scheduled, and a one-second Timer refreshes the
 * countdown off the main thread. With no twists left, a tap can offer a rewarded video that earns
 * a spin, limited by a daily reset counter.
 */
package com.lorrotro.fillapps.ui.home.roulette

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.NotificationManagerCompat
import android.support.v7.widget.Toolbar
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.lorrotro.fillapps.ads.AdManager
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.adnetworks.FyberAdProvider
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.AppUtils
import com.lorrotro.fillapps.config.Severity
import com.lorrotro.fillapps.config.showToast
import com.lorrotro.fillapps.notification.AlarmScheduler
import com.lorrotro.fillapps.notification.DailyRewardsNotificationReceiver
import com.lorrotro.fillapps.notification.RouletteNotificationReceiver
import com.lorrotro.fillapps.ui.BaseActivity
import com.lorrotro.fillapps.ui.dialogs.BaseDialog
import com.lorrotro.fillapps.ui.dialogs.EarnSpinDialog
import com.lorrotro.fillapps.ui.dialogs.InternetDialog
import com.makm.rightroundd.R
import kotlinx.android.synthetic.main.activity_roulette.*
import me.leolin.shortcutbadger.ShortcutBadger
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class RouletteActivity : BaseActivity() {

    private lateinit var internetDialog: InternetDialog
    private lateinit var earnSpinDialog: EarnSpinDialog
    /**
     * Background timer for the countdown. It is cancelled in onPause and recreated by
     * scheduleCountdown, so at most one is active.
     */
    private var countdownTimer: Timer? = null
    /**
     * Angle in degrees where the last spin stopped: 0 before the first spin, then 36 to 360. The
     * next animation starts here and the prize is looked up from it.
     */
    private var rotation = 0
    /**
     * Written by the timer thread and read on each tick. It is positive while the deadline stored
     * in AppPreferences is still ahead.
     */
    private var remainingMillis = 0L
    private var spinning = false
    /**
     * Gates dialogs so they are shown only between onResume and onPause.
     */
    private var isResumed = false
    /**
     * Makes sure "clicks_before" records the balance from before the first spin only, not from
     * before later spins.
     */
    private var resultPending = true
    /**
     * Result intent, sent back through setResult after every finished spin.
     */
    private lateinit var data: Intent

    override fun getLayoutResId() = R.layout.activity_roulette

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""
        toolbar_title.text = "ROULETTE"

        srart_roulette_button.setOnClickListener { spinRoulette() }
        AdManager.showBanner(findViewById(R.id.banner) as ViewGroup, AdNetwork.AD_MOB_BANNER.toString())

        data = Intent()

        // Starts a new daily window of 4 rewarded-video resets once the stored reset time has
        // passed.
        if (AppPreferences.isRouletteResetDue()) {
            AppPreferences.setRouletteResetTime(Date().time + DateUtils.DAY_IN_MILLIS)
            AppPreferences.setRouletteResetCounter(4)
        }

        earnSpinDialog = EarnSpinDialog()
        earnSpinDialog.setListener(object : EarnSpinDialog.Listener {
            override fun onPositive() {
                earnSpinDialog.dismiss()
                // Runs after a rewarded video pays out. It spends one reset, or once the counter
                // is at 0 it refills to 4 and blocks resets for a day, then grants the spin.
                val onReward = {
                    if (AppPreferences.getRouletteResetCounter() > 0) {
                        AppPreferences.setRouletteResetCounter(AppPreferences.getRouletteResetCounter() - 1)
                    } else {
                        AppPreferences.setRouletteResetCounter(4)
                        AppPreferences.setRouletteResetAvailableTime(Date().time + DateUtils.DAY_IN_MILLIS)
                    }
                    onSpinEarned()
                }
                val adNetworks = arrayOf(AdNetwork.APPLOVIN.toString(), AdNetwork.AD_COLONY_VIDEO.toString(), AdNetwork.UNITY_VIDEO.toString(), AdNetwork.FYBER.toString())
                if (!AdManager.showRewardedVideo(adNetworks, onReward)) {
                    this@RouletteActivity.showToast("Sorry, no video offers available now. Try again later", Severity.ERROR)
                }
            }

            override fun onClose() {
                earnSpinDialog.dismiss()
            }
        })

        internetDialog = InternetDialog()

        // Clears the launcher badge and the daily-rewards notification, since the user is now on
        // this screen.
        ShortcutBadger.removeCount(this)
        NotificationManagerCompat.from(this).cancel(DailyRewardsNotificationReceiver.notificationId)

        if (AppPreferences.getTwistCount() > 0) {
            showTwistState()
        } else {
            showResetTimerState()
        }
    }

    /**
     * Sets canShow to false before showing, so repeated taps cannot stack the same dialog. It also
     * shows nothing while the activity is not resumed.
     */
    private fun showDialogIfAllowed(dialog: BaseDialog, tag: String) {
        if (isResumed && !dialog.isAdded && dialog.canShow()) {
            dialog.setCanShow(false)
            dialog.show(fragmentManager, tag)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only a Fyber engagement with RESULT_OK and a non-null intent is passed on to that
        // provider.
        if (requestCode == FyberAdProvider.requestCode && resultCode == Activity.RESULT_OK && intent != null) {
            val source = AdManager.findSource(AdNetwork.FYBER.toString()) as FyberAdProvider
            source.handleEngagementResult(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Restarts the countdown, which onPause stopped.
        scheduleCountdown()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
    }

    /**
     * Called from onResume and after the last twist is used. If the deadline is still ahead, it
     * replaces the roulette alarm and notification and starts a fresh timer. If the deadline has
     * passed and no twists remain, it grants one twist at once.
     */
    private fun scheduleCountdown() {
        remainingMillis = AppPreferences.getRouletteTime() - Date().time

        if (remainingMillis > 0) {

            NotificationManagerCompat.from(this).cancel(RouletteNotificationReceiver.notificationId)
            AlarmScheduler.scheduleRoulette(this, remainingMillis)

            countdownTimer?.cancel()
            countdownTimer?.purge()
            countdownTimer = null

            countdownTimer = Timer()
            // First tick comes after 1000 ms, then one every 1000 ms, on the timer thread. View
            // changes go through runOnUiThread.
            countdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (remainingMillis > 0) {
                        remainingMillis = AppPreferences.getRouletteTime() - Date().time
                        runOnUiThread {
                            // A twist earned during the countdown (for example from a video) ends
                            // the countdown and shows the twist state.
                            if (AppPreferences.getTwistCount() == 0) {
                                showResetTimerState()
                            } else {
                                showTwistState()

                                countdownTimer?.cancel()
                                countdownTimer?.purge()
                                countdownTimer = null
                            }
                        }
                    } else {
                        countdownTimer?.cancel()
                        countdownTimer?.purge()
                        countdownTimer = null

                        // The deadline has passed, so the twists are topped up and the timer
                        // stops.
                        AppPreferences.ensureMinTwists()
                        runOnUiThread {
                            showTwistState()
                        }
                    }
                }
            }, 1000, 1000)
        } else if (AppPreferences.getTwistCount() == 0) {
            AppPreferences.addTwists(1)
            showTwistState()
        }
    }

    private fun spinRoulette() {
        if (AppPreferences.getTwistCount() > 0) {
            // Picks a stop angle from 36 to 360 in steps of 36, one per sector.
            val stopAngle = 36 * (1 + Random().nextInt(10))
            // Three full turns before stopping on the chosen sector
            val spinAnimation = RotateAnimation(rotation.toFloat(), (stopAngle + 360 * 3).toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            spinAnimation.duration = 3000
            // fillAfter keeps the wheel at its final angle. The next spin starts from rotation,
            // which equals that angle modulo 360, so the wheel does not jump.
            spinAnimation.fillAfter = true
            spinAnimation.isFillEnabled = true

            spinAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    spinning = false
                    srart_roulette_button.isEnabled = true
                    spin_numbers.isEnabled = true
                    // By the time this runs, rotation already holds this spin's stop angle. For
                    // example, stop 108 gives 360 − 108 = 252, which is 5000; stop 360 gives 0,
                    // which is 7500.
                    this@RouletteActivity.showToast("Congratulations! You’ve earned ", getPrizeForAngle((360 - rotation)).toString() + " Clicks", "", Severity.SUCCESS)
                    if (resultPending) {
                        data.putExtra("clicks_before", AppPreferences.getBalance())
                        resultPending = false
                    }
                    AppPreferences.addBalance(-getPrizeForAngle(360 - rotation))
                    setResult(Activity.RESULT_OK, data)
                }

                override fun onAnimationStart(animation: Animation) {
                    spinning = true
                    srart_roulette_button.isEnabled = false
                    spin_numbers.isEnabled = false
                }
            })

            spin_numbers.startAnimation(spinAnimation)
            // Set right after the animation starts, so onAnimationEnd sees the new angle. The
            // twist is also spent here at the start, not when the spin ends.
            rotation = stopAngle
            AppPreferences.addTwists(-1)
            if(AppPreferences.getTwistCount() > 0){
                showTwistState()
            } else{

                // 14400000 ms is 4 hours until the twists refill.
                AppPreferences.setRouletteTime(Date().time + 14400000L)
                scheduleCountdown()
                showResetTimerState()
            }

        } else {
            // With no twists left, the button is disabled for one second to absorb repeated taps.
            srart_roulette_button.isEnabled = false
            spin_numbers.isEnabled = false

            runOnUiThread {
                Handler().postDelayed({
                    srart_roulette_button.isEnabled = true
                    spin_numbers.isEnabled = true
                }, 1000)
            }

            if(AppUtils.isNetworkConnected(this)){
                // Offers the earn-spin dialog only when online, resumed, resets remain for today,
                // and the dialog is free to show. Showing it returns early.
                if (isResumed && AppPreferences.isRouletteResetAvailable()){if (!earnSpinDialog.isAdded) {
                    if (earnSpinDialog.canShow()) {
                        earnSpinDialog.setCanShow(false)
                        earnSpinDialog.show(fragmentManager, "spin")
                        return
                    }
                }
                }
                if(!AppPreferences.isRouletteResetAvailable()){
                    showToast("Roulette reset available only 5 times per day!", Severity.ERROR)
                }
            } else{

                // Offline taps show the internet dialog instead, through the same one-at-a-time
                // guard.
                showDialogIfAllowed(internetDialog, "no_internet")
            }

        }
    }

    /**
     * Can be called from a rewarded-video callback, so the preference and UI updates are posted to
     * the main thread.
     */
    fun onSpinEarned() {
        runOnUiThread {
            AppPreferences.ensureMinTwists()
            showTwistState()
            showToast(getString(R.string.earned_spin_toast), Severity.SUCCESS)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTwistState() {
        srart_roulette_button.text = "Twist Now"
        updateHealthIcons()
        // Fills the twist-count text resource with the stored number of twists.
        textView6.text = String.format(getString(R.string.twist_text), AppPreferences.getTwistCount())
    }

    @SuppressLint("SetTextI18n")
    fun showResetTimerState() {
        srart_roulette_button.text = "Reset Timer"
        updateHealthIcons()
        // Shows the time left until the stored roulette deadline, formatted by formatRemaining.
        textView6.text = String.format(getString(R.string.roulette_time_text), formatRemaining(AppPreferences.getRouletteTime() - Date().time))
    }

    fun updateHealthIcons() {
        // Lights one heart per twist, up to 3. Any other count leaves the icons as they were.
        when (AppPreferences.getTwistCount()) {
            0 -> {
                healsImageView_1.setImageResource(R.drawable.ic_healse_n)
                healsImageView_2.setImageResource(R.drawable.ic_healse_n)
                healsImageView_3.setImageResource(R.drawable.ic_healse_n)
            }
            1 -> {
                healsImageView_1.setImageResource(R.drawable.ic_healse)
                healsImageView_2.setImageResource(R.drawable.ic_healse_n)
                healsImageView_3.setImageResource(R.drawable.ic_healse_n)
            }
            2 -> {
                healsImageView_1.setImageResource(R.drawable.ic_healse)
                healsImageView_2.setImageResource(R.drawable.ic_healse)
                healsImageView_3.setImageResource(R.drawable.ic_healse_n)
            }
            3 -> {
                healsImageView_1.setImageResource(R.drawable.ic_healse)
                healsImageView_2.setImageResource(R.drawable.ic_healse)
                healsImageView_3.setImageResource(R.drawable.ic_healse)
            }
        }
    }

    // Prize shown on the wheel sector that stops at the given angle
    private fun getPrizeForAngle(angle: Int): Int {
        when (angle) {
            0 -> return 7500
            36 -> return 3000
            72 -> return 1500
            108 -> return 500
            144 -> return 25000
            180 -> return 1000
            216 -> return 50000
            252 -> return 5000
            288 -> return 10000
            324 -> return 2000
        }
        return 0
    }

    /**
     * Uses integer division on whole seconds minus one. For example, 14400000 ms gives 14400 s, hh
     * = 14399 / 3600 = 3, mm = 14399 / 60 − 180 = 59, and the result is "03 h 59 min ".
     */
    private fun formatRemaining(milliSec: Long): String {
        var seconds: Long = milliSec / 1000
        val hh = Math.round(((seconds - 1) / 3600).toFloat())
        val mm = Math.round(((seconds - 1) / 60).toFloat()) - 60 * hh

        return (if (hh < 10) {
            "0$hh h "
        } else {
            hh.toString() + " h "
        }
                ) + (if (mm < 10) {
            "0$mm min "
        } else {
            mm.toString() + " min "
        }
                )
    }

    override fun onBackPressed() {
        // Back is ignored while the wheel is turning, so the spin finishes and sets its result
        // first.
        if (!spinning) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button finishes the activity only when no spin is running.
            android.R.id.home -> if (!spinning) {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
