/*
 * The Cancel button has a null handler and cancelling is not overridden, so both just dismiss.
 * With a null listener, Exit only dismisses too.
 */
package com.lorrotro.fillapps.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

/**
 * Confirms leaving the app; only the positive button reaches the listener.
 */
class ExitDialog : BaseDialog() {

    interface Listener {
        fun onPositive()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("Exit")
            .setMessage("Do you really want to exit?")
            .setPositiveButton("Exit") { _, _ -> listener?.onPositive() }
            .setNegativeButton("Cancel", null)
            .create()
}
