/*
 * Connects the offerwall SDK to the app's ad adapter. attach passes the app id, the secret key and
 * a user id made from the device id plus ApiKeys.shortCode, then registers SDK callbacks; only the
 * callback taking two Doubles does more than log, forwarding positive whole credits to the
 * adapter's listener. onResume and show each hand the current activity to the SDK, and onStart
 * makes its SDK call only when a listener is set.
 */
package com.lorrotro.fillapps.adnetworks

import android.app.Activity
import android.util.Log
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.ads.base.AdAdapter
import com.lorrotro.fillapps.ads.base.AdDisplay
import com.lorrotro.fillapps.config.ApiKeys
import com.lorrotro.fillapps.config.AppUtils
import com.offertoro.sdk.c2FIMWbUU6_2
import com.offertoro.sdk.sdk.epSFsje6BR_2

class OfferwallProvider(private val secretKey: String, private val appId: String) : AdAdapter(
    AdNetwork.OFFERTORO.toString()
), AdDisplay {
    override fun attach(activity: Activity) {
        super.attach(activity)
        val holder: c2FIMWbUU6_2 = c2FIMWbUU6_2.epSFsje6BR()
        // activityRef?.get() can yield null here, and that null is what gets passed to
        // getDeviceId.
        holder.epSFsje6BR(
            appId,
            secretKey,
            AppUtils.getDeviceId(activityRef?.get()) + ApiKeys.shortCode
        )
        epSFsje6BR_2.epSFsje6BR().epSFsje6BR(object : com.offertoro.sdk.SvQR8sE8iD.epSFsje6BR_2 {
            override fun epSFsje6BR() {
                if (debugEnabled) Log.d("OffertoroDebug", "onOTOfferWallInitSuccess: ")
            }

            override fun epSFsje6BR(message: String) {
                if (debugEnabled) Log.d("OffertoroDebug", "onOTOfferWallInitFail: $message")
            }

            override fun ueFUx9T7n0() {
                if (debugEnabled) Log.d("OffertoroDebug", "onOTOfferWallOpened: ")
            }

            // Every log line here is written only when debugEnabled is set.
            override fun epSFsje6BR(credited: Double, total: Double) {
                if (debugEnabled) Log.d("OffertoroDebug", "onOTOfferWallCredited: $credited $total")
                // toInt truncates toward zero: credited 2.9 gives 2, which is reported, while 0.7
                // gives 0 and -1.5 gives -1, neither reported; total appears only in the log.
                val valued = credited.toInt()
                if (valued > 0) {
                    listener?.onAdEvent(valued, managerKey)
                }
            }

            override fun c2FIMWbUU6() {
                if (debugEnabled) Log.d("OffertoroDebug", "onOTOfferWallClosed: ")
            }
        })
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        // This runs after the base onResume on every resume, so the SDK receives whichever
        // activity is current at that point.
        epSFsje6BR_2.epSFsje6BR().epSFsje6BR(activityRef?.get())
        if (debugEnabled) Log.d("OffertoroDebug", "onResume: ")
    }

    override fun show() {
        epSFsje6BR_2.epSFsje6BR().ueFUx9T7n0(activityRef?.get())
    }

    /**
     * Returns true on every call without consulting SDK state.
     */
    override fun isReady(): Boolean =
        true

    override fun onStart() {
        // Without a listener, the credit callback could forward nothing anyway, since it delivers
        // only through listener.
        if (listener != null) {
            if (debugEnabled) Log.d("OffertoroDebug", "RequestCredits")
            epSFsje6BR_2.epSFsje6BR().ueFUx9T7n0()
        }
    }
}
