/*
 * Turns a broadcast into a notification that opens StartActivity with dailyAction when tapped,
 * then sets the launcher badge count to one rather than adding to it. Nothing is kept between
 * calls: each broadcast rebuilds the intent and notification and posts them under one fixed id.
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
import com.lorrotro.fillapps.config.dailyAction
import com.lorrotro.fillapps.ui.StartActivity
import com.makm.rightroundd.R
import me.leolin.shortcutbadger.ShortcutBadger

class DailyRewardsNotificationReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Because the id is fixed, a second broadcast replaces the notification already shown
         * instead of adding another. It differs from the roulette receiver's 1996, so both can
         * show together.
         */
        val notificationId = 1995
    }

    override fun onReceive(context: Context, intent: Intent) {
        //call activity
        val i = Intent(context, StartActivity::class.java)
        i.action = dailyAction
        // If StartActivity is already in the task, the activities above it are closed and it is
        // brought forward.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(context, 0, i, 0)

        //init NotificationManager
        val notificationManager = NotificationManagerCompat.from(context)
        // build notification
        val builder = NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
        builder.setContentTitle("Your Daily Reward is Ready! " + codePointToString(0x1F911))
                .setContentText("Congrats, grab your Free Clicks")

        //send the notification
        notificationManager.notify(notificationId, builder.build())
        // show a badge count of 1 on the launcher icon
        ShortcutBadger.applyCount(context, 1)
    }
}
