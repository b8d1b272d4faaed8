/*
 * Robolectric tests of app start: the launch screen's first-start button and its three-second wait
 * on later starts, the four-step tutorial that home opens for result on a first start and the card
 * chooser it leads to, and the seeding of levels in the store. Time is driven by hand on the
 * paused main looper, so each delay is either crossed or not crossed explicitly. Views are found
 * by walking the decor view tree and matching their text.
 */
package com.lorrotro.fillapps

import android.app.DialogFragment
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorrotro.fillapps.config.chooseCardCode
import com.lorrotro.fillapps.config.tutorialCode
import com.lorrotro.fillapps.db.Level
import com.lorrotro.fillapps.ui.StartActivity
import com.lorrotro.fillapps.ui.home.MainActivity
import com.lorrotro.fillapps.ui.home.choosecard.ChooseGiftCardActivity
import com.lorrotro.fillapps.ui.tutorial.TutorialActivity
import com.makm.rightroundd.R
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun fresh() = freshStart()

    /**
     * A getter, so each use reads the main looper's shadow afresh rather than one captured when
     * the test object is built.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Builds StartActivity with the same MAIN action, LAUNCHER category and component that the
     * launcher would send.
     */
    private fun launch() = Robolectric.buildActivity(StartActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), StartActivity::class.java.name)).setup().get()

    /**
     * Depth-first with each parent before its children, so the list holds every view in the tree,
     * root included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Null when no TextView has exactly that text, which is how a later start, without the button,
     * is detected.
     */
    private fun freeMoney(activity: StartActivity) =
        views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Get Free Money!" }

    // Home on a first start: the tutorial it opens, and the home activity itself.
    private fun homeOnFirstStart(intent: Intent? = null): Pair<MainActivity, Intent> {
        // A null intent builds home as if started without one, as the tutorial test does.
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // One millisecond is enough for the tutorial to be started from a posted task.
        looper.idleFor(Duration.ofMillis(1))
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(TutorialActivity::class.java.name, started.intent.component!!.className)
        assertEquals(tutorialCode, started.requestCode)
        // Pops the plain started-activity queue as well, so this start is not left there for a
        // later check.
        shadowOf(home).nextStartedActivity
        return home to started.intent
    }

    @Test
    fun firstStartWaitsForTheButtonAndOpensTheTutorialLaterStartsMoveOnAfterThreeSeconds() {
        val first = launch()
        // On a first start nothing opens on its own, even five seconds on.
        looper.idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(first).nextStartedActivity)
        freeMoney(first)!!.performClick()
        assertTrue(first.isFinishing)
        val home = shadowOf(first).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        // After this, the next launch behaves as a later start: no button, and home after three
        // seconds.
        homeOnFirstStart(home)

        val later = launch()
        assertNull(freeMoney(later))
        // At 2.9 seconds nothing has started; the next 100 ms reach three seconds and home starts.
        looper.idleFor(Duration.ofMillis(2_900))
        assertNull(shadowOf(later).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)

        // Back within the three seconds leaves the app: home does not open after all.
        val left = Robolectric.buildActivity(StartActivity::class.java).setup()
        left.get().onBackPressed()
        // The activity is taken all the way to destroy, and the five seconds after that must pass
        // without the delayed start firing.
        left.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    fun tutorialShowsFourPromptsInTurnThenHomeOpensTheCardChooser() {
        val (home, tutorialIntent) = homeOnFirstStart()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, tutorialIntent).setup().get()
        looper.idle()
        // The ids are the dismiss views inside each prompt, in the order the prompts appear.
        val ids = listOf(R.id.tutorial1, R.id.tutorial2, R.id.tutorial3, R.id.tutorial4)
        ids.forEachIndexed { i, id ->
            val prompt = tutorial.fragmentManager.findFragmentByTag("tutorial${i + 1}") as DialogFragment
            assertTrue(prompt.dialog.isShowing)
            (1..4).filter { it != i + 1 }.forEach { assertNull(tutorial.fragmentManager.findFragmentByTag("tutorial$it")) }
            assertFalse(tutorial.isFinishing)
            // Clicking the prompt's own view removes it; the next prompt is checked on the next
            // pass.
            prompt.dialog.findViewById<View>(id).performClick()
            looper.idle()
            assertFalse(prompt.isAdded)
        }
        assertTrue(tutorial.isFinishing)
        // The tutorial finishes with tutorialCode as its result code, which home then receives.
        assertEquals(tutorialCode, shadowOf(tutorial).resultCode)

        // Feeding that result back to home makes it start the card chooser for result with
        // chooseCardCode.
        shadowOf(home).receiveResult(tutorialIntent, shadowOf(tutorial).resultCode, shadowOf(tutorial).resultIntent)
        val chooser = shadowOf(home).nextStartedActivityForResult
        assertEquals(ChooseGiftCardActivity::class.java.name, chooser.intent.component!!.className)
        assertEquals(chooseCardCode, chooser.requestCode)
        // Building the chooser from that intent checks only that it starts.
        Robolectric.buildActivity(ChooseGiftCardActivity::class.java, chooser.intent).setup()
    }

    @Test
    fun firstStartSeedsTheSevenLevelsOnceAndASecondStartAddsNone() {
        // Reads through the default Realm, so it sees what the application's start wrote.
        fun levels() = Realm.getDefaultInstance().where(Level::class.java).findAll()
        // Seven levels, one per currency id 0 to 6, with level ids 0, 4, 8 and so on up to 24:
        // each currency starts at a multiple of four.
        assertEquals((0 until 7).toList(), levels().map { it.currencyId })
        assertEquals((0 until 7).map { it * 4 }, levels().map { it.levelId })

        // Started again before home consumed the first-start flag.
        (RuntimeEnvironment.getApplication() as Application).onCreate()
        assertEquals(7, levels().size)
    }
}
