// Stand-in for AppLovin's AppLovinAdDisplayListener (AppLovin SDK): an ad shown and hidden.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
