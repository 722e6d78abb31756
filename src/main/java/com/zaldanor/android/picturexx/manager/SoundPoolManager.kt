/*
 * Plays groups of audio clips through one SoundPool, either all at once or one after another, and
 * reports each task's progress to a listener as LOADING, PLAYING and COMPLETED. Clips load on
 * demand and are tracked in two maps: one from source to sample id and load state, and one from
 * sample id back to source, which the load-complete callback updates. A task whose clips are not
 * all loaded is parked as the single pending task while a polling coroutine waits for them and
 * then replays it. Playback timing runs in coroutines on the class's own lifecycle, so pauseAll,
 * resumeAll and release also hold, continue or cancel that timing.
 */
package com.zaldanor.android.picturexx.manager

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.bean.MediaSourcePathType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.ceil

class SoundPoolManager(
    private val originalLoadedSource: List<MediaSourceInfo>,
    val playStateChangeListener: onPlayStateChangeListener
) : LifecycleOwner {

    /**
     * Holds the task waiting for its clips. The poll in waitForLoadComplete reads it on each
     * check, and a newer wait overwrites it.
     */
    var pendingTask: MediaPlayTask? = null

    /**
     * The class itself never sends PAUSED, because pauseAll pauses sound and timing without
     * notifying the listener.
     */
    enum class PlayState { LOADING, PLAYING, PAUSED, COMPLETED }

    interface onPlayStateChangeListener {
        fun onPlayStateChanged(taskId: String, playState: PlayState)
    }

    private var pendingCheckJob: Job? = null

    /**
     * Keyed by MediaSourceInfo equality. An entry exists once a load has been requested and is
     * removed again if that load fails, so presence alone means requested, not loaded.
     */
    internal val loadedSourceMap = mutableMapOf<MediaSourceInfo, SoundPoolResourceLoadedInfo>()

    /**
     * Reverse lookup from SoundPool sample id to source, needed because the load-complete callback
     * receives only the sample id.
     */
    private val sourceIdMap = mutableMapOf<Int, MediaSourceInfo>()

    private var time = System.currentTimeMillis()

    private val lifecycleRegistry = LifecycleRegistry(this)

    internal val soundPool = SoundPool
        .Builder()
        .setMaxStreams(10)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        ).build()

    /**
     * Starts loading every initial clip, registers the load callback, then drives the lifecycle to
     * RESUMED, which the launchWhenResumed blocks need before they run.
     */
    init {
        time = System.currentTimeMillis()
        originalLoadedSource.forEach { source ->
            val soundId = loadSourceForId(source)
            loadedSourceMap[source] = SoundPoolResourceLoadedInfo(
                source,
                soundId,
                SoundResourceLoadState.LOADING
            )
            sourceIdMap[soundId] = source
        }
        // Only a status of 0 marks a sample LOADED. A failed load is dropped from the maps, so a
        // later play requests it again.
        soundPool.setOnLoadCompleteListener { soundPool: SoundPool?, sampleId: Int, status: Int ->
            if (status != 0) {
                val failed = sourceIdMap.remove(sampleId) ?: return@setOnLoadCompleteListener
                // The entry is removed only if it still refers to this sample, so a newer load of
                // the same source is kept.
                if (loadedSourceMap[failed]?.soundId == sampleId) loadedSourceMap.remove(failed)
            } else {
                val source = sourceIdMap[sampleId] ?: return@setOnLoadCompleteListener
                loadedSourceMap[source] = SoundPoolResourceLoadedInfo(
                    source,
                    sampleId,
                    SoundResourceLoadState.LOADED
                )
            }
        }
        doStart()
        doResume()
    }

    /**
     * Both paths either start playback now or, when any clip is missing or still loading, hand the
     * task to waitForLoadComplete and report LOADING.
     */
    fun play(mediaPlayTask: MediaPlayTask) {
        if (mediaPlayTask.isPlayTogether) {
            playSoundsTogether(mediaPlayTask)
        } else {
            playSoundSequence(mediaPlayTask)
        }
    }

    /**
     * 设计同时播放的功能
     */
    private fun playSoundsTogether(mediaPlayTask: MediaPlayTask) {
        //先找出尚未加载的资源
        val notLoadedSourceList = mediaPlayTask.sourceList
            .filterNot { loadedSourceMap.containsKey(it) }
        MediaDurationCalculator.calculateDuration(mediaPlayTask.sourceList)
        if (notLoadedSourceList.isNotEmpty()) {
            //优先加载资源
            notLoadedSourceList.forEach { source ->
                val soundId = loadSourceForId(source)
                loadedSourceMap[source] = SoundPoolResourceLoadedInfo(
                    source,
                    soundId,
                    SoundResourceLoadState.LOADING
                )
                sourceIdMap[soundId] = source
            }
            waitForLoadComplete(mediaPlayTask)
            // The poll later calls this method again, and that call reaches PLAYING once every
            // clip is LOADED.
            playStateChangeListener.onPlayStateChanged(mediaPlayTask.taskId, PlayState.LOADING)
            return
        }
        // Clips that were requested but have not finished loading still force a wait, so a task
        // never starts with a partly loaded set.
        val loadingSourceList = mediaPlayTask.sourceList.filter {
            loadedSourceMap[it]?.loadedState == SoundResourceLoadState.LOADING
        }
        if (loadingSourceList.isNotEmpty()) {
            waitForLoadComplete(mediaPlayTask)
            playStateChangeListener.onPlayStateChanged(mediaPlayTask.taskId, PlayState.LOADING)
            return
        }
        val hitSourceList = mediaPlayTask.sourceList
            .mapNotNull { loadedSourceMap[it] }
        playStateChangeListener.onPlayStateChanged(mediaPlayTask.taskId, PlayState.PLAYING)
        // A clip without a duration counts as 0 ms here, so if none has one the task is reported
        // COMPLETED right after the sounds start.
        val maxDuration = hitSourceList.maxOf { item -> item.mediaSourceInfo.duration ?: 0L }
        lifecycleScope.launchWhenResumed {
            hitSourceList.forEach { hitSource ->
                soundPool.play(hitSource.soundId, 1f, 1f, 1, 0, 1f)
            }
            // Waiting in 100 ms steps rounds up: a longest clip of 1250 ms gives 13 steps, or 1300
            // ms. Each step resumes only while the lifecycle is RESUMED, so pauseAll halts the
            // countdown at the next step boundary and resumeAll continues it.
            val count = ceil(maxDuration.toFloat() / 100f).toLong()
            for (i in 0 until count) {
                kotlinx.coroutines.delay(100L)
            }
            playStateChangeListener.onPlayStateChanged(mediaPlayTask.taskId, PlayState.COMPLETED)
        }
    }

    private fun playSoundSequence(mediaPlayTask: MediaPlayTask) {
        MediaDurationCalculator.calculateDuration(mediaPlayTask.sourceList)
        val notLoadedSourceList = mediaPlayTask.sourceList
            .filterNot { loadedSourceMap.containsKey(it) }
        if (notLoadedSourceList.isNotEmpty()) {
            notLoadedSourceList.forEach { source ->
                val soundId = loadSourceForId(source)
                loadedSourceMap[source] = SoundPoolResourceLoadedInfo(
                    source,
                    soundId,
                    SoundResourceLoadState.LOADING
                )
                sourceIdMap[soundId] = source
            }
            waitForLoadComplete(mediaPlayTask)
            playStateChangeListener.onPlayStateChanged(mediaPlayTask.taskId, PlayState.LOADING)
            return
        }
        val loadingSourceList = mediaPlayTask.sourceList.filter {
            loadedSourceMap[it]?.loadedState == SoundResourceLoadState.LOADING
        }
        if (loadingSourceList.isNotEmpty()) {
            waitForLoadComplete(mediaPlayTask)
            playStateChangeListener.onPlayStateChanged(mediaPlayTask.taskId, PlayState.LOADING)
            return
        }

        playStateChangeListener.onPlayStateChanged(mediaPlayTask.taskId, PlayState.PLAYING)
        // Clips play one at a time, each followed by its own wait, so the total time is the sum of
        // the rounded durations.
        lifecycleScope.launchWhenResumed {
            val size = mediaPlayTask.sourceList.size
            mediaPlayTask.sourceList.forEachIndexed { index, source ->
                val hitSource = loadedSourceMap[source] ?: return@forEachIndexed
                // A clip without a duration is given 2000 ms, which is 20 steps of 100 ms.
                val duration = hitSource.mediaSourceInfo.duration ?: 2000L
                soundPool.play(hitSource.soundId, 1f, 1f, 1, 0, 1f)
                val count = ceil(duration.toFloat() / 100f).toLong()
                for (i in 0 until count) {
                    kotlinx.coroutines.delay(100L)
                }
                // COMPLETED is sent only after the wait for the last index has finished.
                if (index == size - 1) {
                    playStateChangeListener.onPlayStateChanged(
                        mediaPlayTask.taskId,
                        PlayState.COMPLETED
                    )
                }
            }
        }

    }

    /**
     * A missing or failed clip never counts as LOADED, so such a task fails this check until the
     * poll times out. With no pending task the method returns true, and the caller then exits on
     * the null check.
     */
    private fun checkPendingTaskAvailable(): Boolean {
        val task = pendingTask ?: return true
        return task.sourceList.all {
            loadedSourceMap[it]?.loadedState == SoundResourceLoadState.LOADED
        }
    }

    private fun waitForLoadComplete(mediaPlayTask: MediaPlayTask) {
        pendingTask = mediaPlayTask
        pendingCheckJob?.cancel()
        pendingCheckJob = null
        // Only one task can wait at a time. A newer call cancels the older wait and replaces
        // pendingTask, so the older task is never played. The poll checks up to 101 times with 50
        // ms between checks, about 5 s in all. After that the waiting task is reported COMPLETED
        // and pendingTask is cleared.
        pendingCheckJob = lifecycleScope.launch {
            var count = 0
            var started = false
            while (count <= 100 && this.isActive) {
                count++
                if (checkPendingTaskAvailable()) {
                    // Copying the field into a local makes the launched block play this exact
                    // task, even if a newer call replaces the field.
                    val pendingTask = pendingTask ?: break
                    started = true
                    if (pendingTask.isPlayTogether) {
                        // The replay goes back through playSoundsTogether, which checks the maps
                        // again and reports PLAYING itself. pendingTask is cleared only if it is
                        // still this task, so a newer waiting task is not lost.
                        lifecycleScope.launchWhenResumed {
                            playSoundsTogether(pendingTask)
                            if (this@SoundPoolManager.pendingTask === pendingTask) {
                                this@SoundPoolManager.pendingTask = null
                            }
                        }
                    } else {
                        lifecycleScope.launchWhenResumed {
                            playSoundSequence(pendingTask)
                            if (this@SoundPoolManager.pendingTask === pendingTask) {
                                this@SoundPoolManager.pendingTask = null
                            }
                        }
                    }
                    break
                } else {
                    kotlinx.coroutines.delay(50L)
                }
            }
            // started stays false when the loop runs out or breaks on a null pendingTask. The
            // isActive check keeps a cancelled poll from reporting.
            if (!started && this.isActive) {
                val timedOutTask = pendingTask
                if (timedOutTask != null) {
                    pendingTask = null
                    playStateChangeListener.onPlayStateChanged(
                        timedOutTask.taskId,
                        PlayState.COMPLETED
                    )
                }
            }

        }
    }

    /**
     * Returns the SoundPool sample id, which is valid before loading finishes; completion arrives
     * later through the load-complete callback. Assets are opened as a file descriptor, which use
     * closes after load returns, and other path types are loaded by path.
     */
    private fun loadSourceForId(sourceInfo: MediaSourceInfo, priority: Int = 1): Int {
        return when (sourceInfo.pathType) {
            MediaSourcePathType.ASSET -> {
                val context = AppContext.peekContext()
                context.assets.openFd(sourceInfo.path).use { afd ->
                    soundPool.load(
                        afd,
                        1
                    )
                }
            }
            else -> {
                soundPool.load(sourceInfo.path, 1)
            }
        }
    }

    /**
     * autoPause pauses every active stream, and moving the lifecycle to STOPPED suspends the
     * timing coroutines, so COMPLETED is held back until resumeAll.
     */
    fun pauseAll() {
        soundPool.autoPause()
        doPause()
    }

    fun resumeAll() {
        soundPool.autoResume()
        doResume()
    }

    /**
     * The pool is released before ON_DESTROY, which cancels lifecycleScope and with it the poll
     * and any playback timing. Coroutines launched after this never run.
     */
    fun release() {
        soundPool.autoPause()
        soundPool.release()
        doPause()
        doDestroy()
    }

    /**
     * Moves the registry from INITIALIZED through CREATED to STARTED. doResume must follow before
     * launchWhenResumed blocks run.
     */
    fun doStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun doResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /**
     * ON_PAUSE followed by ON_STOP leaves the state at CREATED, below what launchWhenResumed
     * needs.
     */
    fun doPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    fun doDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Backs lifecycleScope with this registry, so the coroutine scope and the pause state follow
     * the do* calls.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    internal enum class SoundResourceLoadState { LOADING, LOADED }

    /**
     * Immutable, so a state change replaces the map entry with a new instance.
     */
    internal data class SoundPoolResourceLoadedInfo(
        val mediaSourceInfo: MediaSourceInfo,
        val soundId: Int,
        val loadedState: SoundResourceLoadState
    )
}
