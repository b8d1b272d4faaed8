// Stand-in for NativeX's SessionListener (NativeX monetization SDK): the session's start result.
package com.nativex.monetization.listeners;

public interface SessionListener {
    void createSessionCompleted(boolean success, boolean featureEnabled, String sessionInfo);
}
