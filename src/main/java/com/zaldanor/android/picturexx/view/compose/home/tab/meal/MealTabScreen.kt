/*
 * Renders the meal tab. It shows a top bar with an edit action and a day picker, then either a
 * grid of recipe cards for the selected day or an empty state that leads into the meal survey.
 * MealDataManager holds the data; the screen copies its dates, daily plans and plan flag into
 * Compose state, and that state is rebuilt whenever recipeCompleteCounter changes. Fetches run on
 * Dispatchers.IO while showLoading covers the screen with a loading dialog. They start from a
 * returned survey, from the empty-state button when answers are already stored, from a change in
 * VIP status, and once on entry when a second cycle is due. The selected day index starts at
 * today's offset from the plan's start date, then follows taps in the day bar until the counter
 * changes again.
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
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.GlAdditionalTopAppBar
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zaldanor.android.picturexx.ext.monthDayName
import com.zaldanor.android.picturexx.ext.adjustableSplitFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.picturexx.view.compose.theme.CFF333333
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.weekDayName
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFDDB7
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.*
import com.zaldanor.android.picturexx.ext.calories
import com.zaldanor.android.picturexx.ext.displayName
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.picturexx.ext.safeSubString
import com.zaldanor.android.picturexx.view.compose.theme.CD8FCFCFC
import com.zaldanor.android.picturexx.view.compose.theme.CFF444444
import com.zaldanor.android.picturexx.view.compose.theme.CFF888888
import android.app.Activity
import androidx.compose.foundation.layout.size
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.picturexx.view.compose.theme.CFF8A8283
import com.zaldanor.android.picturexx.view.compose.theme.CFFD80032
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.base.fragment.WebViewFragment
import com.zaldanor.utils.ui.ToastUtils
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.picturexx.util.VipUtil
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.recipe.Recipe
import java.util.Date
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.BoxScope
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

/**
 * Owns the tab's state and wires the fetch triggers to it. recipeCompleteCounter is the shared
 * refresh key: the day index, plan flag, date list and daily plans are all remembered against it,
 * so bumping it rereads them from MealDataManager on the next composition. The same counter state
 * object is handed to the fetch and second-cycle loaders. dailyPlans is also keyed on the day
 * index, so tapping a day rereads only that day's plans.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MealTabScreen(
    onMealEditClicked: () -> Unit,
    onMealItemClicked: (RecipeWrapper) -> Unit
) {
    val topBarState = rememberTopAppBarState()
    // The pinned behavior keeps the bar in place and only reports scrolling, so the bar can switch
    // to its scrolled container colour. Its connection is attached to the Scaffold below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topBarState)
    val scope = rememberCoroutineScope()
    // Controls the full-screen loading overlay at the end of this function. It is set by both
    // fetch paths and cleared when the dialog is dismissed.
    val showLoading = remember { mutableStateOf(false) }
    // Bumped to rebuild the plan-derived state below
    val recipeCompleteCounter = remember { mutableIntStateOf(0) }
    // Remembered against the coroutine scope, so the survey callback, the VIP effect and the
    // empty-state button all call the same lambda. Each call shows the loading overlay and starts
    // a new IO job in this composition's scope.
    val fetchMealPlanLocal: () -> Job = remember(scope) { { fetchMealPlan(scope, showLoading, recipeCompleteCounter) } }
    // Registered during composition. Its callback handles the result of the survey that the
    // empty-state button starts.
    val surveyActivityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // The result must carry a SurveyResult under the "surveyResult" key. A cancelled
            // survey or a missing extra leaves the stored answers and the plan untouched.
            val incoming = result.data?.getParcelableExtra<SurveyResult>("surveyResult")
            if (incoming != null) {
                // The answers are stored as JSON. If serialising throws, the error is logged in
                // debug builds, orEmpty stores an empty string, and the fetch below still runs.
                MealDataManager.mealSurveyResult = (incoming.toMealSurveyAnswer().let{
                    try {
                        it.toJson()
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        null
                    }
                }.orEmpty())
                // Starts the plan fetch at once with the new answers, through the same path as the
                // other refresh triggers.
                fetchMealPlanLocal.invoke()
            }
        }
    }
    // rememberSaveable keeps the chosen day across configuration changes. The counter key discards
    // the saved value whenever the plan data is reloaded.
    val toDayIndex = rememberSaveable(recipeCompleteCounter.intValue) {
        val today = LocalDate.now()
        // Counts the days elapsed since the plan start and clamps the result into the date list.
        // With seven dates, a start three days ago gives 3, ten days ago gives 6, and a start in
        // the future gives 0. An empty date list gives min(n, -1) and then max(-1, 0) = 0.
        var mealDay = maxOf(minOf(MealDataManager.getStartDate().until(today, ChronoUnit.DAYS).toInt(), MealDataManager.getMealPlanDates().size - 1), 0)
        // Today lies past the current plan: move to the second cycle and recompute the day
        MealDataManager.mealPlan?.days?.let { days ->
            if (mealDay >= days.size) {
                // mealDay is already clamped to the date list, so this branch is reached only when
                // days is shorter than that list. For example, an empty days list with mealDay 0
                // reaches it.
                MealDataManager.transferSecondMealPlan()
                // Same clamped offset as above, now measured against the start date and dates of
                // the transferred plan.
                mealDay = maxOf(minOf(MealDataManager.getStartDate().until(today, ChronoUnit.DAYS).toInt(), MealDataManager.getMealPlanDates().size - 1), 0)
                // Changing the key here makes this block and every other counter-keyed remember
                // run again on the next composition, now against the transferred plan.
                recipeCompleteCounter.intValue = recipeCompleteCounter.intValue + 1
            }
        }
        // Holding a MutableIntState lets DayBarSection write taps straight into the selected
        // index.
        mutableIntStateOf(mealDay)
    }
    // Passed down to MealScreenContent as the flag that chooses between the recipe grid and the
    // empty state.
    val hasPlan = remember(recipeCompleteCounter.intValue) {
        mutableStateOf(MealDataManager.hasPlan())
    }
    // Feeds the day bar. When the list is empty, the top bar hides both the day bar and the edit
    // button.
    val mealDates = remember(recipeCompleteCounter.intValue) { mutableStateOf(MealDataManager.getMealPlanDates()) }
    // getOrNull plus orEmpty turns an index outside the daily plans into an empty list instead of
    // throwing. toList takes a snapshot of the plans at the time the keys last changed.
    val dailyPlans = remember(toDayIndex.intValue, recipeCompleteCounter.intValue) {
        mutableStateOf(MealDataManager.getMealDailyPlans().getOrNull(toDayIndex.intValue)?.plans?.toList().orEmpty())
    }

    // Has no keys, so it is captured once on first composition. It records whether the user was
    // VIP when the page first appeared.
    val isVipStateWhenShowPage = remember {
        mutableStateOf(
            AppViewModel.isVip()
        )
    }
    // Null when the host is not a ComponentActivity. In that case the empty-state button cannot
    // open the survey.
    val activity = LocalActivity.current as? ComponentActivity
    // Observing the LiveData recomposes the screen on every VIP info change. The value is null
    // until the first value arrives.
    val vipInfo by AppViewModel.getInstance().vipInfo.observeAsState()
    val activity2 = LocalActivity.current as? ComponentActivity
    SystemBarColorEffect(activity = activity2)
    // Keyed on the VIP flag, so it runs on entry and again whenever the flag changes. It fetches
    // only for a VIP user who either was not VIP when the page opened, for example after buying,
    // or has stored survey answers but no plan yet.
    LaunchedEffect(vipInfo?.isVip()) {
        if(vipInfo?.isVip() == true && (!isVipStateWhenShowPage.value ||
                    (MealDataManager.mealSurveyResult.isNotEmpty() && !MealDataManager.hasPlan()))) {
            fetchMealPlanLocal.invoke()
        }
    }

    // Runs once when the screen enters composition, and the overlay is shown before the IO job
    // starts. The job is a child of the effect's scope, so it is cancelled if the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        if (MealDataManager.isNeedFetchSecondCycleMealPlan()) {
            showLoading.value = true
            launch(Dispatchers.IO) {
                loadSecondCycleMealPlan(showLoading, recipeCompleteCounter)
            }
        }
    }

    // Only the top of innerPadding is used by the content. The grid adds the bottom system bar
    // inset itself.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MealTopBar(scrollBehavior, mealDates, toDayIndex, onMealEditClicked)
        },
        containerColor = Color.CFFFFF8F7,
        content = { innerPadding ->
            MealScreenContent(
                onMealItemClicked,
                { fetchMealPlanLocal() },
                activity,
                surveyActivityLauncher,
                hasPlan,
                dailyPlans,
                innerPadding
            )
        }
    )
    // Drawn after the Scaffold, so the opaque box hides the content behind the dialog while a
    // fetch runs. Dismissing the dialog only clears the flag; the running job is left as it is.
    if (showLoading.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.CFFFFF8F7)
        )

        CommonLoadingDialog(
            onDismissRequest = {
                showLoading.value = false
            }
        )
    }
}

// Marks the meal plan as loading and fetches it on the IO dispatcher.
private fun fetchMealPlan(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    dayOffset: MutableIntState,
): Job {
    // The flag is set on the calling thread before the IO work starts, so the overlay is requested
    // at once. The two-argument fetchMealPlan receives the same loading and counter states. The
    // Job is returned so callers may wait on or cancel it.
    loading.value = true
    return scope.launch(Dispatchers.IO) {
        fetchMealPlan(loading, dayOffset)
    }
}

/**
 * Title bar whose extra row is the day picker. additionalContent is null for an empty date list,
 * which keeps MealDayBar, which indexes into the list, out of composition. The insets leave out
 * the bottom edge, so the bar pads only for the top and horizontal system bars.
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

/**
 * Edit action, shown only when there are plan dates. The remembered click sends the
 * "meal_navedit_click" event before calling onEditClick, and it is rebuilt only when onEditClick
 * changes.
 */
