// Stand-in for the AdColony SDK's screen helpers: the display density, and running a script in a web view.
package com.adcolony.sdk;

import android.webkit.WebView;

class DmTvJsSM5 {
    static float epSFsje6BR() {
        return zZ8PNWvkwG.hY8CzecrjQ().S5qxqvEg7S().getResources().getDisplayMetrics().density;
    }

    /** Runs a "javascript:" URL in the web view. */
    static void epSFsje6BR(WebView webView, String script) {
        webView.loadUrl(script);
    }
}
