// Example of the AdColony SDK's part in showing the catalog screen KPdsjOLvTh: sets the SDK up with a catalog page and a close button image, and starts the screen.
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class CatalogExample {
    /** A catalog page with one item, a redemption and a close button, each calling the "Android" bridge. */
    public static final String PAGE = "<html><body style=\"background:#ffffff;color:#212121\">"
            + "<h3>Catalog</h3><p id=\"status\"></p>"
            + "<button onclick=\"Android.openCatalogItem('item1','reward')\">Item 1</button>"
            + "<button onclick=\"Android.startRedemption()\">Redeem</button>"
            + "<button onclick=\"Android.closeCatalog()\">Close</button>"
            + "<script>function finishDigitalRedemptionTransaction(){"
            + "document.getElementById('status').textContent='Redeemed';}"
            + "Android.setCloseButton('{\"x\":8,\"y\":8,\"enabled\":true}');</script>"
            + "</body></html>";
    /** The close button: a solid dark grey square, base64 PNG. */
    static final String CLOSE_BUTTON =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNwcnICAAGQAMfpYXBSAAAAAElFTkSuQmCC";

    private CatalogExample() {
    }

    /** Starts the SDK with the page and the close button image, starts the catalog screen and returns the Intent that starts it. */
    public static Intent open(Context context) {
        zZ8PNWvkwG sdk = zZ8PNWvkwG.start(context);
        sdk.Vo2ib9RRJ().put("catalog_close_button", CLOSE_BUTTON);
        return sdk.drxBONdHY().show(PAGE);
    }

    /** The catalog screen's class, for Robolectric.buildActivity(screen(), intent). */
    public static Class<? extends Activity> screen() {
        return KPdsjOLvTh.class;
    }
}
