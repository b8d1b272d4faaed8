// Stand-in for AppLovin's AppLovinNativeAdService (AppLovin SDK): has no native ads to serve, so each load reports no fill.
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

public class AppLovinNativeAdService {
    public static final int NO_FILL = 204;

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        // Always fails, unlike AppLovin, which loads ads.
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdsFailedToLoad(NO_FILL));
    }
}
