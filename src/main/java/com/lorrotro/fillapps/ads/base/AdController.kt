package com.lorrotro.fillapps.ads.base

/**
 * Base interface implemented by ad controllers.
 * A controller loads and shows rewarded videos and
 * notifies an attached callback of ad events.
 */
interface AdController {
    /**
     * Show the loaded video; its reward goes to the adapter's listener.
     */
    fun showVideo()

    /**
     * Show the loaded video; its reward runs the callback instead of reaching the listener.
     * @param callback Callback invoked for the reward.
     */
    fun showVideo(callback: () -> Unit)

    /**
     * Return true if the ad has completed loading and is ready to be shown.
     */
    fun isLoaded(): Boolean

    /**
     * Start loading the next video.
     */
    fun loadVideo()
}
