package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.GlAdditionalTopAppBar
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.utils.stability.LogUtils
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Marks the meal plan as loading and fetches it on the IO dispatcher.
private fun fetchMealPlan(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    dayOffset: MutableIntState,
): Job {
    // The flag is set before the coroutine starts, so callers see loading as true as soon as this
    // returns.
    loading.value = true
    return scope.launch(Dispatchers.IO) {
        // The offset is read when the coroutine runs, not when fetchMealPlan is called. If the
        // fetch throws, the next line is skipped and loading stays true.
        MealDataManager.fetchMealPlan(dayOffset.intValue)
        loading.value = false
    }
}

/**
 * Opt-in is required because TopAppBarScrollBehavior is experimental in Material3.
 */
@ExperimentalMaterial3Api
@Composable
private fun MealTopBar(
    behavior: TopAppBarScrollBehavior,
    dates: MutableState<List<LocalDate>>,
    selectedIndex: MutableIntState,
    onEditClick: () -> Unit,
) {
    GlAdditionalTopAppBar(
        title = { Text(text = stringResource(R.string.app_meal)) },
        actions = { TopBarActions(onEditClick, dates) },
        additionalContent = if (dates.value.isNotEmpty()) {
            { DayBarSection(selectedIndex, dates) }
        } else null,
        windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.CFFFFF8F7,
            scrolledContainerColor = Color.CFFF8EBEB,
        ),
        scrollBehavior = behavior
    )
}

@Composable
private fun RowScope.TopBarActions(
    onEditClick: () -> Unit,
    dates: MutableState<List<LocalDate>>
) {
    // The edit action is shown only when there are dates, the same condition as the day bar.
    if (dates.value.isNotEmpty()) {
        // The analytics event is sent before the callback. The wrapper is rebuilt only when
        // onEditClick changes.
        val editClick = remember(onEditClick) { { send("meal_navedit_click"); onEditClick() } }
        CommonIconButton(
            onClick = editClick,
            R.drawable.icon_home_header_action_remake,
        )
    }
}

@Composable
private fun DayBarSection(
    selectedIndex: MutableIntState,
    dates: MutableState<List<LocalDate>>
) {
    // The selection is written back into the shared state, and the remembered lambda is rebuilt
    // only when that state object changes.
    MealDayBar(
        modifier = Modifier,
        dates = dates.value,
        selectedIndex = selectedIndex.intValue,
        onSelect = remember(selectedIndex) { { i -> selectedIndex.intValue = i } }
    )
}

@Composable
private fun MealScreenContent(
    onRecipeClick: (RecipeWrapper) -> Unit,
    onSurveyDone: () -> Unit,
    activity: ComponentActivity?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    loading: MutableState<Boolean>,
    recipeList: MutableState<List<RecipeWrapper>>,
    innerPadding: PaddingValues,
) {
    // Only the top inner padding is applied, so content can extend under the bottom bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
            .padding(
                top = innerPadding.calculateTopPadding(),
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (loading.value) {
            MealContentView(
                recipes = recipeList.value,
                onRecipeClick = onRecipeClick,
            )
        } else {
            EmptyContentView(
                remember(onSurveyDone, activity, launcher) {
                    {
                        // A stored survey result means the survey is done. Otherwise the survey
                        // screen opens, and with no activity a click does nothing.
                        if (MealDataManager.mealSurveyResult.isNotEmpty()) {
                            onSurveyDone()
                        } else if (activity != null) {
                            val intent = NativeGuideActivity.getMealSurveyIntent(activity)
                            // Launch failures are caught so a click never crashes the screen. They
                            // are only logged in debug mode.
                            try {
                                launcher.launch(
                                    intent,
                                    LazyFitUtil.transferAnimation(AppContext.peekContext())
                                )
                            } catch (e: Exception) {
                                if (AppContext.isDebugMode) {
                                    LogUtils.e(Log.getStackTraceString(e))
                                }
                            }
                        }
                    }
                })
        }
    }
}
