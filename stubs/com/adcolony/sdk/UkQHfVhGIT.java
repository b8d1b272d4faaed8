// Stand-in for the AdColony SDK's catalog close report: why the catalog closed, and the result the screen reports once it is gone.
package com.adcolony.sdk;

class UkQHfVhGIT {
    final LCaokIgEpu.epSFsje6BR_2 reason;
    NkAiUQUJ3w.epSFsje6BR_2 result;

    UkQHfVhGIT(LCaokIgEpu.epSFsje6BR_2 reason) {
        this.reason = reason;
    }

    /** The screen is gone, with this result. */
    void epSFsje6BR(NkAiUQUJ3w.epSFsje6BR_2 result) {
        this.result = result;
        TBcqo7Hhe.ueFUx9T7n0("AdColonyPubServices", "catalog closed by " + reason + ": " + result, true);
    }
}
