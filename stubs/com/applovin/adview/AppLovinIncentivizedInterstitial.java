// Stand-in for AppLovin's AppLovinIncentivizedInterstitial (AppLovin SDK): a preload fills at once; a show is watched once, verified with an "amount" (unless closed early), and hidden.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
    /** Reward per watched video, sent as the "amount" of userRewardVerified. */
    public static int rewardAmount = 400;
    /** False: the user closes the video before its end, so the view is not verified. */
    public static boolean watchedToEnd = true;

    private AppLovinAd readyAd;

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        // Always fills here, unlike AppLovin, whose preload loads over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (readyAd == null) readyAd = new AppLovinAd();
            if (listener != null) listener.adReceived(readyAd);
        });
    }

    public boolean isAdReadyToDisplay() {
        return readyAd != null;
    }

    // playbackListener stands for the video-playback listener, which the stand-in does not call.
    public void show(Context context, AppLovinAdRewardListener rewardListener, Object playbackListener,
                     AppLovinAdDisplayListener displayListener) {
        final AppLovinAd ad = readyAd;
        if (ad == null) return;
        readyAd = null;
        // Displayed, rewarded and hidden in one post, unlike AppLovin, where the ad stays up until
        // closed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (displayListener != null) displayListener.adDisplayed(ad);
            if (rewardListener != null && watchedToEnd) {
                rewardListener.userRewardVerified(ad, Collections.singletonMap("amount", String.valueOf(rewardAmount)));
            }
            if (displayListener != null) displayListener.adHidden(ad);
        });
    }
}