@Composable
private fun RowScope.TopBarActions(
    onEditClick: () -> Unit,
    dates: MutableState<List<LocalDate>>
) {
    if (dates.value.isNotEmpty()) {
        val editClick = remember(onEditClick) { { "meal_navedit_click".send(); onEditClick() } }
        CommonIconButton(
            onClick = editClick,
            R.drawable.icon_home_header_action_remake,
        )
    }
}

/**
 * Connects the top bar to MealDayBar. A tap writes the index into the screen's toDayIndex state,
 * which is a key of dailyPlans, so the grid switches to that day's recipes.
 */
@Composable
private fun DayBarSection(
    selectedIndex: MutableIntState,
    dates: MutableState<List<LocalDate>>
) {
    MealDayBar(
        modifier = Modifier,
        list = dates.value,
        selectedDayIndex = selectedIndex.intValue,
        onDayClick = remember(selectedIndex) { { i -> selectedIndex.intValue = i } }
    )
}

/**
 * The loading parameter receives MealTabScreen's hasPlan state, not showLoading. True shows the
 * recipe grid; false shows the empty state.
 */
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
    // Only the Scaffold's top padding is applied here. The grid's content padding adds the bottom
    // system bar inset.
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
                dataList = recipeList.value,
                onItemClick = onRecipeClick,
            )
        } else {
            EmptyContentView(
                remember(onSurveyDone, activity, launcher) {
                    {
                        // If answers are already stored, this refetches instead of asking again.
                        // Without answers the survey opens, and its result comes back to
                        // MealTabScreen's launcher callback. With no activity, the tap does
                        // nothing.
                        if (MealDataManager.mealSurveyResult.isNotEmpty()) {
                            onSurveyDone()
                        } else if (activity != null) {
                            val intent = NativeGuideActivity.getMealSurveyIntent(activity)
                            // Starting the activity can throw. Failures are caught, logged only in
                            // debug builds, and leave the screen unchanged.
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

// Meal grid that lays out recipe cards, followed by the recommendation footer.
@Composable
private fun MealContentView(
    dataList: List<RecipeWrapper>,
    onItemClick: (RecipeWrapper) -> Unit
) {
    // Reads a composition local that holds a State, hence the delegated access. Changing
    // orientation recomposes this grid.
    val isLand by LocalOrientationLand.current
    // One column in portrait, two in landscape.
    val columns by remember(isLand) {
        // Gives one column in portrait and two in landscape. It is recomputed only when the
        // orientation flag flips.
        mutableIntStateOf(if (!isLand) 1 else 2)
    }
    val gridState = rememberLazyGridState()
    // The bottom content padding is the system bar bottom inset plus 12.w, so the last card and
    // the footer clear the navigation bar.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        state = gridState,
        contentPadding = PaddingValues(
            top = 24.w,
            bottom = WindowInsets.systemBars.asPaddingValues()
                .calculateBottomPadding() + 12.w
        ),
        verticalArrangement = Arrangement.spacedBy(4.w),
        horizontalArrangement = if (isLand) Arrangement.spacedBy(8.w) else Arrangement.Start
    ) {
        // Items are keyed by their position. A key stays with a slot rather than with a recipe
        // when the list changes.
        items(dataList.size, key = { it }) { index ->
            MealPlanItemCardView(dataList[index], onItemClick)
        }
        // Footer after the cards, with a fixed key. It holds a divider and the centred tip text,
        // followed by 20.w of space.
        item(key = "Recommend") {
            Column {
                Spacer(modifier = Modifier.height(4.w))
                HorizontalDivider(thickness = 1.w, color = MaterialTheme.colorScheme.tertiary)
                Spacer(modifier = Modifier.height(4.w))
                WrapCenter {
                    Text(
                        text = stringResource(R.string.accounts_tip_meal),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.tertiary
                    )
                }
                Spacer(modifier = Modifier.height(20.w))
            }
        }
    }
}

// Empty-state view of the meal tab: picks between a landscape and a portrait layout holding
// an animation, a lazy list of texts and a button.
@Composable
private fun EmptyContentView(onClick: () -> Unit) {
    // Both layouts share one composition, one set of dynamic properties, and the same title,
    // description and button lambdas.
    val isLand by LocalOrientationLand.current
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("anim/meal/meal.json"),
        imageAssetsFolder = "anim/meal/images"
    )
    // The dates shown in the animation are today plus 20 days and plus 27 days, formatted with
    // "MMM dd". For example, from 1 March they become "Mar 21" and "Mar 28".
    val date1 = LocalDate.now().plusDays(20)
    val date2 = LocalDate.now().plusDays(27)
    // Replaces the placeholder date texts of the animation's text layers
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = date1.monthDayName("MMM dd"),
            keyPath = *arrayOf("Jun 23")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = date2.monthDayName("MMM dd"),
            keyPath = *arrayOf("Jun 30")
        ),
    )
    // Landscape splits the width into two equal halves: the animation on the left, and the text
    // and button on the right.
    if (isLand) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // iterations = 1 plays the animation once. aspectRatio derives the height from the
                // width at 75:38, so a 300-wide half gets a height of 152.
                LottieAnimation(
                    composition,
                    modifier = Modifier
                        .padding(top = 24.w)
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .aspectRatio(75f / 38f),
                    iterations = 1,
                    enableMergePaths = true,
                    dynamicProperties = dynamicProperties,
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .adjustableSplitFillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weighted Box takes the space left above the button. The LazyColumn inside
                // lets long text scroll while the button stays at the bottom.
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .align(Alignment.Center),
                    ) {
                        item(key = "title", content = mealEmptyTitle)
                        item(key = "subtitle", content = mealEmptyDesc)
                    }
                }
                // Sends "meal_personalized_click" before onClick runs. navigationBarsPadding keeps
                // the button above the navigation bar.
                Button(
                    onClick = {
                        "meal_personalized_click".send()
                        onClick()
                    },
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(horizontal = 20.w)
                        .padding(top = 24.w, bottom = 24.w)
                        .fillMaxWidth()
                        .height(56.w),
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFF91D5F
                    ),
                    contentPadding = PaddingValues(horizontal = 20.w, vertical = 8.w),
                    content = mealEmptyButton,
                )
            }
        }
    } else {
        // Portrait stacks the animation, the scrollable text and the button in one column. These
        // are the same pieces and modifiers as in the landscape branch.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LottieAnimation(
                composition,
                modifier = Modifier
                    .padding(top = 24.w)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .aspectRatio(75f / 38f),
                iterations = 1,
                enableMergePaths = true,
                dynamicProperties = dynamicProperties,
            )
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier
                        .align(Alignment.Center),
                ) {
                    item(key = "title", content = mealEmptyTitle)
                    item(key = "subtitle", content = mealEmptyDesc)
                }
            }
            Button(
                onClick = {
                    "meal_personalized_click".send()
                    onClick()
                },
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 20.w)
                    .padding(top = 24.w, bottom = 24.w)
                    .fillMaxWidth()
                    .height(56.w),
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFFF91D5F
                ),
                contentPadding = PaddingValues(horizontal = 20.w, vertical = 8.w),
                content = mealEmptyButton,
            )
        }
    }
}

