// Stand-in for AppNext's OnAdClosed callback (AppNext SDK): the ad closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
