package com.lorrotro.fillapps.ui.home

/**
 * Selects which dialog getDialog returns, showDialogOf shows and dismissDialog dismisses.
 */
enum class DialogType {
    RATE_US,
    NO_INTERNET,
    DOUBLE,
    EXIT
}
