/*
 * Fixes the texts of a ChoiceDialog: Rate reaches listener.onPositive, and Later or back reaches
 * onClose.
 */
package com.lorrotro.fillapps.ui.dialogs

/**
 * Asks for a store rating.
 */
class RateUsDialog : ChoiceDialog("Rate Us",
        "Do you like the app? Rate it on the store and get 30000 bonus clicks!", "Rate", "Later") {

    interface Listener : ChoiceListener

    var listener: Listener? = null

    override val choiceListener get() = listener
}
