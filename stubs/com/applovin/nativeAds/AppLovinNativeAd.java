// Stand-in for AppLovin's AppLovinNativeAd (AppLovin SDK): the native ad's content and click.
package com.applovin.nativeAds;

import android.content.Context;

public interface AppLovinNativeAd {
    String getTitle();

    String getDescriptionText();

    String getCtaText();

    String getImageUrl();

    float getStarRating();

    String getClickUrl();

    String getImpressionTrackingUrl();

    void launchClickTarget(Context context);
}
