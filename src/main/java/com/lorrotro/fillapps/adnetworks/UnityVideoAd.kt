/*
 * Wraps the Unity Ads SDK as a rewarded video controller. attach() creates the SDK listener and
 * then initializes the SDK through loadVideo(), using the stored game ID and the activity from
 * activityRef. createListener() must come first so that initialize() receives a non-null listener.
 * The SDK reports each finished video to onUnityAdsFinish, which sends either rewardAmount to
 * listener or the one-shot callback chosen by the last showVideo() call. isLoaded() and
 * loadVideo() both rely on UnityAds.isReady().
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.util.Log
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdController

class UnityVideoAd(unityKey: String) : AdAdapter(AdNetwork.UNITY_VIDEO.toString()), AdController {
    override fun attach(activity: Activity) {
        super.attach(activity)
        createListener()
        // loadVideo() initializes only when the SDK is not ready, so this call does the first
        // initialization.
        loadVideo()
    }

    private var adListener: IUnityAdsListener? = null
    private val unityGameId: String = unityKey
    private fun createListener() {
        adListener = object : IUnityAdsListener {
            override fun onUnityAdsReady(s: String) {}
            override fun onUnityAdsStart(s: String) {}
            override fun onUnityAdsFinish(s: String, finishState: UnityAds.FinishState) {
                // Every finish state except SKIPPED counts as earned here.
                if (finishState != UnityAds.FinishState.SKIPPED) {
                    if (!rewardPending) {
                        listener?.onAdEvent(rewardAmount, this@UnityVideoAd.managerKey)
                    } else {
                        rewardCallback?.invoke()
                        // The callback fires once. rewardPending stays true, so later finishes do
                        // nothing until showVideo() resets it.
                        rewardCallback = null
                    }
                }
            }

            override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, s: String) {}
        }
    }

    override fun showVideo() {
        rewardPending = false
        // Both are reset so that the next non-skipped finish goes to listener with rewardAmount.
        rewardCallback = null
        UnityAds.show(activityRef?.get())
    }

    override fun showVideo(onVideoRewardedCallback: () -> Unit) {
        rewardPending = true
        rewardCallback = onVideoRewardedCallback
        UnityAds.show(activityRef?.get())
    }

    override fun isLoaded(): Boolean {
        return UnityAds.isReady()
    }

    override fun loadVideo() {
        Log.d("TAG", "loadVideo: ")
        // When the SDK already reports ready, this call only logs.
        if (!UnityAds.isReady()) {
            Log.d("TAG", " ! UnityAds.is NOT Ready()")
            UnityAds.initialize(activityRef?.get(), unityGameId, adListener)
            Log.d("TAG", " ! UnityAds.INITIALIZE")
        }
    }


    private var rewardCallback: (() -> Unit)? = null
    // When set, a finished video goes to rewardCallback instead of the listener.
    var rewardPending = false
    /**
     * The value stays at 400, since the setter is private and nothing in the class assigns it.
     */
    var rewardAmount = 400
        private set
}
