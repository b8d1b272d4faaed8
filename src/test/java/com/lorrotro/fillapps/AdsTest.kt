/*
 * Robolectric tests of ad and offerwall flows on the home screen and debug options, run against
 * SDK classes whose static fields set the reward each one pays. Each test starts from
 * freshStart(). resetRewards puts those static amounts and AdManager back afterwards, because
 * statics outlive a test in the same JVM. A credit shows as the stored balance falling by the
 * reward: a 123-click video takes it from before to before - 123. Ad callbacks are posted, so most
 * checks follow idle().
 */
package com.lorrotro.fillapps

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.CatalogExample
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.fil.art.mob.MainContttroooller
import com.fyber.Fyber
import com.lorrotro.fillapps.ads.AdManager
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.ui.home.MainActivity
import com.lorrotro.fillapps.ui.home.settings.DebugOptionsActivity
import com.nativex.monetization.MonetizationManager
import com.offertoro.sdk.sdk.epSFsje6BR_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Interstitial shows in these tests use the AdMob banner network's key.
     */
    private val admob = arrayOf(AdNetwork.AD_MOB_BANNER.toString())

    /**
     * Runs every task posted to the main looper, which is where the ads' callbacks arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun fresh() = freshStart()

    @After
    fun resetRewards() {
        AdManager.onDestroy()
        // Restores the amounts the other tests expect: 400 for each video network and 10 per
        // offerwall view.
        AppLovinIncentivizedInterstitial.rewardAmount = 400
        AppLovinIncentivizedInterstitial.watchedToEnd = true
        AdColony.rewardAmount = 400
        MonetizationManager.rewardAmount = 400
        Fyber.rewardPerView = 10
        epSFsje6BR_2.rewardPerView = 10.0
        MainContttroooller.rewardPerView = 10
    }

    /** Home on a later start, its ads filled, with no screen left waiting to open. */
    private fun home(): ActivityController<MainActivity> {
        AppPreferences.consumeFirstStart()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also {
            idle()
            // Screens started during setup are dropped, so nextStartedActivity later sees only
            // those opened by clicks.
            shadowOf(it.get()).clearNextStartedActivities()
        }
    }

    private fun click(activity: Activity, id: Int) {
        // The !! fails the test at once if the layout lacks the id.
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * With no active network, the app's connection checks report offline for the rest of the test.
     */
    private fun offline() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setActiveNetworkInfo(null)

    @Test
    fun bonusVideoCreditsFirstLoadedNetworkAndSaysNoVideoWhenAllAreOff() {
        AppLovinIncentivizedInterstitial.rewardAmount = 123
        val home = home().get()
        val before = AppPreferences.getBalance()
        click(home, R.id.offer_button_5)
        assertEquals(before - 123, AppPreferences.getBalance())
        assertEquals("Congratulations! You’ve earned 123 Clicks", ShadowToast.getTextOfLatestToast().toString())

        // With all four video networks off, nothing is shown and the balance stays at before -
        // 123.
        AppPreferences.setApplovinEnabled(false)
        AppPreferences.setUnityVideoEnabled(false)
        AppPreferences.setAdColonyEnabled(false)
        AppPreferences.setFyberVideoEnabled(false)
        click(home, R.id.offer_button_5)
        assertEquals(before - 123, AppPreferences.getBalance())
        assertEquals("Sorry, no video offers available now. Try again later", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachOfferwallOpensAndItsCreditBecomesClicks() {
        // The distinct rewards 11 to 14 let the balance change show which wall paid; for example,
        // button 3 must lower it by 13.
        Fyber.rewardPerView = 11
        epSFsje6BR_2.rewardPerView = 12.0
        MonetizationManager.rewardAmount = 13
        MainContttroooller.rewardPerView = 14
        val controller = home()
        val home = controller.get()
        for ((button, reward) in listOf(R.id.offer_button_1 to 11, R.id.offer_button_2 to 12,
                R.id.offer_button_3 to 13, R.id.offer_button_4 to 14)) {
            val before = AppPreferences.getBalance()
            click(home, button)
            // A wall that is a screen of its own runs; home starts again when the wall closes.
            shadowOf(home).nextStartedActivity?.let {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup()
            }
            // Cycling home through stop and restart delivers the return from the wall, and the
            // credit is checked after that resume.
            controller.pause().stop().restart().start().resume()
            idle()
            assertEquals("credit of offer button $reward", before - reward, AppPreferences.getBalance())
        }
    }

    @Test
    fun bannerLoadsIntoBannerAndInterstitialCloseRunsCallback() {
        val home = home().get()
        val adView = home.findViewById(R.id.banner).findViewById<View>(R.id.banner_admob)
        assertTrue(adView.isShown)
        assertTrue(ShadowLog.getLogsForTag("AdMobBanner").any { it.msg == "onAdLoaded: " })
        var closed = false
        assertTrue(AdManager.showInterstitial(admob) { closed = true })
        // Nothing closes until the looper runs, so the callback is still pending here.
        assertFalse(closed)
        idle()
        assertTrue(closed)
    }

    @Test
    fun debugOptionsStoreSwitchesAndClickAmount() {
        val debug = Robolectric.buildActivity(DebugOptionsActivity::class.java).setup().get()
        idle()
        // Each click flips the switch and writes AppLovin's preference, which AdManager consults
        // before showing.
        val appLovin = debug.findViewById(R.id.switchAppLovin) as CompoundButton
        val key = AdNetwork.APPLOVIN.toString()
        appLovin.performClick()
        assertFalse(AppPreferences.isApplovinEnabled())
        assertFalse(AdManager.showRewardedVideo(key))
        appLovin.performClick()
        assertTrue(AppPreferences.isApplovinEnabled())
        assertTrue(AdManager.showRewardedVideo(key))

        val amount = debug.findViewById(R.id.editText) as EditText
        amount.setText("250")
        click(debug, R.id.buttonApply)
        assertEquals(250, AppPreferences.getClickAmount())
        // A value that does not parse as a number leaves the stored 250 unchanged.
        amount.setText("2x0")
        click(debug, R.id.buttonApply)
        assertEquals(250, AppPreferences.getClickAmount())
    }

    @Test
    fun catalogOpensWithWebViewAndClosesByButtonAndBack() {
        // CatalogExample gives the screen class and the intent that opens it.
        @Suppress("UNCHECKED_CAST")
        val screen = CatalogExample.screen() as Class<Activity>
        val app = RuntimeEnvironment.getApplication()
        val byButton = Robolectric.buildActivity(screen, CatalogExample.open(app)).setup().get()
        val root = byButton.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val views = (0 until root.childCount).map { root.getChildAt(it) }
        assertTrue(views.any { it is WebView })
        // single() also fails if there is more than one ImageView, so the close button must be the
        // only image.
        val close = views.filterIsInstance<ImageView>().single()
        assertTrue(close.isShown)
        close.performClick()
        idle()
        assertTrue(byButton.isFinishing)

        val byBack = Robolectric.buildActivity(screen, CatalogExample.open(app)).setup().get()
        assertFalse(byBack.isFinishing)
        // Back is the second way out and must finish the screen just as the close button does.
        byBack.onBackPressed()
        idle()
        assertTrue(byBack.isFinishing)
    }

    // Rules of AdManager's choices, through the adapters BaseAdActivity builds.

    @Test
    fun rewardedVideoSkipsSwitchedOffNetworkAndRefusesOffline() {
        // 5 and 7 differ from the default 400, so the amount credited shows which network played.
        AppLovinIncentivizedInterstitial.rewardAmount = 5
        AdColony.rewardAmount = 7
        AppPreferences.setApplovinEnabled(false)
        val home = home().get()
        val before = AppPreferences.getBalance()
        click(home, R.id.offer_button_5)
        // AppLovin is off, so the next key, Unity (its adapter's 400), is shown.
        assertEquals(before - 400, AppPreferences.getBalance())

        offline()
        // Offline, a video request fails up front for every key given and credits nothing.
        assertFalse(AdManager.showRewardedVideo(AdNetwork.UNITY_VIDEO.toString(), AdNetwork.AD_COLONY_VIDEO.toString()))
        idle()
        assertEquals(before - 400, AppPreferences.getBalance())
    }

    @Test
    fun rewardedVideoCallbackRunsOnlyForAVideoWatchedToTheEnd() {
        home()
        val appLovin = arrayOf(AdNetwork.APPLOVIN.toString())
        var rewards = 0
        // A video closed early still counts as shown but gives no reward.
        AppLovinIncentivizedInterstitial.watchedToEnd = false
        assertTrue(AdManager.showRewardedVideo(appLovin) { rewards++ })
        idle()
        assertEquals(0, rewards)
        AppLovinIncentivizedInterstitial.watchedToEnd = true
        assertTrue(AdManager.showRewardedVideo(appLovin) { rewards++ })
        idle()
        assertEquals(1, rewards)
    }

    @Test
    fun interstitialCloseCallbackRunsOnceWhenAnEarlierNetworkIsNotReady() {
        home()
        // This first interstitial stays on screen because the looper is not run.
        assertTrue(AdManager.showInterstitial(admob) {})
        var closed = 0
        // AdMob's comes first and is on screen; AppLovin's, loaded, shows and closes the flow once.
        assertTrue(AdManager.showInterstitial(arrayOf(AdNetwork.APPLOVIN.toString(), admob[0])) { closed++ })
        idle()
        // Exactly once: trying a network that cannot show must not also run the close callback.
        assertEquals(1, closed)
    }

    @Test
    fun interstitialCloseCallbackRunsWhenNothingCanShow() {
        home()
        assertTrue(AdManager.showInterstitial(admob) {})
        var closed = false
        // The only loaded interstitial is on screen; the caller's flow goes on at once.
        assertFalse(AdManager.showInterstitial(admob) { closed = true })
        assertTrue(closed)

        closed = false
        // Idling closes the first interstitial, so the next refusal is due only to being offline.
        idle()
        offline()
        assertFalse(AdManager.showInterstitial(admob) { closed = true })
        assertTrue(closed)
    }
}
