/*
 * Loads the home screen's plans, workout categories, histories and badges on a background
 * coroutine, and reports progress to the UI through LiveData flags. The flags are the loading
 * dialog, the main plan, the all-plans flag, the category flag, the badge flag and the history
 * flag. It also owns a lazily built ExoPlayer for the start video: loadStartVideo attaches media
 * once a surface exists, and the end-of-playback event releases the player. UI events go through
 * sendUiEvent, which always handles them on the main thread. The second-survey result updates the
 * user profile and, on success, switches the selected plan type and clears the plan cache.
 */
package com.zaldanor.android.picturexx.vm

import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.availablePlanTypes
import com.zaldanor.android.picturexx.ext.calcPlanType
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.toMediaItem
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.history.HistoryManager
import com.zaldanor.android.picturexx.history.MoodHistoryManager
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.player.LftRenderersFactory
import com.zaldanor.android.picturexx.util.DynamicAbTagManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.util.WorkoutAudioPool
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.utils.ui.ViewUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeSharedViewModel : BaseViewModel() {
    val mainWorkoutPlan = MutableLiveData<WorkoutPlan>()

    val workoutCategoryLoaded = MutableLiveData<Boolean>()

    val allHistoryLoaded = MutableLiveData<Boolean>()

    /**
     * Starts false and becomes true only during a launch load, after BadgeCollectManager.initBadge
     * returns.
     */
    val badgeInitFinished = MutableLiveData(false)

    var shareBadgeInfo: BadgeInfoData? = null

    var workoutFinished: MutableLiveData<Boolean> = MutableLiveData()

    val uiState = MutableLiveData<HomeScreenUiState>()

    /**
     * Starts true only when ResourceManager has a start video; later set false when playback ends
     * or fails.
     */
    val startVideoCanShow = MutableLiveData(ResourceManager.getStartVideo() != null)

    val showLoadingDialog = MutableLiveData(false)

    /**
     * The coroutine runs in a standalone IO scope, so clearing this view model does not cancel it.
     * isLaunchLoad gates only badge initialisation and the allHistoryLoaded flag.
     */
    fun loadHomeData(isLaunchLoad: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            uploadUserProfileIfNeeded()
            val needReFetchPlanData = PlanManager.needReFetchPlanData()
            val needReFetchWorkoutCategories = PlanManager.needReFetchWorkoutCategories()
            val needReFetchTargetAreaModule = PlanManager.needReFetchTargetAreaModule()
            // The dialog is shown only if at least one of the three re-fetch checks is true, but
            // it is hidden unconditionally further down.
            if (needReFetchPlanData || needReFetchWorkoutCategories || needReFetchTargetAreaModule) {
                withContext(Dispatchers.Main) {
                    showLoadingDialog.value = true
                }
            }
            // The selected plan is loaded and published first, so the main plan can show before
            // the other plan types finish.
            val mainPlan = PlanManager.loadCachedPlan(PlanManager.selectedPlanType, true)
            withContext(Dispatchers.Main) {
                mainWorkoutPlan.value = mainPlan
            }

            // Every other available plan type loads concurrently as a child of the IO scope, and
            // awaitAll holds execution until all of them finish, so allPlanLoaded is set only
            // after every plan load has returned.
            PlanType.availablePlanTypes.filter { it != PlanManager.selectedPlanType }
                .map { planType ->
                    async {
                        PlanManager.loadCachedPlan(
                            planType,
                            true
                        )
                    }
                }.awaitAll()
            withContext(Dispatchers.Main) {
                PlanManager.allPlanLoaded.setValue(true)
            }
            PlanManager.loadCachedWorkoutCategory(true)
            withContext(Dispatchers.Main) {
                workoutCategoryLoaded.value = true
            }
            PlanManager.loadTargetAreaModule(true)
            // Re-fetch the target area module when the last fetch is older than one week
            if(System.currentTimeMillis() - PersistData.get("key_fetch_target_area_time",0L) > 604800000L){
                // With no stored time the default 0 makes the difference larger than 604800000 ms
                // (7 × 24 × 3600 × 1000), so the first run always fetches.
                PlanManager.fetchTargetAreaModule()
            }
            val weekHistory = ExerciseHistoryManager.loadOrFetchData()
            if (isLaunchLoad) {
                BadgeCollectManager.initBadge()
                // postValue is used because this runs on an IO thread, unlike the
                // withContext(Main) blocks around it.
                badgeInitFinished.postValue(true)
            }
            LogActivitiesManager.init()
            // A history of zero or one entries counts as a new user, so the tag value is "true";
            // two or more entries give "false".
            val newUser =
                weekHistory.size <= 1
            DynamicAbTagManager.setAbTag("workout_new_user", "$newUser")
            MoodHistoryManager.loadOrFetchData()

            FavoriteHistoryManager.loadOrFetchData()
            HistoryManager.initWeeklyHistoryData()
            withContext(Dispatchers.Main) {
                // The dialog closes here, so the weight fetch, meditation audio fill, BGM config
                // and today's-plan preload all run after the user regains the screen.
                showLoadingDialog.value = false
            }
            WeightHistoryManager.loadAndForceFetchData()
            if (isLaunchLoad) {
                withContext(Dispatchers.Main) {
                    allHistoryLoaded.value = true
                }
            }
            // Meditation audio is filled only if a MEDITIATION plan is already in the cache after
            // the loads above.
            PlanManager.cachedPlans[PlanType.MEDITIATION]?.let {
                WorkoutAudioPool.fillAudios(it)
            }
            loadBgmConfig()
            preloadTodayPlan()
        }
    }

    /**
     * Recomputed on every read from the selected plan type and that type's target exercise index.
     * It is null when PlanManager has no action for that index.
     */
    val todayPlan: DataWrapper.ActionDataWrapper?
        get() {
            val workoutInfo =
                ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(
                    PlanManager.selectedPlanType
                )
            val targetIndex = workoutInfo.targetExerciseIndex
            return PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, targetIndex)
        }

    fun uploadUserProfileIfNeeded() {
        UserProfileManager.uploadTempUserProfile()
    }

    /**
     * Kept as a Lazy object rather than only a delegated property, so onCleared can test
     * isInitialized without creating a player.
     */
    private val videoPlayerDelegate = lazy {
        val app = UtilsApp.getApp()
        // True when height/width is below 16/9. For example, 1200×1920 gives 1.6, so the 1668×2388
        // render size is chosen; taller screens get 1290×2796.
        val rotate = ViewUtils.getScreenHeight().toFloat() / ViewUtils.getScreenWidth() < 16f / 9f
        ExoPlayer.Builder(app)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    DefaultDataSource.Factory(app)
                )
            )
            .setRenderersFactory(
                // Render size depends on whether the screen is shorter than 16:9
                LftRenderersFactory(
                    app, when (rotate) {
                        true -> IntSize(1668, 2388)
                        else -> IntSize(1290, 2796)
                    }
                )
            )
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_OFF
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        if (playbackState == Player.STATE_ENDED) {
                            // The end counts only if the position moved past zero, so an ended
                            // state with nothing played does not hide the video.
                            if (currentPosition > 0) {
                                // Listener callbacks come on the player's application looper,
                                // which is the thread that first reads videoPlayer; the direct
                                // .value writes here rely on that being the main thread.
                                sendUiEvent(HomeScreenUiEvent.StartVideoPlayEnd)
                                startVideoCanShow.value = false
                            }
                        }
                    }

                    // Any player error hides the start video and clears the post-survey flag;
                    // playback is not retried.
                    override fun onPlayerErrorChanged(error: PlaybackException?) {
                        super.onPlayerErrorChanged(error)
                        startVideoCanShow.value = false

                        GlobalEvent.afterHomeSurvey.value = false
                    }

                })
                // Prepared with no media items; loadStartVideo adds the item later, once a surface
                // has a size.
                prepare()
            }
    }

    val videoPlayer by videoPlayerDelegate

    override fun onCleared() {
        super.onCleared()
        // Skipping the check would build a new ExoPlayer only to release it.
        if (videoPlayerDelegate.isInitialized()) {
            videoPlayer.release()
        }
    }

    private fun loadBgmConfig() {
        VideoSettingManager.loadBgmConfig(true)
    }

    private fun preloadTodayPlan() {//预加载今日计划
        LogUtils.e("lfttest preloadTodayPlan")
        // Repeats the lookup done by todayPlan, then collect() drains the download flow so every
        // resource of today's action is fetched; a null action downloads nothing.
        CoroutineScope(Dispatchers.IO).launch {
            val workoutInfo =
                ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(
                    PlanManager.selectedPlanType
                )

            val action = PlanManager.getPlanActionDataWrapper(
                PlanManager.selectedPlanType,
                workoutInfo.targetExerciseIndex
            )

            action?.let {
                DownloadManager.loadAllResources(it.getDownloadGroupInfo())
                    .collect()
            }
        }
    }

    /**
     * From a background thread the event is posted to viewModelScope on Main, so handleUiEvent and
     * its LiveData .value writes always run on the main thread.
     */
    fun sendUiEvent(uiEvent: HomeScreenUiEvent) {
        if (Looper.getMainLooper().isCurrentThread) {
            handleUiEvent(uiEvent)
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                handleUiEvent(uiEvent)
            }
        }
    }

    private fun handleUiEvent(uiEvent: HomeScreenUiEvent) {
        when (uiEvent) {
            is HomeScreenUiEvent.LoadStartVideo -> loadStartVideo()
            is HomeScreenUiEvent.StartVideoPlayEnd -> {
                // Playback end hides the video, switches the UI to the main plan and releases the
                // player, which cannot be reused after release.
                GlobalEvent.afterHomeSurvey.value = false
                startVideoCanShow.value = false

                uiState.value = HomeScreenUiState.ShowMainPlan
                videoPlayer.pause()
                videoPlayer.stop()
                videoPlayer.release()
            }

            is HomeScreenUiEvent.LoadMainPlan -> uiState.value = HomeScreenUiState.ShowMainPlan
            is HomeScreenUiEvent.SecondSurveyConfirmDialogContinueClicked,
            HomeScreenUiEvent.StartNewPlanGuideStartNewPlanClicked -> {
                // The survey only opens when the peeked context is an ActivityResultRegistryOwner;
                // any other context makes this event a no-op.
                val context = AppContext.peekContext()
                val intent = NativeGuideActivity.getSecondSurveyIntent(
                    context,
                    UserProfileManager.userProfile
                )
                (context as? ActivityResultRegistryOwner)?.let { owner ->
                    try {
                        val contracts = owner.activityResultRegistry.register(
                            NativeGuideActivity.contractsKey,
                            ActivityResultContracts.StartActivityForResult()
                        ) callback@{ result ->
                            val data =
                                result.data?.getParcelableExtra<SurveyResult>("surveyResult")
                                    ?: return@callback
                            val userProfile = data.toUserProfile()
                            val newPlanType = userProfile.calcPlanType()
                            val previousPlan =
                                data.getPreviousPlanDifficulty()?.difficulty
                            val level = data.getPreferredWorkoutLevel()?.workoutsLevel
                            // Previous-plan difficulty and workout level are forwarded only when
                            // the new type matches CHAIR or WALKING and equals the current
                            // selection. For example, switching from another type to CHAIR sends
                            // null for both.
                            val actualPreviousPlan =
                                if ((newPlanType.isSame(PlanType.CHAIR) || newPlanType.isSame(PlanType.WALKING)) && newPlanType == PlanManager.selectedPlanType) {
                                    previousPlan

                                } else {
                                    null
                                }
                            val actualLevel =
                                if ((newPlanType.isSame(PlanType.CHAIR) || newPlanType.isSame(PlanType.WALKING)) && newPlanType == PlanManager.selectedPlanType) {
                                    level
                                } else {
                                    null
                                }
                            // The profile update runs on IO in viewModelScope, so it is cancelled
                            // with the view model, unlike loadHomeData.
                            viewModelScope.launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    showLoadingDialog.value = true
                                }
                                val success =
                                    UserProfileManager.modifyUserProfileProperties(
                                        injuryAreas = userProfile.injuryAreas,
                                        difficulty = userProfile.difficulty,
                                        workoutPlace = userProfile.workoutPlace,
                                        currentWeight = userProfile.currentWeight,
                                        targetWeight = userProfile.targetWeight,
                                        weightUnit = userProfile.weightUnit,
                                        goal = userProfile.goal,
                                        focusedAreas = userProfile.focusedAreas,
                                        previousPlan = actualPreviousPlan,
                                        workoutsLevel = actualLevel
                                    )
                                withContext(Dispatchers.Main) {
                                    // On success the survey flags flip and planSettingsId
                                    // increments. The selected type then changes and the cached
                                    // plans are dropped, so later loads use the new type.
                                    if (success) {
                                        PersistData.set(
                                            "key_has_complete_second_plan_survey",
                                            true
                                        )
                                        PersistData.set(
                                            "key_has_not_complete_second_plan_survey",
                                            false
                                        )
                                        PlanManager.needShowSecondSurvey = false
                                        PlanManager.planSettingsId++
                                        PlanManager.selectedPlanType = newPlanType
                                        PlanManager.cleanPlanCache()
                                        // The weight from the survey is committed as a new history
                                        // record dated now.
                                        val weightChangeRecord =
                                            WeightChangeRecord.create(
                                                userProfile.currentWeight,
                                                userProfile.weightUnit,
                                                Date()
                                            )
                                        WeightHistoryManager.commitHistory(weightChangeRecord)
                                    } else {
                                        // On failure the dialog closes and an error toast shows;
                                        // the persisted flags and the plan selection stay
                                        // unchanged.
                                        showLoadingDialog.value = false
                                        ToastUtils.showError(R.string.lft_failed)
                                    }
                                }
                            }
                        }
                        // Launched with the transfer animation options built for this context.
                        contracts.launch(intent, LazyFitUtil.transferAnimation(context))
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                    }
                }
            }

            is HomeScreenUiEvent.StartNewPlanGuideRestartPlanClicked -> {
                // Restarting skips the survey: it only increments planSettingsId and clears the
                // not-completed flag.
                PlanManager.planSettingsId++
                PersistData.set("key_has_not_complete_second_plan_survey", false)
            }
        }
    }

    /**
     * A getter, so every read builds a new Bundle.
     */
    val exploreCommonBundle: Bundle
        get() = logEventBundleOf(
            "type" to "totalcalories"
        )

    val historyCommonBundle: Bundle
        get() = logEventBundleOf(
            "from" to "myPlan",
            "type" to "1"
        )

    fun loadStartVideo() {//创建实例，并挂载到页面上
        val videoInfo = ResourceManager.getStartVideo()
        // Without a configured start video nothing happens, and the player is not created.
        videoInfo?.let { info ->
            viewModelScope.launch(Dispatchers.Main) {
                // Polls on the main thread every 5 ms with no limit, so the loop ends only once a
                // sized surface appears or viewModelScope is cancelled.
                var hasAddSource = false
                // Wait until the player has a visible surface before adding the video
                while (!hasAddSource) {
                    // surfaceSize stays 0×0 until a surface is attached, so adding media earlier
                    // would play with no surface to render on.
                    val size = videoPlayer.surfaceSize
                    if (size.width > 0 && size.height > 0) {
                        videoPlayer.apply {
                            // Existing items are cleared first, so repeated calls leave a single
                            // start video in the playlist.
                            clearMediaItems()
                            addMediaItem(info.uri.toMediaItem())
                        }
                        hasAddSource = true
                    }
                    delay(5)
                }
            }
        }
    }
}
