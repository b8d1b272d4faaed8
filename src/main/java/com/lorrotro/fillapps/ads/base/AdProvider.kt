package com.lorrotro.fillapps.ads.base

/**
 * Defines the contract for managing the lifecycle of ads, including
 * pausing and resuming them.
 */
interface AdProvider {

    /**
     * Attach the callback to receive ad events.
     * @param callback Callback invoked when ad events occur.
     */
    fun attachAdapter(callback: () -> Unit)
    /**
     * Resume the ad(s).
     */
    fun resume()
    /**
     * Pause the ad(s).
     */
    fun pause()

    /**
     * Return true if this provider is enabled.
     */
    fun isEnabled(): Boolean

}
