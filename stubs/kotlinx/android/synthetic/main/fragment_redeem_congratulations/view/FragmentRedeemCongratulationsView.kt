// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_redeem_congratulations on a View: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_redeem_congratulations.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.makm.rightroundd.R

val View.imageCard get() = findViewById<View>(R.id.imageCard) as ImageView
val View.substrate get() = findViewById<View>(R.id.substrate) as ImageView
val View.giftText get() = findViewById<View>(R.id.giftText) as TextView
val View.button_next_level get() = findViewById<View>(R.id.button_next_level) as View
val View.button_no_thanks get() = findViewById<View>(R.id.button_no_thanks) as View
