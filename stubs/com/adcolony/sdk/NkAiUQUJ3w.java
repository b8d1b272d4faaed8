// Stand-in for the AdColony SDK's catalog results, as the close report carries them.
package com.adcolony.sdk;

class NkAiUQUJ3w {
    enum epSFsje6BR_2 {
        YVOLVER_ERROR_NONE
    }
}
