/*
 * Responds to a broadcast, which the log treats as boot completion, by storing the time since boot
 * and the current wall-clock time in AppPreferences. It also shows a toast when debug mode is on.
 * The intent's action is not checked.
 */
package com.lorrotro.fillapps.time.change.protection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.Severity
import com.lorrotro.fillapps.config.showToast
import java.util.Date

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("BootReceiver", "onReceive:Reboot completed")
        // Must run before the setters below.
        AppPreferences.init(context.applicationContext)
        // milliseconds since boot, counting time spent in deep sleep
        AppPreferences.setUpTime(SystemClock.elapsedRealtime())
        // save the current date
        AppPreferences.setDate(Date().time)
        // DEBUG
        if (AppPreferences.isDebug()) {
            context.showToast("Reboot Competed", Severity.ERROR)
        }
    }
}
