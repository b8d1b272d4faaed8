/*
 * Keeps one flag per dialog instance that callers use to avoid adding it twice. onDismiss restores
 * the flag, so a dialog closed in any way (button, back or code) can be shown again.
 */
package com.lorrotro.fillapps.ui.dialogs

import android.app.DialogFragment
import android.content.DialogInterface

/**
 * Shown with the platform fragment manager. Callers check canShow() and call setCanShow(false)
 * before show, so a second request can't add the same fragment again before the first is up; the
 * flag is set back once the dialog is dismissed.
 */
abstract class BaseDialog : DialogFragment() {
    private var showable = true

    fun canShow(): Boolean = showable

    fun setCanShow(canShow: Boolean) {
        showable = canShow
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        showable = true
    }
}
