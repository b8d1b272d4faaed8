// Stand-in for AppNext's OnAdLoaded callback (AppNext SDK): the ad is loaded.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded();
}
