/*
 * Logs interstitial lifecycle events and, when the ad closes, runs the callback that was given to
 * the showInterstitial overload that installed it.
 */
package com.lorrotro.fillapps.adnetworks

import android.util.Log
import com.google.android.gms.ads.AdListener

class InterstitialCloseListener(private val callback: () -> Unit) : AdListener() {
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
        // The callback runs before the close is logged, so if it throws, that log line is skipped.
        callback()
        Log.e("AdMobInterstitial", "onAdClosed: ")
    }
}
