/*
 * Shows a ten-step daily reward ladder with a live countdown to the next claim. Reward progress
 * and timing live in AppPreferences: the reward day index decides which buttons look claimed, open
 * or locked, and a stored absolute end time drives both the countdown and the alarm. The countdown
 * runs only between onResume and onPause, re-armed by updateTimer each time. A claim first checks
 * isDailyRewardDue, then advances the day, changes the balance by the amount tied to the tapped
 * button, and restarts the one-day cycle. It then reports the pre-claim balance back to the
 * hosting activity as its result.
 */
package com.lorrotro.fillapps.ui.home.dailyrewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.NotificationManagerCompat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.lorrotro.fillapps.ads.AdManager
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.AppUtils
import com.lorrotro.fillapps.config.Severity
import com.lorrotro.fillapps.config.showToast
import com.lorrotro.fillapps.notification.AlarmScheduler
import com.lorrotro.fillapps.notification.DailyRewardsNotificationReceiver
import com.lorrotro.fillapps.ui.CachedViewFragment
import com.makm.rightroundd.R
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Must be hosted by DailyRewardActivity, because claimReward casts its activity to that type and
 * would throw otherwise.
 */
class DailyRewardFragment : CachedViewFragment() {

    override fun getLayoutResId(): Int = R.layout.daily_fragment

    /**
     * At most one countdown Timer is kept here; it is null whenever no countdown is running, and
     * onPause and updateTimer both cancel it before dropping it.
     */
    private var timer: Timer? = null
    /**
     * Milliseconds left until the stored reward time, for example 3,600,000 when the stored end is
     * one hour away; the timer thread and the main thread both read and write it.
     */
    private var remainingMillis = 0L

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Set individual button click listeners
        rootView.findViewById<Button>(R.id.button_day_1).setOnClickListener(::claimReward)
        // All ten buttons share one handler, which tells them apart by view id; setOnClickListener
        // also marks each view clickable, so the states set later by updateDayButtons in onResume
        // decide which taps actually arrive.
        rootView.findViewById<Button>(R.id.button_day_2).setOnClickListener(::claimReward)
        rootView.findViewById<Button>(R.id.button_day_3).setOnClickListener(::claimReward)
        rootView.findViewById<Button>(R.id.button_day_4).setOnClickListener(::claimReward)
        rootView.findViewById<Button>(R.id.button_day_5).setOnClickListener(::claimReward)
        rootView.findViewById<Button>(R.id.button_day_6).setOnClickListener(::claimReward)
        rootView.findViewById<Button>(R.id.button_day_7).setOnClickListener(::claimReward)
        rootView.findViewById<Button>(R.id.button_day_8).setOnClickListener(::claimReward)
        rootView.findViewById<Button>(R.id.button_day_9).setOnClickListener(::claimReward)
        // Day 10 is a FrameLayout rather than a Button, which works because claimReward accepts
        // any View.
        rootView.findViewById<FrameLayout>(R.id.button_day_10).setOnClickListener(::claimReward)

        // Cancel any pending notification
        NotificationManagerCompat.from(context)
            .cancel(DailyRewardsNotificationReceiver.notificationId)

