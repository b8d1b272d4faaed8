// Stand-in for the AdColony SDK's log.
package com.adcolony.sdk;

import android.util.Log;

class TBcqo7Hhe {
    /** Logs the message under the tag, at debug level when debug is set and at info level otherwise. */
    static void ueFUx9T7n0(String tag, String message, boolean debug) {
        if (debug) Log.d(tag, message);
        else Log.i(tag, message);
    }
}
