/*
 * Logs interstitial lifecycle events under the AdMobInterstitial tag with no other effect. The
 * showInterstitial overload without a callback installs it, replacing any earlier listener,
 * including one that holds a close callback.
 */
package com.lorrotro.fillapps.adnetworks

import android.util.Log
import com.google.android.gms.ads.AdListener

internal class InterstitialLogListener : AdListener() {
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
