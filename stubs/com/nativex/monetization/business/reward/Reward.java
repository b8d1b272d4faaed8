// Stand-in for NativeX's Reward (NativeX monetization SDK): one redeemed reward and its amount.
package com.nativex.monetization.business.reward;

public class Reward {
    private final double amount;

    public Reward(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
