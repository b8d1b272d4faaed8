// Stand-in for AdColony's AdColonyInterstitial (AdColony SDK, public API): a filled ad; epSFsje6BR() shows it once, which hands the reward to the reward listener.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private boolean shown;

    public boolean epSFsje6BR() {
        if (shown) return false;
        shown = true;
        // Rewards every show here, unlike AdColony, which rewards only a completed view.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdColonyRewardListener listener = AdColony.rewardListener;
            if (listener != null) listener.onReward(new AdColonyReward(AdColony.rewardAmount));
        });
        return true;
    }
}
