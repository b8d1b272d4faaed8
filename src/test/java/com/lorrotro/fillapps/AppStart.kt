/*
 * Drives the app with Robolectric as a launcher would, following each screen's next started
 * activity. show() builds one screen, idles it, prints its visible texts and draws it to a file.
 * views and texts walk the view tree for it. The catalog test records the AdColony catalog screen
 * the same way.
 */
package com.lorrotro.fillapps

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.adcolony.sdk.CatalogExample
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command: opens the app as a launcher does, then follows each screen it opens,
 * printing the texts shown and writing a PNG screenshot of each to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher activity is looked up from the manifest, so the run starts at whatever
        // screen is declared as the entry.
        val launcher = app.packageManager.resolveActivity(intent!!, 0)!!.activityInfo
        // An explicit class name lets the loop below load the activity by name.
        intent!!.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var screen = 1
        // Stops after four screens, or earlier when a screen starts nothing further.
        while (intent != null && screen <= 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // Names come out as 01- followed by the class's simple name, then 02- and so on, so
            // the files sort in visiting order.
            val activity = show(type, intent, "%02d-%s".format(screen, type.simpleName))
            val root = activity.window.decorView
            // A first start waits for a tap on its button; a later one moves on by itself.
            views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Get Free Money!" }?.performClick()
            // Three seconds of looper time let delayed transitions start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(activity).nextStartedActivity
            screen++
        }
    }

    /** The AdColony catalog screen, opened as the SDK opens it (CatalogExample does the SDK's part). */
    @Test
    fun catalog() {
        val intent = CatalogExample.open(RuntimeEnvironment.getApplication())
        show(CatalogExample.screen(), intent, "catalog")
    }

    private fun show(type: Class<out Activity>, intent: Intent, name: String): Activity {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // A dialog that the screen shows (the tutorial's prompts) is drawn over it.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity == activity }?.window?.decorView
        println("== $name")
        (texts(root) + (dialog?.let { texts(it) } ?: emptyList())).forEach { println("   $it") }
        // The screens.dir system property overrides the default folder, which is created if
        // missing.
        val file = File(File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }, "$name.png")
        // At least 1 pixel each way, since createBitmap throws on a zero size, as a view has
        // before layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            // Centres the dialog: with the root 1080 wide and the dialog 900 wide, it shifts 90
            // pixels right.
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
        return activity
    }

    /**
     * Pre-order walk: each view comes before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(root: View) =
        views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }
}
