/*
 * Tracks playback state in two forms. An AtomicBoolean gives immediate checks, and a LiveData
 * serves observers. Player calls go to a lazily created MediaPlayerManager.
 */
package com.zaldanor.android.picturexx.manager

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import kotlin.LazyThreadSafetyMode

object GlobalAudioManager {
    val audioPlaying = MutableLiveData(false)
    private val isPlaying = AtomicBoolean(false)
    private val mediaPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MediaPlayerManager()
    }
    fun playAudio(mediaPlayTask: MediaPlayTask) {
        isPlaying.set(true)
        audioPlaying.postValue(true)
        mediaPlayerManager.playMedia(mediaPlayTask)
    }

    fun pauseAudio() {
        // This checks the state that is updated at once, so a postValue that has not been
        // applied yet does not matter here.
        if (!isPlaying.compareAndSet(true, false)) return
        audioPlaying.postValue(false)
        mediaPlayerManager.pauseAll()
    }

    /**
     * This runs only when moving from paused to playing, so repeated calls do nothing. pauseAudio
     * mirrors this in the other direction.
     */
    fun resumeAudio() {
        if (!isPlaying.compareAndSet(false, true)) return
        audioPlaying.postValue(true)
        mediaPlayerManager.resumeAll()
    }

    fun releaseAudio() {
        // LiveData.setValue must run on the main thread, unlike the postValue calls above.
        // Touching mediaPlayerManager below creates it if it was never used.
        audioPlaying.value = false
        isPlaying.set(false)
        mediaPlayerManager.release()
    }
}
