package com.lorrotro.fillapps.ads.base

import android.app.Activity
import com.lorrotro.fillapps.ads.AdCallback
import java.lang.ref.WeakReference

/**
 * @property managerKey The manager key identifying this ad.
 */
abstract class AdAdapter(val managerKey: String) {
    /**
     * Whether debug logging is enabled.
     */
    val debugEnabled = false

    /**
     * Set to true once [attach] has been called.
     */
    var attached = false

    /**
     * Weak reference to the current Activity to avoid leaks.
     * - Set by [attach] and [onResume].
     */
    open var activityRef: WeakReference<Activity>? = null

    /**
     * Listener implementation that receives ad events.
     */
    var listener: AdCallback? = null


    /**
     * Start hook. Default implementation does nothing.
     */
    open fun onStart() {}

    /**
     * Create hook. Default implementation does nothing.
     */
    open fun onCreate(activity: Activity) {}

    /**
     * Attach the Activity reference to the adapter.
     * Sets a weak reference and marks the adapter as attached.
     */
    open fun attach(activity: Activity) {
        // Held weakly so the adapter does not keep the Activity alive; get() may return null once
        // it is gone.
        activityRef = WeakReference(activity)
        // Stays true after the first attach; nothing shown resets it.
        attached = true
    }

    /**
     * Pause hook. Default implementation does nothing.
     */
    open fun onPause() {
    }

    /**
     * Resume hook. Stores a fresh weak reference to [activity] in [activityRef].
     */
    open fun onResume(activity: Activity) {
        // Replaces the reference on every resume so later calls use the current Activity, such as
        // a recreated one.
        this.activityRef = WeakReference(activity)
    }

    /**
     * Stop hook. Default implementation does nothing.
     */
    open fun onStop() {

    }

    /**
     * Destroy hook. Default implementation does nothing.
     */
    open fun onDestroy() {
    }

    /**
     * Release hook. Default implementation does nothing.
     */
    open fun onRelease() {
    }
}
