// Stand-in for Fyber's rewarded video request: fills at once with the Intent of the stand-in video screen.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike Fyber, which fetches an ad over the network and can answer onAdNotAvailable, this stub
 * never calls onAdNotAvailable.
 */
public class RewardedVideoRequester {
    private final RequestCallback callback;

    private RewardedVideoRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public void request(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null) callback.onRequestError(new RequestError("No context to request the video with"));
                else callback.onAdAvailable(new Intent(context, RewardedVideoActivity.class));
            }
        });
    }
}