        // Returned after the listeners are attached and any reward notification shown under
        // DailyRewardsNotificationReceiver.notificationId is dismissed.
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The countdown is rebuilt on every resume because onPause throws the previous timer away;
        // buttons are refreshed here too so a claim made elsewhere shows up.
        updateTimer()
        updateDayButtons()
    }

    override fun onPause() {
        super.onPause()
        // Cancel, purge and null together stop the ticks while the screen is hidden and let
        // updateTimer start a fresh Timer next time.
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun claimReward(view: View) {
        // The due check guards the whole claim, so a tap that arrives early only produces the
        // error toast and changes nothing.
        if (AppPreferences.isDailyRewardDue()) {
            // The day is advanced before the balance changes, and updateDayButtons at once marks
            // the tapped button claimed, so it cannot be claimed again in this cycle.
            AppPreferences.advanceRewardDay()
            updateDayButtons()

            val resultIntent = Intent()
            // Records the balance before the deduction below, so the caller can compare it with
            // the balance after the claim.
            resultIntent.putExtra("clicks_before", AppPreferences.getBalance())

            // The amount is chosen by the tapped view id, not by the stored day index, and each
            // branch restarts a full one-day wait.
            when (view.id) {
                R.id.button_day_1 -> {
                    AppPreferences.addBalance(-500)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_2 -> {
                    AppPreferences.addBalance(-1000)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_3 -> {
                    AppPreferences.addBalance(-1500)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_4 -> {
                    AppPreferences.addBalance(-2000)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_5 -> {
                    AppPreferences.addBalance(-3000)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_6 -> {
                    AppPreferences.addBalance(-5000)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_7 -> {
                    AppPreferences.addBalance(-7500)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_8 -> {
                    AppPreferences.addBalance(-10_000)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_9 -> {
                    AppPreferences.addBalance(-25_000)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }

                R.id.button_day_10 -> {
                    AppPreferences.addBalance(-50_000)
                    scheduleReward(DateUtils.DAY_IN_MILLIS)
                }
            }

            (activity as DailyRewardActivity).setBonusClicks(AppPreferences.getBalance())

            // RESULT_OK plus the clicks_before extra is what the launching screen receives once
            // this activity finishes.
            activity.setResult(Activity.RESULT_OK, resultIntent)

            context.showToast(
                "Congratulations! You've received Bonus Clicks for Daily Reward.",
                Severity.SUCCESS
            )
            // The interstitial comes last, after balance, result and toast are already settled.
            AdManager.showInterstitial(AdNetwork.AD_MOB_BANNER.toString())
        } else {
            context.showToast(
                "This reward is not available for you yet, please wait the time written on the Timer above.",
                Severity.ERROR
            )
        }
    }

    /**
     * Rebuilds the countdown from the stored absolute time and re-arms the alarm with the same
     * remaining delay, so alarm and display share one source.
     */
    private fun updateTimer() {
        // Example: stored end 87,400,000 and now 84,000,000 give 3,400,000 ms left; a negative
        // value means the end time has already passed.
        remainingMillis = AppPreferences.getDailyTime() - Date().time

        if (!AppPreferences.isDailyRewardDue()) {
            // Called on every resume, this re-arms the reminder with the delay still left rather
            // than a full day.
            AlarmScheduler.scheduleDailyRewards(context.applicationContext, remainingMillis)

            // The first text is set here at once, because the TimerTask below first runs only
            // after one second.
            view!!.findViewById<TextView>(R.id.time_text_view).text =
                String.format(
                    resources.getString(R.string.daily_reward_timer_text),
                    AppUtils.formatDuration(remainingMillis)
                )

            // Any previous timer is stopped first so two tasks never update the same text view.
            timer?.cancel()
            timer?.purge()
            timer = null

            timer = Timer()
            // First tick after one second, then one tick per second, on the Timer's own background
            // thread.
            timer!!.schedule(
                object : TimerTask() {
                    override fun run() {
                        // Text changes are posted to the main thread, and activity may be null
                        // once the fragment is detached, in which case nothing is posted.
                        if (remainingMillis > 0) {
                            activity?.runOnUiThread {
                                view!!.findViewById<TextView>(R.id.time_text_view).text =
                                    String.format(
                                        resources.getString(R.string.daily_reward_timer_text),
                                        AppUtils.formatDuration(remainingMillis)
                                    )
                            }
                            // Refreshed after posting, so the ready branch runs one tick after the
                            // value reaches zero or below. With 1,500 ms left, the ticks show
                            // 1,500, then 500, and on the third tick the ready text.
                            remainingMillis = AppPreferences.getDailyTime() - Date().time
                        } else {
                            activity?.runOnUiThread {
                                view!!.findViewById<TextView>(R.id.time_text_view)
                                    .text = "Your Reward is Ready"
                                // Runs on the main thread and reads the timer field when it runs,
                                // so it acts on whatever timer is stored then.
                                AppUtils.cancelTimer(timer)
                            }
                        }
                    }
                },
                DateUtils.SECOND_IN_MILLIS,
                DateUtils.SECOND_IN_MILLIS
            )
        } else {
            // When the reward is already due, no timer is started and the static ready text stays.
            view!!.findViewById<TextView>(R.id.time_text_view).text = "Your Reward is Ready"
        }
    }

    /**
     * The stored day index n, from 0 to 9, counts claimed days: buttons 1 to n get their claimed
     * image, button n+1 is opened, and the rest stay locked. Any other value matches no branch and
     * leaves the buttons unchanged.
     */
    private fun updateDayButtons() {
        when (AppPreferences.getRewardDay()) {
            0 -> {
                // Index 0 opens only the first button.
                enableButton(view!!.findViewById(R.id.button_day_1), R.drawable.selector_day_1, "500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_2), R.drawable.disabled_day_2, "1000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_3), R.drawable.disabled_day_3, "1500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_4), R.drawable.disabled_day_4, "2000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_5), R.drawable.disabled_day_5, "3000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_6), R.drawable.disabled_day_6, "5000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_7), R.drawable.disabled_day_7, "7500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_8), R.drawable.disabled_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                // The day 10 label is empty in every branch.
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            // From index 1 on, each branch adds one more claimed button than the one before and
            // moves the open slot one step along.
            1 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                enableButton(view!!.findViewById(R.id.button_day_2), R.drawable.selector_day_2, "1000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_3), R.drawable.disabled_day_3, "1500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_4), R.drawable.disabled_day_4, "2000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_5), R.drawable.disabled_day_5, "3000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_6), R.drawable.disabled_day_6, "5000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_7), R.drawable.disabled_day_7, "7500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_8), R.drawable.disabled_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            2 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                enableButton(view!!.findViewById(R.id.button_day_3), R.drawable.selector_day_3, "1500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_4), R.drawable.disabled_day_4, "2000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_5), R.drawable.disabled_day_5, "3000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_6), R.drawable.disabled_day_6, "5000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_7), R.drawable.disabled_day_7, "7500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_8), R.drawable.disabled_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            3 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_3), R.drawable.day_3_act)
                enableButton(view!!.findViewById(R.id.button_day_4), R.drawable.selector_day_4, "2000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_5), R.drawable.disabled_day_5, "3000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_6), R.drawable.disabled_day_6, "5000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_7), R.drawable.disabled_day_7, "7500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_8), R.drawable.disabled_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            4 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_3), R.drawable.day_3_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_4), R.drawable.day_4_act)
                enableButton(view!!.findViewById(R.id.button_day_5), R.drawable.selector_day_5, "3000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_6), R.drawable.disabled_day_6, "5000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_7), R.drawable.disabled_day_7, "75000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_8), R.drawable.disabled_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            5 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_3), R.drawable.day_3_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_4), R.drawable.day_4_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_5), R.drawable.day_5_act)
                enableButton(view!!.findViewById(R.id.button_day_6), R.drawable.selector_day_6, "5000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_7), R.drawable.disabled_day_7, "7500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_8), R.drawable.disabled_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            6 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_3), R.drawable.day_3_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_4), R.drawable.day_4_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_5), R.drawable.day_5_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_6), R.drawable.day_6_act)
                enableButton(view!!.findViewById(R.id.button_day_7), R.drawable.selector_day_7, "7500\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_8), R.drawable.disabled_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            7 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_3), R.drawable.day_3_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_4), R.drawable.day_4_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_5), R.drawable.day_5_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_6), R.drawable.day_6_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_7), R.drawable.day_7_act)
                enableButton(view!!.findViewById(R.id.button_day_8), R.drawable.selector_day_8, "10000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_9), R.drawable.disabled_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            8 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_3), R.drawable.day_3_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_4), R.drawable.day_4_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_5), R.drawable.day_5_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_6), R.drawable.day_6_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_7), R.drawable.day_7_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_8), R.drawable.day_8_act)
                enableButton(view!!.findViewById(R.id.button_day_9), R.drawable.selector_day_9, "25000\nclicks")
                disableButton(view!!.findViewById(R.id.button_day_10), R.drawable.disabled_day_10, "")
            }

            9 -> {
                setClaimedButton(view!!.findViewById(R.id.button_day_1), R.drawable.day_1_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_2), R.drawable.day_2_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_3), R.drawable.day_3_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_4), R.drawable.day_4_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_5), R.drawable.day_5_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_6), R.drawable.day_6_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_7), R.drawable.day_7_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_8), R.drawable.day_8_act)
                setClaimedButton(view!!.findViewById(R.id.button_day_9), R.drawable.day_9_act)
                // Index 9 opens the last, FrameLayout-based button; nothing is left locked.
                enableButton(view!!.findViewById(R.id.button_day_10), R.drawable.selector_day_10, "")
            }
        }
    }

    /**
     * Sets both clickable and enabled, undoing either locking style: disableButton's isClickable
     * flag or setClaimedButton's isEnabled flag.
     */
    private fun enableButton(view: View, backgroundRes: Int, label: String) {
        view.isClickable = true
        view.isEnabled = true
        view.setBackgroundResource(backgroundRes)
    }

    /**
     * Locks a future day by turning off isClickable only; isEnabled is left as it was, so a later
     * enableButton must restore just that flag.
     */
    private fun disableButton(view: View, backgroundRes: Int, label: String) {
        view.isClickable = false
        view.setBackgroundResource(backgroundRes)
    }

    /**
     * Locks a past day by disabling the view, so it delivers no clicks however isClickable is set.
     */
    private fun setClaimedButton(view: View, backgroundRes: Int) {
        view.isEnabled = false
        view.setBackgroundResource(backgroundRes)
    }

    /**
     * The alarm takes the delay from now, while dailyTime stores the absolute epoch time it ends.
     */
    private fun scheduleReward(delayMillis: Long) {
        // The alarm is scheduled before the end time is stored; updateTimer then reads that stored
        // time back.
        AlarmScheduler.scheduleDailyRewards(
            context.applicationContext,
            delayMillis
        )
        // Example: now 1,000,000 with a one-day delay of 86,400,000 stores 87,400,000 as the end
        // time.
        AppPreferences.setDailyTime(Date().time + delayMillis)
        // Recomputes remainingMillis as about 86,400,000 and, if the reward is no longer due,
        // restarts the countdown at once.
        updateTimer()
    }
}
