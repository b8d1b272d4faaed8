/*
 * Bridges the NativeX monetization SDK to the app's ad adapter base for one app key and placement.
 * attach builds a session listener and a reward listener. onResume then opens an SDK session with
 * the first and registers the second, so attach must run first or null listeners are passed. A
 * successful session fetches an ad for the placement, and show and isReady query the SDK for that
 * same placement.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.util.Log
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdDisplay
import com.nativex.monetization.MonetizationManager
import com.nativex.monetization.business.reward.Reward
import com.nativex.monetization.communication.RedeemRewardData
import com.nativex.monetization.enums.NativeXAdPlacement
import com.nativex.monetization.listeners.RewardListener
import com.nativex.monetization.listeners.SessionListener

class NativeXAdAdapter(mAppKey: String, mAdPlacement: NativeXAdPlacement) : AdAdapter(AdNetwork.NATIVE_X.toString()), AdDisplay {

    private val appKey = mAppKey
    private val placement = mAdPlacement

    private var sessionListener: SessionListener? = null
    private var rewardListener: RewardListener? = null
    override fun attach(activity: Activity) {
        super.attach(activity)
        sessionListener = object : SessionListener {
            override fun createSessionCompleted(
                success: Boolean,
                featureEnabled: Boolean,
                sessionInfo: String?
            ) {
                if (success) {
                    // activityRef is weak, so this passes null once the Activity has been
                    // collected.
                    MonetizationManager.fetchAd(activityRef?.get(), placement, null)
                } else {
                    if (debugEnabled) Log.d("NativexDebug", ": error")

                }
            }
        }
        rewardListener = object : RewardListener {
            override fun onRedeem(data: RedeemRewardData) {
                val rewardItem = data.rewards
                // Sum the amounts of all redeemed rewards
                var totalRewardWorth = 0
                for (i in rewardItem.indices) {
                    val reward: Reward = rewardItem[i]
                    // Each amount is converted with toInt before adding; rewards of 5 and 10 give
                    // a total of 15.
                    totalRewardWorth += reward.amount.toInt()
                }
                // A zero or negative total sends no event; otherwise the total goes out tagged
                // with managerKey.
                if (totalRewardWorth > 0) {
                    listener?.onAdEvent(totalRewardWorth, managerKey)
                }
            }
        }
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        // Runs on every resume, so each resume opens a new session, and a successful one fetches
        // again.
        MonetizationManager.createSession(activityRef?.get(), appKey, sessionListener)
        MonetizationManager.setRewardListener(rewardListener);
    }
    override fun show() {
        MonetizationManager.showReadyAd(activityRef?.get(), placement, null)
    }
    override fun isReady(): Boolean {
        return MonetizationManager.isAdReady(placement)
    }

}
