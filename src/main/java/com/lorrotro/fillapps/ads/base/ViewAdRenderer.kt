package com.lorrotro.fillapps.ads.base

import android.view.ViewGroup

/**
 * Contract for rendering an ad into a given container.
 */

interface ViewAdRenderer {
    /**
     * Render the ad into [container].
     * @param container Container to render the ad into.
     */
    fun renderInto(container: ViewGroup)
}
