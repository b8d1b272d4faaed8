/*
 * Routes ad requests to a list of network adapters, picking each adapter by its managerKey and by
 * which capability interface it implements (AdController for rewarded video, AdProvider for
 * interstitials, AdDisplay for offerwalls, ViewAdRenderer for banners). setAdSources must run
 * first because the list starts empty; initialize then attaches every adapter to an activity. Each
 * show method scans for a matching adapter, shows the first one that is ready and returns true,
 * while an unready match is asked to load so that a later call can succeed. The lifecycle methods
 * forward each event to every adapter in list order.
 */
package com.lorrotro.fillapps.ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.lorrotro.fillapps.Application
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdController
import com.lorrotro.fillapps.ads.base.AdDisplay
import com.lorrotro.fillapps.ads.base.AdProvider
import com.lorrotro.fillapps.ads.base.ViewAdRenderer
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.isNetworkConnected

object AdManager {

    private val TAG = javaClass.simpleName

    /**
     * Replaced as a whole by setAdSources, so adapters from an earlier call are dropped rather
     * than merged.
     */
    private var adSources: List<AdAdapter> = emptyList()
    private var initialized = false

    /**
     * Only gates the extra Log.d lines in the show methods that explain why an adapter was
     * skipped.
     */
    private var debugLogging = false

    fun setAdSources(adSources: List<AdAdapter>) { this.adSources = adSources }

    fun getIsInitialized() = initialized

    /**
     * Marks the manager initialized even when adSources is empty, because the flag does not depend
     * on any adapter attaching.
     */
    fun initialize(activity: Activity) {
        adSources.forEach { it.attach(activity) }
        initialized = true
    }

    //Reward based video ads
    fun showRewardedVideo(
        adNetworkList: Array<String>,
        onVideoRewardedCallback: () -> Unit
    ): Boolean {
        if (Application.appContext.isNetworkConnected()) {
            // The requested keys drive the outer loop, so their order sets the priority. For
            // example, with ["a","b"], a loaded "b" is shown only after an unloaded "a" has been
            // asked to load. A key must also be enabled in AppPreferences.
            for (adNetwork in adNetworkList) {
                Log.d("VideoDebug", "Param Key = $adNetwork")
                for (adadapter in adSources) {
                    Log.d("VideoDebug", "Item Key = ${adadapter.managerKey}")
                    if (adadapter.managerKey == adNetwork
                        && AppPreferences.isNetworkEnabled(adNetwork)
                        && adadapter is AdController
                    ) {
                        // An unloaded match gets loadVideo and the search goes on, so the method
                        // returns false when no match is loaded yet.
                        if (adadapter.isLoaded()) {
                            adadapter.showVideo(onVideoRewardedCallback)
                            return true
                        } else adadapter.loadVideo()
                    } else if (debugLogging) {
                        if (!AppPreferences.isNetworkEnabled(adNetwork)) Log.d(TAG, "$adadapter is off on the debug screen")
                        else Log.d(TAG, "No video found for $adadapter key")
                    }
                }
            }
        }
        return false
    }

    /**
     * Follows the same search as the overload above, but calls showVideo without a reward
     * callback.
     */
    fun showRewardedVideo(vararg adNetworkList: String): Boolean {
        if (Application.appContext.isNetworkConnected()) {
            for (adNetwork in adNetworkList) {
                Log.d("VideoDebug", "Param Key = $adNetwork")
                for (adadapter in adSources) {
                    Log.d("VideoDebug", "Item Key = ${adadapter.managerKey}")
                    if (adadapter.managerKey == adNetwork
                        && AppPreferences.isNetworkEnabled(adNetwork)
                        && adadapter is AdController
                    ) {
                        if (adadapter.isLoaded()) {
                            adadapter.showVideo()
                            return true
                        } else adadapter.loadVideo()
                    } else if (debugLogging) {
                        if (!AppPreferences.isNetworkEnabled(adNetwork)) Log.d(TAG, "$adadapter is off on the debug screen")
                        else Log.d(TAG, "No video found for $adadapter key")
                    }
                }
            }
        }
        return false
    }

