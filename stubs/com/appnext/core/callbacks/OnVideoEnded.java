// Stand-in for AppNext's OnVideoEnded callback (AppNext SDK): the video played to its end.
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
