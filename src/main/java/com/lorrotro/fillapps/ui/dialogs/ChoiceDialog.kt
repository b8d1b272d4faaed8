/*
 * Builds a two-button AlertDialog from the constructor strings and sends its outcomes to
 * choiceListener, which each subclass supplies. The listener is read at click time, so it may be
 * set after the dialog is built. While it is null, the buttons only dismiss the dialog.
 */
package com.lorrotro.fillapps.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

/**
 * A title, a message, a positive button and a closing one. Closing it, by its button or by back,
 * counts as onClose.
 */
abstract class ChoiceDialog(
    private val title: String,
    private val message: String,
    private val positive: String,
    private val negative: String
) : BaseDialog() {

    interface ChoiceListener {
        fun onPositive()
        fun onClose()
    }

    protected abstract val choiceListener: ChoiceListener?

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> choiceListener?.onPositive() }
            .setNegativeButton(negative) { _, _ -> choiceListener?.onClose() }
            .create()

    /**
     * onCancel covers back and outside taps, which the negative button's handler never sees.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        choiceListener?.onClose()
    }
}
