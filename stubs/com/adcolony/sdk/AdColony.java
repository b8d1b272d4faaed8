// Stand-in for AdColony's AdColony (AdColony SDK, public API): configure, the reward listener, and interstitial requests that fill at once.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    /** Reward per watched video, handed to the reward listener. */
    public static int rewardAmount = 400;

    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        // Always fills, one main-thread post later, unlike AdColony, whose requests can fail to
        // fill.
        new Handler(Looper.getMainLooper()).post(() -> listener.epSFsje6BR(new AdColonyInterstitial()));
        return true;
    }
}
