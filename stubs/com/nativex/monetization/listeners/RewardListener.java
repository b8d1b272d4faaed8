// Stand-in for NativeX's RewardListener (NativeX monetization SDK): rewards to redeem.
package com.nativex.monetization.listeners;

import com.nativex.monetization.communication.RedeemRewardData;

public interface RewardListener {
    void onRedeem(RedeemRewardData data);
}
