/*
 * Plays sound effects and one background track with Android MediaPlayer. Effects come from a
 * MediaPlayTask and play in one of two modes: mixed, where every source starts at once, or in
 * sequence, where each source starts when the one before it ends. A finished effect player is
 * removed from playerList and released. playingTask and currentPlayingIndex describe the active
 * task and are cleared when it ends, is stopped, or release runs. The background player lives
 * apart in bgmPlayer, so effect-only calls leave it alone, while pauseAll, resumeAll and release
 * also act on it.
 */
package com.zaldanor.android.picturexx.manager

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.bean.MediaSourcePathType
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils

/**
 * 音效管理
 */
class MediaPlayerManager {
    /**
     * Holds only players that got through prepare and start; completion listeners remove and
     * release them.
     */
    private val playerList = mutableListOf<MediaPlayer>() // 多个音效播放器
    private var bgmPlayer: MediaPlayer? = null            // 音乐播放器
    /**
     * Only sequence playback sets this to the position being played; mixed playback leaves it at
     * -1.
     */
    var currentPlayingIndex = -1                          // 当前正在播放的音效索引（-1表示未播放）
        private set
    /**
     * Set by playMedia or continuePlayFromIndex; cleared when the task finishes,
     * stopCurrentPlayback runs, or release runs.
     */
    private var playingTask: MediaPlayTask? = null

    fun playMedia(mediaPlayTask: MediaPlayTask) {
        // If players from an earlier task remain, that task counts as interrupted: its players are
        // released and its onError runs. This happens before playingTask is replaced.
        if (playerList.isNotEmpty()) {
            playerList.forEach { it.release() }
            playerList.clear()
            playingTask?.onError?.invoke()
        }
        
        currentPlayingIndex = -1            // 重置索引
        // Stored before dispatch because playSoundsSequenceExecute reads playingTask to pick up a
        // replaced source list.
        this.playingTask = mediaPlayTask
        
        if (mediaPlayTask.isPlayTogether) {
            playSoundsTogether(mediaPlayTask)
        } else {
            playSoundsSequence(mediaPlayTask)
        }
    }

    /**
     * Only effect players count, so a paused effect or a playing background track leaves this
     * false.
     */
    fun isPlaying(): Boolean = playerList.any { it.isPlaying }

    /**
     * The background track has no effect on this; it needs both no recorded task and an empty
     * player list.
     */
    val idle: Boolean
        get() = playingTask == null && playerList.isEmpty()

