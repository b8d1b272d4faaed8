/*
 * String constants naming the ids each ad or offer network is set up with. Each is a const val, so
 * its value is copied into the reading code at compile time, and changing one means rebuilding
 * that code too.
 */
package com.lorrotro.fillapps.config

/**
 * Ids of the ad and offer networks; placeholder values, as the networks are stand-ins.
 */
object ApiKeys {
    const val deviceHash = "test-device-hash"
    const val appId = "test-app-id"
    const val analyticsKey = "test-analytics-key"
    const val checksum = "test-checksum"
    const val shortCode = "test-short-code"
    const val projectId = "test-project-id"
    const val appNumber = "test-app-number"
    const val projectNumber = "test-project-number"
    const val signingKey = "test-signing-key"
    const val installGuid = "test-install-guid"
    const val clientUuid = "test-client-uuid"
    const val sessionGuid = "test-session-guid"
    const val tokenUuid = "test-token-uuid"
    const val trialpayId = "test-trialpay-id"
    const val vungleId = "test-vungle-id"
    const val adsensePubId = "test-adsense-pub-id"
    const val adsenseAppId = "test-adsense-app-id"
    const val mediationId = "test-mediation-id"
    const val startAppId = "test-start-app-id"
    const val unityId = "test-unity-id"
}
