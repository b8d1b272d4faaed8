/*
 * Wraps the Appnext SDK's rewarded video and interstitial ads behind the app's ad adapter,
 * controller and provider interfaces. attach builds both ad objects from the attached activity's
 * application context, registers their callbacks and starts the first loads. onResume then starts
 * a timer that keeps requesting loads until onDestroy stops it. The show methods display an ad
 * only when the SDK reports it loaded. A rewarded close is reported either to the adapter's
 * listener with rewardAmount or to a caller-supplied lambda. Load methods skip ads that are
 * already loaded, and video loads are also gated by an attempt cap.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.util.Log
import com.appnext.ads.interstitial.Interstitial
import com.appnext.core.callbacks.OnAdClosed
import com.appnext.core.callbacks.OnAdError
import com.appnext.core.callbacks.OnAdLoaded
import com.appnext.core.callbacks.OnVideoEnded
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdController
import com.lorrotro.fillapps.ads.base.AdProvider
import java.util.Timer
import java.util.TimerTask

/**
 * placementId feeds the rewarded video and interstitialPlacementId the interstitial; rewardAmount
 * is what the listener receives when a rewarded video closes without a custom callback.
 */
class AppNextAdManager(private val placementId: String,
                       private val interstitialPlacementId: String,
                       private val rewardAmount: Int) :
    AdAdapter(AdNetwork.APP_NEXT.toString()), AdController,
    AdProvider {
    
    /**
     * Both ad objects stay null until attach runs, and the other methods unwrap them with !!, so
     * none of them may be called before attach.
     */
    private var rewardedVideoAd: com.appnext.ads.fullscreen.RewardedVideo? = null
    private var interstitialAd: Interstitial? = null
    
    /**
     * Compared against MAX_LOAD_ATTEMPTS by isLoaded and loadVideo; it starts at 0, so with a cap
     * of 5 both gates start open.
     */
    private var loadAttempts = 0
    /**
     * Non-null only between onResume and onDestroy; onResume cancels the old one before creating
     * another, so at most one refresh timer runs per instance.
     */
    private var refreshTimer: Timer? = null
    
    override fun attach(activity: Activity) {
        super.attach(activity)
        rewardedVideoAd = com.appnext.ads.fullscreen.RewardedVideo(
            activityRef?.get()?.applicationContext,
            placementId
        )
        interstitialAd =
            Interstitial(activityRef?.get()?.applicationContext, interstitialPlacementId)
        // Default rewarded close handler; showVideo(callback) swaps it out and showVideo() puts an
        // equivalent one back.
        rewardedVideoAd?.setOnAdClosedCallback(object : OnAdClosed {
            override fun onAdClosed() {
                listener?.onAdEvent(rewardAmount, managerKey)
            }
        })
        rewardedVideoAd?.setOnAdErrorCallback(VideoErrorLogger)
        rewardedVideoAd?.setOnAdLoadedCallback(object : OnAdLoaded {
            override fun adLoaded() {
                if (debugEnabled) Log.d("AppNextDebug", "Loaded:" + "Video Load Finish ")
            }
        })
        rewardedVideoAd?.setOnVideoEndedCallback(object : OnVideoEnded {
            override fun videoEnded() {
                if (debugEnabled) Log.d("AppNextDebug", "onVideoEndedCallback: ")
            }
        })
        // These interstitial handlers only log; showInterstitial(closeCallback) later overwrites
        // the close handler.
        interstitialAd!!.setOnAdClosedCallback(object : OnAdClosed {
            override fun onAdClosed() {
                if (debugEnabled) Log.d("AppNextDebug", "onAdClose: ")
            }
        })
        interstitialAd!!.setOnAdErrorCallback(object : OnAdError {
            override fun adError(error: String?) {
                if (debugEnabled) Log.d("AppNextDebug", "ERROR:Interstitial $error")
            }
        })
        interstitialAd!!.setOnAdLoadedCallback(object : OnAdLoaded {
            override fun adLoaded() {
                if (debugEnabled) Log.d("AppNextDebug", "OnAdLoadedCallback:Interstitial ")
            }
        })
        // Initial loads; each method skips the request when its ad is already loaded.
        loadVideo()
        loadInterstitial()
    }
    
    override fun onResume(activity: Activity) {
        super.onResume(activity)
        // Cancelling the previous timer first keeps repeated resumes from stacking several refresh
        // loops.
        refreshTimer?.cancel()
        refreshTimer?.purge()
        refreshTimer = null
        refreshTimer = Timer()
        // Reloads the interstitial and the rewarded video every 30 seconds
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                loadInterstitial()
                loadVideo()
            }
        }, 0, 30000)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Stops further scheduled reloads; the ad objects themselves are kept.
        refreshTimer?.cancel()
        refreshTimer?.purge()
        refreshTimer = null
    }
    
    override fun showVideo() {
        // Replaces any reward callback left by showVideo(callback), so a later close reports
        // rewardAmount to the listener instead.
        rewardedVideoAd?.setOnAdClosedCallback(object : OnAdClosed {
            override fun onAdClosed() {
                listener?.onAdEvent(rewardAmount, managerKey)
            }
        })
        showRewardedIfLoaded()
    }
    
    override fun showVideo(onVideoRewardedCallback: () -> Unit) {
        // The lambda stays installed until showVideo() replaces it, so any later close of the
        // rewarded video invokes it again.
        rewardedVideoAd?.setOnAdClosedCallback(RewardClosedListener(onVideoRewardedCallback))
        showRewardedIfLoaded()
    }
    
    /**
     * When the video isn't loaded nothing is shown, and neither the listener nor the callback
     * runs.
     */
    private fun showRewardedIfLoaded() {
        if (rewardedVideoAd?.isAdLoaded!!) {
            rewardedVideoAd?.showAd()
        }
    }
    
    override fun isLoaded(): Boolean {
        if (debugEnabled) Log.d(
            "AppNextDebug",
            "isAvailableRewarded: " + if (loadAttempts < MAX_LOAD_ATTEMPTS) rewardedVideoAd?.isAdLoaded!! else false
        )
        // Ready only while the attempt count is within the cap and the SDK reports a loaded video,
        // e.g. loadAttempts 0 with a loaded video gives true.
        return (loadAttempts <= MAX_LOAD_ATTEMPTS
                && rewardedVideoAd?.isAdLoaded!!)
    }
    
    override fun loadVideo() {
        // Skips when a video is already loaded, so timer ticks don't request over a ready ad, and
        // stops requesting once loadAttempts reaches the cap.
        if (!rewardedVideoAd?.isAdLoaded!! && loadAttempts < MAX_LOAD_ATTEMPTS) {
            rewardedVideoAd!!.loadAd()
            if (debugEnabled) Log.d("AppNextDebug", "loadVideo: " + "Load Start ")
        }
    }
    
    override fun isInterstitialLoaded(): Boolean {
        if (debugEnabled) Log.d("AppNextDebug", "isAvailable: " + interstitialAd?.isAdLoaded)
        return interstitialAd?.isAdLoaded!!
    }
    
    override fun loadInterstitial() {
        // Same guard as loadVideo but with no attempt cap.
        if (!interstitialAd?.isAdLoaded!!) {
            interstitialAd!!.loadAd()
            if (debugEnabled) Log.d("AppNextDebug", "loadInterstitial: " + "Load Start ")
        }
    }
    
    override fun showInterstitial() {
        if (interstitialAd?.isAdLoaded!!) {
            interstitialAd?.showAd()
        }
    }
    
    override fun showInterstitial(closeCallback: () -> Unit) {
        // Replaces the logging close handler from attach; since showInterstitial() doesn't reset
        // it, a later plain show also runs this closeCallback.
        interstitialAd?.setOnAdClosedCallback(object : OnAdClosed {
            override fun onAdClosed() {
                if (debugEnabled) Log.d("AppNextDebug", "onAdClose: ")
                closeCallback()
            }
        })
        if (interstitialAd?.isAdLoaded!!) {
            interstitialAd?.showAd()
        }
    }
    
    /**
     * Adapts a Kotlin lambda to the SDK's OnAdClosed interface; the lambda runs on every close,
     * with no check that videoEnded fired first.
     */
    private class RewardClosedListener(private val callback: () -> Unit) :
        OnAdClosed {
        override fun onAdClosed() {
            callback()
        }
    }
    
    /**
     * Logs on every video error, whatever debugEnabled is set to.
     */
    private object VideoErrorLogger : OnAdError {
        override fun adError(error: String?) {
            Log.d("AppNextDebug", "ERROR:Video $error")
        }
    }
    
    companion object {
        /**
         * Kept in the companion, so every instance of this class shares one cap.
         */
        private var MAX_LOAD_ATTEMPTS = 5
    }
}
