/*
 * Runs a workout video session: it keeps the selected action list, owns a lazily built ExoPlayer
 * for the current action video and a separate audio manager for cue audio and background music,
 * and sends every UI, timer and watch interaction through sendWorkoutPlayUiEvent into one event
 * handler on the main dispatcher. initActions must run first, because it stores the action data in
 * selectedActionLiveData and many getters read it with !!. It also queues the first events: load
 * the resource, then either the prepare animation or the countdown. Navigation moves from the rest
 * view or next/previous taps to get ready, then to PlayNextVideo or PlayPreviousVideo, with a
 * download overlay in between when the needed file is not cached. Shared state such as
 * curPlayingVideoIndex, isGoPrevious, uiOrientation and the trainingRecord list feeds the
 * analytics bundles and the exercise history written on exit. Each cue audio lowers the background
 * music with an animator and raises it again when the cue completes.
 */
package com.zaldanor.android.picturexx.vm

import android.animation.ValueAnimator
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.util.EventLogger
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleAdd
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.utils.data.EventLiveData
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.bean.WorkoutTrainingRecord
import com.zaldanor.android.picturexx.ext.isCustom
import com.zaldanor.android.picturexx.ext.isDancing
import com.zaldanor.android.picturexx.ext.isPad
import com.zaldanor.android.picturexx.ext.isPlan
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.ext.isWalking
import com.zaldanor.android.picturexx.ext.needRest
import com.zaldanor.android.picturexx.ext.safeSubString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.supportsGuidance
import com.zaldanor.android.picturexx.ext.toDownloadSourceInfo
import com.zaldanor.android.picturexx.ext.toMediaItem
import com.zaldanor.android.picturexx.ext.toMediaSourceInfo
import com.zaldanor.android.picturexx.ext.volumeValue
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.manager.MediaPlayerManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.android.picturexx.manager.ScoreManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.player.LftRenderersFactory
import com.zaldanor.android.picturexx.util.LazyFitMonitorUtil
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.util.TryOnceMoreHelper
import com.zaldanor.android.picturexx.view.compose.plan.PlanDetailFrom
import com.zaldanor.base.utils.toInteger
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.caldedex.app.wearbridge.WearableEventData
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsSdkMedia3
import com.mux.stats.sdk.muxstats.monitorWithMuxData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.util.Date
import kotlin.math.ceil
import kotlin.random.Random

/**
 * Extends WearableBaseViewModel and uses its initWearable, sendWatchEvent, handleWatchMessage and
 * wearableBridge; the three overrides below supply flags to that base class.
 */
class WorkoutVideoViewModel : WearableBaseViewModel() {
  companion object {
    /**
     * Volume the background music fades down to while a cue audio plays; reduceBgmVolume animates
     * towards this value in four steps.
     */
    const val REDUCED_BGM_VOLUME = 0.1f
    /**
     * Volume used for walking background tracks; chooseWalkingBgmIfNeeded also stores it as
     * originalBgmVolume, so the music fades back to this level after each cue.
     */
    const val WALKING_DEFAULT_BGM_VOLUME = 0.2f
  }

  override val needStartWatchApp: Boolean = true
  override val needAddCapability: Boolean = true
  /**
   * True until the finish page opens and sets hasOpenWellDone, after which this flag reports
   * false.
   */
  override val needRemoveCapability: Boolean
    get() = !hasOpenWellDone

  /**
   * Configuration orientation value for the session; any value other than ORIENTATION_LANDSCAPE
   * makes the source lookups pick the vertical video file.
   */
  var uiOrientation = 0
  val selectedActionLiveData = MutableLiveData<DataWrapper.ActionDataWrapper>()
  /**
   * Throws if read before initActions sets selectedActionLiveData, and many getters and event
   * handlers read it, so initActions must run before anything else in the view model.
   */
  val actionDataWrapper: DataWrapper.ActionDataWrapper get() = selectedActionLiveData.value!!

  /**
   * 获取当前动作对应的 PlanType
   */
  private val currentPlanType get() = actionDataWrapper.getFixedPlanType()
  /**
   * These plan-type flags are worked out on every read from the current action data, so they
   * follow any new value posted to selectedActionLiveData.
   */
  internal val isWalking get() = currentPlanType.isWalking
  private val isDancing get() = currentPlanType.isDancing

  internal val needRest get() = currentPlanType.needRest
  val supportsGuidance get() = currentPlanType.supportsGuidance
  /**
   * Dancing courses get no background music, yet supportsBgmSetting stays true for them, because
   * the same switch mutes the dancing video instead (see videoVolumeByBgmSetting).
   */
  val supportsBgm get() = !isDancing
  val supportsBgmSetting get() = supportsBgm || isDancing
  /**
   * Evaluated when the player is built and again in updateVideoVolumeByBgmSetting. It is not
   * re-read on every frame.
   */
  val workoutVideoVolume: Float get() = videoVolumeByBgmSetting()
  /**
   * True only for dancing courses; supportsPrepareAudio below is its negation, so dancing sessions
   * never play the prepare voice.
   */
  val completeGetReadyOnVideoEnded get() = isDancing
  private val supportsPrepareAudio get() = !isDancing

  /**
   * Colors for the current action; playingIndexPlusOne and playingIndexMinusOne refresh it on
   * every index change, and initActions sets it for index 0.
   */
  val actionColorConfig = MutableLiveData(ActionColorConfig.empty)

  val showHorizontalActionView = MutableLiveData(false)
  var workoutPlayingUiState = MutableLiveData<WorkoutPlayingUiState>()
  /**
   * Overlay drawn over the video (prepare, countdown, rest, get ready, download, dialogs). Several
   * handlers compare it with WorkoutPlayInsertViewNone to decide whether playback may resume.
   */
  var workoutPlayInsertViewUiState =
    MutableLiveData<WorkoutPlayInsertViewUiState>(WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone)
  /**
   * Bottom sheet state; an orientation change resumes playback only while this is
   * WorkoutPlaySheetNone.
   */
  var workoutPlaySheetUiState =
    MutableLiveData<WorkoutPlaySheetUiState>(WorkoutPlaySheetUiState.WorkoutPlaySheetNone)
  var snackbarUiState =
    MutableLiveData<WorkoutPlaySnackbarUiState>(WorkoutPlaySnackbarUiState.WorkoutPlaySnackbarNone)

  /**
   * Held weakly, so the view model does not keep the activity alive; it is used to reset the
   * orientation on exit and to rotate the screen in randomTest.
   */
  private var weakActivity: WeakReference<Activity>? = null

  /**
   * Called each time createVideoPlayer builds a player, including the rebuild after a playback
   * error, so observers can attach to the new instance.
   */
  var onPlayerChanged: ((Player) -> Unit)? = null

  private var _videoPlayer: ExoPlayer? = null
  /**
   * Builds the player on first read. After the error handler sets _videoPlayer to null, the next
   * read builds a fresh one. createVideoPlayer reads actionDataWrapper, so the first read must
   * come after initActions.
   */
  var videoPlayer: ExoPlayer
    get() {
      if (_videoPlayer == null) {
        _videoPlayer = createVideoPlayer()
      }
      return _videoPlayer!!
    }
    set(value) {
      _videoPlayer = value
    }

  /**
   * Monitoring handle for the current player; it is released together with that player on errors
   * and on exit.
   */
  private var muxStats: MuxStatsSdkMedia3<*>? = null

  private var onFinishClicked: (() -> Unit)? = null
  /**
   * Index into roundActions of the action on screen. Within this class only playingIndexPlusOne
   * and playingIndexMinusOne change it, and it can step past either end, which curIndexAvailable
   * checks before playback.
   */
  var curPlayingVideoIndex = 0
    internal set
  /**
   * Guard that makes a second 321-go request a no-op while one is playing; both callbacks of the
   * audio task clear it.
   */
  private var playingGetReady321GoAudio = false
  private var hasPlayedVideoEnding321Audio = false
  /**
   * Item the download overlay is waiting for. It is set when the overlay opens and cleared on
   * completion, and isNeedDownloadResourceDone and isNeedDownloadResourceError compare finished or
   * failed items against it.
   */
  internal var needDownloadNextResource: DownloadSourceInfo? = null
  /**
   * Makes initActions a one-time call for this view model, even if it is called again.
   */
  private var hasInit = false

  //训练结束页是否打开, 打开之后释放所有资源
  private var hasOpenWellDone = false

  /**
   * True after a backward step, so GetReadyCountDownDone plays the previous video instead of the
   * next; every forward step resets it.
   */
  internal var isGoPrevious = false
  private var videoHasStarted = false
  /**
   * Reported as the "from" field in both analytics bundles.
   */
  private var from = PlanDetailFrom.FromPlan
  /**
   * When false, initActions skips the prepare animation and countdown, and the load handler plays
   * no prepare voice.
   */
  private var showPrepare = true
  /**
   * Plays cue audio and background music. It is separate from the ExoPlayer that shows the video,
   * so pausing one does not pause the other.
   */
  private val mediaPlayerManager by lazy { MediaPlayerManager() }

  /**
   * Persisted choice of whether the action-step guidance audio is added to the get-ready playlist;
   * it defaults to true.
   */
  val guidanceAudioEnabled =
    MutableLiveData(PersistData.get("key_guidance_audio_enabled", true))

  private val activityForeground = MutableLiveData(true)

  // 2分钟休息中是否有30s休息的flag, 延迟绑定, Action数组被初始化值之后绑定
  private var need30SecondsRestMap: MutableMap<Int, Boolean> = mutableMapOf()

  //开始该训练的时间
  private var exerciseStartDate = Date()
  /**
   * Starts randomTest in initActions and forces the full-session download path in
   * preloadNextDayResources.
   */
  internal var isDebug: Boolean = false
  /**
   * Length in ms of the closing next-up/321 audio; it starts at 4000, and for walking
   * resetWalkingNextUpAnd321AudioDuration replaces it for each action.
   */
  private var videoEnding321AudioDuration = 4000L
  /**
   * Walking resources whose download failed. A matching path and type turns the download overlay
   * straight into the error view, and DownloadErrorTryAgain clears the list.
   */
  internal val downloadErrorWalkingResourceList = mutableListOf<DownloadSourceInfo>()
  internal var hasRetryErrorIndex = -1
  /**
   * Reported as the "key" field, as a string, in both analytics bundles.
   */
  internal var hasRetryAfterVideoPlayFailed = false

  /**
   * Number of add-time taps on the current rest view; every index change resets it to 0.
   */
  val restViewAddTimeClicked = EventLiveData<Int>()

