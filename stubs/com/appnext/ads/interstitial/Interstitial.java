// Stand-in for AppNext's Interstitial (AppNext SDK): a full-screen ad.
package com.appnext.ads.interstitial;

import android.content.Context;
import com.appnext.core.Ad;

public class Interstitial extends Ad {
    public Interstitial(Context context, String placementId) {
        super(context, placementId);
    }
}
