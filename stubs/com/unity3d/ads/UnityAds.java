// Stand-in for Unity Ads' UnityAds (Unity Ads SDK): initializing makes a video ready at once; a shown video finishes COMPLETED and is ready again.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final String PLACEMENT = "rewardedVideo";

    private static IUnityAdsListener listener;
    private static boolean ready;

    /**
     * The game id is ignored and readiness needs no network, unlike Unity Ads, which fetches ads
     * for that game id.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        post(() -> {
            ready = true;
            if (listener != null) listener.onUnityAdsReady(PLACEMENT);
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            if (listener != null) listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "not ready");
            return;
        }
        ready = false;
        post(() -> {
            if (listener != null) {
                listener.onUnityAdsStart(PLACEMENT);
                listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
            }
            ready = true;
            if (listener != null) listener.onUnityAdsReady(PLACEMENT);
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
