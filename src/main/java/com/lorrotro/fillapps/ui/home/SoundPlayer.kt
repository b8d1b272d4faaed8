/*
 * Loads one click sample into a SoundPool when constructed and plays it on demand; after release
 * the pool can no longer play.
 */
package com.lorrotro.fillapps.ui.home

import android.media.AudioManager
import android.media.SoundPool
import com.lorrotro.fillapps.Application
import com.lorrotro.fillapps.config.AppPreferences
import com.makm.rightroundd.R

class SoundPlayer {

    /**
     * At most 5 streams play at once, so quick repeated clicks overlap.
     */
    private val soundPool: SoundPool = SoundPool(5, AudioManager.STREAM_MUSIC, 0)

    /**
     * Loading is asynchronous, so play may be silent until loading finishes.
     */
    private val clickSound = soundPool.load(Application.appContext, R.raw.click, 1)

    /**
     * Plays the click only while sound is on in Settings.
     */
    fun play() {
        if (AppPreferences.isSoundOn()) {
            soundPool.play(clickSound, 1f, 1f, 1, 0, 1f)
        }
    }

    fun release() {
        soundPool.release()
    }
}
