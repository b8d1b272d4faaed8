package com.lorrotro.fillapps.ui.home.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorrotro.fillapps.config.ApiKeys
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.ui.BaseActivity
import com.makm.rightroundd.R
import kotlinx.android.synthetic.main.activity_debug_options.*

class DebugOptionsActivity : BaseActivity() {

    private lateinit var metricIdView : TextView
    private lateinit var myoffersIdView : TextView
    private lateinit var adcolonyAppIdView : TextView
    private lateinit var nativexIdView : TextView
    private lateinit var adcolonyZoneIdView : TextView
    private lateinit var fyberAppIdView : TextView
    private lateinit var trialpayIdView : TextView
    private lateinit var fyberSecurityIdView : TextView
    private lateinit var vungelIdView : TextView
    private lateinit var adsencePubView : TextView
    private lateinit var appNextInterView : TextView
    private lateinit var adsenceAppView : TextView
    private lateinit var appNextNativeView : TextView
    private lateinit var mediationView : TextView
    private lateinit var appNextVideoView : TextView
    private lateinit var startAppView : TextView
    private lateinit var offertoroAppView : TextView
    private lateinit var offertoroPubView : TextView
    private lateinit var offertoroSecretView : TextView

    override fun getLayoutResId(): Int = R.layout.activity_debug_options

    // Lint warns about concatenated text in setText; every label below is built that way.
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // findViewById only finds these views once the content view is set, so the lookups come
        // after super.onCreate.
        super.onCreate(savedInstanceState)

        appNextInterView  = findViewById(R.id.appNextInter)
        appNextNativeView  = findViewById(R.id.appNextNative)
        appNextVideoView  = findViewById(R.id.appNextVideo)
        metricIdView  = findViewById(R.id.metricId)
        adcolonyAppIdView  = findViewById(R.id.adcolonyAppId)
        adcolonyZoneIdView  = findViewById(R.id.adcolonyZoneId)
        trialpayIdView  = findViewById(R.id.trialpayId)
        vungelIdView  = findViewById(R.id.vungelId)
        myoffersIdView  = findViewById(R.id.myoffersId)
        nativexIdView  = findViewById(R.id.nativexId)
        fyberSecurityIdView  = findViewById(R.id.fyberSecurityId)
        fyberAppIdView  = findViewById(R.id.fyberAppId)
        adsencePubView  = findViewById(R.id.adsencePub)
        adsenceAppView  = findViewById(R.id.adsenceApp)
        mediationView  = findViewById(R.id.mediation)
        startAppView  = findViewById(R.id.startApp)
        offertoroAppView  = findViewById(R.id.offertoroApp)
        offertoroPubView  = findViewById(R.id.offertoroPub)
        offertoroSecretView  = findViewById(R.id.offertoroSecret)

        // Each value is appended after the label text from the layout, joined by one space. This
        // runs once per instance, and a recreated activity inflates fresh labels, so values are
        // not appended twice.
        appNextInterView.text = appNextInterView.text.toString()+" "+ApiKeys.getClientUuid()
        appNextNativeView.text = appNextNativeView.text.toString()+" "+ApiKeys.getSessionGuid()
        appNextVideoView.text = appNextVideoView.text.toString()+" "+ApiKeys.getInstallGuid()
        metricIdView.text = metricIdView.text.toString()+" "+ApiKeys.getTokenUuid()
        adcolonyAppIdView.text = adcolonyAppIdView.text.toString()+" "+ApiKeys.getAppId()
        adcolonyZoneIdView.text = adcolonyZoneIdView.text.toString()+" "+ApiKeys.getAnalyticsKey()
        trialpayIdView.text = trialpayIdView.text.toString()+" "+ApiKeys.getTrialpayId()
        vungelIdView.text = vungelIdView.text.toString()+" "+ApiKeys.getVungleId()
        myoffersIdView.text = myoffersIdView.text.toString()+" "+ApiKeys.getDeviceHash()
        nativexIdView.text = nativexIdView.text.toString()+" "+ApiKeys.getAppNumber()
        fyberSecurityIdView.text = fyberSecurityIdView.text.toString()+" "+ApiKeys.getSigningKey()
        fyberAppIdView.text = fyberAppIdView.text.toString()+" "+ApiKeys.getProjectNumber()
        adsencePubView.text = adsencePubView.text.toString()+" "+ApiKeys.getAdsensePubId()
        adsenceAppView.text = adsenceAppView.text.toString()+" "+ApiKeys.getAdsenseAppId()
        mediationView.text = mediationView.text.toString()+" "+ApiKeys.getMediationId()
        startAppView.text = startAppView.text.toString()+" "+ApiKeys.getStartAppId()
        offertoroAppView.text = offertoroAppView.text.toString()+" "+ApiKeys.getShortCode()
        offertoroPubView.text = offertoroPubView.text.toString()+" "+ApiKeys.getProjectId()
        offertoroSecretView.text = offertoroSecretView.text.toString()+" "+ApiKeys.getChecksum()

