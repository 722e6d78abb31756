/*
 * Keeps the user's meal plan, a second-cycle plan, read-meal records and the raw survey answer in
 * PersistData, with in-memory copies of the two plans that are parsed from JSON with Gson on first
 * read. submitAndLoadMealPlan posts the survey and stores the fetched plan. Once that plan is 22
 * days old, isNeedFetchSecondCycleMealPlan and fetchSecondCycleMealPlan add a second plan dated
 * after it, and transferSecondMealPlan later moves it into the first slot. getMealDailyPlans joins
 * both plans into one sequence of days.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.HasReadMeal
import com.zaldanor.android.picturexx.bean.MealDailyPlanWrapper
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.ext.toMealDailyPlanWrappers
import com.zaldanor.android.picturexx.repository.PlanRepository
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealProfile
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.recipe.RecipePlan
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Date

object MealDataManager {

    private const val KEY_USER_MEAL_PLAN_DATA: String = "key_user_meal_plan_data"

    private const val KEY_USER_MEAL_SECOND_PLAN_DATA: String = "key_user_meal_second_plan_data"
    private const val KEY_USER_HAS_READ_MEALS: String = "key_user_has_read_meals"

    /**
     * Null means not loaded or nothing stored, so the getters keep retrying the stored JSON while
     * these stay null.
     */
    private var cachedMealPlan: RecipePlan? = null
    private var cachedSecondMealPlan: RecipePlan? = null

    /**
     * An unset value reads as empty, which getMealProfile maps to null instead of parsing.
     */
    var mealSurveyResult: String
        get() = PersistData.get("key_user_recipe_survey_history", "")
        set(value) {
            PersistData.set("key_user_recipe_survey_history", value)
        }

    fun getMealProfile(): MealProfile? {
        return mealSurveyResult.takeIf { it.isNotEmpty() }?.let {
            MealProfile.fromJson(it)
        }
    }

    /**
     * A parse failure yields null and is retried on the next read. The setter persists only
     * non-null plans. Assigning null clears the cache but leaves the stored JSON, so callers that
     * drop a plan also remove its key.
     */
    var mealPlan: RecipePlan?
        get() {
            if (cachedMealPlan == null) {
                val mealPlanData = PersistData.get(KEY_USER_MEAL_PLAN_DATA, "")
                if (mealPlanData.isNotEmpty()) {
                    cachedMealPlan = try {
                        Gson().fromJson(mealPlanData, RecipePlan::class.java)
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        null
                    }
                }
            }
            return cachedMealPlan
        }
        private set(value) {
            cachedMealPlan = value
            if (value != null) {
                val mealPlanData = Gson().toJson(value)
                PersistData.set(KEY_USER_MEAL_PLAN_DATA, mealPlanData)
            }
        }

    /**
     * Same load and save rules as mealPlan, under its own key.
     */
    private var secondMealPlan: RecipePlan?
        get() {
            if (cachedSecondMealPlan == null) {
                val secondMealPlanData = PersistData.get(KEY_USER_MEAL_SECOND_PLAN_DATA, "")
                if (secondMealPlanData.isNotEmpty()) {
                    cachedSecondMealPlan = try {
                        Gson().fromJson(secondMealPlanData, RecipePlan::class.java)
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        null
                    }
                }
            }
            return cachedSecondMealPlan
        }
        private set(value) {
            cachedSecondMealPlan = value
            if (value != null) {
                val secondMealPlanData = Gson().toJson(value)
                PersistData.set(KEY_USER_MEAL_SECOND_PLAN_DATA, secondMealPlanData)
            }
        }

    fun hasPlan(): Boolean {
        return mealPlan != null
    }

    fun getStartDate(): LocalDate {
        return mealPlan?.startDate?.toLocalDate() ?: LocalDate.now()
    }

    /**
     * First-cycle days come before second-cycle days. A missing plan adds nothing, so with neither
     * plan the list is empty.
     */
    fun getMealDailyPlans(): List<MealDailyPlanWrapper> {
        val plans = mutableListOf<MealDailyPlanWrapper>()
        val mealDailyPlans = mealPlan?.toMealDailyPlanWrappers() ?: mutableListOf()
        val secondMealDailyPlans = secondMealPlan?.toMealDailyPlanWrappers() ?: mutableListOf()
        plans.addAll(mealDailyPlans)
        plans.addAll(secondMealDailyPlans)
        return plans
    }

    fun getMealPlanDates(): List<LocalDate> {
        return getMealDailyPlans().map { it.planDay }
    }

    /**
     * Any exception while reading or parsing the stored array gives an empty list instead of
     * failing.
     */
    fun getHasReadMeals(): MutableList<HasReadMeal> {
        val data = PersistData.get(KEY_USER_HAS_READ_MEALS, "")
        return try {
            Gson().fromJson(data, Array<HasReadMeal>::class.java).toMutableList()
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            mutableListOf()
        }
    }

    /**
     * Rewrites the whole list. No duplicate check is made, so repeated calls store repeated
     * entries.
     */
    fun addHasReadMeal(hasReadMeal: HasReadMeal) {
        val hasReadMeals = getHasReadMeals()
        hasReadMeals.add(hasReadMeal)
        PersistData.set(KEY_USER_HAS_READ_MEALS, Gson().toJson(hasReadMeals))
    }

    fun transferSecondMealPlan() {
        val secondPlan = secondMealPlan ?: return
        mealPlan = secondPlan
        secondMealPlan = null
        // Needed because the null assignment only clears the cache; otherwise the getter would
        // reload this plan as a second plan again.
        PersistData.remove(KEY_USER_MEAL_SECOND_PLAN_DATA)
    }

    fun removeHasReadRecords() {
        PersistData.remove(KEY_USER_HAS_READ_MEALS)
    }

    /**
     * Also drops the survey answer, so getMealProfile returns null afterwards.
     */
    fun clearMealPlan() {
        mealPlan = null
        secondMealPlan = null
        PersistData.remove(KEY_USER_MEAL_PLAN_DATA)
        PersistData.remove(KEY_USER_MEAL_SECOND_PLAN_DATA)
        PersistData.remove(KEY_USER_HAS_READ_MEALS)
        PersistData.remove("key_user_recipe_survey_history")
    }

    /**
     * Returns false if the submission or the plan fetch fails. A successful fetch whose data holds
     * no plan still returns true and keeps the current plan. The analytics event is sent only
     * after a successful submission.
     */
    fun submitAndLoadMealPlan(surveyResult: String): Boolean {
        val submitSurveyResult = PlanRepository.submitRecipeSurveyAnswer(surveyResult)
        if (submitSurveyResult.status == Status.SUCCESS) {
            "meal_surveyresult_exporsure".send(logEventBundleOf("content" to surveyResult))
            val mealPlanResource = PlanRepository.getMealPlan()
            if (mealPlanResource.status == Status.SUCCESS) {
                mealPlanResource.data?.recipePlan?.let { recipePlan ->
                    mealPlan = recipePlan
                }
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Reads the raw stored JSON, so any stored second plan, even an unparsable one, means no
     * fetch. Whole days are counted from the first plan's start: a start 22 days before today
     * gives true, and 21 days gives false.
     */
    fun isNeedFetchSecondCycleMealPlan(): Boolean {
        val secondMealPlanData = PersistData.get(KEY_USER_MEAL_SECOND_PLAN_DATA, "")
        if (secondMealPlanData.isNotEmpty()) return false
        val firstMealPlanStartDate = mealPlan?.startDate ?: return false
        val today = LocalDate.now()
        return ChronoUnit.DAYS.between(
            firstMealPlanStartDate.toLocalDate(),
            today
        ) >= 22
    }

    /**
     * Returns false only when the fetch fails. Success returns true even when nothing is stored
     * because the response has no plan or no first plan exists.
     */
    fun fetchSecondCycleMealPlan(): Boolean {
        val mealPlanResource = PlanRepository.getMealPlan()
        if (mealPlanResource.status == Status.SUCCESS) {
            mealPlanResource.data?.recipePlan?.let { recipePlan ->
                val mealPlan = mealPlan ?: return true
                // The second cycle starts where the first one ends, or today if that day has already passed
                val start = mealPlan.startDate.time + mealPlan.days.size * 24 * 60 * 60 * 1000L
                val startDate = Date(start)
                recipePlan.startDate =
                    if (System.currentTimeMillis() > startDate.time) Date() else startDate
                secondMealPlan = recipePlan
                return true
            }
        } else {
            return false
        }
        return true
    }
}
