// Stand-in for AdColony's AdColonyReward (AdColony SDK, public API): epSFsje6BR() is the reward amount.
package com.adcolony.sdk;

public class AdColonyReward {
    private final int amount;

    AdColonyReward(int amount) {
        this.amount = amount;
    }

    public int epSFsje6BR() {
        return amount;
    }
}
