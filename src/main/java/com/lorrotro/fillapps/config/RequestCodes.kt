@file:JvmName("RequestCodes")

package com.lorrotro.fillapps.config

// Request codes of the screens MainActivity starts, and the result codes they answer with; all
// distinct, and none equal to FyberAdProvider.requestCode, RESULT_OK or RESULT_CANCELED.
val primaryCode = 1
val secondaryCode = 2
val tertiaryCode = 3
val quaternaryCode = 4
val quinaryCode = 5
val senaryCode = 6
// Result of a completed redeem.
val altCodeA = 7
// Result of a chosen gift card.
val altCodeB = 8

// Actions the notification receivers put on StartActivity's intent.
const val dailyAction = "com.lorrotro.fillapps.action.DAILY_REWARD"
const val rouletteAction = "com.lorrotro.fillapps.action.ROULETTE"
