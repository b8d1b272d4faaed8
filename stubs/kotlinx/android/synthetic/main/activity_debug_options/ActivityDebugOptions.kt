// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_debug_options: each finds its view by id.
package kotlinx.android.synthetic.main.activity_debug_options

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.makm.rightroundd.R

/**
 * Each read calls findViewById again, while the Kotlin Android Extensions plugin caches found
 * views per activity.
 */
val Activity.unity get() = findViewById<View>(R.id.unity) as TextView
val Activity.admob_banner get() = findViewById<View>(R.id.admob_banner) as TextView
val Activity.admob_interstitial get() = findViewById<View>(R.id.admob_interstitial) as TextView
val Activity.buttonApply get() = findViewById<View>(R.id.buttonApply) as View
val Activity.switchAdColony get() = findViewById<View>(R.id.switchAdColony) as CompoundButton
val Activity.switchAppLovin get() = findViewById<View>(R.id.switchAppLovin) as CompoundButton
val Activity.switchAppNext get() = findViewById<View>(R.id.switchAppNext) as CompoundButton
val Activity.switchVungel get() = findViewById<View>(R.id.switchVungel) as CompoundButton
val Activity.switchFyber get() = findViewById<View>(R.id.switchFyber) as CompoundButton
val Activity.mediationSwitch get() = findViewById<View>(R.id.mediationSwitch) as CompoundButton
val Activity.unitySwitch get() = findViewById<View>(R.id.unitySwitch) as CompoundButton
val Activity.editText get() = findViewById<View>(R.id.editText) as EditText
