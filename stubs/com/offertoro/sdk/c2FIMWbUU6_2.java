// Stand-in for OfferToro's credentials holder (obfuscated name as the app calls it): app id, secret key and user id.
package com.offertoro.sdk;

public class c2FIMWbUU6_2 {
    private static final c2FIMWbUU6_2 instance = new c2FIMWbUU6_2();

    public String appId;
    public String secretKey;
    public String userId;

    public static c2FIMWbUU6_2 epSFsje6BR() {
        return instance;
    }

    public void epSFsje6BR(String appId, String secretKey, String userId) {
        this.appId = appId;
        this.secretKey = secretKey;
        this.userId = userId;
    }
}
