/*
 * Shows a start screen and then opens MainActivity, either when the user taps a button on first
 * start or automatically after three seconds on later starts. onCreate prepares one intent,
 * copying the incoming action unless the launch came from recents and adding CLEAR_TOP, then
 * builds the screen with Anko. Both the tap handler and the delayed runnable reuse that intent.
 * The delayed launch is posted to delayHandler, which onDestroy empties so no launch fires after
 * the activity is gone.
 */
package com.lorrotro.fillapps.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.widget.TextView
import com.lorrotro.fillapps.ads.BaseAdActivity
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.ui.home.MainActivity
import com.makm.rightroundd.R
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.ctx
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding

class StartActivity : BaseAdActivity() {

    /**
     * Assigned only in the first-start branch of onCreate, so reading it on later starts throws
     * UninitializedPropertyAccessException.
     */
    lateinit var redeemButton: TextView
    lateinit var cashGiftsText: TextView

    // True when the activity was relaunched from the recent-apps list.
    private fun hasHistoryFlag(): Boolean {
        return (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }


    private lateinit var mIntent: Intent

    // Holds the delayed move to MainActivity, so that leaving this screen first cancels it.
    private val delayHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The XML layout is set only for one specific action, and the Anko layout built below is
        // then installed as the content view in its place.
        if (intent.action == "vbjsdlfvhkjchklsednfjkldnh") setContentView(R.layout.activity_start)

        mIntent = Intent(this, MainActivity::class.java)
        // A relaunch from recents would replay a stale action, so the action is forwarded only on
        // fresh launches.
        if (!hasHistoryFlag()) mIntent.action = intent.action

        // If MainActivity is already in the task, the activities above it are cleared instead of
        // stacking a new copy on top.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        relativeLayout {
            backgroundResource = R.drawable.bg_b
            if (AppPreferences.isFirstStart()) {
                redeemButton = textView {
                    backgroundResource = R.drawable.button_redeem
                    val label = SpannableString("Get Free Money!")
                    gravity = Gravity.CENTER
                    topPadding = dip(4)
                    text = label
                    textColor = ContextCompat.getColor(ctx, android.R.color.white)
                    textSize = 16f

                    onClick {
                        finish()
                        startActivity(mIntent)
                    }
                }.lparams(width = dip(200)) {
                    alignParentBottom()
                    centerHorizontally()
                    bottomMargin = dip(32)
                }
            } else {
                // The RouletteIntent extra is forwarded only on this automatic path and defaults
                // to false when absent, while the button path drops it.
                delayHandler.postDelayed({
                    mIntent.putExtra("RouletteIntent", intent.getBooleanExtra("RouletteIntent", false))
                    startActivity(mIntent)
                    finish()
                }, 3000)
            }
            frameLayout {
                id = R.id.action_text

                imageView {
                    imageResource = R.drawable.start_img
                }.lparams {
                    height = matchParent
                    width = matchParent
                }

                cashGiftsText = textView {
                    gravity = Gravity.CENTER_HORIZONTAL
                    text = SpannableString("EARN FREE CASH GIFTS").apply {
                        // The span covers the whole string, so the 18sp text renders at 36sp.
                        setSpan(RelativeSizeSpan(2f), 0, "EARN FREE CASH GIFTS".length, 0)
                    }
                    textColor = ContextCompat.getColor(ctx, android.R.color.white)
                    textSize = 18f
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams {
                    topMargin = dip(32)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.lparams {
                height = matchParent
                width = matchParent
                centerInParent()
            }
        }
    }

    override fun onDestroy() {
        // A null token removes every pending post, including the delayed launch.
        delayHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