    // 播放BGM
    fun playBgm(mediaPlayTask: MediaPlayTask) {
        // A task whose available() is false completes at once and leaves the current background
        // player untouched.
        if (!mediaPlayTask.available()) {
            mediaPlayTask.onComplete.invoke()
            return
        }
        
        // The old background player is released before the new one is built, so at most one
        // exists.
        bgmPlayer?.let { player -> player.pause(); player.release(); bgmPlayer = null }
        // Only the first source is used; any further entries are ignored.
        val info = mediaPlayTask.sourceList.first()
        // created keeps the new player reachable if setup throws, because bgmPlayer is assigned
        // only after apply returns and so stays null on failure.
        var created: MediaPlayer? = null
        try {
            bgmPlayer = MediaPlayer().also { created = it }.apply {
                setVolume(info.volume, info.volume)
                when (info.pathType) {
                    MediaSourcePathType.ASSET -> {
                        // The asset is opened as a descriptor with offset and length, and use
                        // closes it once setDataSource returns.
                        ResUtils.getAssets().openFd(info.path).use { afd: AssetFileDescriptor ->
                            setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                        }
                    }
                    MediaSourcePathType.FILE -> {
                        setDataSource(info.path)
                    }
                    MediaSourcePathType.URL -> {
                        setDataSource(info.path)
                    }
                }
                // Records the source's volume so bgmVolume matches what the player was given.
                bgmVolume = info.volume
                isLooping = info.needRepeat
                // prepare() is synchronous, so for a URL source this blocks until the stream is
                // ready.
                prepare()
                start()
            }
        } catch (e: Exception) {
            // A failed background track is only logged in debug builds, and onComplete is not
            // called.
            created?.release()
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    // 取消BGM
    fun cancelBgm() {
        // bgmPlayer is cleared afterwards, so isBgmPlayerEnabled then returns false.
        bgmPlayer?.pause()
        bgmPlayer?.release()
        bgmPlayer = null
    }

    // 暂停BGM
    fun pauseBgm() {
        bgmPlayer?.pause()
    }

    // 恢复BGM
    fun resumeBgm() {
        bgmPlayer?.start()
    }

    // 检查是否启用了BGM功能
    fun isBgmPlayerEnabled(): Boolean {
        // True whenever a background player object exists, even while paused.
        return bgmPlayer != null
    }

    // 同时播放（混音）
    private fun playSoundsTogether(mediaPlayTask: MediaPlayTask) {
        if (!mediaPlayTask.available()) {
            mediaPlayTask.onComplete.invoke()
            return
        }
        
        // Counts finished and failed sources together; the count is captured by every listener.
        // When it reaches the source count, onComplete runs and playingTask is cleared. Example:
        // with three sources where one fails to load, the count is 1 after the failure, then 2 and
        // 3 as the others finish, and completion fires on the third.
        var completedCount = 0
        mediaPlayTask.sourceList.forEach { info ->
            var created: MediaPlayer? = null
            try {
                MediaPlayer().also { created = it }.apply {
                    when (info.pathType) {
                        MediaSourcePathType.ASSET -> {
                            ResUtils.getAssets().openFd(info.path).use { afd: AssetFileDescriptor ->
                                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                            }
                        }
                        MediaSourcePathType.FILE -> {
                            setDataSource(info.path)
                        }
                        MediaSourcePathType.URL -> {
                            setDataSource(info.path)
                        }
                    }
                    // The listener gets the finished player as it, which is removed and released
                    // before counting.
                    setOnCompletionListener { 
                        playerList.remove(it)
                        it.release()
                        completedCount++
                        if(completedCount >= mediaPlayTask.sourceList.size) {
                            mediaPlayTask.onComplete.invoke()
                            this@MediaPlayerManager.playingTask = null
                        }
                    }
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)    // 保持媒体播放流
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    // A looping source never reaches completion, so a task containing one does not
                    // call onComplete in this mode.
                    isLooping = info.needRepeat
                    prepare()
                    start()
                    setVolume(info.volume, info.volume)
                    // Added only after start returns; a source that throws earlier never enters
                    // playerList.
                    playerList.add(this)
                }
            } catch (e: Exception) {
                created?.release()
                if (AppContext.isDebugMode()) {
                    LogUtils.e(
                        Log.getStackTraceString(e)
                    )
                }
                // A failed source still counts, so the remaining sources can complete the task.
                completedCount++
                if(completedCount >= mediaPlayTask.sourceList.size) {
                    mediaPlayTask.onComplete.invoke()
                    this.playingTask = null
                }
            }
        }
    }

    // 依次播放（顺序）
    private fun playSoundsSequence(
        mediaPlayTask: MediaPlayTask
    ) {
        if (!mediaPlayTask.available()) {
            mediaPlayTask.onComplete.invoke()
            return
        }
        
        // Starts from index 0 and passes on the task's own onComplete.
        playSoundsSequenceExecute(mediaPlayTask.sourceList,0, mediaPlayTask.onComplete)
    }
    
    // 顺序播放执行逻辑
    private fun playSoundsSequenceExecute(originSourceList: List<MediaSourceInfo>,completeCount: Int, onComplete: () -> Unit) {
        // For a sequence task the list is reread from playingTask on every step, so
        // updateSourceList changes what plays next; with no task recorded, the passed list is
        // used.
        val sourceList = this.playingTask?.let {
            if(it.isPlayTogether) {
                originSourceList
            } else {
                // 依次播放需要使用动态更新的sourceList
                it.sourceList
            }
        } ?: originSourceList

        // Stepping past the end, where getOrNull returns null, ends the sequence. Example: with
        // two sources, indices 0 and 1 play, index 2 yields null, and the run block fires
        // onComplete.
        val item = sourceList.getOrNull(completeCount)
        item?.let { info ->
            var created: MediaPlayer? = null
            try {
                // Set before loading, so a failing item holds this index until the next step
                // overwrites it.
                currentPlayingIndex = completeCount             // 更新当前播放索引
                val player = MediaPlayer().also { created = it }.apply {
                    when (info.pathType) {
                        MediaSourcePathType.ASSET -> {
                            ResUtils.getAssets().openFd(info.path).use { afd: AssetFileDescriptor ->
                                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                            }
                        }
                        MediaSourcePathType.FILE -> {
                            setDataSource(info.path)
                        }
                        MediaSourcePathType.URL -> {
                            setDataSource(info.path)
                        }
                    }
                    // Each next step starts from the completion callback, not from this call, so
                    // the stack does not grow across items that play.
                    setOnCompletionListener { 
                        playerList.remove(this)
                        this.release()
                        playSoundsSequenceExecute(sourceList, completeCount + 1, onComplete)
                    }
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)    // 保持媒体播放流
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    isLooping = info.needRepeat
                    prepare()
                    start()
                    setVolume(info.volume, info.volume)
                    playerList.add(this)
                }
            } catch (e: Exception) {
                created?.release()
                // A failed item is skipped by going straight to the next index, so a run of
                // failures recurses within this call.
                playSoundsSequenceExecute(sourceList, completeCount + 1, onComplete)
            }
        } ?: run {
            // 序列播放完成后重置索引
            currentPlayingIndex = -1
            // 清空当前播放的任务引用
            this.playingTask = null
            // 序列播放完成，调用完成回调
            onComplete.invoke()
        }
    }

