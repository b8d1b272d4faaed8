/*
 * Realm model holding a currency id, a level id and a click count, which the instance initializer
 * sets to 0, 0 and 1000000. modify runs a caller's callback inside a write transaction on the
 * default Realm.
 */
package com.lorrotro.fillapps.db;

import io.realm.Realm;
import io.realm.RealmObject;

public class Level extends RealmObject {
    int currencyId;
    int levelId;
    int clicks;


    {
        setCurrencyId(0);
        setLevelId(0);
        setClicks(1000000);
    }

    /**
     * Opens its own Realm and closes it in finally, even if the callback throws; the callback has
     * to change managed objects inside save().
     */
    public void modify(final Payment.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    transaction.save();
                }
            });
        } finally {
            realm.close();
        }
    }


    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currency) {
        this.currencyId = currency;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int maxClicks) {
        this.clicks = maxClicks;
    }
}