    //Fullscreen ads
    fun showInterstitial(adNetworkList: Array<String>, closeCallback: () -> Unit): Boolean {
        // Priority follows the order of adSources, not of adNetworkList. When offline, or when
        // nothing could be shown, closeCallback runs once right away so the caller's flow still
        // continues, and the result is false.
        if (Application.appContext.isNetworkConnected()) {
            // Unlike rewarded video, this search does not check AppPreferences.isNetworkEnabled,
            // and each provider that has not loaded gets loadInterstitial before the next one is
            // tried.
            for (adadapter in adSources) {
                for(adNetwork in adNetworkList) {
                    if (adadapter.managerKey == adNetwork && adadapter is AdProvider) {
                        if (adadapter.isInterstitialLoaded()) {
                            adadapter.showInterstitial(closeCallback)
                            return true
                        } else adadapter.loadInterstitial()
                    } else if (debugLogging) Log.d(TAG, "No interstitial found for $adNetwork key")
                }
            }
        }
        closeCallback()
        return false
    }

    /**
     * Unlike the callback overload, returning false here triggers no callback, so the caller must
     * handle the failure itself.
     */
    fun showInterstitial(vararg adNetworkList: String): Boolean {
        if (Application.appContext.isNetworkConnected()) {
            for (adadapter in adSources) {
                for(adNetwork in adNetworkList) {
                    if (adadapter.managerKey == adNetwork && adadapter is AdProvider) {
                        if (adadapter.isInterstitialLoaded()) {
                            adadapter.showInterstitial()
                            return true
                        } else adadapter.loadInterstitial()
                    } else if (debugLogging) Log.d(TAG, "No interstitial found for $adNetwork key")
                }
            }
        }
        return false
    }

    fun showOfferwall(adNetwork : String): Boolean {
        if (Application.appContext.isNetworkConnected()) {
            var isOfferwallAvailable = false
            for (adadapter in adSources) {
                // A matching AdDisplay that is not ready is skipped without a load request, and
                // the loop keeps looking for another adapter with the same key.
                if (adadapter.managerKey == adNetwork && adadapter is AdDisplay) {
                    if (adadapter.isReady()) {
                        adadapter.show()
                        isOfferwallAvailable = true
                        break
                    }
                } else if (debugLogging) Log.d(TAG, "No offerwall found for $adadapter key")
            }
            return isOfferwallAvailable
        } else return false
    }

    /**
     * Checks neither connectivity nor readiness, so it returns true as soon as the first matching
     * ViewAdRenderer has rendered into the view.
     */
    fun showBanner(view: ViewGroup, adNetwork: String): Boolean {
        var isBannerAvailable = false
        for (adadapter in adSources) {
            if (adadapter.managerKey == adNetwork && adadapter is ViewAdRenderer) {
                adadapter.renderInto(view)
                isBannerAvailable = true
                break
            } else if (debugLogging) Log.d(TAG, "No banner found for $adadapter key")
        }
        return isBannerAvailable
    }

    fun preload() {
        if (Application.appContext.isNetworkConnected()) {
            // Does the same as onStart below, except that nothing happens while offline.
            adSources.forEach { it.onStart() }
        }
    }

    fun setListener(listener: com.lorrotro.fillapps.ads.AdCallback) {
        // Only the adapters in the current list receive the listener, so a later setAdSources
        // needs this call again.
        adSources.forEach { it.listener = listener }
    }

    /**
     * Returns the first adapter with this key, or null when none matches.
     */
    fun findSource(key: String): AdAdapter? = adSources.firstOrNull { it.managerKey == key }

    fun onCreate(activity: Activity){ adSources.forEach { it.onCreate(activity) }}
    fun onResume(activity: Activity){ adSources.forEach { it.onResume(activity) }}
    fun onPause() { adSources.forEach { it.onPause() }}
    fun onStart() { adSources.forEach { it.onStart() }}
    fun onStop() { adSources.forEach { it.onStop() }}
    fun onDestroy() { adSources.forEach { it.onDestroy() }}
}
