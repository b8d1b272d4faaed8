// Stand-in for the Fyber SDK entry point: records the app id and security token that start() is given.
package com.fyber;

import android.app.Activity;

public class Fyber {
    /** Coins one finished video or one completed offer wall credits to the user. */
    public static int rewardPerView = 10;

    private static String securityToken;

    private final String appId;
    private String token;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        token = securityToken;
        return this;
    }

    public Settings start() {
        securityToken = token;
        return new Settings();
    }

    /** True once start() has been given a security token, which currency queries are signed with. */
    public static boolean isStarted() {
        return securityToken != null && !securityToken.isEmpty();
    }

    /** The stand-in shows no notifications of its own, so these options change nothing. */
    public static class Settings {
        public Settings notifyUserOnCompletion(boolean notify) {
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            return this;
        }
    }
}