  /**
   * Turns a watch action into a UI event. Log events are re-sent as analytics, status updates are
   * ignored, and every other recognised event joins the same pipeline as phone taps.
   */
  override fun handleWatchMessage(wearableEventData: WearableEventData) {
    super.handleWatchMessage(wearableEventData)
    when (val watchEvent = WorkoutPlayUiEvent.watchEventToUiEvent(wearableEventData.action)) {
      is WorkoutPlayUiEvent.WatchLogEvent -> {
        // The "eventName" entry names the analytics event and the remaining entries become its
        // parameters; if the watch sends no name, nothing is logged.
        val eventName = wearableEventData.data?.get("eventName")
        val eventData = wearableEventData.data?.toList()
          ?.filter { it.first != "eventName" }
          ?.toTypedArray()
          ?.let { logEventBundleOf(*it) }

        eventName?.let { it.send(eventData) }
      }

      is WorkoutPlayUiEvent.UpdateWorkoutStatusInfo -> {}
      else -> {
        watchEvent?.let { sendWorkoutPlayUiEvent(it) }
      }
    }
  }

  /**
   * 当前视频的宽高比
   */
  var videoRatio: Float? = null

  //初始化数据
  fun initActions(
    selectedPlan: DataWrapper.ActionDataWrapper,
    uiOrientation: Int,
    from: PlanDetailFrom,
    showPrepare: Boolean,
    activity: Activity?,
    isDebug: Boolean,
    onFinishClicked: () -> Unit = {}
  ) {
    // 只初始化一次
    if (hasInit) return
    // Watch setup and all the steps below run only on the first call, because of the hasInit check
    // above.
    initWearable()
    this.isDebug = isDebug
    this.from = from
    this.showPrepare = showPrepare
    this.uiOrientation = uiOrientation
    // Starts with an empty record list; each step change adds a record, and exit reads the list.
    this.trainingRecord.clear()
    hasInit = true
    selectedActionLiveData.value = selectedPlan
    // The index is still 0 on the first call, so this picks the colors of the first action.
    actionColorConfig.value = selectedPlan.getActionColorConfig(curPlayingVideoIndex)
    // Runs on IO. videoRatio stays null until the current local file's metadata has been read, and
    // it stays null if the file does not exist.
    updateVideoRatio()
    this.onFinishClicked = onFinishClicked
    activity?.let {
      this.weakActivity = WeakReference(it)
    }
    // Queued before the prepare events below. Each sendWorkoutPlayUiEvent starts its own Main
    // coroutine and this handler suspends in delay and loadVideo, so the prepare events are
    // handled while it waits.
    sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLoadOriginalResource)
    //无需播放准备页
    if (!showPrepare) {
      // Without a prepare page the flow jumps to the post-countdown step: get ready for plans,
      // direct playback for walking.
      sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareCountDownDone)
    } else {
      //健步走和计划的逻辑有差别，区别处理
      if (isWalking) {
        // Walking skips the prepare page. The durations of all countdown and next-up audios are
        // computed first, de-duplicated by path, and then the closing-audio length for the first
        // action is read from them.
        sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareCountDownDone)
        MediaDurationCalculator.calculateDuration(
          (actionDataWrapper.getAllWalkingCountdownSourceInfo() + actionDataWrapper.getAllWalkingNextUpSourceInfo()).distinctBy { it.path }
        )
        resetWalkingNextUpAnd321AudioDuration()
      } else {
        // 计划的逻辑
        if (selectedPlan.actionSetSourceType.isPlan &&
          supportsPrepareAudio &&
          ResourceManager.noPrepareAudioLanguage.contains(LazyFitUtil.languageCodeSuffix()).not()
        ) {
          // 支持prepare音效的语言，播放prepare动画
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareAnimationStart)
        } else {
          // 不需要prepare动画和prepare音效
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareAnimationDone)
        }
      }
    }
    // Debug sessions start a loop of random events that exercises rotation and navigation.
    if (isDebug) {
      randomTest()
    }
    // Logs whether any connected node reports the watch workout capability; if the lookup fails,
    // nothing is logged.
    viewModelScope.launch {
      wearableBridge.getNodesWithCapability(watchWorkoutCapability).onSuccess { nodes ->
        "planplay_watchappinstall_exposure".send(logEventBundleOf("key" to nodes.isNotEmpty()))
      }
    }
    // Finds the largest video size across all actions for the renderer factory, then computes the
    // step audio durations. If the player is built before this finishes, createVideoPlayer
    // computes the size itself.
    viewModelScope.launch {
      val allVideoSizes =
        MediaDurationCalculator.calculateMaxVideoSizes(actionDataWrapper.getAllVideoDownloadInfos().mapNotNull { it.toMediaSourceInfo() })
      maxVideoSize = allVideoSizes
      calculateActionStepAudioDurations()
    }
  }


  /**
   * 计算所有actionStep音频文件的时长
   */
  private suspend fun calculateActionStepAudioDurations() {
    // Gathers the step audio of every round action that has one; calculateDuration then runs once
    // on the list, de-duplicated by path.
    val actionStepAudioSourceList = mutableListOf<MediaSourceInfo>()

    (0 until actionDataWrapper.roundActionsCount).forEach { index ->
      getActionStepAudioDownloadSourceInfo(index)?.let { sourceInfo ->
        sourceInfo.toMediaSourceInfo()?.let { mediaSource ->
          actionStepAudioSourceList.add(mediaSource)
        }
      }
    }

    // 批量计算时长
    if (actionStepAudioSourceList.isNotEmpty()) {
      MediaDurationCalculator.calculateDuration(actionStepAudioSourceList.distinctBy { it.path })
    }
  }


  /**
   * 所有动作视频中的最大尺寸
   */
  private var maxVideoSize: IntSize = IntSize.Zero
  /**
   * The single progress polling job; while it is non-null, updateProgress does not start another.
   */
  private var progressJob: Job? = null

  /**
   * 创建ExoPlayer实例
   * @return ExoPlayer实例
   */
  private fun createVideoPlayer(): ExoPlayer {
    //通常不会走这里，action初始化的处理计算好了最大尺寸
    if (maxVideoSize == IntSize.Zero) {
      // Fallback for a player built before the size computation started in initActions has stored
      // its result.
      maxVideoSize =
        MediaDurationCalculator.calculateMaxVideoSizes(actionDataWrapper.getAllVideoDownloadInfos().mapNotNull { it.toMediaSourceInfo() })
    }

    //处理muxStat
    val customerData = CustomerData().apply {
      // Monitoring metadata: the user id is the video id and the plan day is the title.
      customerVideoData = CustomerVideoData().apply {
        videoId = AppViewModel.userId.toString()

        videoTitle = actionDataWrapper.day.toString()
      }
    }

    //创建新的player
    return ExoPlayer.Builder(UtilsApp.getApp())
      .setMediaSourceFactory(
        DefaultMediaSourceFactory(
          DefaultDataSource.Factory(UtilsApp.getApp())
        )
      )
      .setRenderersFactory(
        LftRenderersFactory(UtilsApp.getApp(), maxVideoSize)
      )
      .build()
      .apply {
        // Extra player event logging is added only in stage builds.
        if (AppContext.isStage()) {
          addAnalyticsListener(
            EventLogger("lftVideoTestEventLogger")
          )
        }
        // The monitoring key depends on two tests, whether the day of month is 15 or later and
        // whether the ENV config equals "prod", which gives four possible keys.
        muxStats = monitorWithMuxData(
          AppContext.peekContext(),
          if (LocalDate.now().dayOfMonth >= 15)
            if (AppContext.getConfig("ENV") != "prod") "<MUX_ENV_KEY_TEST_A>" else "<MUX_ENV_KEY_PROD_A>"
          else
            if (AppContext.getConfig("ENV") != "prod") "<MUX_ENV_KEY_TEST_B>" else "<MUX_ENV_KEY_PROD_B>",
          customerData
        )
        // No repeat mode: each action video plays once, and the event handlers load the next one.
        repeatMode = Player.REPEAT_MODE_OFF
        // Built paused; playback starts only when an event handler calls playVideo or resumeVideo.
        playWhenReady = false
        // Dancing with the background music switch off gets volume 0; every other case gets 1.
        volume = workoutVideoVolume
        // Prepared with no media item; loadVideo adds the item later.
        prepare()

        // The listener is attached after all the settings above, and then onPlayerChanged gives
        // observers the new instance.
        addListener(WorkoutVideoPlayerListener(this, this@WorkoutVideoViewModel, viewModelScope))
        onPlayerChanged?.invoke(this)
      }
  }

  /**
   * 将事件列表转换为字符串
   * @param events 播放器事件列表
   * @return 事件字符串
   */
  internal fun eventToString(events: Player.Events): String {
    // Builds text such as "[1, 4, ]" for two events; the last separator is kept.
    val sb = StringBuilder("[")
    for (i in 0 until events.size()) {
      sb.append(events[i].toString()).append(", ")
    }
    sb.append("]")
    return sb.toString()
  }

  /**
   * Starts at most one polling loop. Every 500 ms it switches from IO to Main and publishes a
   * fresh playing state, until cancelUpdateProgress cancels the job. The first update arrives
   * after 500 ms.
   */
  internal fun updateProgress() {
    if (progressJob != null) return
    progressJob = viewModelScope.launch(Dispatchers.IO) {
      if (!isActive) return@launch
      delay(500)
      while (true) {
        withContext(Dispatchers.Main) {
          // genVideoPlayingState reads the player, so it runs on Main together with the LiveData
          // write.
          workoutPlayingUiState.value = genVideoPlayingState(videoPlayer.isPlaying)
        }

        if (!isActive) break
        delay(500)
      }
    }
  }


  /**
   * 每次前后切换或者适配一次，记录 动作 训练耗时，总耗时， 用于计算消耗能量
   */
  private val trainingRecord = mutableListOf<WorkoutTrainingRecord>()


  /**
   * @param targetIndex 需要记录的动作序号
   */
  private fun updateTrainingRecord(targetIndex: Int) {
    // Records the action at targetIndex with the player's current position and duration and the
    // plan's total seconds in ms. An index with no action adds nothing, and exceptions are only
    // logged in debug mode.
    getAction(targetIndex)?.let {
      try {
        trainingRecord.add(
          WorkoutTrainingRecord(
            targetIndex, it,
            videoPlayer.currentPosition, videoPlayer.duration, actionDataWrapper.getTotalSeconds() * 1000L
          )
        )
      } catch (ex: Exception) {
        if (AppContext.isDebugMode()) {
          LogUtils.e(Log.getStackTraceString(ex))
        }
      }
    }
  }

  /**
   * Returns null for an index the action data does not cover; callers handle that with ?.
   */
  internal fun getAction(index: Int) = actionDataWrapper.getAction(index)

  /**
   * 获取当前播放状态信息, errorCode 和 continuousError 为空时沿用上一次的状态
   *
   * @param isPlaying 是否正在播放视频
   * @param errorCode
   * @param continuousError
   * @return 当前播放状态信息，
   */
  internal fun genVideoPlayingState(
    isPlaying: Boolean,
    errorCode: Int? = null,
    continuousError: Boolean? = null
  ): WorkoutPlayingUiState {
    // The previous state supplies errorCode and continuousError when the caller passes null, so an
    // error stays in place through the 500 ms progress updates. With no previous state they
    // default to -1 and false.
    val lastState = workoutPlayingUiState.value
    val videoName = getActionVideoName(curPlayingVideoIndex)
    val totalRepeatNum = actionDataWrapper.roundActionsCount
    return WorkoutPlayingUiState(
      videoName,
      videoPlayer.currentPosition,
      videoPlayer.duration,
      isPlaying,
      curPlayingVideoIndex,
      totalRepeatNum,
      hasNextMediaItem(),
      hasPreviousMediaItem(),
      errorCode ?: lastState?.errorCode ?: -1,
      continuousError ?: lastState?.continuousError ?: false
    )
  }

  /**
   * 是否有下一个视频
   */
  internal fun hasNextMediaItem() = actionDataWrapper.roundActionsCount > curPlayingVideoIndex + 1

  /**
   * True only for an index inside roundActions; it turns false after a step past either end.
   */
  private fun curIndexAvailable(): Boolean {
    return curPlayingVideoIndex < actionDataWrapper.roundActionsCount &&
        curPlayingVideoIndex >= 0
  }

  /**
   * @return 当前index是否可以播放，资源已下载完成
   */
  private fun isCurResourceAvailable(): Boolean {
    // A resource counts as available only when the current orientation has a download entry and
    // that entry reports resourceAvailable.
    if (!curIndexAvailable()) {
      return false
    }
    val sourceInfo = getCurVideoDownloadSourceInfo(curPlayingVideoIndex) ?: return false
    return sourceInfo.resourceAvailable()
  }

  /**
   * 获取 Get Ready 视图需要参考的方向（显式区分横屏与竖屏）。
   * 横屏、竖屏以外的取值统一兜底为竖屏。
   */
  private fun getGetReadyOrientation(): Int {
    // Any other value, including ORIENTATION_UNDEFINED (0), becomes portrait.
    val current = uiOrientation
    return if (current == Configuration.ORIENTATION_LANDSCAPE || current == Configuration.ORIENTATION_PORTRAIT) {
      current
    } else {
      Configuration.ORIENTATION_PORTRAIT
    }
  }

  /**
   * GetReady 场景下的资源判定只侧重视频是否已经缓存
   */
  private fun isCurGetReadyResourceAvailable(): Boolean {
    if (!curIndexAvailable()) {
      return false
    }
    val sourceInfo =
      getCurGetReadyVideoDownloadSourceInfo(getGetReadyOrientation()) ?: return false
    // Only hasCached is checked here, whereas isCurResourceAvailable uses resourceAvailable.
    return sourceInfo.hasCached
  }

  /**
   * 是否有上一个视频
   */
  private fun hasPreviousMediaItem(): Boolean {
    // False at index 0 and when there are no actions.
    return actionDataWrapper.roundActionsCount > 0 && curPlayingVideoIndex > 0
  }


  /**
   * Cancels the job and drops the reference, so a later updateProgress call can start a new loop.
   */
  internal fun cancelUpdateProgress() {
    progressJob?.cancel()
    progressJob = null
  }


  /**
   * Chooses by the player's isPlaying, logs the tap, then pauses or resumes video and audio
   * together.
   */
  private fun pauseOrPlayVideo() {
    if (videoPlayer.isPlaying) {
      "planplay_pause_click".send(commonBundle)
      pauseAll()
    } else {
      "planplay_play_click".send(commonBundle)
      resumeAll()
    }
  }

  private fun pauseAll() {
    pauseVideo()
    pauseAudio()
  }

  private fun resumeAll() {
    resumeVideo()
    resumeAudio()
  }

  private fun playVideo() {
    videoPlayer.play()
  }

  internal fun pauseVideo() {
    videoPlayer.pause()
  }

  private fun resumeVideo() {
    playVideo()
  }

  private fun pauseAudio() {
    mediaPlayerManager.pauseAudio()
    // The background music is touched only when it is supported and switched on, so music that is
    // off is never resumed here.
    if (supportsBgm && VideoSettingManager.bgmEnabled) pauseBgm()
  }

  private fun resumeAudio() {
    mediaPlayerManager.resumeAudio()
    if (supportsBgm && VideoSettingManager.bgmEnabled) resumeBgm()
  }

  /**
   * Plays the per-action audio when a video starts: walking uses its motivational track and other
   * plans use the step audio. Nothing plays when audio is off or the playing state shows an error.
   */
  private fun playActionStepAudio() {
    if (VideoSettingManager.audioEnabled) {
      if ((workoutPlayingUiState.value?.isError == true)
      ) return

      if (isWalking) {
        //健步走逻辑
        actionDataWrapper.getWalkingMotivationalMusicSourceInfo(curPlayingVideoIndex)?.let {
          playAudio(
            MediaPlayTask(
              "stepAudio", mutableListOf(it), false, {}
            )
          )
        }
      } else {
        getActionStepAudioDownloadSourceInfo(curPlayingVideoIndex)
          ?.toMediaSourceInfo()?.let { mediaSourceInfo ->
            playAudio(
              MediaPlayTask(
                "stepAudio", mutableListOf(mediaSourceInfo), false, {}
              )
            )
          }
      }
    }
  }

  private fun getActionStepAudioDownloadSourceInfo(index: Int): DownloadSourceInfo? {
    return actionDataWrapper.getActionStepAudioDownloadInfo(index)
  }

  // 首次进入和切换视频，需要loadVideo
  private suspend fun loadVideo(videoUri: Uri) {
    // 老版本方法
    if (LazyFitUtil.getVideoMethod() == "1") {
      // Method "1" replaces the item at once, without waiting for the surface.
      videoPlayer.clearMediaItems()
      videoPlayer.addMediaItem(videoUri.toMediaItem())
    } else {
      // 新版本方法
      // 清空
      if (LazyFitUtil.getVideoMethod() != "1") {
        videoPlayer.clearMediaItems()
      }

      // Checks up to 20 times, 5 ms apart (about 100 ms), for a surface with positive width and
      // height before it replaces the item.
      var count = 20
      while (count > 0) {
        val surfaceSize = videoPlayer.surfaceSize
        val videoSize = videoPlayer.videoSize

        // 检查尺寸是否有效
        if (surfaceSize.width <= 0 || surfaceSize.height <= 0) {
          LogUtils.e("lftVideoTest loadVideo size not ready: surfaceSize = $surfaceSize, videoSize = (${videoSize.width}x${videoSize.height})")
          count -= 1
          delay(5)
          continue
        }

        // 尺寸有效，跳出循环
        LogUtils.e("lftVideoTest loadVideo size ready: surfaceSize = $surfaceSize, videoSize = (${videoSize.width}x${videoSize.height})")
        // The surface has a size, so the item is replaced and the loop ends.
        videoPlayer.clearMediaItems()
        videoPlayer.addMediaItem(videoUri.toMediaItem())
        break
      }

      // 超时兜底：即使尺寸未就绪，也执行 loadVideo
      if (count <= 0) {
        videoPlayer.clearMediaItems()
        videoPlayer.addMediaItem(videoUri.toMediaItem())
      }
    }
  }

  /**
   * Lowers the background music before the cue and wraps the task's onComplete, so the volume is
   * restored after the caller's own callback runs. Only onComplete is wrapped.
   */
  private fun playAudio(mediaPlayTask: MediaPlayTask) {
    // 播放音频要减少背景音音量，音频播放完后再恢复
    reduceBgmVolume()
    val onComplete = mediaPlayTask.onComplete
    mediaPlayerManager.playMedia(
      mediaPlayTask.copy(onComplete = {
        onComplete.invoke()
        resumeBgmVolume()
      })
    )
  }


  /**
   * Every UI, timer and watch event comes through here. Each runs in its own Main coroutine, in
   * launch order, until a handler suspends in loadVideo or delay.
   */
  fun sendWorkoutPlayUiEvent(uiEvent: WorkoutPlayUiEvent) {
    viewModelScope.launch(Dispatchers.Main) {
      handlerWorkoutPlayUiEvent(uiEvent)
    }
  }

  /**
   * Mirrors the event to the watch first and then applies it. Handlers usually queue follow-up
   * events instead of calling each other, so the follow-ups run after the current handler returns
   * or suspends.
   */
  private suspend fun handlerWorkoutPlayUiEvent(uiEvent: WorkoutPlayUiEvent) {
    sendWatchEvent(uiEvent)
    when (uiEvent) {
      is WorkoutPlayUiEvent.VideoPlayingVideoPlayError -> {
        // On a playback error the old player and its monitor are released and dropped, so the next
        // videoPlayer read builds a new player; errors during release are only logged in debug
        // mode.
        try {
          _videoPlayer?.pause()
          muxStats?.release()
          _videoPlayer?.release()
          _videoPlayer = null
        } catch (ex: Exception) {
          if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(ex))
          }
        }

        getCurVideoSourceUri()?.let { videoUri ->
          try {
            // When a state exists, its saved progress is passed to seekTo after the reload (the
            // player holds only the current video). Without a state, the video restarts from the
            // loaded item's start.
            workoutPlayingUiState.value?.copy()
              ?.let { state ->
                videoPlayer.pause()
                // Reloads into the player just built. seekTo uses the last published progress,
                // which can be up to one 500 ms poll old.
                loadVideo(videoUri)
                videoPlayer.seekTo(state.progress)
                videoPlayer.play()
              } ?: run {
              videoPlayer.pause()
              loadVideo(videoUri)
              videoPlayer.play()
            }
          } catch (ex: Exception) {
            if (AppContext.isDebugMode()) {
              LogUtils.e(Log.getStackTraceString(ex))
            }
          }
        }
      }

      is WorkoutPlayUiEvent.VideoPlayingLoadOriginalResource -> {
        //健步走和计划行为不同
        val allAction = actionDataWrapper.roundActions
        // Marks each action at which the running total of action time reaches 120, then carries
        // the remainder forward. Example with times 50, 50, 30, 40: the totals are 50, 100 and
        // 130, so the third is marked and 10 carries over, then 50 stays unmarked. A marked index
        // can get a 30-second rest in place of the user's rest time.
        var totalDuration = 0
        var index = 0
        allAction.forEach { action ->
          totalDuration += action.time
          if (totalDuration >= 120) {
            need30SecondsRestMap[index] = true
            totalDuration -= 120
          } else {
            need30SecondsRestMap[index] = false
          }
          index++
        }


        // The background music starts at load time, before any video plays.
        if (supportsBgm && VideoSettingManager.bgmEnabled) playBgm()
        // The prepare voice plays only for plan courses that show the prepare page and are neither
        // walking nor dancing; when it completes, PrepareAnimationDone is queued.
        if (showPrepare && actionDataWrapper.actionSetSourceType.isPlan && isWalking.not() && supportsPrepareAudio) {
          ResourceManager.getPrepareAudio(
            actionDataWrapper.planType,
            actionDataWrapper.day
          )?.let {
            playAudio(
              MediaPlayTask(
                "prepare",
                mutableListOf(
                  it
                ), true, onComplete = {
                  sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareAnimationDone)
                }
              )
            )
          }
        }
        // Waits 500 ms before the first load; the prepare events queued by initActions are handled
        // during this wait.
        getCurVideoSourceUri()?.let { uri ->
          delay(500)
          loadVideo(uri)
        }
        // 预加载下一天训练的视频资源
        preloadNextDayResources()
        // Fetches the finish-page audio ahead of time; this does nothing except for main plans.
        downloadWellDoneAudio()
      }

      is WorkoutPlayUiEvent.WorkoutPlayOrientation -> {
        // Only a real change, with a playing state already present, reloads the video; with no
        // state yet, only the new value is stored.
        workoutPlayingUiState.value?.let { currentState ->
          if (uiOrientation != uiEvent.uiOrientation) {
            "planplay_orientation_click".send(commonBundle)
            // Must be updated before getCurVideoSourceUri, which uses it to pick the horizontal or
            // vertical file.
            uiOrientation = uiEvent.uiOrientation
            // Posts an equal copy so observers are notified again for the new orientation.
            val newState = currentState.copy()
            workoutPlayingUiState.value = newState
            //视频遮盖区域发生点击 或者其他页面覆盖了是不需要切横屏跟着播放
            val videoHalfScreenClickIsEmpty =
              workoutPlayInsertViewUiState.value == WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
            // Playback resumes only when no overlay and no sheet is open and the event asked for
            // it.
            val needPlaying =
              videoHalfScreenClickIsEmpty && workoutPlaySheetUiState.value == WorkoutPlaySheetUiState.WorkoutPlaySheetNone

            // Progress is read from the last published state, then the file for the other
            // orientation is loaded and moved to that position.
            val progress = newState.progress
            getCurVideoSourceUri()?.let { videoUri ->
              pauseVideo()
              loadVideo(videoUri)
              videoPlayer.seekTo(progress)
              if (uiEvent.resumePlay && needPlaying) {
                resumeAll()
              }
            }
            // In landscape, with the retry experiment on, an error state shows the horizontal
            // error overlay.
            if (newState.isError && uiOrientation == Configuration.ORIENTATION_LANDSCAPE && AbtestManager.isVideo4003RetryEnable()) {
              workoutPlayInsertViewUiState.value =
                WorkoutPlayInsertViewUiState.VideoPlayingHorizontalVideoErrorAction
            }
          }
        } ?: run {
          uiOrientation = uiEvent.uiOrientation
        }
      }

      is WorkoutPlayUiEvent.WorkoutPlayBackground -> {
        activityForeground.value = false
        "planplay_enterbackground_click".send(commonBundle)
      }

      is WorkoutPlayUiEvent.WorkoutPlayForeground -> {
        activityForeground.value = true
        "planplay_enterforground_click".send(commonBundle)
        // For the prepare, countdown and rest overlays only the audio is resumed; in every other
        // state nothing restarts here.
        when (workoutPlayInsertViewUiState.value) {
          is WorkoutPlayInsertViewUiState.PrepareAnimation
            , is WorkoutPlayInsertViewUiState.PrepareCountDown
            , is WorkoutPlayInsertViewUiState.RestCountDown -> {
            resumeAudio()
          }

          else -> {}
        }
      }

      is WorkoutPlayUiEvent.PrepareAnimationStart -> {
        workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.PrepareAnimation
      }

      is WorkoutPlayUiEvent.PrepareAnimationSkip -> {
        "planplay_mainplanintroskip_click".send(commonBundle)
        // Skipping and the natural end both lead to the same countdown overlay and countdown
        // audio.
        workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.PrepareCountDown
        playPrepareCountDownAudios()
      }

      is WorkoutPlayUiEvent.PrepareAnimationDone -> {
        workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.PrepareCountDown
        playPrepareCountDownAudios()
      }

      is WorkoutPlayUiEvent.PrepareCountDownDone -> {
        // Clears the overlay. Plan courses go to get ready for the current index, while walking
        // starts its video and step audio directly.
        workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        if (isWalking.not()) {
          //计划逻辑才会播放get ready
          LogUtils.e("WatchTest sendWatchEvent -> ShowGetReadyView ${Date().time}")
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
        } else {
          //健步走直接播放下个视频
          playVideo()
          playActionStepAudio()
        }
      }

      is WorkoutPlayUiEvent.VideoPlayingPauseOrResume -> pauseOrPlayVideo()

      is WorkoutPlayUiEvent.NextVideoClicked -> {
        // The index moves before get ready, so get ready and the later PlayNextVideo both refer to
        // the new action.
        if (hasNextMediaItem()) {
          playingIndexPlusOne()
          pauseVideo()
          if (isWalking.not()) {
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
          } else {
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PlayNextVideo)
          }
        }
      }

      is WorkoutPlayUiEvent.PlayNextVideo -> {
        "planplay_next_click".send(commonBundle)
        hasPlayedVideoEnding321Audio = false
        // The index has already moved, so index - 1 is the action just left. This runs before
        // loadVideo replaces the item, while the player still reports the old video's position.
        updateTrainingRecord(curPlayingVideoIndex - 1)
        // Stops here when the index ran past the list; the record above has already been added.
        if (curIndexAvailable().not()) {
          return
        }
        pauseVideo()
        // If the file for the current orientation is not available, the download overlay opens,
        // and on completion the flow returns through PlayNextVideo (walking) or get ready (plans).
        if (isCurResourceAvailable()) {
          //健步走平台才有背景音乐的逻辑
          chooseWalkingBgmIfNeeded()
          // Walking only: switch to this action's music track if it has a new one, and refresh the
          // closing-audio length.
          resetWalkingNextUpAnd321AudioDuration()
          getCurVideoSourceUri()?.let { uri ->
            pauseVideo()
            videoPlayer.clearMediaItems()
            viewModelScope.launch(Dispatchers.Main) {
            }
            loadVideo(uri)
            // Video and audio resume after the new item is in place, then this action's step audio
            // starts.
            resumeAll()
            playActionStepAudio()
          }
        } else {
          getCurVideoDownloadSourceInfo(curPlayingVideoIndex)?.let {
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDownloadNextResource(it))
          }
        }
      }

      is WorkoutPlayUiEvent.PreviousVideoClicked -> {
        // Same as the next step in reverse: the index moves back first, and isGoPrevious makes get
        // ready end in PlayPreviousVideo.
        if (hasPreviousMediaItem()) {
          playingIndexMinusOne()
          pauseVideo()
          if (isWalking.not()) {
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
          } else {
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PlayPreviousVideo)
          }
        }
      }

      is WorkoutPlayUiEvent.PlayPreviousVideo -> {
        "planplay_previous_click".send(commonBundle)
        hasPlayedVideoEnding321Audio = false
        // The index has already moved back, so index + 1 is the action being left, recorded while
        // the old video is still loaded.
        updateTrainingRecord(curPlayingVideoIndex + 1)
        if (curIndexAvailable().not()) {
          return
        }
        pauseVideo()
        getCurVideoSourceUri()?.let { uri ->
          loadVideo(uri)
          pauseVideo()
          resumeAll()
        }
        chooseWalkingBgmIfNeeded()
        resetWalkingNextUpAnd321AudioDuration()
        playVideo()
        playActionStepAudio()
      }

      is WorkoutPlayUiEvent.VideoPlayingDownloadNextResource -> {
        // Shows the download overlay and remembers the awaited item; isNeedDownloadResourceDone
        // and isNeedDownloadResourceError compare later results against it.
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayDownloading
        needDownloadNextResource = uiEvent.needDownloadNextResource
        // Already cached: completion is queued at once, and the failure check, background download
        // and audio pause are all skipped.
        if (uiEvent.needDownloadNextResource.hasCached) {
          //已缓存，直接完成
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDownloadNextResourceComplete)
          return
        }
        // For items that are not preview videos, a path and type already in the failure list
        // switch the overlay to the error view right away; the downloading state is set just
        // before that.
        if (uiEvent.needDownloadNextResource.sourceType != SourceType.PREVIEW_VIDEO) {
          //判断当前健步走资源是否下载失败
          downloadErrorWalkingResourceList.firstOrNull {
            it.absolutePath == uiEvent.needDownloadNextResource.absolutePath &&
                it.sourceType == uiEvent.needDownloadNextResource.sourceType
          }?.let {
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDownloadNextResourceError)
          }
        }
        // Preview videos start a background download from the current index, after cancelling the
        // group's existing task.
        if (uiEvent.needDownloadNextResource.sourceType == SourceType.PREVIEW_VIDEO) {
          // 开始下载其余资源
          downloadRemainingResources(true, curPlayingVideoIndex)
        }
        // Audio pauses while the overlay waits; the completion handler resumes it.
        pauseAudio()
      }

      is WorkoutPlayUiEvent.VideoPlayingDownloadNextResourceComplete -> {
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        // Walking resumes by playing the awaited video; plans go back through get ready, which
        // checks its own resource again.
        if (isWalking) {
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PlayNextVideo)
        } else {
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
        }
        needDownloadNextResource = null

        resumeAudio()
      }

      is WorkoutPlayUiEvent.VideoPlayingDownloadNextResourceError -> {
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayDownloadError
      }

      is WorkoutPlayUiEvent.VideoPlayingBackToPrevious -> {
        // Steps back one index and restarts the loaded item from 0 without loading another file;
        // isGoPrevious becomes true as a side effect.
        playingIndexMinusOne()
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        videoPlayer.seekTo(0)
        resumeVideo()
        resumeAudio()
      }

      is WorkoutPlayUiEvent.VideoPlayingLastThreeSeconds -> {
        playLastThreeSecondsAudio()
      }

      is WorkoutPlayUiEvent.VideoPlayingLikeClicked -> {
        "planplay_feedbackgood_click".send(commonBundle)
        PersistData.set("key_user_has_clicked_video_like", true)
        ScoreManager.checkCondition2()
        snackbarUiState.value = WorkoutPlaySnackbarUiState.WorkoutPlayLikeSnackbar
      }

      is WorkoutPlayUiEvent.VideoPlayingSnackbarDismissed -> {
        snackbarUiState.value = WorkoutPlaySnackbarUiState.WorkoutPlaySnackbarNone
      }

      is WorkoutPlayUiEvent.VideoPlayingDislikeClicked -> {
        "planplay_feedbackbad_click".send(commonBundle)
        PersistData.set("key_user_has_clicked_video_dislike", true)
        // The dislike dialog pauses video and audio; closing it, choosing a reason or finishing
        // the feedback each resume both.
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayDislikeDialog
        pauseAll()
      }

      is WorkoutPlayUiEvent.VideoPlayingDislikeCloseClicked -> {
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        resumeAll()
      }

      is WorkoutPlayUiEvent.VideoPlayingDislikeFeedbackDone -> {
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        snackbarUiState.value = WorkoutPlaySnackbarUiState.WorkoutPlayDislikeSnackbar
        resumeAll()
      }

      is WorkoutPlayUiEvent.VideoPlayingDislikeReasonClicked -> {
        "planplay_feedbacknormal_click".send(commonBundle.logEventBundleAdd("string4" to uiEvent.reason))
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        snackbarUiState.value = WorkoutPlaySnackbarUiState.WorkoutPlayDislikeSnackbar
        resumeAll()
      }

      is WorkoutPlayUiEvent.VideoPlayingHorizontalVideoClicked -> {
        showHorizontalActionView.value = true
      }

      is WorkoutPlayUiEvent.VideoPlayingHorizontalActionDismissTimeOut -> {
        showHorizontalActionView.value = false
      }

      is WorkoutPlayUiEvent.ShowRestCountDownView -> {
        //计划逻辑
        if (needRest.not()) {
          // Courses without rest advance straight to get ready for the next action, with the video
          // paused meanwhile.
          playingIndexPlusOne()
          pauseVideo()
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
        } else {
          // Gives 30 s at indexes marked in need30SecondsRestMap when the profile asks for it, and
          // the user's rest time otherwise. A rest time of 0 or less takes the same path as
          // courses without rest.
          val restTime = if (need30SecondsRestMap[curPlayingVideoIndex] == true && UserProfileManager.need30SecondsEvery2min()) 30 else UserProfileManager.restTime
          if (restTime > 0) {
            "planplay_realrest_exposure".send(commonBundle)
            workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.RestCountDown(
              restTime
            )
          } else {
            playingIndexPlusOne()
            pauseVideo()
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
          }
        }
      }

      is WorkoutPlayUiEvent.RestCountDownDone -> {
        // With a rest view shown, the index advances only when the rest ends, then get ready runs
        // for the new action.
        playingIndexPlusOne()
        sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
      }

      is WorkoutPlayUiEvent.ShowGetReadyView -> {
        // Get ready needs the cached video for the current orientation, which is the preview video
        // for dancing. Otherwise it downloads that video and returns here on completion, or skips
        // get ready when no such video exists.
        if (isCurGetReadyResourceAvailable()) {
          workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.GetReadyView
          playGetReadyForAudio()
        } else {
          getCurGetReadyVideoDownloadSourceInfo(getGetReadyOrientation())
            ?.let {
              sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDownloadNextResource(it))
            } ?: run {
            // 没有 GetReady 视频资源时直接跳过 GetReady 页
            sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.GetReadyCountDownDone)
          }
        }
      }

      is WorkoutPlayUiEvent.GetReadyCountDownDone -> {
        // The direction comes from isGoPrevious, which the last index step set.
        if (isGoPrevious) {
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PlayPreviousVideo)
        } else {
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PlayNextVideo)
        }
        // The overlay is cleared after the play event is queued; the play handler runs afterwards
        // in its own coroutine.
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
      }

      is WorkoutPlayUiEvent.GetReadyPlay321GoAudio -> {
        playThreeTwoOneGoAudio()
      }

      is WorkoutPlayUiEvent.VideoPlayingCloseClicked -> {
        "planplay_back_click".send(commonBundle)
        // Back press pauses everything and shows the keep/exit tip.
        pauseAll()
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.VideoFinishTip
      }

      is WorkoutPlayUiEvent.VideoFinishKeepClicked -> {
        "videoplayretain_resume_click".send(commonBundle)
        workoutPlayInsertViewUiState.value =
          WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        resumeAll()
      }

      is WorkoutPlayUiEvent.VideoFinishExitClicked -> {
        // Uses the event's activity, or else the weak reference. Phones are rotated back to
        // portrait before leaving, tablets keep their orientation.
        val activity =
          uiEvent.activity ?: weakActivity?.get()
        activity?.let {
          if (it.resources.isPad().not()) {
            setOrientationPortrait(it)
          }
        }
        // The order matters. The flag comes first, then the current action is recorded while the
        // player still has its position, then the player and audio are released, then history and
        // retry data are built from the records, and the callback runs last.
        hasOpenWellDone = true
        updateTrainingRecord(curPlayingVideoIndex)
        releaseAllResource()
        commitHistory()
        TryOnceMoreHelper.commitTrainingRecord(actionDataWrapper.getActionSetSourceInfoType(),
          trainingRecord, exerciseStartDate, actionDataWrapper.rounds)

        onFinishClicked?.invoke()
      }

      is WorkoutPlayUiEvent.ShowRestTimeConfigSheet -> {
        // Opened from skip, the sheet starts at the user's rest time; otherwise it starts at 30.
        val restTime = if (uiEvent.isFromSkip) UserProfileManager.restTime else 30
        workoutPlaySheetUiState.value =
          WorkoutPlaySheetUiState.WorkoutPlayRestTimeConfigSheet(restTime)
      }

      is WorkoutPlayUiEvent.RestTimeConfigSheetCloseClicked -> {
        // A changed setting shows a follow-up sheet before the sheet closes.
        if (uiEvent.hasChanged) {
          workoutPlaySheetUiState.value =
            WorkoutPlaySheetUiState.WorkoutPlayRestTimeAfterChangeSheet
        } else {
          workoutPlaySheetUiState.value = WorkoutPlaySheetUiState.WorkoutPlaySheetNone
        }
      }

      is WorkoutPlayUiEvent.RestTimeAfterChangeSheetCloseClicked -> {
        workoutPlaySheetUiState.value = WorkoutPlaySheetUiState.WorkoutPlaySheetNone
      }

      is WorkoutPlayUiEvent.DownloadErrorTryAgain -> {
        // Retrying clears the remembered failures so the same item is not rejected at once,
        // requests the current video again, and restarts background downloads with the old task
        // cancelled.
        downloadErrorWalkingResourceList.clear()
        getCurVideoDownloadSourceInfo(curPlayingVideoIndex)?.let {
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDownloadNextResource(it))
        }
        preloadNextDayResources(true)
      }

      is WorkoutPlayUiEvent.DownloadErrorFinishWorkout -> {
        // Gives up through the normal exit path with no activity, so the weak reference supplies
        // it.
        sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoFinishExitClicked(null))
      }

      is WorkoutPlayUiEvent.VideoBgmSettingClicked -> {
        pauseAll()
        workoutPlaySheetUiState.value = WorkoutPlaySheetUiState.WorkoutPlayBgmSettingSheet
      }

      is WorkoutPlayUiEvent.VideoBgmSettingSheetDismissed -> {
        // Video volume is checked again first, because the dancing mute depends on the switch.
        // Playback then resumes, and the music restarts on a track change, resumes, or pauses as
        // the sheet result says.
        updateVideoVolumeByBgmSetting()
        resumeAll()
        workoutPlaySheetUiState.value = WorkoutPlaySheetUiState.WorkoutPlaySheetNone
        if (supportsBgm) {
          if (uiEvent.bgmEnabled) {
            if (uiEvent.bgmChanged) {
              playBgm()
            } else {
              resumeBgm()
            }
          } else {
            pauseBgm()
          }
        } else {
          // 舞蹈课程不播放背景音乐
          pauseBgm()
        }
      }

      is WorkoutPlayUiEvent.WatchLogEvent -> {}
      is WorkoutPlayUiEvent.UpdateWorkoutStatusInfo -> {}
      is WorkoutPlayUiEvent.RestAddTimeClicked -> {
        // Adds one per tap, counting from 0 when no value is set.
        restViewAddTimeClicked.setValue((restViewAddTimeClicked.value ?: 0) + 1)
      }
    }
  }

  /**
   * Closing cue near the end of a video. Walking plays the next-up and 321 list for this index,
   * other courses play a fixed audio at volume 0.3. Nothing plays while the playing state shows an
   * error.
   */
  private fun playLastThreeSecondsAudio() {
    if ((workoutPlayingUiState.value?.isError == true)
    ) return
    if (isWalking) {
      val nextAction = actionDataWrapper.getWalkingNextUpAnd321SourceInfo(curPlayingVideoIndex)
      //播放第一段下一个训练内容
      playAudio(
        MediaPlayTask(
          "lastThreeSeconds", nextAction, false, {}, {}
        )
      )
    } else {
      playAudio(
        MediaPlayTask(
          "lastThreeSeconds", mutableListOf(
            ResourceManager.getVideoLastThreeSecondsAudio()!!.copy(volume = 0.3f)
          ), false, {}, {}
        )
      )
    }
  }

  /**
   * Walking hands the track choice to chooseWalkingBgmIfNeeded. Other courses use the plan type's
   * music or the default one: streamed when it has no download info, played from the local copy
   * when cached, and otherwise only downloaded, so no music plays until a later playBgm call.
   */
  private fun playBgm() {
    if (!supportsBgm) return
    if (isWalking) {
      chooseWalkingBgmIfNeeded()
    } else {
      val bgmConfig = VideoSettingManager.getBgmByPlanType(actionDataWrapper.getFixedPlanType())
        ?: VideoSettingManager.bgmConfig?.defaultBgm
      bgmConfig?.let {
        val downloadSourceInfo = it.toDownloadSourceInfo()
        if (downloadSourceInfo == null) {
          //播放在线音频
          val mediaSourceInfo = it.toMediaSourceInfo(it.volumeValue(), true)
          mediaSourceInfo?.let { it1 ->
            mediaPlayerManager.playBgm(
              MediaPlayTask(
                "bgm", mutableListOf(
                  it1
                ), true
              )
            )
          }
          // Stored so resumeBgmVolume fades back to this track's own volume after each cue.
          originalBgmVolume = it.volumeValue()
        } else {
          if (downloadSourceInfo.hasCached) {
            //播放本地背景音
            val mediaSourceInfo = it.toMediaSourceInfo(it.volumeValue(), true)
            mediaSourceInfo?.let { it1 ->
              mediaPlayerManager.playBgm(
                MediaPlayTask(
                  "bgm", mutableListOf(
                    it1
                  ), true
                )
              )
            }
            originalBgmVolume = it.volumeValue()
          } else {
            viewModelScope.launch(Dispatchers.IO) {
              //下载背景音乐
              val downloadFlow = DownloadManager.loadAllResources(
                DownloadGroupInfo(
                  "bgm_download",
                  mutableListOf(downloadSourceInfo)
                )
              )
              downloadFlow.collect()
            }
          }
        }
      }
    }
  }

  /**
   * Dancing 课程视频静音随 Switch 开关，其它课程音量固定 1f。
   */
  private fun videoVolumeByBgmSetting(): Float =
    when {
      // Example: dancing with the music switch off gives 0, so the switch mutes the video; walking
      // and plans always get 1.
      isDancing && VideoSettingManager.bgmEnabled.not() -> 0f
      else -> 1f
    }

  /**
   * Only the dancing volume depends on the switch, so the volume of other courses is left
   * unchanged.
   */
  private fun updateVideoVolumeByBgmSetting() {
    if (isDancing) {
      videoPlayer.volume = videoVolumeByBgmSetting()
    }
  }

  private fun pauseBgm() {
    mediaPlayerManager.pauseBgm()
  }

  /**
   * Resumes the existing music player when it is active; otherwise music starts again through
   * playBgm.
   */
  private fun resumeBgm() {
    if (supportsBgm && VideoSettingManager.bgmEnabled) {
      if (mediaPlayerManager.isBgmPlayerEnabled()) {
        mediaPlayerManager.resumeBgm()
        return
      }
      playBgm()
    }
  }


  /**
   * 根据当前播放视频选择对应的背景音乐
   */
  private fun chooseWalkingBgmIfNeeded() {
    // Walking plays a new track when the action data reports a track change at this index, or when
    // no music player is active yet. The track is set to repeat at the walking default volume.
    if (isWalking && VideoSettingManager.bgmEnabled) {
      val (sourceInfo, update) = actionDataWrapper.getWalkingBgmSourceInfo(
        curPlayingVideoIndex
      )
      if (update && sourceInfo != null || !mediaPlayerManager.isBgmPlayerEnabled() && sourceInfo != null) {
        mediaPlayerManager.playBgm(
          MediaPlayTask(
            "bgm", mutableListOf(
              sourceInfo.copy(volume = WALKING_DEFAULT_BGM_VOLUME, needRepeat = true)
            ), true
          )
        )
        originalBgmVolume = WALKING_DEFAULT_BGM_VOLUME
      }
    }
  }

  /**
   * 健步走平台，根据当前视频修改321秒音频播放时长
   */
  private fun resetWalkingNextUpAnd321AudioDuration() {
    if (!isWalking) return
    videoEnding321AudioDuration =
      actionDataWrapper.getWalkingNextUpAnd321AudioDuration(curPlayingVideoIndex)
  }

  /**
   * Both callbacks of the task clear the guard flag, so the next request is allowed once this run
   * ends either way.
   */
  private fun playThreeTwoOneGoAudio() {
    if (playingGetReady321GoAudio) {
      return
    }
    playingGetReady321GoAudio = true
    val task = MediaPlayTask(
      "rest", mutableListOf(
        ResourceManager.getThreeTwoOneGoAudio()!!
      ),
      false,
      {
        playingGetReady321GoAudio = false
      },
      {
        playingGetReady321GoAudio = false
      }
    )
    playAudio(task)
  }

  private fun playGetReadyForAudio() {
    // Playlist order: the get-ready voice, then the coach dub if there is one. With guidance on,
    // the step audio goes in at index min(size, 2). Example: with a dub the list is [getReady,
    // dub, step], without one it is [getReady, step].
    val allPlayList = mutableListOf<MediaSourceInfo>(ResourceManager.getGetReadyForAudio()!!)
    // 教练音效
    getVideoDubDownloadInfo(curPlayingVideoIndex)
      ?.toMediaSourceInfo()?.let {
        allPlayList.add(it)
      }
    // add actionStepAudio if 需要 && 开关是开的
    if (supportsGuidance && guidanceAudioEnabled.value == true) {
      getActionStepAudioDownloadSourceInfo(curPlayingVideoIndex)
        ?.toMediaSourceInfo()?.let { mediaSourceInfo ->
          allPlayList.add(allPlayList.size.coerceAtMost(2), mediaSourceInfo)
        }
    }
    playAudio(
      MediaPlayTask(
        "getReady",
        allPlayList,
        false,
        {},
      )
    )
  }

  //勾选或者取消勾选指导语，需要处理累加和减少获取ready时间
  fun toggleGuidanceAudio(enabled: Boolean, leftTime: Long): Long {
    // Returns how many ms the get-ready countdown should change by: positive when step audio is
    // added, negative when it is removed, and 0 when nothing changes (unsupported course, same
    // value, or no audio).
    if (!supportsGuidance) return 0L
    val current = guidanceAudioEnabled.value ?: true
    if (current == enabled) return 0L
    // The new setting is saved even if the audio below cannot be adjusted.
    guidanceAudioEnabled.value = enabled
    PersistData.set("key_guidance_audio_enabled", enabled)

    // 拿到actionStep音频
    val actionStepSourceInfo = getActionStepAudioDownloadSourceInfo(curPlayingVideoIndex) ?: return 0L
    val mediaSourceInfo = actionStepSourceInfo.toMediaSourceInfo() ?: return 0L
    val duration = MediaDurationCalculator.getDuration(mediaSourceInfo)

    // When the player is idle, the step audio plays alone if enough time remains. Otherwise only a
    // "getReady" task that is not played together can be edited, and anything else returns 0.
    return if (mediaPlayerManager.idle) {
      handleGuidanceWhenIdle(enabled, mediaSourceInfo, duration, leftTime)
    } else {
      val currentTask = mediaPlayerManager.getCurrentTask()
      if (currentTask?.taskId == "getReady" && !currentTask.isPlayTogether) {
        if (enabled) {
          handleEnableGuidance(currentTask, mediaSourceInfo, duration, leftTime)
        } else {
          handleDisableGuidance(currentTask, mediaSourceInfo, duration)
        }
      } else {
        0L
      }
    }
  }

  /**
   * 空闲状态下的引导音频处理
   */
  private fun handleGuidanceWhenIdle(
    enabled: Boolean,
    actionStepAudio: MediaSourceInfo,
    duration: Long,
    leftTime: Long
  ): Long {
    // Needs more than the 321-go length plus 1 s remaining. Example: at the 3800 ms minimum,
    // leftTime must be above 4800 ms.
    return if (enabled && leftTime > getRestAudioTotalDuration() + 1000) {
      playAudio(
        MediaPlayTask(
          "getReady",
          mutableListOf(actionStepAudio),
          false,
          {}
        )
      )
      duration
    } else {
      0L
    }
  }

  /**
   * 启用引导音频的处理
   */
  private fun handleEnableGuidance(
    currentTask: MediaPlayTask,
    actionStepAudio: MediaSourceInfo,
    duration: Long,
    leftTime: Long
  ): Long {
    val isPlaying = mediaPlayerManager.isPlaying()
    val currentIndex = mediaPlayerManager.currentPlayingIndex

    // 检查是否已存在
    if (mediaPlayerManager.containsMediaItem { it.path == actionStepAudio.path }) {
      return 0L
    }
    // Same slot rule as playGetReadyForAudio, after the voice and the dub. The audio is inserted
    // only while playing and before that slot is reached; for example, with list size 2 and
    // current index 0 it goes in at index 2.
    val insertIndex = currentTask.sourceList.size.coerceAtMost(2)

    if (isPlaying && currentIndex < insertIndex) {
      val newSourceList = currentTask.sourceList.toMutableList().apply {
        add(insertIndex, actionStepAudio)
      }
      mediaPlayerManager.updateSourceList(newSourceList)
      return duration
    }

    // 未在播放或已经播放到插入位置之后，则不添加并返回 0L
    return 0L
  }

  /**
   * 禁用引导音频的处理
   */
  private fun handleDisableGuidance(
    currentTask: MediaPlayTask,
    actionStepAudio: MediaSourceInfo,
    duration: Long
  ): Long {
    val isPlaying = mediaPlayerManager.isPlaying()
    val currentIndex = mediaPlayerManager.currentPlayingIndex

    // 检查是否存在
    if (!mediaPlayerManager.containsMediaItem { it.path == actionStepAudio.path }) {
      // Not in the queue, so turning guidance off changes neither the playlist nor the time.
      return 0L
    }

    val targetIndex =
      currentTask.sourceList.indexOfFirst { it.path == actionStepAudio.path }.takeIf { it != -1 }
        ?: return 0L
    val newSourceList = currentTask.sourceList.toMutableList().apply {
      removeAt(targetIndex)
    }
    // Removing the item that is playing stops it and continues from the same index, which now
    // holds the following item; if it was the last item, playback just ends.
    if (isPlaying && currentIndex == targetIndex) {
      // 正在播放的就是目标，直接移除并重放
      mediaPlayerManager.stopCurrentPlayback()
      if (targetIndex < newSourceList.size) {
        val newTask = MediaPlayTask(
          "getReady",
          newSourceList,
          false,
          {}
        )
        mediaPlayerManager.continuePlayFromIndex(newTask, targetIndex)
      }
      return -duration
    }
    // An item still ahead is dropped from the queue and its length is taken off the countdown.
    if (isPlaying && currentIndex < targetIndex) {
      // 移除未来要播放的音频
      mediaPlayerManager.updateSourceList(newSourceList)
      return -duration
    }
    // Already heard, so the queue is left as it is, but the countdown is still shortened.
    if (isPlaying && currentIndex > targetIndex) {
      // 已经播放过，不需要同步播放列表
      return -duration
    }

    // 其他情况，禁用开关不改变时间
    return 0L
  }

  /**
   * 0 when the current action has no step audio; otherwise the duration computed for it.
   */
  val currentActionStepAudioDuration: Long
    get() {
      val mediaSourceInfo =
        getActionStepAudioDownloadSourceInfo(curPlayingVideoIndex)?.toMediaSourceInfo() ?: return 0L
      return MediaDurationCalculator.getDuration(mediaSourceInfo)
    }

  val currentActionStepAudioMediaSourceInfo: MediaSourceInfo?
    get() = getActionStepAudioDownloadSourceInfo(curPlayingVideoIndex)?.toMediaSourceInfo()

  /**
   * Stores the value without reloading the video; WorkoutPlayOrientation events do the reload.
   */
  fun updateOrientation(newOrientation: Int) {
    this.uiOrientation = newOrientation
  }

  /**
   * Only a landscape session is rotated, and playback is not resumed afterwards.
   */
  private fun setOrientationPortrait(activity: Activity) {
    if (uiOrientation == Configuration.ORIENTATION_LANDSCAPE) {
      changeOrientation(activity, false)
    }
  }

  /**
   * Queues the event for the opposite orientation and requests the matching activity orientation
   * at once; the queued handler later reloads the video at the saved position.
   */
  fun changeOrientation(activity: Activity, resumePlay: Boolean = true) {
    val orientation =
      if (uiOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_PORTRAIT, resumePlay))
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      } else {
        sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, resumePlay))
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
      }
    activity.requestedOrientation = orientation
  }

  /**
   * 321Go 音频的总时长，至少 3800ms
   */
  fun getRestAudioTotalDuration(): Long {
    return MediaDurationCalculator.getDuration(ResourceManager.getThreeTwoOneGoAudio()!!)
      .coerceAtLeast(3800L)
  }

  fun getCurGetReadyVideoMediaSourceInfo(orientation: Int): MediaSourceInfo? =
    getCurGetReadyVideoDownloadSourceInfo(orientation)?.toMediaSourceInfo()

  /**
   * GetReady 阶段的基础时长：舞蹈课程使用预览视频时长（无效时为 10s），其它课程固定 10s。
   */
  fun getGetReadyBaseDurationMillis(orientation: Int): Long {
    // Example: dancing with a 12 s preview gives 12000; a missing preview or a 0 duration gives
    // 10000.
    val previewSource = getCurGetReadyVideoMediaSourceInfo(orientation)
    val previewDuration = previewSource?.let(MediaDurationCalculator::getDuration) ?: 0L

    if (!isDancing) {
      return 10_000L
    }

    return previewDuration.takeIf { it > 0L } ?: 10_000L
  }

  /**
   * Countdown audio at volume 0.1; when it completes, PrepareCountDownDone is queued, which ends
   * the prepare countdown.
   */
  private fun playPrepareCountDownAudios() {
    val allPlayList =
      mutableListOf<MediaSourceInfo>(
        //踩点音乐音量调低
        ResourceManager.getPrepareCountDownAudio()!!.copy(volume = .1f)
      )
    playAudio(
      MediaPlayTask(
        "prepareCountDown",
        allPlayList, true, onComplete = {
          sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareCountDownDone)
        })
    )
  }


  /**
   * 获取当前视频的uri, 本地或者缓存sourceUri
   */
  fun getCurVideoSourceUri(orientation: Int? = null): Uri? {
    // Always uses the current index; orientation defaults to uiOrientation.
    return getCurVideoDownloadSourceInfo(null, orientation)?.sourceUri
  }


  /**
   * 获取当前视频的下载信息
   */
  fun getCurVideoDownloadSourceInfo(
    target: Int? = null,
    orientation: Int? = null,
  ): DownloadSourceInfo? {
    // Landscape picks the horizontal file, and every other value picks the vertical one.
    val resultUiOrientation = orientation ?: uiOrientation
    return if (resultUiOrientation == Configuration.ORIENTATION_LANDSCAPE)
      actionDataWrapper.getHVideoDownloadInfo(target ?: curPlayingVideoIndex)
    else
      actionDataWrapper.getVVideoDownloadInfo(target ?: curPlayingVideoIndex)
  }

  /**
   * 获取get ready阶段的视频信息，舞蹈课程需要按照屏幕方向选择对应的 preview 视频
   */
  fun getCurGetReadyVideoDownloadSourceInfo(orientation: Int): DownloadSourceInfo? {
    // Courses other than dancing reuse the action video for get ready; dancing needs its preview
    // video and logs when it is missing.
    if (isDancing.not()) {
      return getCurVideoDownloadSourceInfo(null, orientation)
    }
    return actionDataWrapper.getPreviewVideoDownloadInfo(curPlayingVideoIndex, orientation)
      ?: run {
        LogUtils.e("WorkoutVideoViewModel dancing preview missing: " +
            "index=$curPlayingVideoIndex, orientation=$orientation")
        null
      }
  }

  val curVideoName: String
    get() = getActionVideoName(curPlayingVideoIndex)
  internal fun getActionVideoName(index: Int): String {
    return actionDataWrapper.getActionName(index)
  }

  /**
   * 获取指定视频的配音信息
   */
  private fun getVideoDubDownloadInfo(index: Int): DownloadSourceInfo? {
    return actionDataWrapper.getDubDownloadInfo(index)
  }

  /**
   * 当前播放的动作序号加一
   */
  internal fun playingIndexPlusOne() {
    // Each index move resets the rest add-time taps, clears going-back and refreshes the colors.
    // The index is not bounded here; curIndexAvailable checks it before playback.
    restViewAddTimeClicked.setValue(0)
    curPlayingVideoIndex++
    isGoPrevious = false
    actionColorConfig.value = actionDataWrapper.getActionColorConfig(curPlayingVideoIndex)
  }

  /**
   * 当前播放的动作序号减一
   */
  private fun playingIndexMinusOne() {
    restViewAddTimeClicked.setValue(0)
    curPlayingVideoIndex--
    isGoPrevious = true
    actionColorConfig.value = actionDataWrapper.getActionColorConfig(curPlayingVideoIndex)
  }

  private var volumeAnimator: ValueAnimator? = null
  /**
   * Volume that resumeBgmVolume fades back to; it is updated whenever a music track starts.
   */
  private var originalBgmVolume = 0.15f


  /**
   * 播放音频时减少背景音音量
   */
  private fun reduceBgmVolume() {
    if (!supportsBgm || !VideoSettingManager.bgmEnabled) return
    try {
      // Any running fade is cancelled first, so the two fade methods never drive the volume at the
      // same time.
      volumeAnimator?.cancel()
      volumeAnimator = null
      // Fades from the current volume to REDUCED_BGM_VOLUME in four equal steps over 1 s, starting
      // after 200 ms. Example from 0.5: 0.5, 0.4, 0.3, 0.2, 0.1.
      val bgmPlayer = mediaPlayerManager.bgmVolume
      if (bgmPlayer != REDUCED_BGM_VOLUME) {
        volumeAnimator = ValueAnimator.ofFloat(
          bgmPlayer,
          bgmPlayer - (bgmPlayer - REDUCED_BGM_VOLUME) * 1 / 4,
          bgmPlayer - (bgmPlayer - REDUCED_BGM_VOLUME) * 2 / 4,
          bgmPlayer - (bgmPlayer - REDUCED_BGM_VOLUME) * 3 / 4,
          bgmPlayer - (bgmPlayer - REDUCED_BGM_VOLUME) * 4 / 4 // 保持在最低音量
        ).apply {
          startDelay = 200
          duration = 1000
          addUpdateListener {
            mediaPlayerManager.updateBgmVolume(it.animatedValue as Float)
          }
          start()
        }
      }
    } catch (ex: Exception) {
      if (AppContext.isDebugMode()) {
        LogUtils.e(Log.getStackTraceString(ex))
      }
    }
  }

  /**
   * 音频播放结束后恢复背景音音量
   */
  private fun resumeBgmVolume() {
    if (!supportsBgm || !VideoSettingManager.bgmEnabled) return
    try {
      volumeAnimator?.cancel()
      volumeAnimator = null
      val bgmPlayer = mediaPlayerManager.bgmVolume
      // Fades back to originalBgmVolume over 2 s, starting after 500 ms; for example 0.1 to 0.2
      // for walking.
      if (bgmPlayer != originalBgmVolume) {
        volumeAnimator = ValueAnimator.ofFloat(
          bgmPlayer,
          originalBgmVolume
        ).apply {
          startDelay = 500
          duration = 2000
          addUpdateListener {
            mediaPlayerManager.updateBgmVolume(it.animatedValue as Float)
          }
          start()
        }
      }
    } catch (ex: Exception) {
      if (AppContext.isDebugMode()) {
        LogUtils.e(Log.getStackTraceString(ex))
      }
    }
  }

  private fun releaseAllResource() {
    // Stops the player and releases its monitor before the player itself, then pauses and releases
    // the audio manager; pauseAll is called a second time when it returns false.
    videoPlayer.stop()
    muxStats?.release()
    videoPlayer.release()
    if (!mediaPlayerManager.pauseAll()) {
      mediaPlayerManager.pauseAll()
    }
    mediaPlayerManager.release()
  }


  private fun commitHistory() {
    // No history is written when nothing was recorded.
    if (trainingRecord.isNotEmpty()) {
      val exerciseHistory = getExerciseHistory(actionDataWrapper)
      ExerciseHistoryManager.commitHistory(exerciseHistory)
    }
  }


  private fun getExerciseHistory(actionData: DataWrapper.ActionDataWrapper): ExerciseHistory {
    // Sums the time in ms and each record's calories scaled by trainingTime / totalTime. Example:
    // 30000 of 60000 ms on an 8 kcal action adds 4 kcal. Both totals are rounded up, to whole
    // seconds and whole kcal.
    var spentTimeAll = 0f
    var kcalAll = 0f
    trainingRecord.forEach {
      val duration = it.trainingTime.toFloat()
      val ratio = (it.trainingTime.toFloat() / it.totalTime.toFloat())
      spentTimeAll += duration
      kcalAll += it.actionV2.newCalories * ratio
    }
    val timeSpan = ceil(spentTimeAll / 1000).toInt()
    val kcals = ceil(kcalAll).toLong()
    return actionData.toHistoryRecord(exerciseStartDate, timeSpan, kcals)
  }

  /**
   * Built fresh on each read. "number" is the progress in percent, recorded seconds over the
   * plan's total seconds; for example 90 of 300 gives 30, and integer5 is 1 only above 80. "group"
   * is cut to 255 characters.
   */
  val commonBundle: Bundle
    get() {
      val currentIndex = curPlayingVideoIndex
      val trainingTarget = actionDataWrapper.getTotalSeconds()
      val trainingDuration = trainingRecord.sumOf { it.trainingTime }
      val trainingTime = trainingDuration.toFloat() / 1000
      val trainingProcess = trainingTime / trainingTarget * 100

      return logEventBundleOf(
        "integer1" to currentIndex,
        "integer3" to (getAction(curPlayingVideoIndex)?.actionId?.toInt() ?: -1),
        "time" to (videoPlayer.currentPosition).toDouble() / 1000,
        //统计这次训练做了多少个动作
        "count" to trainingRecord.distinctBy { it.index }.size,
        "number" to trainingProcess,
        "integer5" to (trainingProcess > 80).toInteger(),
        "type" to actionDataWrapper.event,
        "string3" to PlanManager.planSettingsId,
        "group" to actionDataWrapper.getAllActionIdString().safeSubString(0, 255),
        "integer2" to actionDataWrapper.day,
        "mode" to if (uiOrientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait",
        "from" to from.from,
        "key" to hasRetryAfterVideoPlayFailed.toString(),
        "keywords" to LazyFitUtil.getVideoMethod()
      )
    }

  /**
   * Unlike commonBundle, "time" here is the recorded training seconds, "count" counts distinct
   * action ids, "group" is not shortened, and ScoreManager.checkCondition1 receives the progress.
   */
  fun getWellDoneBundle(): Bundle {
    val currentIndex = curPlayingVideoIndex
    val trainingTarget = actionDataWrapper.getTotalSeconds()
    //计算训练耗时，上传
    val trainingDuration = trainingRecord.sumOf { it.trainingTime }
    val trainingTime = trainingDuration.toFloat() / 1000
    val trainingProcess = trainingTime / trainingTarget * 100
    ScoreManager.checkCondition1(trainingProcess)
    return logEventBundleOf(
      "integer1" to currentIndex,
      "integer3" to (getAction(curPlayingVideoIndex)?.actionId?.toInt() ?: -1),
      "time" to (trainingDuration).toDouble() / 1000,
      "count" to trainingRecord.distinctBy { it.actionV2.actionId }.size,
      "number" to trainingProcess,
      "integer5" to (trainingProcess > 80).toInteger(),
      "type" to actionDataWrapper.event,
      "string3" to PlanManager.planSettingsId,
      "group" to actionDataWrapper.getAllActionIdString(),
      "integer2" to actionDataWrapper.day,
      "mode" to if (uiOrientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait",
      "from" to from.from,
      "key" to hasRetryAfterVideoPlayFailed.toString(),
      "keywords" to LazyFitUtil.getVideoMethod()
    )
  }

  /**
   * 预加载下一天计划的视频资源
   */
  private fun preloadNextDayResources(needCancelFirst: Boolean = false) {
    // Debug, walking or the new-downloader experiment download the rest of this session.
    // Otherwise, on devices with at least 4 GB and for sets that are not custom, the next day's
    // videos are preloaded when that day exists.
    if (isDebug || isWalking || AbtestManager.isNewDownloaderForAllEnable()) {
      downloadRemainingResources(needCancelFirst)
    } else {
      val totalMemory = LazyFitMonitorUtil.getMemoInfo().totalGb.toInt()
      if (totalMemory < 4) return
      if (actionDataWrapper.actionSetSourceType.isCustom) return
      val nextDay = actionDataWrapper.day + 1
      if (nextDay <= PlanManager.getPlanActionGroupCount(actionDataWrapper.planType, 28)) {
        PlanManager.getPlanActionDataWrapper(actionDataWrapper.planType, nextDay)
          ?.let { dw ->
            viewModelScope.launch(Dispatchers.IO) {
              PlanManager.preloadPlanActionDataVideo(dw)
            }
          }
      }
    }
  }

  /**
   * Builds the group from fromIndex (default 1) with 1000 as the second argument. When asked, the
   * task is cancelled both before and inside the coroutine, and each download status goes to
   * DownloadStatusCollector.
   */
  private fun downloadRemainingResources(needCancelFirst: Boolean = false, fromIndex: Int = 1) {
    val downloadGroupInfo = actionDataWrapper.getDownloadGroupInfo(fromIndex, 1000)
    if (needCancelFirst) {
      DownloadManager.cancelDownloadTask(downloadGroupInfo.taskId)
    }
    viewModelScope.launch(Dispatchers.IO) {
      if (needCancelFirst) {
        //进来就取消所有视频下载，把资源让给练习视频下载
        DownloadManager.cancelDownloadTask(downloadGroupInfo.taskId)
      }
      DownloadManager.loadAllResources(downloadGroupInfo).collect(DownloadStatusCollector(this@WorkoutVideoViewModel))
    }
  }

  /**
   * Preview items count as the same when the type and cached file name match.
   */
  private fun isSameDownloadSourceInfo(source: DownloadSourceInfo, target: DownloadSourceInfo): Boolean {
    return source.sourceType == target.sourceType &&
      source.cachedFileName == target.cachedFileName
  }

  internal fun isNeedDownloadResourceDone(
    needDownloadSource: DownloadSourceInfo,
    doneSource: DownloadSourceInfo
  ): Boolean {
    // A wait for an item that is not a preview ends only when an item with the same cached name
    // finishes as a horizontal video.
    return if (needDownloadSource.sourceType == SourceType.PREVIEW_VIDEO) {
      isSameDownloadSourceInfo(needDownloadSource, doneSource)
    } else {
      needDownloadSource.cachedFileName == doneSource.cachedFileName &&
        doneSource.sourceType == SourceType.H_VIDEO
    }
  }

  internal fun isNeedDownloadResourceError(
    needDownloadSource: DownloadSourceInfo,
    errorSource: DownloadSourceInfo
  ): Boolean {
    // A wait for an item that is not a preview fails when the failed item has the same absolute
    // path.
    return if (needDownloadSource.sourceType == SourceType.PREVIEW_VIDEO) {
      isSameDownloadSourceInfo(needDownloadSource, errorSource)
    } else {
      needDownloadSource.absolutePath == errorSource.absolutePath
    }
  }

  private fun downloadWellDoneAudio() {
    // Only main plans fetch a finish audio; the flow is collected with no action, only to run the
    // download.
    if (actionDataWrapper.isMainPlan.not()) return
    viewModelScope.launch(Dispatchers.IO) {
      val downloadSourceInfo =
        ResourceManager.getWellDoneAudioDownloadInfo(actionDataWrapper.day) ?: return@launch
      //提前下载完成音频
      val downloadFlow = DownloadManager.loadAllResources(
        DownloadGroupInfo(
          "well_done_audio",
          mutableListOf(downloadSourceInfo)
        )
      )
      downloadFlow.collect()
    }
  }

  /**
   * Reads the width and height of the local file on IO; for example 1920x1080 gives about 1.78.
   * Zero or missing metadata leaves the ratio as it was.
   */
  private fun updateVideoRatio() {
    viewModelScope.launch(Dispatchers.IO) {
      val curVideoSource = getCurVideoDownloadSourceInfo(null, null)
      if (curVideoSource != null) {
        try {
          val videoFile = File(curVideoSource.absolutePath)
          if (videoFile.exists()) {
            val retriever = MediaMetadataRetriever()
            try {
              retriever.setDataSource(videoFile.absolutePath)
              val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
              val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
              if (width != 0 && height != 0) {
                videoRatio = width.toFloat() / height.toFloat()
              }
            } finally {
              retriever.release()
            }
          }
        } catch (ex: Exception) {
          if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(ex))
          }
        }
      }
    }
  }

  //region 生命周期相关的事情
  override fun onCleared() {
    // Only the audio manager is released here; the video player is released on exit or after a
    // playback error.
    super.onCleared()
    mediaPlayerManager.release()
  }
  //endregion

  private fun sendWatchEvent(event: WorkoutPlayUiEvent) {
    // Events with no watch counterpart are not forwarded.
    val watchEvent = event.watchEvent() ?: return
    sendWatchEvent(watchEvent)
  }

  /**
   * Debug only. After 10 s, every 1 to 5 s it either replays an error event when the state shows
   * one, or, with no overlay open, fires a random rotation or step. The list holds rotations and
   * steps 12 to 6, and a step past either end becomes the opposite direction.
   */
  fun randomTest() {
    // 随机事件列表
    val randomEvents = listOf(
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.WorkoutPlayOrientation(Configuration.ORIENTATION_LANDSCAPE, true),
      WorkoutPlayUiEvent.NextVideoClicked,
      WorkoutPlayUiEvent.NextVideoClicked,
      WorkoutPlayUiEvent.NextVideoClicked,
      WorkoutPlayUiEvent.PreviousVideoClicked,
      WorkoutPlayUiEvent.PreviousVideoClicked,
      WorkoutPlayUiEvent.PreviousVideoClicked,
    )

    viewModelScope.launch(Dispatchers.Main) {
      delay(10 * 1000)
      while (isActive) {
        delay(Random.nextLong(1 * 1000, 5 * 1000))
        if (workoutPlayingUiState.value?.isError == true) {
          sendWorkoutPlayUiEvent(
            WorkoutPlayUiEvent.VideoPlayingVideoPlayError(
              workoutPlayingUiState.value?.errorCode ?: -1
            )
          )
        } else if (workoutPlayInsertViewUiState.value == WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone) {
          val randomEvent = randomEvents.random()
          when (randomEvent) {
            is WorkoutPlayUiEvent.WorkoutPlayOrientation -> {
              weakActivity?.get()?.let {
                changeOrientation(it)
              }
            }
            is WorkoutPlayUiEvent.PreviousVideoClicked -> {
              sendWorkoutPlayUiEvent(
                if (curPlayingVideoIndex > 0)
                  WorkoutPlayUiEvent.PreviousVideoClicked
                else
                  WorkoutPlayUiEvent.NextVideoClicked
              )
            }
            is WorkoutPlayUiEvent.NextVideoClicked -> {
              sendWorkoutPlayUiEvent(
                if (curPlayingVideoIndex < actionDataWrapper.roundActionsCount - 1)
                  WorkoutPlayUiEvent.NextVideoClicked
                else
                  WorkoutPlayUiEvent.PreviousVideoClicked
              )
            }
            else -> {
              sendWorkoutPlayUiEvent(randomEvent)
            }
          }
        }
      }
    }
  }
}
