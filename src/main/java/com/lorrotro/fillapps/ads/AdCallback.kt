/*
 * Receives ad events as an integer amount together with a network name string.
 */
package com.lorrotro.fillapps.ads

interface AdCallback {
    fun onAdEvent(amount: Int, adNetwork: String)
}
