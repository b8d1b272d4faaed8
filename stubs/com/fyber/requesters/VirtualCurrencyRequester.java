// Stand-in for Fyber's currency query: answers with the coins credited by the stand-in screens since the previous query.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {
    /** Coins credited to the user in all, and the part of them that queries have already answered. */
    static long earned;
    private static long answered;

    private final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    public void request(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    callback.onRequestError(new RequestError("No context to query the currency with"));
                } else if (!Fyber.isStarted()) {
                    callback.onError(new VirtualCurrencyErrorResponse("Fyber was not started with a security token"));
                } else {
                    long delta = earned - answered;
                    answered = earned;
                    callback.onSuccess(new VirtualCurrencyResponse(delta));
                }
            }
        });
    }
}
