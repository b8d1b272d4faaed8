/*
 * Runs the home screen of a click-counting game: it keeps the click balance, crack count, rate and
 * crack thresholds in AppPreferences, keeps the current level in a Realm Level record, and tells
 * HomeView what to draw. setActivityActions must be called before initialize, because initialize
 * uses the lateinit activityActions at once. MainActivity is held weakly and replaced on
 * initialize and resume. Child screens are started for a result, and onActivityResult dispatches
 * by request code, often showing an interstitial before animating the counter. Touches lower the
 * balance and may add cracks or open the rate dialog, and ad rewards arriving through AdCallback
 * lower it further.
 */
package com.lorrotro.fillapps.ui.home

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.vicpin.krealmextensions.AutoIncrementPK
import com.vicpin.krealmextensions.getRealmInstance
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.transaction
import com.lorrotro.fillapps.callbacks.BooleanCallback
import com.lorrotro.fillapps.callbacks.PermissionHelper
import com.lorrotro.fillapps.callbacks.RewardCallback
import com.lorrotro.fillapps.Application
import com.lorrotro.fillapps.ads.AdCallback
import com.lorrotro.fillapps.ads.AdManager
import com.lorrotro.fillapps.ads.AdNetwork
import com.lorrotro.fillapps.adnetworks.FyberAdProvider
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.config.Severity
import com.lorrotro.fillapps.config.cardChosenCode
import com.lorrotro.fillapps.config.chooseCardCode
import com.lorrotro.fillapps.config.dailyAction
import com.lorrotro.fillapps.config.dailyRewardCode
import com.lorrotro.fillapps.config.isNetworkConnected
import com.lorrotro.fillapps.config.redeemCode
import com.lorrotro.fillapps.config.redeemCompleteCode
import com.lorrotro.fillapps.config.rouletteAction
import com.lorrotro.fillapps.config.rouletteCode
import com.lorrotro.fillapps.config.settingsCode
import com.lorrotro.fillapps.config.showToast
import com.lorrotro.fillapps.config.tutorialCode
import com.lorrotro.fillapps.currency.GiftCard
import com.lorrotro.fillapps.db.Level
import com.lorrotro.fillapps.notification.AlarmScheduler
import com.lorrotro.fillapps.ui.dialogs.InternetDialog
import com.lorrotro.fillapps.ui.home.choosecard.ChooseGiftCardActivity
import com.lorrotro.fillapps.ui.home.dailyrewards.DailyRewardActivity
import com.lorrotro.fillapps.ui.home.redeem.ActivityRedeem
import com.makm.rightroundd.R
import java.lang.ref.WeakReference

class HomePresenter : AdCallback {
    /**
     * Digit frame passed to flyDigit; advanceAnimationFrame cycles it from 1 to 15.
     */
    private var animationFrame = 1
    private lateinit var activityActions: HomeView
    /**
     * Set by shareApp and cleared on the next resume, after one interstitial has been shown.
     */
    private var adLoadPending = false
    /**
     * Held weakly so the presenter does not keep a destroyed MainActivity alive; calls made
     * through get()?. are skipped once it is gone.
     */
    private lateinit var activityReference: WeakReference<MainActivity>

    fun setActivityActions(iActivityActions: HomeView) {
        activityActions = iActivityActions
    }

    fun setActivity(activity: MainActivity) {
        this.activityReference = WeakReference(activity)
    }

    /**
     * Created in initialize, so a touch handled before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var soundManager: SoundPlayer

    fun initialize(activity: MainActivity) {

        activityReference = WeakReference(activity)
        soundManager = SoundPlayer()

        // A balance of zero or less is refilled to 1,000,000 before loadInitialState draws it, so
        // refreshClicks does not break the cube on open.
        if (AppPreferences.getBalance() <= 0) AppPreferences.setBalance(1_000_000)
        loadInitialState()
        loadBanner()

        // The tutorial's result comes back under tutorialCode, which then opens the gift card
        // chooser.
        if (AppPreferences.consumeFirstStart())
            activityActions.openTutorial()

        // The result comes back under redeemCode, where resetClicks runs regardless of
        // resultCode.
        if (!AppPreferences.isRedeemComplete()) {
            activityReference.get()?.startActivityForResult(
                Intent(activityReference.get(), ActivityRedeem::class.java),
                redeemCode
            )
        }

        // Launch intents carrying rouletteAction or dailyAction open those screens directly;
        // handleIntent does the same for intents that arrive later.
        if (activity.intent?.action == rouletteAction) activityActions.openRoulette()

        if (activity.intent?.action == dailyAction) openDailyReward()

        // Registering the listener routes reward events to onAdEvent.
        AdManager.setListener(this)
        AlarmScheduler.scheduleDaily(Application.appContext)
    }

    /**
     * Draws the counter without animation, shows the card for the current currency's level, and
     * replays the stored cracks.
     */
    private fun loadInitialState() {
        activityActions.hideExplodeImage()
        refreshClicks(animate = false, forced = false)

        // If there is no Level for the current currency, no gift card is shown.
        Level().queryFirst { query ->
            query.equalTo("currencyId", AppPreferences.getCurrency())
        }?.let {
            openGiftCard(GiftCard.fromId(it.levelId))
        }

        // The range is inclusive, so cracks 0 through the crack count are all shown again to
        // restore progress.
        for (i in 0..AppPreferences.getCrackCount()) {
            activityActions.showCrack(i)
        }
    }

