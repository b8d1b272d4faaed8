/*
 * Keeps the app's persisted state in one private SharedPreferences store named "setting": a
 * balance and counters, stored times for the roulette and the daily reward, rate-dialog and
 * first-start flags, and per-ad-network switches. Every accessor goes through the static prefs
 * field, so init must run once with a Context before any other call. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background, so a read right after
 * a write sees the new value. The timed checks compare the current clock against a millisecond
 * timestamp that a caller stores beforehand.
 */
package com.lorrotro.fillapps.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrotro.fillapps.ads.AdNetwork;

import java.util.Date;

public class AppPreferences {
    /**
     * Null until init runs, so any other method called before that throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static void setCreditCard(String code) {
        prefs.edit().putString("credit_card", code).apply();
    }

    public static String getCreditCard() { return prefs.getString("credit_card", ""); }

    /**
     * Defaults to 1000000 when no balance has been saved, so a fresh install starts with that
     * amount.
     */
    public static int getBalance() { return prefs.getInt("balance", 1000000); }

    /**
     * Reads the current balance, including its default, then writes the sum: on a fresh store
     * adding 500 saves 1000500, and a sum past Integer.MAX_VALUE wraps to a negative number.
     */
    public static void addBalance(int value) { prefs.edit().putInt("balance", getBalance()+value).apply();}

    public static void setBalance(int amount) {
        prefs.edit().putInt("balance", amount).apply();
    }

    public static void setFlipCount(int amount) { prefs.edit().putInt("flipCount", amount).apply(); }
    public static int getFlipCount() { return prefs.getInt("flipCount", 1000000); }


    public static String getBitcoinEmail() { return prefs.getString("bitcoinEmail", ""); }
    public static void setBitcoinEmail(String email) { prefs.edit().putString("bitcoinEmail", email).apply(); }

    public static boolean isFirstStart(){
        return prefs.getBoolean("first_start", true);
    }

    /**
     * Returns true exactly once per store: the first call sees the default true and writes false,
     * after which this method and isFirstStart both return false.
     */
    public static boolean consumeFirstStart(){
        boolean isFirstStart = prefs.getBoolean("first_start", true);
        if(isFirstStart){
            prefs.edit().putBoolean("first_start", false).apply();
        }
        return isFirstStart;
    }


    public static void setRouletteTime(long time) { prefs.edit().putLong("rouletteTime", time).apply(); }
    /**
     * An unset key yields the current time rather than zero.
     */
    public static long getRouletteTime() { return prefs.getLong("rouletteTime", new Date().getTime()); }

    /**
     * Due once the current time has reached the stored time. If the key was never set, its default
     * is read after date was taken, so the check holds only when both clock reads fall in the same
     * millisecond.
     */
    public static boolean isRouletteResetAvailable() {
        Date date = new Date();
        long rouletteTime = getRouletteResetAvailableTime();
        return date.getTime() >= rouletteTime;
    }

    public static long getRouletteResetAvailableTime() { return prefs.getLong("roulette_reset_available_time", new Date().getTime()); }

    public static void setRouletteResetAvailableTime(long time) {
        prefs.edit().putLong("roulette_reset_available_time", time).apply();
    }


    /**
     * Same comparison as isRouletteResetAvailable, on the roulette_reset_time key and with the
     * same order of clock reads for an unset key.
     */
    public static boolean isRouletteResetDue() {
        Date date = new Date();
        long rouletteTime = getRouletteResetTime();
        return date.getTime() >= rouletteTime;
    }

    public static long getRouletteResetTime() { return prefs.getLong("roulette_reset_time", new Date().getTime()); }

    public static void setRouletteResetTime(long time) {
        prefs.edit().putLong("roulette_reset_time", time).apply();
    }

    /**
     * Starts at 4 when nothing has been stored.
     */
    public static int getRouletteResetCounter() { return prefs.getInt("roulette_reset_counter", 4); }
    public static void setRouletteResetCounter(int counter) {
        prefs.edit().putInt("roulette_reset_counter", counter).apply();
    }


