/*
 * Fixes the texts of a ChoiceDialog; the caller assigns listener before showing it to hear the
 * answer.
 */
package com.lorrotro.fillapps.ui.dialogs

/**
 * Confirms the change of gift card.
 */
class ChooseCardDialog : ChoiceDialog("Change Gift Card",
        "Do you want to change your gift card? Your clicks for the current card are kept.", "Yes", "No") {

    interface Listener : ChoiceListener

    var listener: Listener? = null

    override val choiceListener get() = listener
}