// Day picker: shows the selected date's year and short month name,
// followed by a horizontally scrollable row of days.
@Composable
private fun MealDayBar(
    modifier: Modifier,
    list: List<LocalDate>,
    selectedDayIndex: Int,
    onDayClick: (index: Int) -> Unit
) {
    val lazyListState: LazyListState = rememberLazyListState()
    // Keyed on list only. It scrolls to the selected day when a new date list arrives, including
    // on first composition, but not when the user taps another day.
    LaunchedEffect(list) {
        lazyListState.scrollToItem(selectedDayIndex)
    }

    // Reset from the list whenever the parent passes a new list or index. A tap also writes it directly,
    // so the year and month labels update before the parent responds. selectedDayIndex must be a
    // valid index into list; an empty list throws here.
    var selectedDate by remember(list, selectedDayIndex) { mutableStateOf(list[selectedDayIndex]) }

    // Left side: a fixed label with the selected year and short month, then a 1.w divider. Right
    // side: the scrollable day cells.
    Row(
        modifier = modifier.padding(vertical = 8.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.w)
                .height(64.w),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(end = 7.w)
                    .height(64.w),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Year and month come from selectedDate, so they follow the tapped day. A list
                // that runs across a month or year boundary changes these labels when a day on the
                // other side is tapped.
                PoppinsText(
                    text = selectedDate.year.toString(),
                    fontSize = 14.fs,
                    lineHeight = 22.fs,
                    fontWeight = FontWeight(600),
                    color = Color.CFF847374,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.4.fs
                )

                PoppinsText(
                    text = selectedDate.monthDayName("MMM"),
                    fontSize = 14.fs,
                    lineHeight = 22.fs,
                    fontWeight = FontWeight(600),
                    color = Color.CFF333333,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.4.fs
                )
            }

            Image(
                modifier = Modifier.width(1.w),
                painter = ColorPainter(Color.CFFECE0E0),
                contentDescription = null,
            )

        }

        // Cells are indexed by position, and selected compares against the parent's index. The tap
        // also writes selectedDate, so the labels change before the parent recomposes.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 12.w)
        ) {
            items(list.size) { index ->
                MealDayView(
                    date = list[index],
                    selected = index == selectedDayIndex,
                    onClick = {
                        selectedDate = list[index]
                        onDayClick(index)
                    }
                )
            }

            // Trailing spacer added on top of the 12.w end padding, so the last day does not sit
            // at the edge when scrolled to the end.
            item {
                Spacer(modifier = Modifier.width(12.w))
            }
        }
    }
}

