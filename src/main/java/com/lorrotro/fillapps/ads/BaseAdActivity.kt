/*
 * Gives every subclassing activity shared ad setup and forwards its lifecycle to AdManager. On the
 * first onCreate, while AdManager reports itself uninitialized, it registers a fixed list of ad
 * source objects and then initializes AdManager with this activity. The sources are built from
 * ApiKeys values and string resources. Later activities skip that step. Each lifecycle callback
 * then calls the matching AdManager hook, so subclasses only need to call super in their own
 * overrides.
 */
package com.lorrotro.fillapps.ads

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.lorrotro.fillapps.adnetworks.AdColonyRewardedAd
import com.lorrotro.fillapps.adnetworks.AdMobProvider
import com.lorrotro.fillapps.adnetworks.AppNextAdManager
import com.lorrotro.fillapps.adnetworks.FyberAdProvider
import com.lorrotro.fillapps.adnetworks.InterstitialAdManager
import com.lorrotro.fillapps.adnetworks.MyOffersRewardedAd
import com.lorrotro.fillapps.adnetworks.NativeXAdAdapter
import com.lorrotro.fillapps.adnetworks.OfferwallProvider
import com.lorrotro.fillapps.adnetworks.UnityVideoAd
import com.lorrotro.fillapps.config.ApiKeys
import com.makm.rightroundd.R
import com.nativex.monetization.enums.NativeXAdPlacement

abstract class BaseAdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sources must be registered before initialize runs, and both steps are skipped once
        // AdManager reports itself initialized.
        if (!AdManager.getIsInitialized()) {
            with(AdManager) {
                setAdSources(listOf(
                        MyOffersRewardedAd(ApiKeys.deviceHash),
                        AdColonyRewardedAd(ApiKeys.appId, ApiKeys.analyticsKey),
                        OfferwallProvider(ApiKeys.checksum, ApiKeys.shortCode),
                        UnityVideoAd(ApiKeys.projectId),
                        NativeXAdAdapter(ApiKeys.appNumber, NativeXAdPlacement.Store_Open),
                        FyberAdProvider(ApiKeys.projectNumber, ApiKeys.signingKey),
                        AppNextAdManager(ApiKeys.installGuid, ApiKeys.clientUuid, 500),
                        AdMobProvider(getString(R.string.banner_footer),
                                getString(R.string.interstitial_full_screen_ad)),
                        InterstitialAdManager()
                ))
                initialize(this@BaseAdActivity)
            }
        }
        // Runs on every creation, including right after the one-time setup, so AdManager sees each
        // activity instance.
        AdManager.onCreate(this)
    }

    override fun onStart() {
        super.onStart()
        AdManager.onStart()
    }

    override fun onResume() {
        super.onResume()
        AdManager.onResume(this)
    }

    /**
     * On the way up, AdManager is called after super; on the way down, it is called before super.
     * Either way, AdManager runs while the activity is in its active state.
     */
    override fun onPause() {
        AdManager.onPause()
        super.onPause()
    }

    override fun onStop() {
        AdManager.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        AdManager.onDestroy()
        super.onDestroy()
    }
}
