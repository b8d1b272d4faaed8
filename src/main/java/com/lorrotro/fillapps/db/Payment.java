/*
 * Realm model for a withdrawal record: an address, a creation date, a gift card and a status kept
 * as enum ordinals, and a status-change date. save gives the record a numeric key when it has none
 * and copies it into the default Realm. modify runs a callback inside a write transaction.
 * isProcessingFinish compares the status-change date with the current time.
 */
package com.lorrotro.fillapps.db;

import com.lorrotro.fillapps.currency.GiftCard;
import com.lorrotro.fillapps.currency.TaskStatus;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Payment extends RealmObject {
    /**
     * -1 marks a record whose key has not been assigned yet.
     */
    private int primatyKey;

    private Date statusChangeDate;
    private Date date;

    private int cardId;
    private int statusId;

    private String withdrawAddress;

    {
        primatyKey = -1;
    }

    public Payment() {
    }

    /**
     * Ordinals are stored, so reordering the GiftCard or TaskStatus constants changes what saved
     * rows mean.
     */
    public Payment(String withdrawAddress, Date date, GiftCard giftCard, TaskStatus taskStatus) {
        setWithdrawAddress(withdrawAddress);
        setDate(date);
        setCardId(giftCard.ordinal());
        setStatusId(taskStatus.ordinal());
    }


    public Payment save() {
        Realm realm = Realm.getDefaultInstance();
        try {
            if (getPrimatyKey() == -1) {
                // The next key is the last result's key plus one, so keys 0, 1 and 2 give 3; an
                // empty table gives 0.
                RealmResults<Payment> all = realm.where(Payment.class).findAll();

                if (!all.isEmpty()) {
                    primatyKey = all.get(all.size() - 1).getPrimatyKey() + 1;
                } else {
                    primatyKey = 0;
                }
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(Payment.this);
                }
            });
        } finally {
            realm.close();
        }
        // Returns this unmanaged instance, not the managed copy that copyToRealm produces.
        return this;
    }

    public void modify(final Transaction transaction) {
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


    /**
     * statusChangeDate must be set first; the result is true only once the current time is
     * strictly after it.
     */
    public boolean isProcessingFinish() {
        long currentTimeMillis = new Date().getTime();
        long finishTaskTimeMillis = getStatusChangeDate().getTime();
        return currentTimeMillis > finishTaskTimeMillis;
    }

    public String getFormattedDate() {
        // Day, month and two-digit year, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        return sdf.format(getDate());
    }

    public Date getStatusChangeDate() {
        return statusChangeDate;
    }

    public Payment setStatusChangeDate(Date date) {
        this.statusChangeDate = date;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Returns cardId.
     */
    public int getLevelId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getPrimatyKey() {
        return primatyKey;
    }


    /**
     * The callback that modify runs inside a Realm write transaction.
     */
    public interface Transaction {
        void save();
    }


    public String getWithdrawAddress() {
        return withdrawAddress;
    }

    public void setWithdrawAddress(String withdrawAddress) {
        this.withdrawAddress = withdrawAddress;
    }
}
