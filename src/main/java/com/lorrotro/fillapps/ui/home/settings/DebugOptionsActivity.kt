/*
 * Builds a debug screen that shows configured identifiers and lets the user turn ad sources on or
 * off and set a click amount. onCreate finds the label views, appends a value to each label, and
 * attaches listeners that write switch changes straight to AppPreferences. onStart then loads the
 * stored switch states and click amount into the views. Switch changes are saved as soon as they
 * happen, but the click amount is saved only when Apply is pressed.
 */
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

    // Each view below is found by id in onCreate and written only there, so reading one before
    // onCreate would throw because it is lateinit.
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

    // The layout this returns is the same one that the kotlinx synthetic import refers to, so both
    // the findViewById calls and the synthetic properties use its ids.
    override fun getLayoutResId(): Int = R.layout.activity_debug_options

    // Lint is suppressed because the labels below are built by string concatenation rather than
    // from formatted resources.
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appNextInterView  = findViewById(R.id.appNextInter) as TextView
        appNextNativeView  = findViewById(R.id.appNextNative) as TextView
        appNextVideoView  = findViewById(R.id.appNextVideo) as TextView
        metricIdView  = findViewById(R.id.metricId) as TextView
        adcolonyAppIdView  = findViewById(R.id.adcolonyAppId) as TextView
        adcolonyZoneIdView  = findViewById(R.id.adcolonyZoneId) as TextView
        trialpayIdView  = findViewById(R.id.trialpayId) as TextView
        vungelIdView  = findViewById(R.id.vungelId) as TextView
        myoffersIdView  = findViewById(R.id.myoffersId) as TextView
        nativexIdView  = findViewById(R.id.nativexId) as TextView
        fyberSecurityIdView  = findViewById(R.id.fyberSecurityId) as TextView
        fyberAppIdView  = findViewById(R.id.fyberAppId) as TextView
        adsencePubView  = findViewById(R.id.adsencePub) as TextView
        adsenceAppView  = findViewById(R.id.adsenceApp) as TextView
        mediationView  = findViewById(R.id.mediation) as TextView
        startAppView  = findViewById(R.id.startApp) as TextView
        offertoroAppView  = findViewById(R.id.offertoroApp) as TextView
        offertoroPubView  = findViewById(R.id.offertoroPub) as TextView
        offertoroSecretView  = findViewById(R.id.offertoroSecret) as TextView

        // Each label keeps the text it has when onCreate runs, followed by one space and the
        // value, so "Label:" becomes "Label: value". A new activity instance starts again from the
        // layout text.
        appNextInterView.text = appNextInterView.text.toString()+" "+ApiKeys.clientUuid
        appNextNativeView.text = appNextNativeView.text.toString()+" "+ApiKeys.sessionGuid
        appNextVideoView.text = appNextVideoView.text.toString()+" "+ApiKeys.installGuid
        metricIdView.text = metricIdView.text.toString()+" "+ApiKeys.tokenUuid
        adcolonyAppIdView.text = adcolonyAppIdView.text.toString()+" "+ApiKeys.appId
        adcolonyZoneIdView.text = adcolonyZoneIdView.text.toString()+" "+ApiKeys.analyticsKey
        trialpayIdView.text = trialpayIdView.text.toString()+" "+ApiKeys.trialpayId
        vungelIdView.text = vungelIdView.text.toString()+" "+ApiKeys.vungleId
        myoffersIdView.text = myoffersIdView.text.toString()+" "+ApiKeys.deviceHash
        nativexIdView.text = nativexIdView.text.toString()+" "+ApiKeys.appNumber
        fyberSecurityIdView.text = fyberSecurityIdView.text.toString()+" "+ApiKeys.signingKey
        fyberAppIdView.text = fyberAppIdView.text.toString()+" "+ApiKeys.projectNumber
        adsencePubView.text = adsencePubView.text.toString()+" "+ApiKeys.adsensePubId
        adsenceAppView.text = adsenceAppView.text.toString()+" "+ApiKeys.adsenseAppId
        mediationView.text = mediationView.text.toString()+" "+ApiKeys.mediationId
        startAppView.text = startAppView.text.toString()+" "+ApiKeys.startAppId
        offertoroAppView.text = offertoroAppView.text.toString()+" "+ApiKeys.shortCode
        offertoroPubView.text = offertoroPubView.text.toString()+" "+ApiKeys.projectId
        offertoroSecretView.text = offertoroSecretView.text.toString()+" "+ApiKeys.checksum

        // These views are reached through synthetic properties instead of fields, but they are
        // filled in the same way.
        unity.text = unity.text.toString()+" "+ApiKeys.unityId
        // The AdMob labels take their values from string resources, not from ApiKeys.
        admob_banner.text = admob_banner.text.toString()+" "+getString(R.string.banner_footer)
        admob_interstitial.text = admob_interstitial.text.toString()+" "+getString(R.string.interstitial_full_screen_ad)
        // All seven switch listeners below send changes to applySwitchState, which saves to
        // AppPreferences right away without waiting for Apply.
        buttonApply.setOnClickListener {
            saveClickAmount()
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

    // This runs after onCreate and on every return to the screen, so the views show the stored
    // values again each time the activity becomes visible.
    override fun onStart() {
        super.onStart()

        // The listeners are already attached here, so if a stored value differs from what the
        // switch shows, the listener fires and writes that same value back to AppPreferences.
        switchAppNext.isChecked = AppPreferences.isAppnextEnabled()
        switchVungel.isChecked = AppPreferences.isVungleEnabled()
        switchAppLovin.isChecked = AppPreferences.isApplovinEnabled()
        switchAdColony.isChecked = AppPreferences.isAdColonyEnabled()
        switchFyber.isChecked = AppPreferences.isFyberVideoEnabled()
        mediationSwitch.isChecked = AppPreferences.isMediationEnabled()
        unitySwitch.isChecked = AppPreferences.isUnityVideoEnabled()

        // The field shows the stored number as text, and typing in it changes nothing until Apply
        // is pressed.
        editText.setText(AppPreferences.getClickAmount().toString())
    }

    private fun applySwitchState(button: View, b: Boolean){
        // The switch is chosen by its view id, and each id sets exactly one preference. An id that
        // is not listed matches no branch and nothing is saved.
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
    private fun saveClickAmount(){
        // For example, "12" saves 12 and "-5" saves -5. An empty field, or a number too large for
        // an Int such as "3000000000", gives null, so the stored value stays as it was.
        editText.text.toString().toIntOrNull()?.let { AppPreferences.setClickAmount(it) }
    }
}
