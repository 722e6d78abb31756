/*
 * Drives the finish screen shown after the last workout day of a plan: it builds a seven-day
 * summary (calories, minutes, most frequent moods) and publishes it through a LiveData state. UI
 * events come in through sendEvent; they log analytics with the bundle given to initData, tell the
 * paired watch, and call back to the host. The "get new plan" path opens the second survey for a
 * result, applies the answers to the user profile, and swaps the current plan. While the profile
 * is updated, the state's isUpdating flag is set, then cleared.
 */
package com.zaldanor.android.picturexx.vm

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.calcPlanType
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.history.HistoryManager
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.manager.GlobalAudioManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.PreviousPlan
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutsLevel
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both initWearable and loadData run at construction, so the summary starts loading before
 * initData is called.
 */
class WorkoutLastDayFinishViewModel : WearableBaseViewModel() {

    /**
     * Until initData replaces it, analytics events go out with the bundle created here.
     */
    private var videoCommonBundle = logEventBundleOf()
    /**
     * Later summary requests reuse the value held here instead of recomputing it.
     */
    var workoutFinishUiState = MutableLiveData<WorkoutLastDayFinishUiState>()
    /**
     * Called with false after a plain finish and with true only after a new plan has been saved.
     * It does nothing until initData sets it.
     */
    private var onFinishClicked: (Boolean) -> Unit = {}
    override val needRemoveCapability: Boolean
        get() = true

    init {
        initWearable()
        loadData()
    }

    /**
     * Call this before sending UI events, or they use the default bundle and the no-op callback.
     */
    fun initData(videoCommonBundle: Bundle, onFinishClicked: (Boolean) -> Unit) {
        this.videoCommonBundle = videoCommonBundle
        this.onFinishClicked = onFinishClicked
    }


    /**
     * The summary is computed off the main thread and assigned on Main, because LiveData.value may
     * only be set from the main thread.
     */
    private fun loadData() {
        viewModelScope.launch(Dispatchers.Default) {
            val result = genLastDayTrainingResult()
            withContext(Dispatchers.Main) {
                workoutFinishUiState.value = result
            }
        }
    }

    /**
     * After the first result is stored, every call returns a copy of it with only isUpdating
     * changed. The statistics are therefore computed once per ViewModel, even after the plan
     * changes.
     */
    private suspend fun genLastDayTrainingResult(isUpdating: Boolean = false): WorkoutLastDayFinishUiState.LastDayTrainResult {
        (workoutFinishUiState.value as? WorkoutLastDayFinishUiState.LastDayTrainResult)?.let {
            return it.copy(isUpdating = isUpdating)
        }

        val exploreBestMoodList = mutableListOf<Mood>()
        val lastSevenDayHistoryData =
            HistoryManager.getWeeklyHistoryData { it == PlanManager.planSettingsId }
        val lastSevenDayMood = HistoryManager.getExploreMoodExerciseData(lastSevenDayHistoryData)
        val totalBurnedCal = lastSevenDayMood.totalBurnedKcal
        // The total exercise time is divided by 60 to express it in minutes.
        val totalExerciseMinute = ceil((lastSevenDayMood.totalExerciseTime / 60).toDouble()).toInt()
        // The calorie total is rounded up, so 120.2 kcal is shown as 121.
        val totalBurnCal = ceil(totalBurnedCal).toLong()
        val moodMap = lastSevenDayMood.moodCountMap
        // An empty mood map, or one whose highest count is 0, leaves the best-mood list empty.
        if (moodMap.isNotEmpty()) {
            val maxValue = moodMap.values.maxOrNull() ?: 0
            if (maxValue > 0) {
                // Ties are kept: counts of 3, 3 and 1 put both moods with 3 into the list.
                moodMap.forEach { (key, value) ->
                    if (value.toInt() == maxValue) {
                        exploreBestMoodList.add(key)
                    }
                }
            }
        }

        return WorkoutLastDayFinishUiState.LastDayTrainResult(
            totalBurnCal,
            totalExerciseMinute,
            exploreBestMoodList,
            lastSevenDayMood.totalMoodCount,
            isUpdating
        )
    }

    /**
     * This is the single public entry point for screen events.
     */
    fun sendEvent(event: WorkoutLastDayFinishUiEvent) {
        handleUiEvent(event)
    }

