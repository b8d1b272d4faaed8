package com.lorrotro.fillapps.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

/**
 * Asks for a store rating. Closing it, by its button or by back, counts as onClose.
 */
class RateUsDialog : BaseDialog() {

    interface Listener {
        fun onPositive()
        fun onClose()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("Rate Us")
            .setMessage("Do you like the app? Rate it on the store and get 30000 bonus clicks!")
            .setPositiveButton("Rate") { _, _ -> listener?.onPositive() }
            .setNegativeButton("Later") { _, _ -> listener?.onClose() }
            .create()

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.onClose()
    }
}
