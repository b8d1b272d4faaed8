// Stand-in for AppLovin's AppLovinAd (AppLovin SDK): one filled ad.
package com.applovin.sdk;

public class AppLovinAd {
}
