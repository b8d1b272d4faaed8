package com.lorrotro.fillapps.ui.home

import android.media.SoundPool

class SoundPlayer {

    /**
     * At most five streams play at once; the last argument is the sample-rate conversion quality.
     */
    private val soundPool: SoundPool = SoundPool(5, Int.MIN_VALUE, 0)

    fun play() {
    }

    fun release() {
    }
}
