/*
 * Wraps the offer wall of MainContttroooller as an ad display. attach() registers a reward
 * listener that adds up the amount of every Rewww in a callback and forwards the total with
 * managerKey. It then initializes the controller with the app ID and the device ID joined to
 * ApiKeys.deviceHash. show() opens the wall, and the lifecycle hooks pass through to the
 * controller only once the adapter is attached.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import com.fil.art.mob.MainContttroooller
import com.fil.art.mob.Models.Rewww
import com.fil.art.mob.TurboCallbackssss
import com.lorrotro.fillapps.Application
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdDisplay
import com.lorrotro.fillapps.config.ApiKeys
import com.lorrotro.fillapps.config.AppUtils

class MyOffersRewardedAd(mAppID: String) : AdAdapter(AdNetwork.MY_OFFERS.toString()), AdDisplay {
    private val appId: String = mAppID

    override fun attach(activity: Activity) {
        super.attach(activity)
        MainContttroooller.setRewardListener(object : TurboCallbackssss {
            override fun onRewarded(arrayList: List<Rewww>) {
                if (!arrayList.isEmpty()) {
                    var i = 0
                    val it: Iterator<Rewww> = arrayList.iterator()
                    while (it.hasNext()) {
                        i += it.next().amount
                    }
                    // An empty list or a total of zero or less sends nothing; for example, amounts
                    // 50 and 25 send 75.
                    if (i > 0) {
                        listener?.onAdEvent(i, this@MyOffersRewardedAd.managerKey)
                    }
                }
            }
        })

            MainContttroooller.init(Application.appContext, appId, AppUtils.getDeviceId(
                Application.appContext) + ApiKeys.deviceHash)

    }

    override fun show() {
        MainContttroooller.showOfferWall()
    }

    override fun isReady(): Boolean {
        // The wall always reports itself ready, so callers never wait for a load before show().
        return true
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        if (attached) {
            MainContttroooller.onResume(Application.appContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (attached) {
            MainContttroooller.onPause()
        }
    }
}
