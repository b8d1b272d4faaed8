package com.lorrotro.fillapps.ui.home

/**
 * Selects which dialog showDialog, showDialogOf or handleDialogType presents.
 */
enum class DialogType {
    RATE_US,
    NO_INTERNET,
    DOUBLE,
    EXIT
}
