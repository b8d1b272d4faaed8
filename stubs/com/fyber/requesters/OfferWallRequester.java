// Stand-in for Fyber's offer wall request: fills at once with the Intent of the stand-in wall screen.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    /** The stand-in wall redirects nowhere and always closes by itself, so this changes nothing. */
    public OfferWallRequester closeOnRedirect(boolean close) {
        return this;
    }

    public void request(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null) callback.onRequestError(new RequestError("No context to request the offer wall with"));
                else callback.onAdAvailable(new Intent(context, OfferWallActivity.class));
            }
        });
    }
}