    public static int getTwistCount() { return prefs.getInt("twistCount", 3); }
    /**
     * Uses the same default of 3 as getTwistCount, so adding 2 on a fresh store saves 5; a
     * negative argument subtracts.
     */
    public static void addTwists(int cl) {
        int count = prefs.getInt("twistCount", 3);
        count = count+cl;
        prefs.edit().putInt("twistCount", count).apply();
    }

    /**
     * Raises the count by one only when it is zero or below, so 0 becomes 1 but -2 becomes -1; the
     * value is written back even when unchanged, which on a fresh store saves the default 3.
     */
    public static void ensureMinTwists() {
        int count = prefs.getInt("twistCount", 3);
        if(count <= 0){
            count++;
        }
        prefs.edit().putInt("twistCount", count).apply();
    }

    /**
     * Counts up from 0 under the drawable_res_60 key, which setCrackCount and getCrackCount share.
     */
    public static void incrementCrackCount(){
        int res = prefs.getInt("drawable_res_60", 0);
        res++;
        prefs.edit().putInt("drawable_res_60", res).apply();
    }

    public static void setCrackCount(int res){
        prefs.edit().putInt("drawable_res_60", res).apply();
    }

    public static int getCrackCount() { return prefs.getInt("drawable_res_60", 0); }


    public static boolean isRated() {
        return prefs.getBoolean("rate", false);
    }
    public static void setRated(boolean rated) {
        prefs.edit().putBoolean("rate", rated).apply();
    }

    // Set when the rate dialog sent the user to the store; the reward is paid once on return.
    public static boolean isRateRewardPending() { return prefs.getBoolean("rate_reward_pending", false); }
    public static void setRateRewardPending(boolean pending) {
        prefs.edit().putBoolean("rate_reward_pending", pending).apply();
    }

    public static void setFlipCountRate(int counter){
        prefs.edit().putInt("flip_count_rate", counter).apply();
    }

    public static int getFlipCountRate(){
        return prefs.getInt("flip_count_rate", 1000000);
    }

    /**
     * Defaults to true, unlike isRated, so an unset store reports the dialog as shown.
     */
    public static boolean isRateDialogShown() {
        return prefs.getBoolean("rateDialog", true);
    }
    public static void setRateDialogShown(boolean shown) {
        prefs.edit().putBoolean("rateDialog", shown).apply();
    }
    /**
     * Also defaults to true when nothing has been stored.
     */
    public static boolean isRedeemComplete() {
        return prefs.getBoolean("redeem_complete", true);
    }

    public static void setRedeemComplete(boolean rewardResponseComplete){
            prefs.edit().putBoolean("redeem_complete", rewardResponseComplete).apply();
    }



    public static boolean isSoundOn() {
        return prefs.getBoolean("sound", true);
    }
    public static void setSoundOn(boolean soundOn) {
        prefs.edit().putBoolean("sound", soundOn).apply();
    }

    public static boolean isAdColonyEnabled() { return prefs.getBoolean("adcolony", true); }
    public static boolean isApplovinEnabled() { return prefs.getBoolean("applovin", true); }
    public static boolean isAppnextEnabled() { return prefs.getBoolean("appnext", true); }
    /**
     * The key is spelled vungel here and in setVungleEnabled, so both must change together or the
     * switch stops taking effect.
     */
    public static boolean isVungleEnabled() { return prefs.getBoolean("vungel", true); }
    public static boolean isMediationEnabled() { return prefs.getBoolean("mediation", true); }
    public static boolean isFyberVideoEnabled() { return prefs.getBoolean("fyber_video", true); }

    public static boolean isUnityVideoEnabled() { return prefs.getBoolean("unity_video", true); }
    public static void setUnityVideoEnabled(boolean unityVideoEnabled) { prefs.edit().putBoolean("unity_video", unityVideoEnabled).apply(); }


