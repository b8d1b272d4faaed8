// Stand-in for the AdColony SDK's JavaScript interface, named "Android" in the catalog page: hands the page's calls to the catalog bridge.
package com.adcolony.sdk;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class m9QttajFBd {
    private final KIlBJAG5Ao bridge;

    m9QttajFBd(KIlBJAG5Ao bridge) {
        this.bridge = bridge;
    }

    /** Takes a JSON object such as {"x": 8, "y": 8, "enabled": true}. */
    @JavascriptInterface
    public void setCloseButton(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> values = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, object.get(key));
            }
            bridge.epSFsje6BR(values);
        } catch (JSONException e) {
            TBcqo7Hhe.ueFUx9T7n0("AdColonyPubServices", "setCloseButton: " + e.getMessage(), false);
        }
    }

    @JavascriptInterface
    public void closeCatalog() {
        bridge.ueFUx9T7n0();
    }

    @JavascriptInterface
    public void startRedemption() {
        bridge.c2FIMWbUU6();
    }

    @JavascriptInterface
    public void openCatalogItem(String eventId, String eventKey) {
        bridge.epSFsje6BR(eventId, eventKey);
    }
}
