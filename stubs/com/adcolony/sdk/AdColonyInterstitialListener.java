// Stand-in for AdColony's AdColonyInterstitialListener (AdColony SDK, public API): epSFsje6BR is the filled request.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void epSFsje6BR(AdColonyInterstitial ad);
}
