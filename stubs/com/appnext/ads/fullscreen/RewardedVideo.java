// Stand-in for AppNext's RewardedVideo (AppNext SDK): a video ad that plays to its end, then closes.
package com.appnext.ads.fullscreen;

import android.content.Context;
import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends Ad {
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    @Override
    protected void onWatched() {
        // Fires on every show; AppNext, only on a finished video.
        if (onVideoEnded != null) onVideoEnded.videoEnded();
    }
}
