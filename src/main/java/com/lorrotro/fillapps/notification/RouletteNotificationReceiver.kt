/*
 * Posts a roulette notification for each broadcast it receives, pointing at StartActivity with
 * rouletteAction, and sets the launcher badge count to one. Each call builds its own intent and
 * notification; the only shared value is the fixed notification id.
 */
package com.lorrotro.fillapps.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import com.lorrotro.fillapps.config.AppUtils.codePointToString
import com.lorrotro.fillapps.config.rouletteAction
import com.lorrotro.fillapps.ui.StartActivity
import com.makm.rightroundd.R
import me.leolin.shortcutbadger.ShortcutBadger

class RouletteNotificationReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Reusing 1996 on every broadcast makes a new notification replace an unread one. Keeping
         * it apart from the daily receiver's 1995 lets both stay visible.
         */
        val notificationId = 1996
    }

    override fun onReceive(context: Context, intent: Intent) {
        val i = Intent(context, StartActivity::class.java)
        i.action = rouletteAction
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With flags 0, an existing matching PendingIntent is reused as it stands. Request code 0
        // is the same one the daily receiver uses.
        val pendingIntent = PendingIntent.getActivity(context, 0, i, 0)

        //init NotificationManager
        val notificationManager = NotificationManagerCompat.from(context)
        // build notification
        val builder = NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)

        builder.setContentTitle("Your Free Roulette is Ready!" + codePointToString(0x1F3B0))
                .setContentText("Spin it Now and break Cube Faster")

        //send the notification
        notificationManager.notify(notificationId, builder.build())
        // show a badge count of 1 on the launcher icon
        ShortcutBadger.applyCount(context, 1)
    }
}
