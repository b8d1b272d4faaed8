package com.lorrotro.fillapps.adnetworks

import android.util.Log
import com.google.android.gms.ads.AdListener

/**
 * Installed in attach; it only logs, under the same tag, until a showInterstitial replaces it.
 */
internal class InterstitialStatusListener : AdListener() {
    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        Log.e("AdMobInterstitial", "onAdLeftApplication: ")
    }

    override fun onAdFailedToLoad(i: Int) {
        super.onAdFailedToLoad(i)
        Log.e("AdMobInterstitial", "onAdFailedToLoad: $i")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("AdMobInterstitial", "onAdLoaded: ")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Log.e("AdMobInterstitial", "onAdClosed: ")
    }
}
