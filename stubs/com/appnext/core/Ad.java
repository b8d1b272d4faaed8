// Stand-in for AppNext's Ad base class (AppNext SDK): a load fills at once, a show is seen once and closes.
package com.appnext.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public abstract class Ad {
    private volatile boolean loaded;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;

    protected Ad(Context context, String placementId) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        // Always loads here, unlike AppNext, where loads can fail with an error.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (onAdLoaded != null) onAdLoaded.adLoaded();
        });
    }

    public void showAd() {
        if (!loaded) {
            if (onAdError != null) onAdError.adError("Ad not ready");
            return;
        }
        loaded = false;
        // Closes at once here, unlike AppNext, where the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            onWatched();
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
    }

    /** Runs when a shown ad has been seen, before it closes. */
    protected void onWatched() {
    }
}
