package com.lorrotro.fillapps.ads.base

/**
 * Base interface implemented by ad controllers.
 * A controller manages the lifecycle of an ad (e.g., load, show) and
 * notifies an attached callback of ad events.
 */
interface AdController {
    /**
     * Start loading the ad content for this controller.
     */
    fun load()

    /**
     * Attach the callback that will be notified of ad events.
     * @param callback Callback invoked for ad events.
     */
    fun attachAdapter2(callback: () -> Unit)

    /**
     * Return true if the ad has completed loading and is ready to be shown.
     */
    fun isLoaded(): Boolean

    /**
     * Release any held resources.
     */
    fun release()
}
