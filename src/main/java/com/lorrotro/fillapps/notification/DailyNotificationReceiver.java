/*
 * Each time the daily alarm from AlarmScheduler.scheduleDaily fires, posts a notification that
 * opens StartActivity when tapped, and sets the launcher badge.
 */
package com.lorrotro.fillapps.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lorrotro.fillapps.config.AppUtils;
import com.lorrotro.fillapps.ui.StartActivity;
import com.makm.rightroundd.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class DailyNotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Intent actionIntent = new Intent(context, StartActivity.class);
        // If StartActivity already exists in its task, the activities above it are closed so it
        // comes to the front.
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and no flags, so an existing matching PendingIntent is reused as it is.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, actionIntent, 0);
        // Auto-cancel removes the notification once it is tapped, and the default notification
        // sound plays on delivery.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(
                                context.getResources(), R.mipmap.ic_launcher))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setContentTitle("Don't miss your Free Cash Source " + AppUtils.codePointToString(0x1F4B0))
                        .setContentText("Get up to $500 for free Now");

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);
        // A fixed id makes each daily notification replace the previous one instead of adding
        // another; it differs from the roulette's 1996 and the daily reward's 1995.
        notificationManager.notify(1997, mBuilder.build());

        // Sets the badge to exactly 1 rather than adding to it, so several missed days still show
        // 1.
        ShortcutBadger.applyCount(context, 1);
    }
}
