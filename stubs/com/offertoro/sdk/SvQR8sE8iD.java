// Stand-in for OfferToro's listener holder (obfuscated names as the app calls them).
package com.offertoro.sdk;

public final class SvQR8sE8iD {
    /** The offer wall listener. */
    public interface epSFsje6BR_2 {
        /** The wall was set up. */
        void epSFsje6BR();

        /** The wall could not be set up. */
        void epSFsje6BR(String message);

        /** The wall opened. */
        void ueFUx9T7n0();

        /** Coins were credited: the new amount and the user's total. */
        void epSFsje6BR(double credited, double total);

        /** The wall closed. */
        void c2FIMWbUU6();
    }
}
