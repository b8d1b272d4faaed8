// Stand-in for MyOffers' offer wall controller (name as the app calls it): a shown wall completes one offer and closes; rewards reach the listener while the app is resumed.
package com.fil.art.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fil.art.mob.Models.Rewww;

import java.util.ArrayList;
import java.util.List;

public class MainContttroooller {
    /** Coins one completed offer wall credits to the user. */
    public static int rewardPerView = 10;

    private static TurboCallbackssss listener;
    private static String appId;
    private static boolean resumed;
    private static final List<Rewww> pending = new ArrayList<>();

    public static void setRewardListener(TurboCallbackssss rewardListener) {
        listener = rewardListener;
    }

    public static void init(Context context, String applicationId, String userId) {
        appId = applicationId;
    }

    /** Shows the wall once init has been called: one offer counts as completed and the wall closes. */
    public static void showOfferWall() {
        if (appId == null) return;
        pending.add(new Rewww(rewardPerView));
        if (resumed) deliver();
    }

    public static void onResume(Context context) {
        resumed = true;
        deliver();
    }

    public static void onPause() {
        resumed = false;
    }

    private static void deliver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!resumed || pending.isEmpty() || listener == null) return;
                List<Rewww> rewards = new ArrayList<>(pending);
                pending.clear();
                listener.onRewarded(rewards);
            }
        });
    }
}
