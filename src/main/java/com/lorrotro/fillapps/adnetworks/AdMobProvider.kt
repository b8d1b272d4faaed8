/*
 * Wraps the Google Mobile Ads banner and interstitial APIs behind the app's adapter interfaces.
 * attach must run before any interstitial call: it builds the interstitial, stores one shared
 * request and starts loading. Each showInterstitial overload swaps the interstitial's listener, so
 * whether a close callback fires depends on which show ran last. Banners load into an AdView that
 * already sits inside the given group.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdProvider
import com.lorrotro.fillapps.ads.base.ViewAdRenderer
import com.lorrotro.fillapps.config.AppUtils
import com.makm.rightroundd.R

/**
 * The adapter's name comes from AD_MOB_BANNER, even though the same instance also drives
 * interstitials.
 */
class AdMobProvider(
    private val bannerKey: String,
    private val intertitialKey: String
) : AdAdapter(AdNetwork.AD_MOB_BANNER.toString()), AdProvider, ViewAdRenderer {
    /**
     * Both are set only in attach; loadInterstitial, showInterstitial and isInterstitialLoaded
     * throw if called before it.
     */
    private lateinit var adRequest: AdRequest
    private lateinit var mAdMobInterstitialAd: InterstitialAd


    override fun attach(activity: Activity) {
        super.attach(activity)
        this.mAdMobInterstitialAd = InterstitialAd(activity)
        this.mAdMobInterstitialAd.adUnitId = intertitialKey
        // This one request is built once and reused for every interstitial load.
        this.adRequest = AdRequest.Builder().build()
        this.mAdMobInterstitialAd.adListener = InterstitialStatusListener()
        // Loading starts right after attach, so isInterstitialLoaded can turn true without a
        // separate call.
        loadInterstitial()
    }

    override fun renderInto(group: ViewGroup) {
        // The group must hold an AdView with id banner_admob for the listener and load to take
        // effect.
        group.findViewById<AdView>(R.id.banner_admob).run {
            adListener = BannerLogListener()
            // The current device is registered as a test device as well
            val admobBannerRequest: AdRequest = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(AppUtils.getDeviceId(group.context)).build()
            // Each call issues a fresh request, so calling renderInto again reloads the banner.
            loadAd(admobBannerRequest)
            Log.e("AdMobBanner", "showBanner: ")
        }
    }

    override fun loadInterstitial() {
        // The guard keeps a repeat call, such as the one made from attach, from reloading an ad
        // that is already ready.
        if (!mAdMobInterstitialAd.isLoaded) {
            Log.e("AdMobInterstitial", "load: AdMob Interstitial Start Loading...")
            mAdMobInterstitialAd.loadAd(adRequest)
        }
    }

    override fun showInterstitial() {
        // Replacing the listener drops any close callback set by an earlier
        // showInterstitial(closeCallback).
        mAdMobInterstitialAd.adListener = InterstitialLogListener()
        mAdMobInterstitialAd.show()
    }

    override fun showInterstitial(closeCallback: () -> Unit) {
        // closeCallback runs from this listener's onAdClosed, and only while this listener remains
        // installed.
        mAdMobInterstitialAd.adListener = InterstitialCloseListener(closeCallback)
        mAdMobInterstitialAd.show()
    }

    override fun isInterstitialLoaded(): Boolean {
        return mAdMobInterstitialAd.isLoaded
    }
}
