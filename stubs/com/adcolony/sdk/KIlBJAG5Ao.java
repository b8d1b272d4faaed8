// Stand-in for the AdColony SDK's catalog bridge: what the catalog page can ask of the screen.
package com.adcolony.sdk;

import android.webkit.WebView;

import java.util.Map;

interface KIlBJAG5Ao {
    WebView epSFsje6BR();

    /** Places or shows the close button: "x" and "y" offsets in dp, "enabled". */
    void epSFsje6BR(Map<String, Object> values);

    /** Closes the catalog. */
    void ueFUx9T7n0();

    /** Starts a digital redemption. */
    void c2FIMWbUU6();

    /** Opens a catalog item. */
    void epSFsje6BR(String eventId, String eventKey);
}