    fun handleIntent(intent: Intent?) {
        if (intent?.action == rouletteAction) activityActions.openRoulette()
        if (intent?.action == dailyAction) openDailyReward()
    }

    /**
     * Replaces the weak activity reference, since the activity may have been recreated, and
     * preloads ads before any are shown.
     */
    fun resume(activity: MainActivity) {
        activityReference = WeakReference(activity)
        AdManager.preload()

        // Set by shareApp; the interstitial is shown once on the next resume, then the flag
        // is cleared.
        if (adLoadPending) {
            AdManager.showInterstitial(AdNetwork.AD_MOB_BANNER.toString())
            adLoadPending = false
        }
        // A rate reward grants 30,000 clicks through awardClicks, with a toast and the counter
        // animation.
        PermissionHelper.claimRateReward(object : RewardCallback {
            override fun onReward() {
                awardClicks(30000)
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Finishing the tutorial always leads on to the gift card chooser, whatever the result
            // code.
            tutorialCode -> {
                activityReference.get()?.startActivityForResult(
                    Intent(activityReference.get(), ChooseGiftCardActivity::class.java),
                    chooseCardCode
                )
            }
            // The block runs after the interstitial closes, so the counter animates only once the
            // ad is out of the way.
            rouletteCode -> AdManager.showInterstitial(
                adNetworkList = arrayOf(AdNetwork.AD_MOB_BANNER.toString())
            ) {
                // Without the extra, the counter runs to the stored balance from what it shows
                // now.
                if (data == null || !data.hasExtra("clicks_before")) {
                    refreshClicks(animate = true, forced = false); return@showInterstitial
                }
                updateClicks(data.getIntExtra("clicks_before", 1_000_000), AppPreferences.getBalance())
            }
            // The result is passed on only when it is RESULT_OK and has data; the cast throws if
            // the FYBER source is not a FyberAdProvider.
            FyberAdProvider.requestCode -> if (resultCode == Activity.RESULT_OK && data != null) {
                val fyberAdapter = AdManager.findSource(AdNetwork.FYBER.toString()) as FyberAdProvider
                fyberAdapter.handleEngagementResult(data)
            }
            // Other result codes from the chooser are ignored, so the card and the counter stay as
            // they were.
            chooseCardCode -> if (resultCode == cardChosenCode) {
                Level().queryFirst { query ->
                    query.equalTo("currencyId", AppPreferences.getCurrency())
                }?.let {
                    openGiftCard(GiftCard.fromId(it.levelId))
                }
                AdManager.showInterstitial(adNetworkList = arrayOf(AdNetwork.AD_MOB_BANNER.toString())) {
                    refreshClicks(animate = false, forced = false)
                }

            }
            // Same as the roulette branch, but with no interstitial; the early return leaves
            // onActivityResult entirely.
            dailyRewardCode -> {
                if (data == null || !data.hasExtra("clicks_before")) {
                    refreshClicks(true, false); return
                }
                updateClicks(data.getIntExtra("clicks_before", 1000000), AppPreferences.getBalance())
            }
            settingsCode -> AdManager.showInterstitial(AdNetwork.AD_MOB_BANNER.toString())
            redeemCode -> {
                // Counters are reset whatever the result code; only redeemCompleteCode also advances
                // the level.
                resetClicks()
                if (resultCode == redeemCompleteCode) {
                    Level().queryFirst { query ->
                        query.equalTo("currencyId", AppPreferences.getCurrency())
                    }?.let {
                        // Only levels whose id modulo 4 is 0, 1 or 2 are advanced. For example,
                        // levelId 5 gives 1 and becomes 6, while levelId 7 gives 3 and stays 7.
                        if (it.levelId % 4 < 3) {
                            ++it.levelId
                            // Saves the updated level inside a Realm transaction
                            it.getRealmInstance().transaction { realm ->
                                if (it.javaClass.declaredAnnotations.filter { annotation ->
                                        annotation.annotationClass == AutoIncrementPK::class
                                    }.isNotEmpty()
                                ) {
                                    it.initPk(realm)
                                }
                                // The copy fails with IllegalArgumentException if Level is missing
                                // from the Realm schema.
                                if (realm.schema.get(it.javaClass.simpleName) == null) {
                                    throw IllegalArgumentException(
                                        it.javaClass.simpleName +
                                            " is not part of the schema for this Realm. Did you added realm-android plugin in your build.gradle file?"
                                    )
                                }
                                // With a primary key the stored row is updated in place; without
                                // one a new row is inserted.
                                if (realm.schema.get(it.javaClass.simpleName).hasPrimaryKey()) {
                                    realm.copyToRealmOrUpdate(it)
                                } else {
                                    realm.copyToRealm(it)
                                }
                            }
                        }
                    }

                    // Queried again so that the card and the toast reflect the saved level; the
                    // toast shows levelId % 4, so level 6 reads 2.
                    Level().queryFirst { query ->
                        query.equalTo("currencyId", AppPreferences.getCurrency())
                    }?.let {
                        openGiftCard(GiftCard.fromId(it.levelId))
                        val nextLevelText = String.format(
                            Application.appContext.getString(R.string.next_level_text),
                            it.levelId % 4
                        )
                        Application.appContext.showToast(nextLevelText, Severity.SUCCESS)
                    }
                }
            }
        }
    }

    private fun openGiftCard(model: GiftCard) {
        activityActions.showGiftCard(model)
    }

    private fun loadBanner() {
        // Nothing is shown if the activity is gone or has no banner.
        activityReference.get()?.banner?.let {
            AdManager.showBanner(it, AdNetwork.AD_MOB_BANNER.toString())
        }
    }

    /**
     * Restores the starting state: the balance and both thresholds go back to 1,000,000 and the
     * crack count to 0, so the crack and rate steps start over.
     */
    private fun resetClicks() {
        AppPreferences.setBalance(1_000_000)
        AppPreferences.setFlipCount(1_000_000)
        AppPreferences.setFlipCountRate(1_000_000)
        AppPreferences.setCrackCount(0)
        refreshClicks(animate = false, forced = false)
        activityActions.hideCracks()
    }

    /**
     * Returning true for every event consumes the press, so the ACTION_UP that follows is also
     * delivered here.
     */
    fun onTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                soundManager.play()
                activityActions.scaleCubeDown()
                advanceAnimationFrame()
            }
            MotionEvent.ACTION_UP -> {
                activityActions.scaleCubeUp()
                applyFlipmeterValue()
            }
        }
        return true
    }

    private fun applyFlipmeterValue() {
        // The flipmeter reading is taken before setClicks changes the balance.
        val totalPts = activityReference.get()?.flipmeter?.value
        // A missing activity or flipmeter ends in NullPointerException.
        if (totalPts == null) {
            throw NullPointerException()
        }
        if (totalPts > 0) {
            setClicks(-AppPreferences.getClickAmount())
            // The && binds first. With flipCountRate at 1,000,000 the dialog is due at 950,000 or
            // below, or at 980,000 or below once isRateDialogShown is true.
            if (totalPts <= AppPreferences.getFlipCountRate().minus(50000) || AppPreferences.isRateDialogShown() && totalPts <= 980000) {
                if (!AppPreferences.isRated()) {
                    // Storing the current reading moves the next rate prompt 50,000 lower.
                    AppPreferences.setFlipCountRate(totalPts)
                    AppPreferences.setRateDialogShown(false)
                    activityActions.showDialogOf(DialogType.RATE_US)
                }
            }
            // Adds a crack every 80,000 drop below flipCount. The first step comes early, at
            // 999,000, while the crack count is 0. For example, flipCount 1,000,000 gives 999,000,
            // then 919,000, then 839,000.
            if (totalPts <= AppPreferences.getFlipCount().minus(80000) || AppPreferences.getCrackCount() == 0 && totalPts <= 999000) {
                // Storing the reading as flipCount sets the next crack 80,000 below this touch.
                AppPreferences.setFlipCount(totalPts)
                AppPreferences.incrementCrackCount()
                activityActions.showCrack(AppPreferences.getCrackCount())
            }
            if (totalPts <= 0)activityActions.breakCube()

        }
    }

    fun openGiftCards() {
        activityReference.get()?.startActivityForResult(
            Intent(activityReference.get(), ChooseGiftCardActivity::class.java),
            chooseCardCode
        )
    }

    fun shareApp() {
        // In debug mode sharing proceeds without a connection.
        if (!Application.appContext.isNetworkConnected() && !AppPreferences.isDebug()) {
            activityActions.showDialogOf(DialogType.NO_INTERNET)
            return
        }

        activityActions.shareApp()
        // The interstitial is deferred to resume, when the user returns from sharing.
        adLoadPending = true
    }

    fun openSettings() {
        activityActions.openSettings()
    }

    fun openDailyReward() {
        activityReference.get()?.startActivityForResult(
            Intent(activityReference.get(), DailyRewardActivity::class.java),
            dailyRewardCode
        )
    }

    fun openRoulette() {
        activityActions.openRoulette()
    }

    /**
     * Offer buttons open their network's offerwall. The fifth button disables itself for a time
     * and tries rewarded video across four networks in turn.
     */
    fun onOfferClick(view: View) {
        if (!view.context.isNetworkConnected()) {
            activityActions.showDialogOf(DialogType.NO_INTERNET)
            return
        }
        when (view.id) {
            R.id.offer_button_1 -> AdManager.showOfferwall(AdNetwork.FYBER.toString())
            R.id.offer_button_2 -> AdManager.showOfferwall(AdNetwork.OFFERTORO.toString())
            R.id.offer_button_3 -> AdManager.showOfferwall(AdNetwork.NATIVE_X.toString())
            R.id.offer_button_4 -> AdManager.showOfferwall(AdNetwork.MY_OFFERS.toString())
            R.id.offer_button_5 -> {
                activityActions.disableViewForTime(view)
                if (!AdManager.showRewardedVideo(
                        AdNetwork.APPLOVIN.toString(),
                        AdNetwork.UNITY_VIDEO.toString(),
                        AdNetwork.AD_COLONY_VIDEO.toString(),
                        AdNetwork.FYBER.toString()
                    )
                )
                    // Shown only when showRewardedVideo reports that none of the networks could
                    // play.
                    Application.appContext.showToast(
                        "Sorry, no video offers available now. Try again later",
                        Severity.ERROR
                    )
            }
        }
    }

    /**
     * Every key, video or not, ends in awardClicks with the same amount.
     */
    override fun onAdEvent(amount: Int, offerItemKey: String) {
        when (offerItemKey) {
            AdNetwork.UNITY_VIDEO.toString(),
            AdNetwork.APP_LOVIN_VIDEO.toString(),
            AdNetwork.AD_COLONY_VIDEO.toString(),
            AdNetwork.FYBER_VIDEO.toString() -> {
                awardClicks(amount)
            }
            else -> {
                awardClicks(amount)
            }
        }
    }

    /**
     * A reward lowers the stored balance, moving it toward zero where the cube breaks. For
     * example, balance 500,000 and amount 30,000 give 470,000, and the counter counts from 500,000
     * down to 470,000.
     */
    private fun awardClicks(amount: Int) {
        val clicksBefore = AppPreferences.getBalance()
        AppPreferences.addBalance(-amount)
        val alertText = amount.toString() + " Clicks"
        Application.appContext.showToast(
            "Congratulations! You’ve earned ", alertText, "", Severity.SUCCESS
        )
        updateClicks(clicksBefore, AppPreferences.getBalance())
    }

    /**
     * Draws the stored balance directly, while updateClicks animates between two given values;
     * both break the cube once the balance reaches zero or below.
     */
    private fun refreshClicks(animate: Boolean, forced: Boolean) {
        activityActions.showClicks(AppPreferences.getBalance(), animate, forced)
        if (AppPreferences.getBalance() <= 0) activityActions.breakCube()
    }

    private fun updateClicks(clicksBefore: Int, clicksAfter: Int) {
        activityActions.countClicks(clicksBefore, clicksAfter)
        if (AppPreferences.getBalance() <= 0) activityActions.breakCube()
    }

    /**
     * The rate dialog is dismissed first. A granted result shows a thank-you toast, and any other
     * result opens InternetDialog.
     */
    fun rateApp() {
        activityActions.getDialog(DialogType.RATE_US).dismiss()
        activityReference.get()?.let { activity ->
            PermissionHelper.rateApp(activity, true, object : BooleanCallback {
                override fun onResult(granted: Boolean) {
                    if (granted) {
                        Application.appContext.showToast(
                            Application.appContext.getString(R.string.rate_toast),
                            Severity.INFO
                        )
                        return
                    }
                    InternetDialog().show(activityReference.get()?.fragmentManager, "internet")
                }
            })
        }
    }

    fun closeRateDialog() {
        activityActions.dismissDialog(DialogType.RATE_US)
    }

    /**
     * A negative amount, as onTouch passes, lowers the balance; the redraw is animated and forced.
     */
    fun setClicks(amount: Int) {
        AppPreferences.addBalance(amount)
        refreshClicks(true, true)
    }

    fun finishActivity() {
        activityReference.get()?.finish()
    }

    fun requestExit() {
        activityActions.showDialogOf(DialogType.EXIT)
    }

    /**
     * After frame 15 the counter wraps back to 1, so flyDigit receives 1 through 15 in a loop.
     */
    fun advanceAnimationFrame() {
        activityActions.flyDigit(animationFrame)
        animationFrame += 1
        if (animationFrame > 15) animationFrame = 1
    }
}
