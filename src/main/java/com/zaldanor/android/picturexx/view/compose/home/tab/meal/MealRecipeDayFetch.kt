/*
 * Fetches second-cycle meal recipes for the current day and loads their missing images, reporting
 * progress through a Compose loading flag and a completion counter. loadSecondCycleMealPlan first
 * switches the plan to the second cycle. When that fetch completes, it checks each meal category
 * of today's daily plan and requests recipes only for the empty ones. A failed category fetch
 * falls back, in a main-thread coroutine, to a check of today: that check either refetches the
 * whole day, or trims the later days and matches the day again. The two loadMealRecipeImage
 * overloads choose the first- or second-cycle recipe plan by isSecondCycle. They start an image
 * fetch for each recipe that has a prompt but no image, and raise recipeCompleteCounter once for
 * each completed fetch.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.runtime.getValue
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.temporal.ChronoUnit

// Other app version: a per-day recipe fetch written against a MealDataManager API (fetchMealRecipeListAsync,
// matchCurrentDay, mealRecipePlan…) that this version lacks. The live path is FetchSecondCycleMealPlan.kt.

private fun loadSecondCycleMealPlan(showLoading: MutableState<Boolean>, recipeCompleteCounter: MutableIntState) {
    // The plan is transferred and its images cleared before the fetch, so the completion callbacks
    // read the new cycle.
    MealDataManager.transferSecondMealPlan()
    MealDataManager.clearAllMealRecipeSecondPlanImage()

    // Everything below runs from the complete callback, so matchCurrentDay and the daily plans are
    // read after the second-cycle list has been fetched.
    MealDataManager.fetchSecondCycleMealRecipeListAsync(
        complete = {
            suspend fun checkFetchTodayMealRecipeList(currentDay: Int) {
                // While today's data is still needed, the whole day is fetched for currentDay. On
                // success, all of that day's images are loaded through the two-argument overload,
                // and on failure the loading flag is cleared.
                if (MealDataManager.isNeedToDayMealData()) {
                    MealDataManager.fetchMealRecipeListAsync(
                        currentDay,
                        complete = {
                            loadMealRecipeImage(currentDay, recipeCompleteCounter)
                        },
                        fail = {
                            showLoading.value = false
                        }
                    )
                } else {
                    // Data after the current day is discarded before the day is matched again.
                    MealDataManager.clearMealDataByDayFrom(currentDay + 1)
                    // The day is matched again only after the trim, and isNeedToDayMealData is
                    // read after the trim as well.
                    val mealDataDay = MealDataManager.matchCurrentDay()
                    val isMealDataLoaded = MealDataManager.isNeedToDayMealData()
                    // Only days 1 through size-1 keep the second plan; day 0 or a day past the
                    // dates drops it and its images.
                    if (mealDataDay in 1 until (MealDataManager.mealPlanDates.size)) {
                        // For example, with 5 plan dates the range is 1 to 4: day 4 reaches here,
                        // while day 0 or day 5 falls to the clearing branch below.
                        if (!isMealDataLoaded) {
                            // The matched day's data is not loaded yet, so the day and the same
                            // counter go to loadNextCycleMealRecipeImageOrClearAllMealData. The
                            // loading flag is not reset on this path here.
                            loadNextCycleMealRecipeImageOrClearAllMealData(
                                mealDataDay,
                                recipeCompleteCounter
                            )
                        } else {
                            // Nothing is left to fetch, so the loading indicator is hidden.
                            showLoading.value = false
                        }
                    } else {
                        // Outside the range, the second plan and its images are dropped and
                        // loading ends.
                        MealDataManager.clearAllMealRecipeSecondPlanAndImage()
                        showLoading.value = false
                    }
                }
            }

            fun checkFetchMealRecipeListByDay(category: String, mealData: MealDailyData) {
                // A category is fetched only when it has no data yet; filled categories are left
                // untouched.
                if (MealDataManager.getMealDataByCategory(mealData, category).isEmpty()) {
                    // Only this category is fetched, for the daily plan's dayCount. On success,
                    // only that category's images are loaded, through the three-argument overload.
                    MealDataManager.fetchMealRecipeListAsync(
                        mealData.dayCount,
                        category,
                        complete = {
                            loadMealRecipeImage(mealData.dayCount, category, recipeCompleteCounter)
                        },
                        fail = {
                            suspend fun checkFetchTodayFailure() {
                                // The current day is matched again when the failure happens,
                                // rather than reusing the day read before the fetch.
                                val currentDay = MealDataManager.matchCurrentDay()
                                checkFetchTodayMealRecipeList(currentDay)
                            }
                            MainScope().launch {
                                // A new MainScope runs the suspend check on the main dispatcher.
                                // Each failing category starts its own check.
                                checkFetchTodayFailure()
                            }
                        }
                    )
                }
            }

            val day = MealDataManager.matchCurrentDay()
            MealDataManager.mealDailyPlansSecondCycle.filter { it.dayCount == day }.forEach {
                // Only daily plans whose dayCount equals today are checked. The five categories
                // are checked one by one, so a full category is skipped while the others may still
                // be fetched.
                checkFetchMealRecipeListByDay(MealType.BREAKFAST.name, it)
                checkFetchMealRecipeListByDay(MealType.LUNCH.name, it)
                checkFetchMealRecipeListByDay(MealType.DINNER.name, it)
                checkFetchMealRecipeListByDay(MealType.SNACK.name, it)
                checkFetchMealRecipeListByDay(MealType.SUGGESTIONS.name, it)
            }
        }
    )
}

/**
 * Loads the missing images of one category of a day in the active cycle's plan. A dayCount with no
 * plan does nothing apart from the early counter bump.
 */
