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

private fun loadSecondCycleMealPlan(showLoading: MutableState<Boolean>, recipeCompleteCounter: MutableIntState) {
    // The plan is transferred and its images cleared before the fetch, so the completion callbacks
    // read the new cycle.
    MealDataManager.transferSecondMealPlan()
    MealDataManager.clearAllMealRecipeSecondPlanImage()

    MealDataManager.fetchSecondCycleMealRecipeListAsync(
        complete = {
            suspend fun checkFetchTodayMealRecipeList(currentDay: Int) {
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
                    val mealDataDay = MealDataManager.matchCurrentDay()
                    val isMealDataLoaded = MealDataManager.isNeedToDayMealData()
                    // Only days 1 through size-1 keep the second plan; day 0 or a day past the
                    // dates drops it and its images.
                    if (mealDataDay in 1 until (MealDataManager.mealPlanDates.size)) {
                        if (!isMealDataLoaded) {
                            loadNextCycleMealRecipeImageOrClearAllMealData(
                                mealDataDay,
                                recipeCompleteCounter
                            )
                        } else {
                            showLoading.value = false
                        }
                    } else {
                        MealDataManager.clearAllMealRecipeSecondPlanAndImage()
                        showLoading.value = false
                    }
                }
            }

            fun checkFetchMealRecipeListByDay(category: String, mealData: MealDailyData) {
                // A category is fetched only when it has no data yet; filled categories are left
                // untouched.
                if (MealDataManager.getMealDataByCategory(mealData, category).isEmpty()) {
                    MealDataManager.fetchMealRecipeListAsync(
                        mealData.dayCount,
                        category,
                        complete = {
                            loadMealRecipeImage(mealData.dayCount, category, recipeCompleteCounter)
                        },
                        fail = {
                            suspend fun checkFetchTodayFailure() {
                                val currentDay = MealDataManager.matchCurrentDay()
                                checkFetchTodayMealRecipeList(currentDay)
                            }
                            MainScope().launch {
                                checkFetchTodayFailure()
                            }
                        }
                    )
                }
            }

            val day = MealDataManager.matchCurrentDay()
            MealDataManager.mealDailyPlansSecondCycle.filter { it.dayCount == day }.forEach {
                checkFetchMealRecipeListByDay(MealType.BREAKFAST.name, it)
                checkFetchMealRecipeListByDay(MealType.LUNCH.name, it)
                checkFetchMealRecipeListByDay(MealType.DINNER.name, it)
                checkFetchMealRecipeListByDay(MealType.SNACK.name, it)
                checkFetchMealRecipeListByDay(MealType.SUGGESTIONS.name, it)
            }
        }
    )
}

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

    val mealList = if (MealDataManager.isSecondCycle) {
        MealDataManager.mealRecipeSecondPlan
    } else {
        MealDataManager.mealRecipePlan
    }
    mealList.get(dayCount)?.let {
        MealDataManager.getMealDataByCategory(it, mealType).flatMap { it.recipes }.filter {
            // Only recipes that still lack an image but have a prompt are fetched; each completed
            // fetch bumps the counter once.
            it.image.isNullOrEmpty() && !it.imagePrompt.isNullOrEmpty()
        }.forEach {
            it.fetchImage(complete = {
                recipeCompleteCounter.intValue = recipeCompleteCounter.intValue + 1
            })
        }
    }
}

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
            it.image.isNullOrEmpty() && !it.imagePrompt.isNullOrEmpty()
        }.forEach {
            it.fetchImage(complete = {
                recipeCompleteCounter.intValue = recipeCompleteCounter.intValue + 1
            })
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MealTabScreen(
    onMealEditClicked: () -> Unit,
    onMealItemClicked: (RecipeWrapper) -> Unit
) {
    val topBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topBarState)
    val scope = rememberCoroutineScope()
    val showLoading = remember { mutableStateOf(false) }
    // Bumped to rebuild the plan-derived state below
    val recipeCompleteCounter = remember { mutableIntStateOf(0) }
    // Remembered per scope so the launcher callback and the VIP effect invoke the same lambda
    // across recompositions.
    val fetchMealPlanLocal: () -> Job = remember(scope) { { fetchMealPlan(scope, showLoading, recipeCompleteCounter) } }
    val surveyActivityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val incoming = result.data?.getParcelableExtra<SurveyResult>("surveyResult")
            if (incoming != null) {
                // A serialization failure stores an empty string instead of aborting, and the plan
                // is still refetched.
                MealDataManager.setMealSurveyResult(incoming.toMealSurveyAnswer().let{
                    try {
                        it.toJson()
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        null
                    }
                }.orEmpty())
                fetchMealPlanLocal.invoke()
            }
        }
    }
    // Recomputed whenever recipeCompleteCounter changes. The day offset from startDate is clamped
    // to 0..mealPlanDates.size-1: with 7 dates, 3 days in gives 3, 10 days in gives 6, and a start
    // date in the future gives 0.
    val toDayIndex = rememberSaveable(recipeCompleteCounter.intValue) {
        val today = LocalDate.now()
        var mealDay = maxOf(minOf(MealDataManager.startDate.until(today, ChronoUnit.DAYS).toInt(), MealDataManager.mealPlanDates.size - 1), 0)
        // Today lies past the current plan: move to the second cycle and recompute the day
        MealDataManager.mealPlan?.days?.let { days ->
            if (mealDay >= days.size) {
                MealDataManager.transferSecondMealPlan()
                mealDay = maxOf(minOf(MealDataManager.startDate.until(today, ChronoUnit.DAYS).toInt(), MealDataManager.mealPlanDates.size - 1), 0)
                // Bumping the counter inside this calculation changes the key, so every
                // counter-keyed state is rebuilt against the transferred plan on the next
                // composition.
                recipeCompleteCounter.intValue = recipeCompleteCounter.intValue + 1
            }
        }
        mutableIntStateOf(mealDay)
    }
    val hasPlan = remember(recipeCompleteCounter.intValue) {
        mutableStateOf(MealDataManager.hasPlan())
    }
    val mealDates = remember(recipeCompleteCounter.intValue) { mutableStateOf(MealDataManager.mealPlanDates) }
    // Keyed on both the selected day and the counter; toList copies the plans so later changes in
    // the manager do not show until a key changes.
    val dailyPlans = remember(toDayIndex.intValue, recipeCompleteCounter.intValue) {
        mutableStateOf(MealDataManager.mealDailyPlans.getOrNull(toDayIndex.intValue)?.plans?.toList().orEmpty())
    }

    val isVipStateWhenShowPage = remember {
        mutableStateOf(
            AppViewModel.isVip()
        )
    }
    val activity = LocalActivity.current as? ComponentActivity
    val vipInfo by AppViewModel.getInstance().vipInfo.observeAsState()
    val activity2 = LocalActivity.current as? ComponentActivity
    SystemBarColorEffect(activity = activity2)
    // Refetches when the user becomes VIP after the page opened, or when a survey result exists
    // without a plan.
    LaunchedEffect(vipInfo?.isVip()) {
        if(vipInfo?.isVip() == true && (!isVipStateWhenShowPage.value ||
                    (MealDataManager.mealSurveyResult.isNotEmpty() && !MealDataManager.hasPlan()))) {
            fetchMealPlanLocal.invoke()
        }
    }

    LaunchedEffect(Unit) {
        if (MealDataManager.isNeedFetchSecondCycleMealPlan()) {
            showLoading.value = true
            // Runs inside the effect's scope, so leaving the composition cancels the second-cycle
            // load.
            launch(Dispatchers.IO) {
                loadSecondCycleMealPlan(showLoading, recipeCompleteCounter)
            }
        }
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MealTabTopBar(scrollBehavior, mealDates, toDayIndex, onMealEditClicked)
        },
        containerColor = Color.CFFFFF8F7,
        content = { innerPadding ->
            MealTabContent(
                onMealItemClicked,
                fetchMealPlanLocal,
                activity,
                surveyActivityLauncher,
                hasPlan,
                dailyPlans,
                innerPadding
            )
        }
    )
    if (showLoading.value) {
        // An opaque layer hides the tab content behind the dialog; retry only hides the loading
        // state and starts nothing.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.CFFFFF8F7)
        )

        CommonLoadingDialog(
            onRetry = {
                showLoading.value = false
            }
        )
    }
}
