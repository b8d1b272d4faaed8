// Stand-in for the AdColony SDK's catalog controller: holds the catalog page and the screen's callback, and closes the screen once.
package com.adcolony.sdk;

import android.webkit.WebView;

class LCaokIgEpu {
    /** The catalog screen's side: its web view, the end of a redemption, and closing. */
    interface oSf7IssAld_2 {
        WebView epSFsje6BR();

        void ueFUx9T7n0();

        void epSFsje6BR(UkQHfVhGIT report);
    }

    /** Why the catalog closed. */
    enum epSFsje6BR_2 {
        USER_CLOSE_BUTTON,
        HARDWARE_BACK_BUTTON
    }

    private final String page;
    private oSf7IssAld_2 callback;
    private boolean open;
    /** The report of the last close; null while the catalog is open. */
    UkQHfVhGIT report;

    LCaokIgEpu(String page) {
        this.page = page;
    }

    void epSFsje6BR(oSf7IssAld_2 callback) {
        this.callback = callback;
    }

    /** The screen has taken the catalog. */
    synchronized void epSFsje6BR() {
        open = true;
        report = null;
    }

    /** The catalog page. */
    String c2FIMWbUU6() {
        return page;
    }

    /** The screen is set up, close button included. */
    void RdJz23DdE() {
        TBcqo7Hhe.ueFUx9T7n0("AdColonyPubServices", "catalog shown", true);
    }

    /** Hands the screen a close report, once: a second close while the first is under way is ignored. */
    synchronized void close(epSFsje6BR_2 reason) {
        if (!open || callback == null) return;
        open = false;
        report = new UkQHfVhGIT(reason);
        callback.epSFsje6BR(report);
    }

    /** Tells the page that its redemption has finished. */
    synchronized void finishRedemption() {
        if (open && callback != null) callback.ueFUx9T7n0();
    }
}
