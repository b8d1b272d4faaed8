/*
 * Fixes the texts of a ChoiceDialog. The listener can only be set from outside, and until
 * setListener is called the buttons just close the dialog.
 */
package com.lorrotro.fillapps.ui.dialogs

/**
 * Offers one more roulette spin for watching a video.
 */
class EarnSpinDialog : ChoiceDialog("Get More Spins", "Watch a short video to get one more spin.", "Watch", "Close") {

    interface Listener : ChoiceListener

    private var listener: Listener? = null

    override val choiceListener get() = listener

    // RouletteActivity sets it through this call.
    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
