/*
 * Wraps the AdColony SDK as a rewarded video controller. attach() builds an interstitial listener
 * and a reward listener, configures the SDK with the app and zone IDs and requests the first
 * interstitial. The interstitial listener stores each fill in ad, which is what isLoaded() checks.
 * showVideo() sets rewardPending to decide where the reward goes, then showAd() plays the stored
 * ad and requests the next one. attach() must run before loadVideo() or any show call, because
 * both listeners are lateinit.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.util.Log
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdController

class AdColonyRewardedAd(appID: String, zoneID: String) :
    AdAdapter(AdNetwork.AD_COLONY_VIDEO.toString()), AdController {


    private val appId: String = appID
    private val zoneId: String = zoneID
    private var ad: AdColonyInterstitial? = null

    private lateinit var rewardListener: AdColonyRewardListener

    override fun attach(activity: Activity) {
        super.attach(activity)
        interstitialListener = object : AdColonyInterstitialListener() {
            override fun epSFsje6BR(adColonyInterstitial: AdColonyInterstitial) {
                // Storing the filled interstitial is what makes isLoaded() true; a later fill
                // replaces one that was never shown.
                ad = adColonyInterstitial
                if (debugEnabled) Log.d("AdColonyDebug", "onRequestFilled")
            }
        }

        rewardListener = object : AdColonyRewardListener {
            override fun onReward(reward: AdColonyReward) {
                if (debugEnabled) Log.d("AdColonyDebug", "onReward: ")
                // A pending reward calls rewardCallback and skips the listener. The callback is
                // not cleared here, so it stays set until the next showVideo.
                if (rewardPending) {
                    rewardCallback?.invoke()
                } else {
                    // With no pending callback, the value from reward.epSFsje6BR() is forwarded,
                    // tagged with this adapter's managerKey.
                    listener?.onAdEvent(
                        reward.epSFsje6BR(),
                        this@AdColonyRewardedAd.managerKey
                    )
                }
            }
        }
        // configure() runs only if activityRef still yields an activity, but the reward listener
        // and the first request are set either way.
        activityRef?.get()?.let { AdColony.configure(it, appId, zoneId) }
        AdColony.setRewardListener(rewardListener)
        AdColony.requestInterstitial(zoneId, interstitialListener)
        if (this.debugEnabled) Log.d(
            "AdColonyDebug",
            "init: " + activity.javaClass.name
        )
    }


    override fun showVideo() {
        // The flag sends the next reward to listener; an older rewardCallback is left in place but
        // is not called.
        rewardPending = false
        showAd()
    }

    override fun showVideo(onVideoRewardedCallback: () -> Unit) {
        rewardPending = true
        rewardCallback = onVideoRewardedCallback
        showAd()
    }

    /**
     * The filled ad is shown and dropped before the next request, so isLoaded() is false until the
     * new fill arrives.
     */
    private fun showAd() {
        ad?.epSFsje6BR()
        ad = null
        loadVideo()
    }

    override fun isLoaded(): Boolean {
        // This is true only between a fill and the next showAd(), which sets ad to null.
        return ad != null
    }

    override fun loadVideo() {
        AdColony.requestInterstitial(zoneId, interstitialListener)
    }

    private lateinit var interstitialListener: AdColonyInterstitialListener
    private var rewardCallback: (() -> Unit)? = null
    // When set, a reward goes to rewardCallback instead of the listener.
    var rewardPending = false
}
