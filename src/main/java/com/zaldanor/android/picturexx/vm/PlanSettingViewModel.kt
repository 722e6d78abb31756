/*
 * Lets the user edit their workout plan settings on a draft copy, then save it. The draft is a
 * cloned user profile plus a round count, and the settings rows shown in `items` are built from
 * that draft. Tapping a row opens a guide screen for that one setting, and its result is written
 * back into the draft. The draft is then compared with the saved values to update `hasChanged`. On
 * confirm, profile fields are saved through `UserProfileManager`, but only if they changed; then
 * `PlanManager` is updated and `planSettingChangeState` moves through Loading, Success or null.
 * Call `initData` first so the completion callback is in place before the success dialog is
 * confirmed.
 */
package com.zaldanor.android.picturexx.vm

import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.PlanSettingChangeType
import com.zaldanor.android.picturexx.bean.PlanSettingData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.injuryAreasDisplayContent
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.calcPlanType
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanSettingViewModel : BaseViewModel() {

    /**
     * Holds a clone rather than the shared `UserProfileManager.userProfile` instance.
     * `updateTempUserProfile` replaces it as a whole, and only the confirm path writes any of it
     * back.
     */
    var tempUserProfile: UserProfile =
        UserProfileManager.userProfile.clone() as UserProfile
        set
    var tempActionsRounds: Int = PlanManager.actionRounds
        set

    /**
     * Once `updateTempUserProfile` sets this to true, nothing resets it, even if later edits
     * restore the saved values. In that case confirm still calls `modifyUserProfileProperties`.
     */
    private var profileHasChanged = false
    /**
     * A no-op until `initData` supplies the real callback, which runs when the user dismisses the
     * success state.
     */
    private var planSettingChangeComplete: () -> Unit = {}


    val items = MutableLiveData<List<PlanSettingData>>(ArrayList())
    /**
     * Shows only the most recent comparison made in `updateTempUserProfile`, not whether any
     * earlier edit differed.
     */
    val hasChanged = MutableLiveData(false)

    /**
     * null means idle or reset after a failure, Loading means a save is in progress, and Success
     * stays set until `PlanSettingChangeSuccessConfirmClicked` clears it.
     */
    val planSettingChangeState = MutableLiveData<PlanSettingChangeState?>()

    /**
     * Rows are built only when the list is empty, so calling this again keeps the edited rows. The
     * callback is replaced on every call.
     */
    fun initData(planSettingChangeComplete: () -> Unit) {
        if (items.value.isNullOrEmpty()) {
            updateItems()
        }
        this.planSettingChangeComplete = planSettingChangeComplete
    }

    private fun updateItems() {
        val items = mutableListOf(
            PlanSettingData(
                AppContext.getString(R.string.lft_ios_workout_type),
                tempUserProfile.workoutPlace.displayName(),
                PlanSettingChangeType.WORKOUT_PLACE
            ),
            PlanSettingData(
                AppContext.getString(R.string.lft_physical_limitations),
                tempUserProfile.injuryAreasDisplayContent(),
                PlanSettingChangeType.PHYSICAL_LIMITATIONS
            ),
            PlanSettingData(
                AppContext.getString(R.string.lft_fitness_level),
                tempUserProfile.difficulty.displayName(),
                PlanSettingChangeType.FITNESS_LEVEL
            )
        )

        // The duration row is left out when the workout place is `INDOOR_WALKING` or `DANCE`, so
        // those places show three rows instead of four.
        if (tempUserProfile.workoutPlace !in arrayOf(
                WorkoutPlace.INDOOR_WALKING,
                WorkoutPlace.DANCE
            )
        ) {
            items.add(
                PlanSettingData(
                    AppContext.getString(R.string.lft_ios_plan_setting_duration),
                    tempActionsRounds.workoutDuration,
                    PlanSettingChangeType.DURATION
                )
            )
        }
        // Uses the `LiveData` value setter, which must run on the main thread.
        this.items.value = items
    }

    fun updateTempUserProfile(newUserProfile: UserProfile, newActionRounds: Int) {
        // The profile half is evaluated first so profileHasChanged is set even when the rounds
        // also differ. Place, injuries, difficulty and rounds are all compared with the saved
        // values.
        val hasChanged = (if (newUserProfile.workoutPlace == UserProfileManager.userProfile.workoutPlace
            && newUserProfile.injuryAreas == UserProfileManager.userProfile.injuryAreas
            && newUserProfile.difficulty == UserProfileManager.userProfile.difficulty
        ) {
            false
        } else {
            profileHasChanged = true
            true
        }) || newActionRounds != PlanManager.actionRounds

        // The draft values are stored even when nothing differs. For example, if the saved rounds
        // are 2 and the new rounds are 3 with the same profile, `hasChanged` becomes true but
        // `profileHasChanged` stays false.
        tempUserProfile = newUserProfile
        tempActionsRounds = newActionRounds
        this.hasChanged.value = hasChanged

        updateItems()
    }

    /**
     * LiveData values are set directly inside the handler, so events from other threads are moved
     * to `Dispatchers.Main`. Events on the main thread run at once.
     */
    fun sendUIEvent(uiEvent: PlanSettingUiEvent) {
        if (Looper.getMainLooper().isCurrentThread) {
            handleUIEvent(uiEvent)
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                handleUIEvent(uiEvent)
            }
        }
    }

    private fun handleUIEvent(uiEvent: PlanSettingUiEvent) {
        when (uiEvent) {
            is PlanSettingUiEvent.PlanSettingItemClicked -> {
                "editmyplan_item_click".send(logEventBundleOf("string1" to uiEvent.planSettingChangeType.h5SinglePageName()))
                // Editing the duration changes only the round count; the draft profile is passed
                // back unchanged.
                if (uiEvent.planSettingChangeType == PlanSettingChangeType.DURATION) {
                    // The current context must be an `ActivityResultRegistryOwner`; otherwise the
                    // tap does nothing and the event is still logged.
                    val context = AppContext.peekContext()
                    val intent = NativeGuideActivity.getSetDurationIntent(context, tempActionsRounds)
                    (context as? ActivityResultRegistryOwner)?.let {
                        try {
                            lateinit var launcher: ActivityResultLauncher<Intent>
                            // The launcher is registered at click time under a fixed key.
                            // `lateinit` lets the callback refer to its own launcher and
                            // unregister it after the first result.
                            launcher = it.activityResultRegistry.register(
                                NativeGuideActivity.contractsKey,
                                ActivityResultContracts.StartActivityForResult()
                            ) { result ->
                                launcher.unregister()
                                // If the result has no data or no `surveyResult` extra, the draft
                                // is left as it was.
                                result.data?.getParcelableExtra<SurveyResult>("surveyResult")?.let {
                                    // A null duration or null `actionRounds` is ignored, so the
                                    // current round count stays.
                                    it.getDuration()?.actionRounds?.let { duration ->
                                        updateTempUserProfile(tempUserProfile, duration)
                                    }
                                }
                            }
                            launcher.launch(intent, LazyFitUtil.transferAnimation(AppContext.peekContext()))
                        } catch (e: Exception) {
                            if (AppContext.isDebugMode()) {
                                LogUtils.e(Log.getStackTraceString(e))
                            }
                        }
                    }
                } else {
                    val context = AppContext.peekContext()
                    val intent = NativeGuideActivity.getSetPlanSettingIntent(
                        context,
                        uiEvent.planSettingChangeType,
                        tempUserProfile
                    )
                    (context as? ActivityResultRegistryOwner)?.let {
                        try {
                            lateinit var launcher: ActivityResultLauncher<Intent>
                            launcher = it.activityResultRegistry.register(
                                NativeGuideActivity.contractsKey,
                                ActivityResultContracts.StartActivityForResult()
                            ) { result ->
                                launcher.unregister()
                                result.data?.getParcelableExtra<SurveyResult>("surveyResult")
                                    ?.let {
                                        // The whole draft profile is replaced with the one built
                                        // from the survey, and the current round count is kept.
                                        updateTempUserProfile(it.toUserProfile(), tempActionsRounds)
                                    }
                            }
                            launcher.launch(intent, LazyFitUtil.transferAnimation(AppContext.peekContext()))
                        } catch (e: Exception) {
                            if (AppContext.isDebugMode()) {
                                LogUtils.e(Log.getStackTraceString(e))
                            }
                        }
                    }
                }
            }
            is PlanSettingUiEvent.PlanSettingConfirmClicked -> {
                // Runs on IO so the profile save stays off the main thread; each LiveData update
                // switches back to Main.
                viewModelScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        planSettingChangeState.value = PlanSettingChangeState.Loading
                    }

                    // The remote profile save happens only if a profile field changed since this
                    // view model was created. If only the rounds changed, only `PlanManager` is
                    // updated.
                    if (profileHasChanged) {
                        val isModifySuccess = UserProfileManager.modifyUserProfileProperties(
                            injuryAreas = tempUserProfile.injuryAreas,
                            difficulty = tempUserProfile.difficulty,
                            workoutPlace = tempUserProfile.workoutPlace
                        )

                        withContext(Dispatchers.Main) {
                            if (isModifySuccess) {
                                // On this path the rounds are applied only after the profile save
                                // succeeds, so a failure leaves `PlanManager` untouched.
                                PlanManager.actionRounds = tempActionsRounds
                                "editmyplan_savesucceed_click".send(logEventBundleOf(
                                        "from" to "myplan",
                                        "content" to UserProfileManager.trackContent
                                    ))
                                // The settings id goes up on every successful save. The plan type
                                // is recomputed from the draft before the plan cache is cleared.
                                PlanManager.planSettingsId = PlanManager.planSettingsId + 1
                                PlanManager.selectedPlanType = tempUserProfile.calcPlanType()
                                PlanManager.cleanPlanCache()
                                planSettingChangeState.value = PlanSettingChangeState.Success
                            } else {
                                // A failure clears the state so Loading ends. The draft stays as
                                // it is, so confirming again retries the same values.
                                ToastUtils.showError(R.string.lft_failed)
                                planSettingChangeState.value = null
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            PlanManager.actionRounds = tempActionsRounds
                            PlanManager.planSettingsId = PlanManager.planSettingsId + 1
                            PlanManager.selectedPlanType = tempUserProfile.calcPlanType()
                            PlanManager.cleanPlanCache()
                            planSettingChangeState.value = PlanSettingChangeState.Success
                        }
                    }
                }
            }
            is PlanSettingUiEvent.PlanSettingChangeSuccessConfirmClicked -> {
                // The state is cleared before the callback runs, so an observer does not see
                // Success again.
                planSettingChangeState.value = null
                planSettingChangeComplete()
            }
        }
    }

}


/**
 * Turns a round count into its duration label. Values 1 to 3 each have their own string; any other
 * value, including 0, negatives or 5, uses option 4.
 */
private val Int.workoutDuration
    get() = when (this) {
        1 -> AppContext.getString(R.string.lft_ios_plan_setting_duration_option_1)
        2 -> AppContext.getString(R.string.lft_ios_plan_setting_duration_option_2)
        3 -> AppContext.getString(R.string.lft_ios_plan_setting_duration_option_3)
        else -> {
            AppContext.getString(R.string.lft_ios_plan_setting_duration_option_4)
        }
    }
