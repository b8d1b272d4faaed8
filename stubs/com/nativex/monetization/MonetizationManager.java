// Stand-in for NativeX's MonetizationManager (NativeX monetization SDK): a session starts at once, a fetch fills at once, a shown ad is completed once and redeems its reward.
package com.nativex.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class MonetizationManager {
    /** Reward per completed ad, redeemed through the reward listener. */
    public static int rewardAmount = 400;

    private static final Set<NativeXAdPlacement> readyPlacements = EnumSet.noneOf(NativeXAdPlacement.class);
    private static RewardListener rewardListener;

    public static void createSession(Activity activity, String appId, SessionListener listener) {
        if (listener != null) post(() -> listener.createSessionCompleted(true, true, ""));
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    // adEventListener stands for the ad-event listener, which the stand-in does not call.
    public static void fetchAd(Activity activity, NativeXAdPlacement placement, Object adEventListener) {
        post(() -> readyPlacements.add(placement));
    }

    public static boolean isAdReady(NativeXAdPlacement placement) {
        return readyPlacements.contains(placement);
    }

    public static void showReadyAd(Activity activity, NativeXAdPlacement placement, Object adEventListener) {
        if (!readyPlacements.remove(placement)) return;
        post(() -> {
            RewardListener listener = rewardListener;
            if (listener != null) {
                listener.onRedeem(new RedeemRewardData(Collections.singletonList(new Reward(rewardAmount))));
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
