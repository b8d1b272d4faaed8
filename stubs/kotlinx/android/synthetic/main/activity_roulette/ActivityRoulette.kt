// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_roulette: each finds its view by id.
package kotlinx.android.synthetic.main.activity_roulette

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.makm.rightroundd.R

/**
 * As in the other layout stub, views are looked up on every read instead of cached per activity.
 */
val Activity.toolbar_title get() = findViewById<View>(R.id.toolbar_title) as TextView
val Activity.srart_roulette_button get() = findViewById<View>(R.id.srart_roulette_button) as TextView
val Activity.spin_numbers get() = findViewById<View>(R.id.spin_numbers) as View
val Activity.textView6 get() = findViewById<View>(R.id.textView6) as TextView
val Activity.healsImageView_1 get() = findViewById<View>(R.id.healsImageView_1) as ImageView
val Activity.healsImageView_2 get() = findViewById<View>(R.id.healsImageView_2) as ImageView
val Activity.healsImageView_3 get() = findViewById<View>(R.id.healsImageView_3) as ImageView