    public static void setMediationEnabled(boolean mediation) { prefs.edit().putBoolean("mediation", mediation).apply(); }
    public static void setAdColonyEnabled(boolean adColony) { prefs.edit().putBoolean("adcolony", adColony).apply(); }
    public static void setApplovinEnabled(boolean applovin) { prefs.edit().putBoolean("applovin", applovin).apply(); }
    public static void setAppnextEnabled(boolean appnext) { prefs.edit().putBoolean("appnext", appnext).apply(); }
    public static void setVungleEnabled(boolean vungle) { prefs.edit().putBoolean("vungel", vungle).apply(); }
    public static void setFyberVideoEnabled(boolean fyber) { prefs.edit().putBoolean("fyber_video", fyber).apply(); }


    /**
     * Maps a name produced by AdNetwork's toString to its stored switch; a name matching none of
     * the six checks returns true, and a null name throws NullPointerException at the first
     * equals.
     */
    public static boolean isNetworkEnabled(String network){
        if(network.equals(AdNetwork.AD_COLONY_VIDEO.toString())){
            return AppPreferences.isAdColonyEnabled();
        }else if(network.equals(AdNetwork.APPLOVIN.toString())){
            return AppPreferences.isApplovinEnabled();
        }else if(network.equals(AdNetwork.APP_NEXT.toString())){
            return AppPreferences.isAppnextEnabled();
        }else if(network.equals(AdNetwork.FYBER.toString())){
            return AppPreferences.isFyberVideoEnabled();
        }else if(network.equals(AdNetwork.UNITY_VIDEO.toString())){
            return AppPreferences.isUnityVideoEnabled();
        }else if(network.equals(AdNetwork.AD_MOB_BANNER.toString())){
            return AppPreferences.isAdMobBannerEnabled();
        }
        return true;
    }


    /**
     * This class has no setter for the admob key, which reads with a default of true.
     */
    private static boolean isAdMobBannerEnabled() {
        return prefs.getBoolean("admob", true);
    }

    public static void setClickAmount(int v){
        prefs.edit().putInt("clickAmount", v).apply();
    }
    public static int getClickAmount(){
        return prefs.getInt("clickAmount", 1);
    }

    public static boolean isDebug() {
        return prefs.getBoolean("debug", false);
    }

    public static void setDebug(boolean debug){
        prefs.edit().putBoolean("debug", debug).apply();
    }

    /**
     * Defaults to the current time when unset.
     */
    public static long getDailyTime() { return prefs.getLong("daily_time", new Date().getTime()); }

    public static void setDailyTime(long time) {
        prefs.edit().putLong("daily_time", time).apply();
    }

    /**
     * The stored time is read before date is taken, so an unset key makes the reward due at once;
     * a caller holds it back by storing a later timestamp.
     */
    public static boolean isDailyRewardDue() {
        long dailyTime = AppPreferences.getDailyTime();
        Date date = new Date();
        return date.getTime() >= dailyTime;
    }

    public static int getRewardDay() { return prefs.getInt("reward_day", 0); }

    // Advances the reward day, wrapping back to 0 after day 9
    public static void advanceRewardDay() {
        int day = getRewardDay();
        day++;
        // Starting from the default 0, successive calls give 1 through 9 and then 0, a cycle of
        // ten values.
        if(day > 9){
            day = 0;
        }


        prefs.edit().putInt("reward_day", day).apply();
    }



    public static boolean isTimeChanged(){
        return prefs.getBoolean("time_changed", false);
    }

    public static void setTimeChanged(boolean time_changed){
        prefs.edit().putBoolean("time_changed", time_changed).apply();
    }



    /**
     * The primitive read is boxed into a Long; 0 when unset.
     */
    public static Long getUpTime(){
        return prefs.getLong("up_time", 0L);
    }

    public static void setUpTime(long up_time){
        prefs.edit().putLong("up_time", up_time).apply();
    }

    public static void setDate(long date){
        prefs.edit().putLong("date", date).apply();
    }

    public static Long getDate(){
        return prefs.getLong("date", 0L);
    }


    public static int getCurrency(){
        return prefs.getInt("currency", 0);
    }
    public static void setCurrency(int currency){
        prefs.edit().putInt("currency", currency).apply();
    }

}
