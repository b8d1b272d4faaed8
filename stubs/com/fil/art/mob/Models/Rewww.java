// Stand-in for MyOffers' reward model (name as the app calls it): the coins of one completed offer.
package com.fil.art.mob.Models;

public class Rewww {
    public final int amount;

    public Rewww(int amount) {
        this.amount = amount;
    }
}
