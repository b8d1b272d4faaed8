// Stand-in for Fyber's ad formats, as a request callback names them.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL,
    REWARDED_VIDEO
}
