package com.lorrotro.fillapps.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

/**
 * Offers one more roulette spin for watching a video. Closing it, by its button or by back,
 * counts as onClose.
 */
class EarnSpinDialog : BaseDialog() {

    interface Listener {
        fun onPositive()
        fun onClose()
    }

    private var listener: Listener? = null

    // RouletteActivity sets it through this call.
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("Get More Spins")
            .setMessage("Watch a short video to get one more spin.")
            .setPositiveButton("Watch") { _, _ -> listener?.onPositive() }
            .setNegativeButton("Close") { _, _ -> listener?.onClose() }
            .create()

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.onClose()
    }
}