    private fun handleUiEvent(event: WorkoutLastDayFinishUiEvent) {
        when (event) {
            // The exposure event plays the two well-done clips at volumes 0.3 and 0.6.
            // listOfNotNull drops any clip the resource manager cannot supply, so the task may
            // carry one clip or none.
            WorkoutLastDayFinishUiEvent.FinishScreenShowed -> {
                "planplay_welldone_exposure".send(videoCommonBundle)
                GlobalAudioManager.playAudio(
                    MediaPlayTask(
                        "well_done",
                        listOfNotNull(
                            ResourceManager.getWellDoneAudio()?.copy(volume = 0.3f),
                            ResourceManager.getWellDoneExcellentAudio()?.copy(volume = 0.6f)
                        ),
                        false
                    )
                )
            }

            // A plain finish logs a click, notifies the watch and reports false to the host.
            WorkoutLastDayFinishUiEvent.FinishScreenFinishClicked -> {
                "planplay_welldonefinish_click".send(videoCommonBundle)
                sendWatchEvent( "WellDoneFinishClicked")
                onFinishClicked(false)
            }

            // This sends the same watch event as the finish button but logs no analytics event of
            // its own.
            WorkoutLastDayFinishUiEvent.FinishScreenGetNewPlanClicked -> {
                sendWatchEvent( "WellDoneFinishClicked")
                val context = AppContext.peekContext()
                // Nothing happens unless the current context can host activity-result
                // registrations.
                if (context is ActivityResultRegistryOwner) {
                    val intent =
                        NativeGuideActivity.getSecondSurveyIntent(context, UserProfileManager.userProfile)
                    try {
                        // The variable is declared lateinit so the callback can refer to its own
                        // launcher and unregister it after the first result. This frees the fixed
                        // contract key for the next click.
                        lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
                        activityResultLauncher =
                            context.activityResultRegistry.register(
                                NativeGuideActivity.contractsKey,
                                ActivityResultContracts.StartActivityForResult()
                            ) { result ->
                                activityResultLauncher.unregister()
                                //请求回调
                                val data = result.data
                                // A result without data, such as a cancelled survey, changes
                                // nothing.
                                data?.let {
                                    val surveyResult =
                                        data.getParcelableExtra<SurveyResult>("surveyResult")
                                    surveyResult?.let { result ->
                                        val userProfile = result.toUserProfile()
                                        val type = userProfile.calcPlanType()
                                        val level = result.getPreviousPlanDifficulty()?.difficulty
                                        val typeLevel = result.getPreferredWorkoutLevel()?.workoutsLevel
                                        var isWalkingContinue: PreviousPlan? = null
                                        // Both values stay null unless the new plan type is chair
                                        // or walking and matches the currently selected type.
                                        var isChairLevelContinue: WorkoutsLevel? = null
                                        // 如果新生成的计划是坐姿或者步行，而且跟上一次的计划一样，就保留上一次的计划难度和训练等级
                                        if ((type.isSame(PlanType.CHAIR) || type.isSame(
                                                PlanType.WALKING
                                            )) && type.isSame(PlanManager.selectedPlanType)
                                        ) {
                                            isWalkingContinue = level
                                            isChairLevelContinue = typeLevel
                                        }
                                        // The cached summary is first republished with isUpdating
                                        // true, so the UI can show progress while the profile is
                                        // written.
                                        viewModelScope.launch(Dispatchers.IO) {
                                            val successResult =
                                                genLastDayTrainingResult(isUpdating = true)
                                            withContext(Dispatchers.Main) {
                                                workoutFinishUiState.value =
                                                    successResult
                                            }
                                            // The call returns whether the profile update
                                            // succeeded, and that decides which branch runs below.
                                            val modityUserProfile = UserProfileManager.modifyUserProfileProperties(
                                                injuryAreas = userProfile.injuryAreas,
                                                difficulty = userProfile.difficulty,
                                                workoutPlace = userProfile.workoutPlace,
                                                currentWeight = userProfile.currentWeight,
                                                targetWeight = userProfile.targetWeight,
                                                weightUnit = userProfile.weightUnit,
                                                goal = userProfile.goal,
                                                focusedAreas = userProfile.focusedAreas,
                                                previousPlan = isWalkingContinue,
                                                workoutsLevel = isChairLevelContinue
                                            )
                                            // Despite its name, this value is used in both
                                            // branches; it clears the updating flag.
                                            val failedResult =
                                                genLastDayTrainingResult(isUpdating = false)
                                            withContext(Dispatchers.Main) {
                                                if (modityUserProfile) {
                                                    // The survey is recorded as done in two persisted
                                                    // flags and in PlanManager, so it is not offered
                                                    // again.
                                                    PersistData.set(
                                                        "key_has_complete_second_plan_survey",
                                                        true
                                                    )
                                                    PersistData.set(
                                                        "key_has_not_complete_second_plan_survey",
                                                        false
                                                    )
                                                    PlanManager.needShowSecondSurvey = false
                                                    workoutFinishUiState.value =
                                                        failedResult
                                                    // Bumping the settings id and clearing the plan
                                                    // cache make plan data rebuild for the new profile.
                                                    // The type is assigned only here, after the
                                                    // comparison above was made against the old
                                                    // selection.
                                                    PlanManager.planSettingsId += 1
                                                    PlanManager.selectedPlanType = type
                                                    PlanManager.cleanPlanCache()
                                                    onFinishClicked(true)
                                                    // The weight answered in the survey is stored as a
                                                    // new weight record dated now.
                                                    WeightHistoryManager.commitHistory(WeightChangeRecord.create(userProfile.currentWeight, userProfile.weightUnit, Date()))
                                                } else {
                                                    workoutFinishUiState.value =
                                                        failedResult
                                                    // On failure the plan is kept, the flag is cleared
                                                    // and an error toast is shown.
                                                    ToastUtils.showError(R.string.lft_failed)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        // The launch uses the transition options that LazyFitUtil builds from the
                        // current context.
                        activityResultLauncher.launch(
                            intent,
                            LazyFitUtil.transferAnimation(AppContext.peekContext())
                        )
                    } catch (t: Exception) {
                        // Errors from registering or launching are swallowed, and the stack trace
                        // is logged only in debug mode.
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(t))
                        }
                    }
                }
            }
        }
    }
}