private fun MutableState<LocalDate>.getCurrentMealDay() = value

/**
 * Writes the tapped date into currentMealDay before scrolling to its index. index must be valid
 * for dates, or the lookup throws.
 */
private fun onMealDayBarItemClick(
    dates: List<LocalDate>,
    index: Int,
    scrollTo: (index: Int) -> Unit,
    currentMealDay: MutableState<LocalDate>,
) {
    currentMealDay.value = dates[index]

    scrollTo(index)
}

/**
 * Fixed cell of 46.w by 64.w. clip comes before rippleClickable and background, so both the ripple
 * and the highlight follow the 12.w rounded corners.
 */
@Composable
private fun MealDayView(
    date: LocalDate,
    selected: Boolean = false,
    onClick: () -> Unit,
) {

    Column(
        modifier = Modifier
            .width(46.w)
            .height(64.w)
            .clip(RoundedCornerShape(12.w))
            .rippleClickable(
                onClick = remember(onClick, date) {
                    {
                        // The handler is remembered keyed on onClick and date, so it is rebuilt
                        // only when one of them changes. The event is sent before onClick runs and
                        // carries the tapped date and MealDataManager.getStartDate() as strings.
                        "meal_date_click".send(logEventBundleOf(
                                "string1" to date.toString(),
                                "string2" to MealDataManager.getStartDate().toString(),
                            )
                        )
                        onClick()
                    }
                }
            )
            .background(if (selected) Color.CFFFFDDB7 else Color.Transparent)
        ,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        // Weekday name above the day number. When selected, both switch from a 14/22 font size and
        // line height to 16/24, and to the darker text colour.
        PoppinsText(
            text = date.weekDayName(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = if (selected) 16.fs else 14.fs,
            lineHeight = if (selected) 24.fs else 22.fs,
            fontWeight = FontWeight.W600,
            color = if (selected) Color.CFF201A1A else Color.CFF524344,
        )
        PoppinsText(
            text = "${date.dayOfMonth}",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = (if (selected) 16 else 14).fs,
            lineHeight = (if (selected) 24 else 22).fs,
            fontWeight = FontWeight.W600,
            color = if (selected) Color.CFF201A1A else Color.CFF524344,
        )
    }

}

/**
 * Fixed cell of 80.w by 64.w with a transparent rounded background. It holds one centred, bold
 * label.
 */
@Composable
fun MealComingSoonView() {

    Column(
        modifier = Modifier
            .width(80.w)
            .height(64.w)
            .background(Color.Transparent, RoundedCornerShape(12.w))
            .padding(horizontal = 8.w),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        PoppinsText(
            // One word per line so the text fits the narrow cell
            text = R.string.lft_commingsoon.sr.replace(" ", "\n"),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 14.fs,
            lineHeight = 22.fs,
            fontWeight = FontWeight.W600,
            color = Color.CFF524344,
        )
    }
}

/**
 * Recipe card: a cropped image with a calorie and cook-time pill at its bottom, then the meal
 * type, the name and a read tick. The whole column is clickable; it sends
 * "meal_recipedetail_click" with the recipe id before calling onClick.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MealPlanItemCardView(
    wrapper: RecipeWrapper,
    onClick: (RecipeWrapper) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = 48.w)
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .rippleClickable { //点击卡片区域
                "meal_recipedetail_click".send(logEventBundleOf("id" to wrapper.recipe.recipeId.toString()))
                onClick(wrapper)
            },
    ) {
        Box(modifier = Modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.w)),
        ) {
            // Crop fills the fixed-ratio frame and cuts off whatever does not fit. The frame
            // height follows the card width.
            GlideImage(
                model = wrapper.recipe.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5227273f),
                contentScale = ContentScale.Crop
            )
            // Calories are shown to one decimal, e.g. 123.456 becomes "123.5", in the default
            // locale. When calories() is null, kcal is null and its segment is hidden.
            MealPlanKcalAndTimeView(
                modifier = Modifier.align(Alignment.BottomCenter),
                kcal = wrapper.recipe.calories()?.let {
                    String.format(R.string.lft_n_calories.sr, String.format("%.1f", it))
                },
                cookTime = wrapper.recipe.cookingTime,
            )
        }

        // The text column takes the free width through its weight, so the tick image keeps its
        // fixed 62.w by 38.w size even when names are long.
        Row(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(weight = 1f, fill = true),
            ) {
                // The label comes from the wrapper's realMealType, not from recipe.mealType.
                PoppinsText(
                    text = wrapper.realMealType.displayName(),
                    color = Color.CFFF91D5F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                )
                Spacer(modifier = Modifier.height(2.w))
                PoppinsText(
                    text = wrapper.recipe.name,
                    color = Color.CFF201A1A,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.W600,
                    lineHeight = 28.fs,
                )
            }

            // hasRead picks both the tick icon and the pill colour. The inner padding leaves the
            // icon 22.w by 16.w inside the 62.w by 38.w pill.
            Image(
                painter = if (wrapper.hasRead) R.drawable.icon_meal_item_tick.pr
                else R.drawable.icon_meal_item_tick_unselected.pr,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.w)
                    .padding(top = 4.w)
                    .width(62.w)
                    .height(38.w)
                    .background(if (wrapper.hasRead) Color.CFFF91D5F else Color.CFFF8EBEB, RoundedCornerShape(100.w))
                    .padding(horizontal = 20.w, vertical = 11.w)
            )
        }
    }
}

/**
 * Translucent pill with up to two segments: calories when kcal is set, and cook time when cookTime
 * is set. With both null, an empty pill 12.w tall is still drawn.
 */
@Composable
private fun MealPlanKcalAndTimeView(
    modifier: Modifier,
    kcal: String?,
    cookTime: String?,
) {
    Box(
        modifier = modifier
            .padding(4.w)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.CD8FCFCFC, RoundedCornerShape(100.w))
                .padding(vertical = 6.w),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (kcal != null) {
                PoppinsText(
                    buildMealInfoAnnotatedText(
                        formatString = R.string.lft_calories.sr, kcal
                    ),
                    color = Color.CFF888888,
                    fontSize = 15.fs,
                    fontWeight = FontWeight.W500,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The dot separator depends on cookTime only. With kcal null and cookTime set, the row
            // begins with the dot.
            if (cookTime != null) {
                // Small dot separating calories from cook time
                Image(
                    painter = ColorPainter(color = Color.CFF888888),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 12.w)
                        .width(2.w)
                        .height(2.w)
                        .background(Color.CFF888888)
                )
                PoppinsText(
                    buildMealInfoAnnotatedText(
                        formatString = R.string.lft_cook.sr, cookTime
                    ),
                    color = Color.CFF888888,
                    fontSize = 15.fs,
                    fontWeight = FontWeight.W500,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Builds "label: value" with the value in a darker colour. For example, formatString "Cook" and
 * value "15 min" give "Cook: 15 min" and pos 6; the first 6 characters are appended plain, and the
 * style covers 6 until 12. The style is added before the value is appended and lands on it because
 * the prefix already has length pos.
 */
private fun buildMealInfoAnnotatedText(
    formatString: String,
    value: String,
): AnnotatedString {
    val result = "$formatString: $value"

    val pos = result.indexOf(value)

    return AnnotatedString.Builder().apply {
        if (pos > -1) append(result.safeSubString(0, pos))
        addStyle(
            style = SpanStyle(
                color = Color.CFF444444,
            ), pos, value.length + pos
        )
        append(value)
    }.toAnnotatedString()
}

/**
 * Disclaimer card: a header image, centred disclaimer text, and a button. The button sends
 * "meal_source_click" and opens the recommendation sources page in a WebViewFragment, hosted by
 * AppContext.peekContext() cast to Activity.
 */
@Composable
private fun MealRecommendView() {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .background(Color.CFFFEF1F1, RoundedCornerShape(16.w)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = R.drawable.icon_meal_item_tip_bg.pr, contentDescription = "")
        PoppinsText(
            text = R.string.lft_meal_liabilityexemption_nobeta.sr,
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .padding(horizontal = 12.w),
            color = Color.CFF524344,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.6.fs,
            textAlign = TextAlign.Center,
            lineHeight = 22.fs,
        )
        Button(
            onClick = {
                "meal_source_click".send()
                WebViewFragment.open(
                    (AppContext.peekContext() as Activity),
                    "https://cms-cache.example/doc/SOURCES_OF_RECOMMENDATIONS.html",
                    "source of recommendations",
                    "",
                    null,
                    true
                )
            },
            modifier = Modifier.padding(top = 12.w),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.CFFFEF1F1
            )
        ) {
            Text(
                text = "> ${R.string.product_source_of_goodbritemeal.sr}",
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                color = Color.CFF8A8283,
            )
        }
    }
}

/**
 * Feedback entry button. The intent is built once for the composable's lifetime with the
 * "from_tab3" source. A RESULT_OK result shows a success toast; any other result shows nothing.
 */
@Composable
private fun MealSuggestionsView() {
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
        }
    }
    val intent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_tab3"))
    }
    Box(Modifier.fillMaxWidth()) {
        // The event is sent before the launch, which uses the same transition animation as the
        // survey launch.
        Button(
            onClick = {
                "meal_suggestion_click".send()
                launcher.launch(
                    intent,
                    LazyFitUtil.transferAnimation(AppContext.peekContext())
                )
            },
            modifier = Modifier
                .padding(top = 44.w, bottom = 24.w)
                .height(56.w)
                .align(Alignment.Center),
            shape = SmoothRoundedCornerShape(20.w),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color.CFFF8EBEB,
            ),
            contentPadding = PaddingValues(
                horizontal = 20.w, vertical = 15.w
            ),
        ) {
            // weight(1f, false) lets the text column shrink to leave room for the 20.w arrow
            // without forcing it to fill the row.
            Column(
                Modifier
                    .weight(1.0f, false)
                    .padding(horizontal = 8.w)
            ) {
                Text(
                    text = R.string.product_meal_suggestions_title.sr,
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W700,
                    color = Color.CFF8A8283,
                    lineHeight = 20.fs,
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.height(8.w))
                // The suggestion text is limited to two lines, with an ellipsis after that.
                Text(
                    text = R.string.lft_meal_suggestions.sr,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W500,
                    color = Color.CFFD80032,
                    lineHeight = 24.fs,
                    textAlign = TextAlign.Start,
                )
            }
            Image(
                painter = R.drawable.icon_home_meal_menu_arrow_right.pr,
                modifier = Modifier
                    .size(20.w),
                contentDescription = null
            )
        }
    }
}

