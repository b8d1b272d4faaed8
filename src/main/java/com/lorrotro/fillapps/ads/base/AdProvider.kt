package com.lorrotro.fillapps.ads.base

/**
 * Defines the contract for interstitial ads, including
 * loading and showing them.
 */
interface AdProvider {

    /**
     * Show the loaded interstitial.
     * @param callback Callback invoked when it closes.
     */
    fun showInterstitial(callback: () -> Unit)
    /**
     * Start loading an interstitial.
     */
    fun loadInterstitial()
    /**
     * Show the loaded interstitial.
     */
    fun showInterstitial()

    /**
     * Return true if an interstitial is loaded and ready to be shown.
     */
    fun isInterstitialLoaded(): Boolean

}
