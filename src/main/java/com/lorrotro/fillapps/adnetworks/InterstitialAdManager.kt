/*
 * Wraps the AppLovin SDK to serve three kinds of ads behind the app's adapter interfaces: rewarded
 * video, a full-screen interstitial and a native banner drawn into a host layout. attach must run
 * first, because it builds the listeners, starts the SDK, preloads the first video and
 * interstitial and starts the banner loader, and every later call uses the lateinit fields it
 * fills. A video reward goes from the reward listener into rewardAmount or rewardVerified and is
 * paid out only when the display listener sees the ad hidden; the next video is preloaded after
 * that. The native banner runs on a Handler loop that requests one ad per refresh delay, records
 * its impression over HTTP and binds it to the held banner views.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.nativeAds.AppLovinNativeAd
import com.applovin.nativeAds.AppLovinNativeAdLoadListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.lorrotro.fillapps.Application
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdController
import com.lorrotro.fillapps.ads.base.AdProvider
import com.lorrotro.fillapps.ads.base.ViewAdRenderer
import com.lorrotro.fillapps.config.AesCrypto
import com.makm.rightroundd.R
import com.imageloader.core.ImageLoader
import com.willy.ratingbar.BaseRatingBar
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient
import okhttp3.Request

class InterstitialAdManager( ) :
        AdAdapter(AdNetwork.APPLOVIN.toString()), AdController, AdProvider, ViewAdRenderer {

    /**
     * Setting this also passes the same reference to the banner loader, so its UI updates and
     * click launches reach the current screen.
     */
    override var activityRef: WeakReference<Activity>?
        get() = _activityRef
        set(value) {
            _activityRef = value
            nativeBanner.activityRef = activityRef
        }
    private var _activityRef: WeakReference<Activity>? = null

    /**
     * Built at construction with the application context, but it gets its SDK and begins loading
     * only when attach calls start.
     */
    private val nativeBanner = NativeBannerLoader(Application.appContext)


    private lateinit var sdk: AppLovinSdk
    private var currentAd: AppLovinAd? = null
    private lateinit var loadListener: AppLovinAdLoadListener
    private lateinit var rewardListener: AppLovinAdRewardListener
    private lateinit var displayListener: AppLovinAdDisplayListener
    private lateinit var incentivizedInterstitial: AppLovinIncentivizedInterstitial
    /**
     * Reward from the last verified plain showVideo view, paid out by adHidden; zero means nothing
     * is owed.
     */
    var rewardAmount: Int = 0
    private lateinit var adDialog: AppLovinInterstitialAdDialog

    private var requestCount = 0

    /**
     * True while the callback form of showVideo runs; it tells the reward listener to set
     * rewardVerified instead of storing an amount.
     */
    var rewardPending = false

    // Set when the view that showVideo started is verified; only then its callback runs.
    private var rewardVerified = false

    /**
     * Bound checked by isLoaded; while requestCount stays at or below it, readiness is just the
     * SDK's answer.
     */
    private val maxRequestCount = 1000000000




    /**
     * Order matters here: the listeners must exist before preload takes loadListener, and sdk must
     * be set before the video, the interstitial dialog and nativeBanner.start read it.
     */
    override fun attach(activity: Activity) {
        super.attach(activity)
        createListeners()
        val settings = AppLovinSdkSettings()
        settings.isTestAdsEnabled = (false)
        settings.isVerboseLogging = true
        // The SDK key is kept encrypted in the source and is only decrypted here, at runtime.
        val key = AesCrypto.decrypt("9B3786A760A33F3CAD589EE71D7EC026BE1ABE31F1F8B10A24ACD7DA225BE75AEAD853913E9308D909C29375ABFE89204DD636E8EF1C31C4D20F4D10C43A0CE6C001B4143753DDA2E76D6E6E31CD68107752088BC54BF20BF79E69BF9EAF9994")
        sdk = AppLovinSdk.getInstance(key, settings, activity)
        sdk.initializeSdk()
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(sdk)
        incentivizedInterstitial.preload(loadListener)
        adDialog = AppLovinInterstitialAd.create(sdk, activityRef?.get())
        nativeBanner.start(activity)
        loadInterstitial()
    }


    private fun createListeners() {
        loadListener = object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd) {
                if (debugEnabled) Log.d("AppLovinDebug", "adReceived: ")
            }

            // A failed video preload schedules another try 5 seconds later, so loading repeats for
            // as long as failures continue; the Handler is bound to the looper of the thread that
            // delivered the failure.
            override fun failedToReceiveAd(errorCode: Int) {
                val handler = Handler()
                handler.postDelayed(Runnable {
                    incentivizedInterstitial.preload(loadListener)
                }, 5000)
                if (debugEnabled) Log.d("AppLovinDebug", "failedToReceiveAd: ")
            }
        }

        rewardListener = object : AppLovinAdRewardListener {
            override fun userRewardVerified(ad: AppLovinAd?, response: MutableMap<String, String>?) {
                if (rewardPending) {
                    rewardAmount = 0
                    rewardVerified = true
                } else {

                    // Example: with rewardPending false and a response amount of "12.7", toFloat
                    // gives 12.7 and toInt truncates it to 12, which adHidden later pays out.
                    val value = (response?.get("amount") as String).toFloat()
                    rewardAmount = value.toInt()
                }

                if (debugEnabled) Log.d("AppLovinDebug", "userRewardVerified: reward = $rewardAmount")
            }

            override fun userOverQuota(ad: AppLovinAd?, response: MutableMap<String, String>?) {
                if (debugEnabled) Log.d("AppLovinDebug", "userOverQuota: ")
            }

            override fun userRewardRejected(ad: AppLovinAd?, response: MutableMap<String, String>?) {
                if (debugEnabled) Log.d("AppLovinDebug", "userRewardRejected: ")
            }

            override fun validationRequestFailed(ad: AppLovinAd, responseCode: Int) {
                // Zeroing here means adHidden sends no reward event for this view.
                rewardAmount = 0
                if (debugEnabled) Log.d("AppLovinDebug", "validationRequestFailed: ")
            }

            override fun userDeclinedToViewAd(ad: AppLovinAd) {
                if (debugEnabled) Log.d("AppLovinDebug", "userDeclinedToViewAd: ")
            }

        }

        displayListener = object : AppLovinAdDisplayListener {
            override fun adDisplayed(ad: AppLovinAd) {
                if (debugEnabled) Log.d("AppLovinDebug", "adDisplayed: ")
            }

            override fun adHidden(ad: AppLovinAd) {
                // The reward is sent once and then cleared, so a later hide with no verification
                // sends nothing; loadVideo then preloads the next video.
                if (rewardAmount != 0) {
                    listener?.onAdEvent(rewardAmount, AdNetwork.APP_LOVIN_VIDEO.toString())
                    rewardAmount = 0
                }
                loadVideo()
            }
        }
    }

    /**
     * Uses the shared displayListener, so any reward reaches listener as an ad event rather than
     * through a callback.
     */
    override fun showVideo() {
        rewardPending = false
        incentivizedInterstitial.show(activityRef?.get(), rewardListener, null, displayListener)
    }


    /**
     * Both flags are reset before showing, so a verification left over from an earlier view cannot
     * fire this callback; this one-off display listener takes the place of displayListener for
     * this show only.
     */
    override fun showVideo(callback: () -> Unit) {
        rewardPending = true
        rewardVerified = false
        incentivizedInterstitial.show(activityRef?.get(), rewardListener, null, object : AppLovinAdDisplayListener {
            override fun adDisplayed(ad: AppLovinAd) {
                if (debugEnabled) Log.d("AppLovinDebug", "adDisplayed: ")
            }

            override fun adHidden(ad: AppLovinAd) {
                if (rewardVerified) callback.invoke()
                loadVideo()
            }
        })
    }

    /**
     * Answers from the SDK's own readiness flag for the preloaded incentivized ad.
     */
    override fun isLoaded(): Boolean {
        return if (requestCount <= maxRequestCount) {
            incentivizedInterstitial.isAdReadyToDisplay
        } else {
            false
        }
    }

    override fun loadVideo() {
        incentivizedInterstitial.preload(loadListener)
    }

    /**
     * Shows whatever ad currentAd holds; the display listener is replaced on every call so only
     * the latest one fires, and hiding the ad starts the next load.
     */
    override fun showInterstitial() {
        adDialog.setAdDisplayListener(object : AppLovinAdDisplayListener {
            override fun adDisplayed(ad: AppLovinAd?) {
            }

            override fun adHidden(ad: AppLovinAd?) {
                loadInterstitial()
            }
        })
        adDialog.showAndRender(currentAd)
    }

    /**
     * Same as showInterstitial, except that the caller's callback runs after the next load has
     * been requested.
     */
    override fun showInterstitial(callback: () -> Unit) {
        adDialog.setAdDisplayListener(object : AppLovinAdDisplayListener {
            override fun adDisplayed(ad: AppLovinAd?) {
            }

            override fun adHidden(ad: AppLovinAd?) {
                loadInterstitial()
                callback.invoke()
            }
        })
        adDialog.showAndRender(currentAd)
    }

    /**
     * Readiness depends only on whether a listener in loadInterstitial has stored an ad in
     * currentAd.
     */
    override fun isInterstitialLoaded(): Boolean {
        val result = currentAd != null
        Log.e("AppLovinDebug", "isAvailableInterstitial: $result")
        return result
    }

    /**
     * Each ad received overwrites currentAd; a failure only logs and leaves the previous value in
     * place.
     */
    override fun loadInterstitial() {
        sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd?) {
                Log.d("InterstitialApplovin", "adReceived: ")
                currentAd = ad
            }


            override fun failedToReceiveAd(errorCode: Int) {
                Log.d("InterstitialApplovin", "failedToReceiveAd: $errorCode")
            }


        })
    }


    // The native banner reloads only while a screen is in front: it stops at pause and goes on
    // one refresh delay after resume.
    override fun onPause() {
        nativeBanner.cancelLoad()
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        // attached is set by nativeBanner.start, so the loop resumes only after attach has run.
        if (attached) nativeBanner.resumeLoad()
    }

    override fun renderInto(container: ViewGroup) {
        if (container != null) {
            // Binds the banner layout, and draws an ad right away if one is already loaded.
            nativeBanner.attach(container)
        }
    }


    /**
     * Keeps the native banner's state: the latest batch, the chosen ad, the bound views and a
     * Handler that drives periodic reloads.
     */
    inner class NativeBannerLoader(private val context: Context) {
        private val logTag = "AppLovinNativeBanner"
        private val batchSize = 1    // Number of native ads requested per batch
        private val refreshDelayMs: Long = 60000
        private var httpClient: OkHttpClient = OkHttpClient()
        private var bannerHolder: BannerViewHolder? = null
        private var currentNativeAd: AppLovinNativeAd? = null
        /**
         * The last batch delivered by the load listener, held untyped, so selectAd casts the
         * chosen entry.
         */
        private var nativeAds: List<*>? = null
        private var nativeSdk: AppLovinSdk? = null
        private var nativeLoadListener: AppLovinNativeAdLoadListener? = null
        /**
         * Position in nativeAds, reset to 0 for each new batch.
         */
        private var adIndex = 0
        var activityRef: WeakReference<Activity>? = null

        /**
         * Picks the ad at adIndex, reports its impression in the background and draws it; with
         * batchSize 1, a batch of one ad always gives that ad.
         */
        private fun selectAd() {
            currentNativeAd = nativeAds!![adIndex] as AppLovinNativeAd

            if (hasNativeAd()) {
                sendTrackingRequest(currentNativeAd!!.impressionTrackingUrl)
                updateUI()
            }
        }


        /**
         * Message 1 drives the loop: each one requests a batch and schedules itself again
         * refreshDelayMs later, so with 60000 ms a new ad is asked for once a minute.
         */
        private val loadHandler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                requestNativeAds()

                // Send a message for the handler after every ad refresh delay
                this.removeMessages(1)
                this.sendEmptyMessageDelayed(1, refreshDelayMs)
            }

            private fun requestNativeAds() {
                // nativeSdk stays null until start copies the outer SDK into it, so earlier
                // messages request nothing.
                if (nativeSdk != null) {
                    nativeSdk!!.nativeAdService.loadNativeAds(batchSize, nativeLoadListener)
                }
            }
        }




        /**
         * Views are held even before any ad arrives, so that selectAd can draw into them later.
         */
        fun attach(adView: ViewGroup) {
            bannerHolder = BannerViewHolder(adView)
            if (hasNativeAd()) {
                updateUI()
            }
        }

        private fun updateUI() {
            // Drawing needs both a live activity and a bound layout; the view work itself is
            // posted to the UI thread.
            val hasActivity = activityRef!!.get() != null
            val hasView = bannerHolder != null

            Log.e(logTag, "updateUI: Activityy = $hasActivity View $hasView")

            if (hasView && hasActivity) {
                activityRef!!.get()!!.runOnUiThread {
                    bannerHolder?.apply {
                        bannerView.visibility = View.VISIBLE
                        ImageLoader.with(Application.appContext)
                                .load(currentNativeAd!!.imageUrl)
                                .build()
                                .into(iconView)

                        ctaButtonView.text = currentNativeAd!!.ctaText
                        descriptionView.text = currentNativeAd!!.descriptionText
                        ratingBar.rating = currentNativeAd!!.starRating

                        titleView.text = currentNativeAd!!.title
                        bannerView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val url = currentNativeAd!!.clickUrl
                                launchUrl(url)
                            }

                        })
                    }
                }

                // The CTA button opens the same click URL as the whole banner.
                bannerHolder!!.ctaButtonView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val url = currentNativeAd!!.clickUrl
                        launchUrl(url)
                    }

                })
            }
        }


        fun hasNativeAd(): Boolean {
            return currentNativeAd != null
        }

        /**
         * Runs on its own thread because OkHttp's execute blocks; the response is closed unread,
         * and IO errors are only printed.
         */
        private fun sendTrackingRequest(url: String) {
            val thread = Thread(Runnable {
                val request: Request = Request.Builder().url(url).build()
                try {
                    httpClient.newCall(request).execute().close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
            thread.start()
        }

        fun start(activity: Activity) {
            // Sets the flag that onResume checks, and reads sdk from the outer class, so this must
            // run after attach has assigned it.
            this@InterstitialAdManager.attached = true
            nativeSdk = sdk
            activityRef = WeakReference(activity)

            nativeLoadListener = object : AppLovinNativeAdLoadListener {
                override fun onNativeAdsLoaded(ads: List<AppLovinNativeAd>?) {

                    if (ads != null) {
                        for (ad in ads) {
                            if (ad is AppLovinNativeAd) {
                                Log.e(logTag, "onNativeAdsLoaded: AppLovinNativeAd Text" + ad.ctaText)
                            } else {
                                Log.e(logTag, "onNativeAdsLoaded: Wrong Type")
                            }
                        }
                    }
                    Log.e(logTag, "onNativeAdsLoaded: ")
                    // Each delivered batch replaces the previous one and is shown from its first
                    // ad.
                    adIndex = 0     // Start from the first ad of the new batch
                    nativeAds = ads
                    selectAd()

                }

                override fun onNativeAdsFailedToLoad(errorCode: Int) {
                    Log.e(logTag, "onNativeAdsFailedToLoad: $errorCode")
                }

            }

            scheduleLoad()


        }

        private fun launchUrl(s: String) {
            // Hands the URL to whatever app handles ACTION_VIEW; nothing happens if the activity
            // has gone away.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
            if (activityRef!!.get() != null) {
                activityRef!!.get()!!.startActivity(intent)
            }
        }


        private fun scheduleLoad() {
            // Cancel pending loads if they exist.
            cancelLoad()

            // Load first ad immediately
            loadHandler.sendEmptyMessage(1)
        }

        fun cancelLoad() {
            loadHandler.removeMessages(1)
        }

        // A load already due (the first one after attach) is kept; otherwise the next comes after
        // the usual delay, so switching screens sends no extra requests.
        fun resumeLoad() {
            if (!loadHandler.hasMessages(1)) loadHandler.sendEmptyMessageDelayed(1, refreshDelayMs)
        }

        /**
         * Looks up the banner's subviews once, by fixed IDs, so updateUI can fill them in
         * directly.
         */
        inner class BannerViewHolder(bannerView : ViewGroup){
            val bannerView = bannerView
            val iconView = bannerView.findViewById<ImageView>(R.id.banner_icon)
            val titleView = bannerView.findViewById<TextView>(R.id.banner_title)
            val descriptionView = bannerView.findViewById<TextView>(R.id.banner_description)
            val ctaButtonView = bannerView.findViewById<TextView>(R.id.banner_button)
            val ratingBar = bannerView.findViewById<BaseRatingBar>(R.id.rating_bar)
        }
    }

}
