/*
 * Chains four tutorial dialogs: clicking one dismisses it and shows the next, and clicking the
 * fourth sets the result to tutorialCode and finishes the activity. The flip meter gets its fixed
 * value before the first dialog appears. Back presses do nothing, so the shown code leaves only
 * through the fourth dialog's click.
 */
package com.lorrotro.fillapps.ui.tutorial

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.lorrotro.fillapps.config.tutorialCode
import com.lorrotro.fillapps.ui.view.flipdigit.Flipmeter
import com.makm.rightroundd.R

class TutorialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        initTutorials()
        val flipmeter = findViewById(R.id.flipmeter) as Flipmeter
        // The two false flags are passed as they stand; their effect lives in Flipmeter.
        flipmeter.setValue(1000000, false, false)
        val promptOne = Tutorial()
        val promptTwo = Tutorial2()
        val promptThree = Tutorial3()
        val promptFour = Tutorial4()
        // All four listeners are set before promptOne.show runs, so every step is wired before any
        // dialog can be clicked.
        promptOne.setListener(object : Tutorial.OnTutorialClickListener {
            override fun onTutorialClick() {
                promptOne.dismiss()
                promptTwo.show(fragmentManager, "tutorial2")
            }
        })
        promptTwo.setListener(object : Tutorial2.OnTutorialClickListener {
            override fun onTutorialClick() {
                promptTwo.dismiss()
                promptThree.show(fragmentManager, "tutorial3")
            }
        })
        promptThree.setListener(object : Tutorial3.OnTutorialClickListener {
            override fun onTutorialClick() {
                promptThree.dismiss()
                promptFour.show(fragmentManager, "tutorial4")
            }
        })
        promptFour.setListener(object : Tutorial4.OnTutorialClickListener {
            override fun onTutorialClick() {
                promptFour.dismiss()
                // The result code is set before finish() so the caller receives tutorialCode.
                setResult(tutorialCode)
                finish()
            }
        })
        promptOne.show(fragmentManager, "tutorial1")
    }

    fun initTutorials() {
    }

    override fun onBackPressed() {
        // back press is disabled during the tutorial
    }
}
