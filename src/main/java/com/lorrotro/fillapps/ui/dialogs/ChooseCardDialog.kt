package com.lorrotro.fillapps.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

/**
 * Confirms the change of gift card. Closing it, by its button or by back, counts as onClose.
 */
class ChooseCardDialog : BaseDialog() {

    interface Listener {
        fun onPositive()
        fun onClose()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("Change Gift Card")
            .setMessage("Do you want to change your gift card? Your clicks for the current card are kept.")
            .setPositiveButton("Yes") { _, _ -> listener?.onPositive() }
            .setNegativeButton("No") { _, _ -> listener?.onClose() }
            .create()

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.onClose()
    }
}
