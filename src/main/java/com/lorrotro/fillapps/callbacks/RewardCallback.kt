/*
 * Receives a reward that is due, such as the one claimRateReward pays.
 */
package com.lorrotro.fillapps.callbacks

interface RewardCallback {
    fun onReward()
}
