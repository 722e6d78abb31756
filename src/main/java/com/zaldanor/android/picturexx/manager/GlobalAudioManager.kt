package com.zaldanor.android.picturexx.manager

import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import kotlin.LazyThreadSafetyMode

object GlobalAudioManager {
    val audioPlaying = MutableLiveData(false)
    private val mediaPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MediaPlayerManager()
    }
    fun playAudio(mediaPlayTask: MediaPlayTask) {
        audioPlaying.postValue(true)
        mediaPlayerManager.playMedia(mediaPlayTask)
    }

    fun pauseAudio() {
        // This checks the last delivered value, so a postValue that has not been applied yet is
        // not seen here.
        if (audioPlaying.value == false) return
        audioPlaying.postValue(false)
        mediaPlayerManager.pauseAll()
    }

    fun resumeAudio() {
        if (audioPlaying.value == true) return
        audioPlaying.postValue(true)
        mediaPlayerManager.resumeAll()
    }

    fun releaseAudio() {
        // setValue updates the value immediately, but LiveData requires it to be called on the
        // main thread.
        audioPlaying.value = false
        mediaPlayerManager.release()
    }
}
