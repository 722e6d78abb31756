/*
 * Assembles the workout plan, category, action, meal plan and filtered-action requests and sends
 * each through sendMessageBlockingWithRetry, returning its Resource. The plan and category
 * requests gather A/B test entries from PersistData, PlanManager, UserProfileManager and
 * AbtestManager and attach them to the message, falling back to "0" when AbtestManager has no
 * value for a key. Language comes from AppViewModel and country from the default Locale. The
 * plan-type branches read PlanManager.selectedPlanType, so its current value, and not only the
 * arguments, decides which entries are added.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.sendMessageBlockingWithRetry
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.recipe.GetRecipePlanMessage
import com.fenroro.generatedAPI.kotlinAPI.recipe.SubmitRecipeSurveyAnswersMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.BatchRecoverUserDeleteActionMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetActionByIdsMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetCategoryByTargetAreaMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutPlanV3Message
import com.fenroro.generatedAPI.kotlinAPI.workout.HistoryPlan
import com.fenroro.generatedAPI.kotlinAPI.workout.ListUserDeleteActionMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.ListWorkoutCategoriesMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.RecordUserDeleteActionMessage
import java.util.Locale

object PlanRepository : BaseRepository() {
    fun getWorkoutPlanV3(
        planType: PlanType, historyPlan: HistoryPlan?, abTests: MutableList<AbTest>?
    ): Resource<GetWorkoutPlanV3Message> {
        // When abTests is non-null, the entries below are appended to the caller's own list, so
        // reusing one list across calls accumulates duplicate keys. Null gets a fresh empty list
        // instead.
        val tempAbTests = abTests ?: mutableListOf()
        // The cast expects PersistData to hold a Boolean under this key, with false as the
        // default. When it is true, the second-survey A/B value is attached.
        if (PersistData.get("key_has_complete_second_plan_survey", false) as Boolean) {
            tempAbTests.add(
                AbTest.create("onetime_secondsurvey_ab", AbtestManager.getAbStringValue("onetime_secondsurvey_ab") ?: "0")
            )
        }
        // These branches test PlanManager.selectedPlanType, not the planType argument. Example:
        // with CHAIR selected, chair11Abtest() true and the second survey done, four entries are
        // appended in this order: onetime_secondsurvey_ab, onetime_addnewchair0523_ab,
        // layer_plan_actions, onetime_planchair_ab.
        if (PlanManager.selectedPlanType.isSame(PlanType.CHAIR)) {
            // This entry carries a fixed value rather than an AbtestManager lookup.
            tempAbTests.add(AbTest.create("onetime_addnewchair0523_ab", "110688"))
            if (AbtestManager.chair11Abtest()) {
                tempAbTests.add(AbTest.create("layer_plan_actions", AbtestManager.getAbStringValue("layer_plan_actions") ?: "0"))
            }
            tempAbTests.add(
                AbTest.create("onetime_planchair_ab", AbtestManager.getAbStringValue("onetime_planchair_ab") ?: "0")
            )
        }
        if (PlanManager.selectedPlanType.isSame(PlanType.BED)) {
            tempAbTests.add(AbTest.create("onetime_planbed_ab", AbtestManager.getAbStringValue("onetime_planbed_ab") ?: "0"))
        }
        // This is the same flag as above, read again; it is sent as 1 when true and 0 when false
        // in isSecondSurvey.
        val completeSecondSurvey = PersistData.get("key_has_complete_second_plan_survey", false) as Boolean
        // lengthenDuration is true only when planType is not DANCING and PlanManager.actionRounds
        // exceeds 1. For example, CHAIR with 2 rounds gives true, while DANCING with 3 rounds, or
        // any type with 1 round, gives false.
        return appServer.sendMessageBlockingWithRetry(
            GetWorkoutPlanV3Message(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                planType = planType,
                historyPlan = historyPlan,
                abTests = tempAbTests,
                isSecondSurvey = if (completeSecondSurvey) 1 else 0,
                lengthenDuration = planType != PlanType.DANCING && PlanManager.actionRounds > 1,
            )
        )
    }
    fun getWorkoutCategory(abTests: MutableList<AbTest>? = null): Resource<ListWorkoutCategoriesMessage> {
        // Null follows the same rule as getWorkoutPlanV3, and so does appending to the caller's
        // list. Every call adds the walking, tab2kaigeer and waterbottle entries. tab2challenge is
        // added first when cardio exercise is available, and layer_plan_actions last for a
        // selected chair plan with chair11Abtest() true, so a call adds three to five entries.
        val tempAbTests = abTests ?: mutableListOf()
        if (UserProfileManager.isCardioExerciseAvailable()) {
            tempAbTests.add(AbTest.create("onetime_tab2challenge_ab", "110591"))
        }
        tempAbTests.add(
            AbTest.create("onetime_walking_ab", AbtestManager.getAbStringValue("onetime_walking_ab") ?: "0")
        )
        // These two keys carry fixed values, not AbtestManager lookups.
        tempAbTests.add(AbTest.create("onetime_tab2kaigeer_ab", "110702"))
        tempAbTests.add(AbTest.create("onetime_waterbottle_ab", "111128"))
        if (PlanManager.selectedPlanType.isSame(PlanType.CHAIR) && AbtestManager.chair11Abtest()) {
            tempAbTests.add(AbTest.create("layer_plan_actions", AbtestManager.getAbStringValue("layer_plan_actions") ?: "0"))
        }
        return appServer.sendMessageBlockingWithRetry(
            ListWorkoutCategoriesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                abTests = tempAbTests
            )
        )
    }

    fun getActionByIds(ids:List<Int>,abTests: List<AbTest>? = null):Resource<GetActionByIdsMessage>{
        // The list is passed on unchanged, with nothing added here; null becomes an empty list.
        val tempAbTests = abTests ?: mutableListOf()
        return appServer.sendMessageBlockingWithRetry(
            GetActionByIdsMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                ids = ids,
                abTests = tempAbTests
            )
        )
    }

    /**
     * 获取食谱
     */
    fun getMealPlan(): Resource<GetRecipePlanMessage> {
        // Sends fixed arguments (two nulls and an empty list), so no caller input shapes this
        // request.
        return appServer.sendMessageBlockingWithRetry(GetRecipePlanMessage(null, null, arrayListOf()))
    }

    fun submitRecipeSurveyAnswer(surveyAnswer: String): Resource<SubmitRecipeSurveyAnswersMessage> {
        return appServer.sendMessageBlockingWithRetry(SubmitRecipeSurveyAnswersMessage(surveyAnswer))
    }

    fun getTargetAreaActions(): Resource<GetCategoryByTargetAreaMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetCategoryByTargetAreaMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country
            )
        )
    }

    /**
     * 新增过滤的动作
     */
    fun addFilterAction(actionId: Long): Resource<RecordUserDeleteActionMessage> {
        // Records one action id per call, while removeFilterActions takes a batch.
        return appServer.sendMessageBlockingWithRetry(RecordUserDeleteActionMessage(actionId))
    }

    /**
     * 移除过滤的动作
     */
    fun removeFilterActions(actionIds: List<Long>): Resource<BatchRecoverUserDeleteActionMessage> {
        // toMutableList copies the ids into a new list, so the message does not share the caller's
        // list.
        return appServer.sendMessageBlockingWithRetry(BatchRecoverUserDeleteActionMessage(actionIds.toMutableList()))
    }

    /**
     * 获取过滤的动作
     */
    fun fetchAllFilterActions(): Resource<ListUserDeleteActionMessage> {
        return appServer.sendMessageBlockingWithRetry(
            ListUserDeleteActionMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode =  Locale.getDefault().country
            )
        )
    }

}