    // 暂停所有
    fun pauseAll(): Boolean {
        // Every player is still tried; the result turns false if any pause threw.
        var result = true
        playerList.forEach { 
            runCatching {
                it.pause()
            }.onFailure {
                result = false
            }
        }

        runCatching {
            bgmPlayer?.pause()
        }.onFailure {
            result = false
        }

        return result
    }

    // 恢复所有
    fun resumeAll() {
        // Unlike resumeAudio, any exception from start() propagates to the caller here.
        playerList.forEach { it.start() }
        bgmPlayer?.start()
    }

    // 只暂停音效（不暂停BGM）
    fun pauseAudio() {
        // Each player's error is logged in debug builds and the loop goes on.
        playerList.forEach { 
            try {
                it.pause()
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    // 只恢复音效（不恢复BGM）
    fun resumeAudio() {
        playerList.forEach { 
            try {
                it.start()
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    // 更新BGM音量
    fun updateBgmVolume(volume: Float) {
        // Stored even when no background player exists; the next playBgm overwrites it with that
        // source's volume.
        bgmVolume = volume
        try {
            bgmPlayer?.setVolume(volume, volume)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    // BGM音量
    var bgmVolume: Float = 1.0f

    // 释放所有资源
    fun release() {
        // 停止并释放所有音效播放器
        playerList.forEach { 
            try {
                // Stopped only while playing, but released in every case.
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
        // Cleared after the loop even if some release threw.
        playerList.clear()
        
        // 停止并释放BGM播放器
        try {
            bgmPlayer?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                }
                player.release()
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        bgmPlayer = null
        
        // 重置状态
        playingTask = null
        currentPlayingIndex = -1
    }

    // 只停止当前音频播放（不执行onError回调）
    fun stopCurrentPlayback() {
        // 停止并释放所有音效播放器
        playerList.forEach { 
            // No onError or onComplete runs, because the players are released before they can
            // complete.
            try {
                it.stop()
                it.release()
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
        playerList.clear()
        
        // 重置播放状态
        currentPlayingIndex = -1
        playingTask = null
    }

    // 从指定索引继续播放（依次播放模式专用）
    fun continuePlayFromIndex(
        task: MediaPlayTask,
        index: Int
    ) {
        // Mixed tasks and out-of-range indices are ignored without feedback.
        if (task.isPlayTogether || index < 0 || index >= task.sourceList.size) {
            return
        }

        playingTask = task

        // 从指定索引开始播放
        currentPlayingIndex = index - 1
        // The index set just before is at once overwritten with index, since that item exists.
        // Effect players already in playerList are left as they are.
        playSoundsSequenceExecute(task.sourceList, index, task.onComplete)
    }
    
    // 更新播放任务的音频源列表
    fun updateSourceList(newSourceList: List<MediaSourceInfo>) {
        playingTask?.let { currentTask ->
            if (!currentTask.isPlayTogether) {
                // Only a sequence task is replaced, and its later steps read the new list by
                // position. Example: while index 1 of [a, b, c] plays, an update to [a, b, x, y]
                // makes x play next.
                playingTask = currentTask.copy(sourceList = newSourceList)
            }
        }
    }

    // 检查当前播放目标中是否包含现有标识
    fun containsMediaItem(predicate: (MediaSourceInfo) -> Boolean): Boolean {
        // Returns false when no task is recorded.
        return playingTask?.sourceList?.any(predicate) ?: false
    }

    // 获取当前播放任务（公开访问）
    fun getCurrentTask(): MediaPlayTask? = playingTask
}
