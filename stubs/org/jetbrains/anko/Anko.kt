// Stand-in for Anko (org.jetbrains.anko): the layout DSL members StartActivity uses, building real views.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

val Context.ctx: Context
    get() = this

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource can only be set")
    set(value) = setBackgroundResource(value)

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource can only be set")
    set(value) = setImageResource(value)

/**
 * Reading returns currentTextColor here, whereas Anko's getter throws because the property is
 * meant only to be set.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

fun View.onClick(action: (View?) -> Unit) = setOnClickListener { action(it) }

fun RelativeLayout.LayoutParams.alignParentBottom() = addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
fun RelativeLayout.LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)
fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)

/** A RelativeLayout whose children take RelativeLayout parameters through lparams. */
open class _RelativeLayout(context: Context) : RelativeLayout(context) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** A FrameLayout whose children take FrameLayout parameters through lparams. */
open class _FrameLayout(context: Context) : FrameLayout(context) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** Builds the layout and makes it the activity's content view. */
fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout =
    _RelativeLayout(this).apply(init).also { setContentView(it) }

fun ViewGroup.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = _FrameLayout(context).apply(init).also { addView(it) }
fun ViewGroup.textView(init: TextView.() -> Unit): TextView = TextView(context).apply(init).also { addView(it) }
fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView = ImageView(context).apply(init).also { addView(it) }
