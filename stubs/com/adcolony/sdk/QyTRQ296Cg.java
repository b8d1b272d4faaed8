// Stand-in for the AdColony SDK's image store: base64 images by name.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

class QyTRQ296Cg {
    static class epSFsje6BR_2 {
        private final String base64;

        epSFsje6BR_2(String base64) {
            this.base64 = base64;
        }

        /** The image, base64. */
        String epSFsje6BR() {
            return base64;
        }
    }

    private final Map<String, epSFsje6BR_2> images = new HashMap<>();

    void put(String name, String base64) {
        images.put(name, new epSFsje6BR_2(base64));
    }

    /** The image of that name, or null. */
    epSFsje6BR_2 epSFsje6BR(String name) {
        return images.get(name);
    }
}
