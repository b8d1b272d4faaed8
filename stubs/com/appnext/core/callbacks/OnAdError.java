// Stand-in for AppNext's OnAdError callback (AppNext SDK): a load or show failed.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
