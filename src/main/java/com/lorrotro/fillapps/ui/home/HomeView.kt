/*
 * Declares what the home screen exposes to the code that drives it. This covers cube animations,
 * cracks and flying digits, click counting and display, and sharing. It also covers opening the
 * tutorial, settings and roulette, showing a gift card, and fetching, showing or dismissing
 * dialogs chosen by DialogType.
 */
package com.lorrotro.fillapps.ui.home

import android.view.View
import com.lorrotro.fillapps.currency.GiftCard
import com.lorrotro.fillapps.ui.dialogs.BaseDialog

interface HomeView {

    fun disableViewForTime(view: View)

    fun shareApp()

    fun breakCube()

    fun hideExplodeImage()

    fun countClicks(clicksBefore: Int, clicksAfter: Int)

    fun showClicks(clicks: Int, animate: Boolean, forced: Boolean)

    /**
     * Returns the dialog of this type without showing it; showDialogOf shows it.
     */
    fun getDialog(type: DialogType): BaseDialog

    fun openTutorial()

    fun openSettings()

    fun openRoulette()

    fun scaleCubeDown()

    fun showGiftCard(card: GiftCard)

    fun showDialogOf(type: DialogType)

    fun dismissDialog(type: DialogType)

    fun flyDigit(digitNumber: Int)

    fun scaleCubeUp()

    fun showCrack(crackNumber: Int)

    fun hideCracks()
}
