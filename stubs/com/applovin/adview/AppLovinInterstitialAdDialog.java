// Stand-in for AppLovin's AppLovinInterstitialAdDialog (AppLovin SDK): shows a given ad once, then hides it.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (ad == null) return;
        final AppLovinAdDisplayListener listener = displayListener;
        // Hidden at once here, unlike AppLovin, where the ad stays up until closed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.adDisplayed(ad);
                listener.adHidden(ad);
            }
        });
    }
}
