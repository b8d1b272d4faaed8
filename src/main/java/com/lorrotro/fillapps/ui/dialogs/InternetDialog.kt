/*
 * An information dialog with one OK button whose null handler just dismisses it. It reports
 * nothing back and, through BaseDialog's flag, can be shown again once dismissed.
 */
package com.lorrotro.fillapps.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

class InternetDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("No Internet Connection")
            .setMessage("Please check your internet connection and try again.")
            .setPositiveButton("OK", null)
            .create()
}
