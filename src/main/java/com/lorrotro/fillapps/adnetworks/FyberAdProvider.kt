/*
 * Wraps the Fyber SDK to serve an offerwall and rewarded videos to one activity, and passes earned
 * virtual currency on to a listener. attach builds the two request callbacks, which store or clear
 * the intent each request returns, and prefetches a video. onResume then starts the SDK and
 * requests an offerwall. show and showVideo launch the stored intents. Coins are read by a virtual
 * currency request in onStart, which handleEngagementResult also triggers when a video finishes.
 * The videoRewarded and isCustomShow flags decide whether a nonzero coin delta goes to the stored
 * callback or to the listener, under the video or the offerwall network name.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.fyber.Fyber
import com.fyber.ads.AdFormat
import com.fyber.currency.VirtualCurrencyErrorResponse
import com.fyber.currency.VirtualCurrencyResponse
import com.fyber.requesters.OfferWallRequester
import com.fyber.requesters.RequestCallback
import com.fyber.requesters.RequestError
import com.fyber.requesters.RewardedVideoRequester
import com.fyber.requesters.VirtualCurrencyCallback
import com.fyber.requesters.VirtualCurrencyRequester
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdController
import com.lorrotro.fillapps.ads.base.AdDisplay

class FyberAdProvider(private val mAppID: String, private val mSecurityToken: String) : AdAdapter(
    AdNetwork.FYBER.toString()
), AdController, AdDisplay {
    private var offerwallIntent: Intent? = null
    /**
     * Set only in attach, so onResume or loadVideo called before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOfferwallRequestCallback: RequestCallback
    private var videoIntent: Intent? = null
    private var videoRewardedCallback: (() -> Unit)? = null
    private lateinit var mVideoRequestCallback: RequestCallback
    // True while a reward is expected from a rewarded video rather than from the offerwall
    private var videoRewarded = false
    /**
     * Set by whichever showVideo overload ran last; onStart uses it to choose between the stored
     * callback and the listener for a video reward.
     */
    var isCustomShow = false
    override fun attach(activity: Activity) {
        super.attach(activity)
        mOfferwallRequestCallback = object : RequestCallback {
            override fun onAdAvailable(intent: Intent) {
                // addFlags returns the same intent, so the stored value carries the flag; the
                // video intent is stored without it.
                offerwallIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (debugEnabled) Log.d("FyberOfferwallDebug", "onAdAvailable: ")
            }

            override fun onAdNotAvailable(adFormat: AdFormat) {
                // Clearing the intent makes isReady report false until a later request succeeds.
                offerwallIntent = null
                if (debugEnabled) Log.d("FyberOfferwallDebug", "onAdNotAvailable: ")
            }

            override fun onRequestError(requestError: RequestError) {
                offerwallIntent = null
                if (debugEnabled) Log.d("FyberOfferwallDebug", "onRequestError: $requestError")
            }
        }
        mVideoRequestCallback = object : RequestCallback {
            override fun onAdAvailable(intent: Intent) {
                videoIntent = intent
                if (debugEnabled) Log.d("FyberVideoDebug", "Offers are available")
            }

            override fun onAdNotAvailable(adFormat: AdFormat) {
                videoIntent = null
                if (debugEnabled) Log.d("FyberVideoDebug", "No ad available")
            }

            override fun onRequestError(requestError: RequestError) {
                videoIntent = null
                if (debugEnabled) Log.d("FyberVideoDebug", "Something went wrong with the request: ${requestError.description}")
            }
        }
        // Must run after both callbacks are assigned, because loadVideo() passes the lateinit video
        // callback and would throw if it were still unset. This prefetches the first rewarded
        // video.
        loadVideo()
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        // The SDK is started with the app ID and token on every resume; if the activity reference
        // is gone, settings is null and both notification calls are skipped.
        val settings = activityRef?.get()?.let { Fyber.with(mAppID, it).withSecurityToken(mSecurityToken).start() }
        settings?.notifyUserOnCompletion(false)
        settings?.notifyUserOnReward(false)
        // A fresh offerwall is requested on each resume, and its intent arrives later through
        // mOfferwallRequestCallback.
        OfferWallRequester.create(mOfferwallRequestCallback)
            .closeOnRedirect(true)
            .request(activityRef?.get()?.applicationContext)
    }

    override fun onStart() {
        // Without a listener no currency query is made, since offerwall rewards would have nowhere
        // to go.
        if (listener != null)
            VirtualCurrencyRequester.create(object : VirtualCurrencyCallback {
                override fun onRequestError(requestError: RequestError) {
                    if (debugEnabled) Log.d("FyberOfferwallDebug", "onRequestError: $requestError")
                }

                override fun onSuccess(virtualCurrencyResponse: VirtualCurrencyResponse) {
                    // The delta is converted to Int and a zero delta fires nothing. For example, a
                    // delta of 5.0 after the offerwall becomes onAdEvent(5, FYBER_OFFERWALL), and
                    // after showVideo() it becomes onAdEvent(5, FYBER_VIDEO).
                    val reward = virtualCurrencyResponse.getDeltaOfCoins().toInt()
                    if (reward != 0) {
                        Log.d("FyberVideoDebug", "deltaOfCoins != 0")
                        if (videoRewarded) {
                            Log.d("FyberVideoDebug", "isVideoReward")
                            if (isCustomShow) {
                                Log.d("FyberVideoDebug", "isCustomShow")
                                videoRewardedCallback?.invoke()
                                // The callback is cleared after one use, so a later delta cannot
                                // fire it again.
                                videoRewardedCallback = null
                            } else {
                                Log.d("FyberVideoDebug", "isCustomShow ELSE")
                                listener!!.onAdEvent(reward, AdNetwork.FYBER_VIDEO.toString())
                            }
                            // The flag is reset only on this video path, so the next nonzero delta
                            // counts as an offerwall reward unless another video sets the flag
                            // again.
                            videoRewarded = false
                        } else {
                            Log.d("FyberVideoDebug", "isVideoReward ELSE")
                            listener!!.onAdEvent(reward, AdNetwork.FYBER_OFFERWALL.toString())
                        }
                    }
                    if (debugEnabled) Log.d("FyberOfferwallDebug", "onSuccess: Coins = $reward")
                }

                override fun onError(virtualCurrencyErrorResponse: VirtualCurrencyErrorResponse) {
                    if (debugEnabled) Log.d("FyberOfferwallDebug", "onError: $virtualCurrencyErrorResponse")
                }
            }).request(activityRef?.get()?.applicationContext)
    }

    override fun show() {
        // Clearing the flag makes coins earned in the offerwall be reported under the offerwall
        // name.
        videoRewarded = false
        activityRef?.get()?.startActivity(offerwallIntent)
    }

    override fun isReady(): Boolean =
        offerwallIntent != null

    override fun showVideo() {
        videoRewarded = true
        isCustomShow = false
        videoRewardedCallback = null
        launchVideoIntent()
    }

    override fun showVideo(onVideoRewardedCallback: () -> Unit) {
        videoRewarded = true
        isCustomShow = true
        videoRewardedCallback = onVideoRewardedCallback
        launchVideoIntent()
    }

    private fun launchVideoIntent() {
        activityRef?.get()
            ?.startActivityForResult(videoIntent, requestCode)
        // The video intent is single use. After a launch, isLoaded stays false until loadVideo()
        // fetches another.
        videoIntent = null
    }

    override fun isLoaded(): Boolean =
        videoIntent != null

    override fun loadVideo() {
        // The check keeps a prefetched, unplayed video from being replaced.
        if (videoIntent == null)
            RewardedVideoRequester.create(mVideoRequestCallback).request(activityRef?.get()?.applicationContext)
    }

    // Handles the result returned by the Fyber video activity
    fun handleEngagementResult(data: Intent) {
        val engagementStatus = data.getStringExtra("ENGAGEMENT_STATUS")
        when (engagementStatus) {
            "CLOSE_FINISHED" -> {
                if (debugEnabled) Log.d("FyberVideoDebug", "The video ad was dismissed because the user completed it")
                videoRewarded = true
                onStart()
            }

            "ERROR" -> {
                // Clearing the flag and the callback keeps a later coin delta from being treated
                // as a video reward.
                videoRewarded = false
                videoRewardedCallback = null
                if (debugEnabled) Log.d("FyberVideoDebug", "The video ad was dismissed error during playing")
            }

            "CLOSE_ABORTED" -> {
                videoRewarded = false
                videoRewardedCallback = null
                if (debugEnabled) Log.d("FyberVideoDebug", "The video ad was dismissed because the user explicitly closed it")
            }
        }
    }

    companion object {
        /**
         * Not changed anywhere in this class; requestCode exposes it read-only so result handling
         * can match the code used in launchVideoIntent.
         */
        private var videoRequestCode = 888

        // Request code used when launching the rewarded video activity
        val requestCode: Int
            get() = videoRequestCode
    }
}
