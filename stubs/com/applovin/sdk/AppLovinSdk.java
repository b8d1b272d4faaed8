// Stand-in for AppLovin's AppLovinSdk (AppLovin SDK): one instance, whatever the key (an empty one too), with its ad services.
package com.applovin.sdk;

import android.content.Context;
import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new AppLovinAdService();
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();

    /**
     * Key, settings and context are ignored here, unlike AppLovin, which uses the key.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    // Nothing to set up: the stand-in serves its ads locally.
    public void initializeSdk() {
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }
}
