/*
 * Sends the user to the store page to rate the app and pays the rating reward later. rateApp
 * writes the rated and reward-pending preference flags before leaving the app. claimRateReward,
 * called afterwards, reads and clears the pending flag, so the two methods share state only
 * through AppPreferences.
 */
package com.lorrotro.fillapps.callbacks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.AppUtils

object PermissionHelper {

    /**
     * With a connection, opens this app's store page to rate it, marks the app rated and answers
     * true; when rewardOnReturn is set, the rating reward is left for claimRateReward. Without a
     * connection it answers false and changes nothing.
     */
    @JvmStatic
    fun rateApp(activity: Activity, rewardOnReturn: Boolean, callback: BooleanCallback) {
        if (!AppUtils.isNetworkConnected(activity)) {
            callback.onResult(false)
            return
        }
        AppPreferences.setRated(true)
        if (rewardOnReturn) AppPreferences.setRateRewardPending(true)
        try {
            // The market scheme is handled by an installed store app; without one, startActivity
            // throws ActivityNotFoundException.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // No store app: the store's web page instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
        // True means only that the store was launched, not that a rating was given.
        callback.onResult(true)
    }

    /**
     * Pays the rating reward left by rateApp, once: the flag is cleared before the
     * callback runs.
     */
    @JvmStatic
    fun claimRateReward(callback: RewardCallback) {
        if (AppPreferences.isRateRewardPending()) {
            AppPreferences.setRateRewardPending(false)
            callback.onReward()
        }
    }
}
