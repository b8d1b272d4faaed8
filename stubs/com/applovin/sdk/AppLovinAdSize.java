// Stand-in for AppLovin's AppLovinAdSize (AppLovin SDK): the ad size asked for.
package com.applovin.sdk;

public enum AppLovinAdSize {
    INTERSTITIAL
}