/**
 * Submits the stored survey answers for VIP users; otherwise opens the purchase page
 * when answers exist.
 */
internal fun submitAnswer(): Boolean {
    // A VIP user gets true only when stored answers exist and submitAndLoadMealPlan returns true.
    // A non-VIP user with answers is sent to the purchase page tagged "meal_plan_generate". Every
    // non-VIP path, and a VIP user without answers, returns false.
    if (AppViewModel.isVip()) {
        val mealSurveyResult = MealDataManager.mealSurveyResult
        if (mealSurveyResult.isNotEmpty()) {
            return MealDataManager.submitAndLoadMealPlan(mealSurveyResult)
        }
        return false
    }
    if (MealDataManager.mealSurveyResult.isNotEmpty()) {
        VipUtil.openPurchasePage("meal_plan_generate")
    }
    return false
}

@Preview(
    showBackground = true
)
@Composable
private fun EmptyContentViewPreview() {
    // Registers the preview's context with AppContext before the content composes, so AppContext
    // lookups during the preview have a context.
    AppContext.pushContext(LocalContext.current)

    Box(
        modifier = Modifier
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        EmptyContentView {

        }
    }
}

@Preview(
    showBackground = true
)
@Composable
private fun MealPlanItemCardViewPreview() {
    AppContext.pushContext(LocalContext.current)

    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        // Sample recipe with a long unbroken name, to show how the title wraps. It also has empty
        // lists and a preset cooking time for the pill.
        val recipe = Recipe().apply {
            this.name = "recipereciperecipereciperec"
            this.mealType = MealType.BREAKFAST
            this.imageUrl = "https://cms-cache.example/media/recipe_1201/69.jpg"
            this.nutrients = arrayListOf()
            this.ingredients = arrayListOf()
            this.washedIngredients = arrayListOf()
            this.steps = arrayListOf()
            this.cookingTime = "123 Mins"
        }

        MealPlanItemCardView(RecipeWrapper(recipe, 1,Date(), MealType.BREAKFAST)) {

        }
    }
}

