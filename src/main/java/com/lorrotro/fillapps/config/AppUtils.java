/*
 * Stateless helpers: a connectivity check, the device's ANDROID_ID, email validation, turning a
 * Unicode code point into a String, formatting a millisecond duration as a clock string, and
 * cancelling a Timer that may be null.
 */
package com.lorrotro.fillapps.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import java.util.Timer;
import java.util.regex.Pattern;

public class AppUtils {

    private static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[a-zA-Z0-9]+$");

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId(Context ctx) {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Logs the ID at debug level under the Utils tag on every call.
        Log.d("Utils", "DeviceID: " + androidId);
        return androidId;
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null and empty input both return false before the pattern runs.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static String codePointToString(int codePoint) {
        // A supplementary code point yields two chars, a surrogate pair; an invalid one makes
        // toChars throw IllegalArgumentException.
        char[] chars = Character.toChars(codePoint);
        return new String(chars);
    }

    // Formats a duration in milliseconds as "HH : MM : SS"
    public static String formatDuration(long milis) {
        // All divisions are integer: 3723000 ms gives sec 3723, hours 1, min 62 - 60 = 2 and rsec
        // 3, printed as 01 : 02 : 03.
        long sec =  milis / 1000;  // Seconds
        int hours = Math.round(sec / 3600);  // Hours
        int min = Math.round(sec / 60) - hours * 60;// Minutes
        int rsec =  Math.round(sec - hours * 3600 - min * 60);
        if(rsec < 0){
            rsec = 0;
        }

        // Each field is padded only up to two digits, so 100 hours or more prints in full.
        String durationString = (hours < 10 ? "0" + hours + " : " : hours + " : ") + (min < 10 ? "0" + min + " : "  : min + " : ") + (rsec < 10 ? "0" + rsec : "" + rsec);
        return  durationString;
    }

    public static void cancelTimer(Timer t){
        if(t != null){
            t.cancel();
        }
    }




}
