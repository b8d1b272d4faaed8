/*
 * Reports whether an operation went ahead, as PermissionHelper.rateApp does.
 */
package com.lorrotro.fillapps.callbacks

interface BooleanCallback {
    fun onResult(success: Boolean)
}