@Preview(
    showBackground = true
)
@Composable
private fun MealSuggestionsViewPreview() {
    // Registers the context first, because the button's click reads AppContext.peekContext() for
    // the launch animation.
    AppContext.pushContext(LocalContext.current)

    MealSuggestionsView()
}

// Title, description and button label of the empty state (same in both orientations).
private val mealEmptyTitle: @Composable LazyItemScope.() -> Unit = {
    PoppinsText(
        text = R.string.lft_meal_empty_title.sr,
        modifier = Modifier.padding(top = 16.w, start = 20.w, end = 20.w),
        color = Color.CFF333333,
        fontSize = 24.fs,
        fontWeight = FontWeight.W700,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Description item, reused by both orientations in the same way as the title.
 */
private val mealEmptyDesc: @Composable LazyItemScope.() -> Unit = {
    PoppinsText(
        text = R.string.lft_meal_empty_desc.sr,
        modifier = Modifier.padding(top = 16.w, start = 20.w, end = 20.w),
        color = Color.CFF201A1A,
        fontSize = 16.fs,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center
    )
}

/**
 * Button label in RowScope. weight(1f) makes it fill the button width so TextAlign.Center centres
 * it, and it stays on one line with an ellipsis.
 */
private val mealEmptyButton: @Composable RowScope.() -> Unit = {
    PoppinsText(
        text = R.string.lft_meal_empty_button.sr,
        modifier = Modifier.weight(1f),
        color = Color.White,
        fontSize = 20.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/** Centres its content horizontally in the full width. */
@Composable
private fun WrapCenter(content: @Composable BoxScope.() -> Unit) {
    // Used by the grid footer to centre the tip text across the full width.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = content
    )
}
