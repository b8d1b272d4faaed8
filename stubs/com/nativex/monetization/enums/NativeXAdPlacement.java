// Stand-in for NativeX's NativeXAdPlacement (NativeX monetization SDK): the ad placements.
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
    Store_Open
}
