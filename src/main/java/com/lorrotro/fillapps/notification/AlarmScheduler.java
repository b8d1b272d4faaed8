/*
 * Schedules and cancels wake-up alarms that broadcast to three notification receivers. Each alarm
 * uses a broadcast PendingIntent with request code 0 aimed at its receiver class. AlarmManager
 * matches alarms by that intent, so a cancel method can rebuild an equal PendingIntent to remove
 * an alarm set earlier. Offsets are in milliseconds from the moment of the call.
 */
package com.lorrotro.fillapps.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public abstract class AlarmScheduler {

    public static void scheduleDaily(Context context) {
        PendingIntent dailyIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, DailyNotificationReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First fires one day after the call, then repeats every day; flag 0 reuses any existing
        // matching PendingIntent.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, dailyIntent);
    }

    public static void scheduleRoulette(Context context, long timeMillis) {
        PendingIntent rouletteIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, RouletteNotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set replaces any pending roulette alarm; for example, a timeMillis of 3600000 fires one
        // hour after this call.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeMillis, rouletteIntent);
    }

    public static void scheduleDailyRewards(Context context, long timeMillis) {
        PendingIntent dailyRewardsIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, DailyRewardsNotificationReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels before setting, so at most one reward alarm is pending.
        alarmManager.cancel(dailyRewardsIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeMillis, dailyRewardsIntent);
    }

    /**
     * Leaves the daily alarm in place.
     */
    public static void cancelAll(Context context) {
        cancelDailyRewards(context);
        cancelRoulette(context);
    }

    public static void cancelRoulette(Context context) {
        // FLAG_CANCEL_CURRENT voids the old PendingIntent, but the rebuilt one still matches the
        // stored alarm.
        PendingIntent newIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, RouletteNotificationReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        alarmManager.cancel(newIntent);
    }

    public static void cancelDailyRewards(Context context) {
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, DailyRewardsNotificationReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(intent);
    }
}
