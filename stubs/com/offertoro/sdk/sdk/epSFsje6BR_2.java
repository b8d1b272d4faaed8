// Stand-in for OfferToro's offer wall (obfuscated names as the app calls them): a shown wall completes one offer and closes; credits are answered on request.
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.offertoro.sdk.SvQR8sE8iD;
import com.offertoro.sdk.c2FIMWbUU6_2;

public class epSFsje6BR_2 {
    /** Coins one completed offer wall credits to the user. */
    public static double rewardPerView = 10;

    private static final epSFsje6BR_2 instance = new epSFsje6BR_2();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SvQR8sE8iD.epSFsje6BR_2 listener;
    private boolean ready;
    private double pending;
    private double total;

    public static epSFsje6BR_2 epSFsje6BR() {
        return instance;
    }

    /** Sets the listener. */
    public void epSFsje6BR(SvQR8sE8iD.epSFsje6BR_2 listener) {
        this.listener = listener;
    }

    /** Sets the wall up for the activity, with the credentials given to c2FIMWbUU6_2. */
    public void epSFsje6BR(final Activity activity) {
        final c2FIMWbUU6_2 credentials = c2FIMWbUU6_2.epSFsje6BR();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = activity != null && credentials.appId != null && credentials.secretKey != null
                        && credentials.userId != null;
                if (listener == null) return;
                if (ready) listener.epSFsje6BR();
                else listener.epSFsje6BR("No activity or credentials to set the offer wall up with");
            }
        });
    }

    /** Shows the wall: one offer counts as completed and the wall closes. */
    public void ueFUx9T7n0(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready || activity == null) return;
                if (listener != null) listener.ueFUx9T7n0();
                pending += rewardPerView;
                total += rewardPerView;
                if (listener != null) listener.c2FIMWbUU6();
            }
        });
    }

    /** Asks for credits: the coins credited since the previous answer, if any, go to the listener. */
    public void ueFUx9T7n0() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pending <= 0 || listener == null) return;
                double credited = pending;
                pending = 0;
                listener.epSFsje6BR(credited, total);
            }
        });
    }
}
