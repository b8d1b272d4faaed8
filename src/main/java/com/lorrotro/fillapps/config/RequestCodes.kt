/*
 * Top-level vals compile into a class named RequestCodes. Java reads the plain vals through
 * getters such as RequestCodes.getRouletteCode() and reads the const action strings as static
 * fields. Codes 1 to 8 tell onActivityResult which screen answered.
 */
@file:JvmName("RequestCodes")

package com.lorrotro.fillapps.config

// Request codes of the screens MainActivity starts, and the result codes they answer with; all
// distinct, and none equal to FyberAdProvider.requestCode, RESULT_OK or RESULT_CANCELED.
val rouletteCode = 1
val redeemCode = 2
val settingsCode = 3
val dailyRewardCode = 4
val chooseCardCode = 5
val tutorialCode = 6
// Result of a completed redeem.
val redeemCompleteCode = 7
// Result of a chosen gift card.
val cardChosenCode = 8

// Actions the notification receivers put on StartActivity's intent.
const val dailyAction = "com.lorrotro.fillapps.action.DAILY_REWARD"
const val rouletteAction = "com.lorrotro.fillapps.action.ROULETTE"