        // These views come from the synthetic accessors rather than findViewById, but they get the
        // same label-plus-value treatment.
        unity.text = unity.text.toString()+" "+ApiKeys.getUnityId()
        // The ad unit values here are read from string resources, not ApiKeys.
        admob_banner.text = admob_banner.text.toString()+" "+getString(R.string.banner_footer)
        admob_interstitial.text = admob_interstitial.text.toString()+" "+getString(R.string.interstitial_full_screen_ad)
        // Only the click amount waits for this button. The switches save as soon as they are
        // toggled.
        buttonApply.setOnClickListener {
            hideDialog()
        }
        switchAdColony.setOnCheckedChangeListener { button, b ->
            applySwitchState(button, b)
        }
        switchAppLovin.setOnCheckedChangeListener { button, b ->
            applySwitchState(button, b)
        }
        switchAppNext.setOnCheckedChangeListener { button, b ->
            applySwitchState(button, b)
        }
        switchVungel.setOnCheckedChangeListener { button, b ->
            applySwitchState(button, b)
        }
        switchFyber.setOnCheckedChangeListener { button, b ->
            applySwitchState(button, b)
        }
        mediationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            applySwitchState(buttonView, isChecked)
        }
        unitySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            applySwitchState(buttonView, isChecked)
        }
    }

    override fun onStart() {
        super.onStart()

        // Setting isChecked fires the listeners from onCreate when the state changes. That writes
        // the stored value straight back, so the preferences do not change. The switches reload on
        // every start, so they show any change made while the screen was hidden.
        switchAppNext.isChecked = AppPreferences.isAppnextEnabled()
        switchVungel.isChecked = AppPreferences.isVungleEnabled()
        switchAppLovin.isChecked = AppPreferences.isApplovinEnabled()
        switchAdColony.isChecked = AppPreferences.isAdColonyEnabled()
        switchFyber.isChecked = AppPreferences.isFyberVideoEnabled()
        mediationSwitch.isChecked = AppPreferences.isMediationEnabled()
        unitySwitch.isChecked = AppPreferences.isUnityVideoEnabled()

        // This overwrites whatever was typed but not applied, every time the screen starts.
        editText.setText(AppPreferences.getClickAmount().toString())
    }

    private fun applySwitchState(button: View, b: Boolean){
        // There is no else branch, so a view id not listed here saves nothing.
        when(button.id){
            R.id.switchAppNext -> AppPreferences.setAppnextEnabled(b)
            R.id.switchVungel -> AppPreferences.setVungleEnabled(b)
            R.id.switchAdColony -> AppPreferences.setAdColonyEnabled(b)
            R.id.switchAppLovin -> AppPreferences.setApplovinEnabled(b)
            R.id.switchFyber -> AppPreferences.setFyberVideoEnabled(b)
            R.id.mediationSwitch -> AppPreferences.setMediationEnabled(b)
            R.id.unitySwitch -> AppPreferences.setUnityVideoEnabled(b)
        }
    }

    // Saves the click amount typed into the field; input that is not a number is ignored
    private fun hideDialog(){
        // An empty field or a number outside the Int range also gives null and is skipped.
        editText.text.toString().toIntOrNull()?.let { AppPreferences.setClickAmount(it) }
    }
}
