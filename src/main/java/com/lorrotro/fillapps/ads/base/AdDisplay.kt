package com.lorrotro.fillapps.ads.base

/**
 * Defines a contract for fullscreen ad displays.
 * Controllers or adapters implementing this interface are able to show
 * an ad and report whether it is ready to be displayed.
 */
interface AdDisplay {
    /**
     * Show the ad.
     */
    fun show()

    /**
     * Return true if the ad has been loaded and is ready to be shown.
     */
    fun isReady(): Boolean
}
