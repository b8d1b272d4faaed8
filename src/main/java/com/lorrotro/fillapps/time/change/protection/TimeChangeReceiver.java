package com.lorrotro.fillapps.time.change.protection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateUtils;

import com.lorrotro.fillapps.config.AppPreferences;
import com.lorrotro.fillapps.notification.AlarmScheduler;

import java.util.Date;

public class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        AppPreferences.init(appContext);

        if (isClockDrifted()) {
            if (!AppPreferences.isDebug()) {
                AppPreferences.setTimeChanged(true);
                AlarmScheduler.cancelAll(appContext);

                // Roulette restarts 14400000 ms (4 hours) ahead; daily and reset timers restart
                // a day ahead.
                AlarmScheduler.scheduleRoulette(appContext, 14400000L);
                AppPreferences.setRouletteTime(new Date().getTime() + 14400000L);
                AppPreferences.setRouletteResetAvailableTime(new Date().getTime() + DateUtils.DAY_IN_MILLIS);
                AppPreferences.setRouletteResetTime(new Date().getTime() + DateUtils.DAY_IN_MILLIS);

                AppPreferences.setDailyTime(new Date().getTime() + DateUtils.DAY_IN_MILLIS);
                AlarmScheduler.scheduleDailyRewards(appContext, DateUtils.DAY_IN_MILLIS);

                new Handler().postDelayed(new Runnable() { public void run() { NotificationManagerCompat.from(appContext).cancelAll(); } }, 1000 );
            }
        }
    }

    private boolean isClockDrifted() {
        // Only forward drift over 300000 ms (5 minutes) counts; setting the clock back gives a
        // negative drift and is ignored.
        return getClockDrift() > 300000L;
    }

    // Difference between the wall clock and the time expected from the stored uptime/date reference
    private long getClockDrift() {
        // Expected now is the stored date plus the time since boot (deep sleep included) elapsed
        // since storing: date 1000, time since boot 200 then 500, so expected 1300.
        long timeSinceRestart = SystemClock.elapsedRealtime() - AppPreferences.getUpTime();
        Date dateBeforeRestart = new Date(timeSinceRestart + AppPreferences.getDate());
        Date todayDate = new Date();
        long clockDrift = todayDate.getTime() - dateBeforeRestart.getTime();
        return clockDrift;
    }
}
