/*
 * Logs each banner lifecycle event under the AdMobBanner tag and takes no other action; renderInto
 * installs it on the banner AdView. The failure log includes the integer error code that the SDK
 * passes in.
 */
package com.lorrotro.fillapps.adnetworks

import android.util.Log
import com.google.android.gms.ads.AdListener

internal class BannerLogListener : AdListener() {
    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        Log.e("AdMobBanner", "onAdLeftApplication: ")
    }

    override fun onAdFailedToLoad(i: Int) {
        super.onAdFailedToLoad(i)
        Log.e("AdMobBanner", "onAdFailedToLoad: $i")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("AdMobBanner", "onAdLoaded: ")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Log.e("AdMobBanner", "onAdClosed: ")
    }
}