fun loadMealRecipeImage(
    dayCount: Int,
    mealType: String,
    recipeCompleteCounter: MutableIntState
) {
    if (!MealDataManager.isNeedToDayMealData()) {
        // One extra bump before any image arrives, only when today's data is not needed, so keyed
        // state refreshes even if no image fetch follows.
        recipeCompleteCounter.intValue = recipeCompleteCounter.intValue + 1
    }

    // The plan map is chosen on every call, so the same dayCount reads the second plan once
    // isSecondCycle is set.
    val mealList = if (MealDataManager.isSecondCycle) {
        MealDataManager.mealRecipeSecondPlan
    } else {
        MealDataManager.mealRecipePlan
    }
    // get returns null for a day without a plan, and the let block is then skipped.
    mealList.get(dayCount)?.let {
        MealDataManager.getMealDataByCategory(it, mealType).flatMap { it.recipes }.filter {
            // Only recipes that still lack an image but have a prompt are fetched; each completed
            // fetch bumps the counter once.
            it.image.isNullOrEmpty() && !it.imagePrompt.isNullOrEmpty()
        }.forEach {
            // For example, a LUNCH with three recipes, one with an image and two with only
            // prompts, starts two fetches. The counter rises by two as they complete, plus one
            // early bump when today's data is not needed.
            it.fetchImage(complete = {
                recipeCompleteCounter.intValue = recipeCompleteCounter.intValue + 1
            })
        }
    }
}

/**
 * Does the same image load for a whole day. The five category lists are joined in the order
 * breakfast, lunch, dinner, snack, suggestions. Unlike the category overload, this one makes no
 * early counter bump.
 */
fun loadMealRecipeImage(
    dayCount: Int,
    recipeCompleteCounter: MutableIntState
) {
    val mealList = if (MealDataManager.isSecondCycle) {
        MealDataManager.mealRecipeSecondPlan
    } else {
        MealDataManager.mealRecipePlan
    }
    mealList.get(dayCount)?.let {
        val mRecipeList = it.breakfast + it.lunch + it.dinner + it.snack + it.suggestions
        mRecipeList.flatMap { it.recipes }.filter {
            // Uses the same filter as the category overload: there must be no image yet and a
            // prompt must exist.
            it.image.isNullOrEmpty() && !it.imagePrompt.isNullOrEmpty()
        }.forEach {
            it.fetchImage(complete = {
                recipeCompleteCounter.intValue = recipeCompleteCounter.intValue + 1
            })
        }
    }
}

