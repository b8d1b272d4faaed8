// Stand-in for AdColony's AdColonyRewardListener (AdColony SDK, public API): the reward of a watched video.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
