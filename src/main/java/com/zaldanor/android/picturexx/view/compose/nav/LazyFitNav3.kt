/*
 * Defines the two Navigation 3 hosts of the app: an inner host that switches between the four home
 * tabs and an outer host that holds every full-screen route above Home. Screens do not pass
 * arguments to each other through route keys, except for a few keys that carry their own data.
 * Instead, a click handler writes the chosen item into a MutableState taken from a
 * CompositionLocal, then pushes a route. The target entry reads that state back when it composes.
 * Both hosts give each entry its own saved state and ViewModelStore. Starting a workout either
 * launches a separate video activity for its result or pushes an in-host video route, and both
 * paths end by setting vm.workoutFinished.
 */
package com.zaldanor.android.picturexx.view.compose.nav

import android.os.Bundle
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.bean.badge.WorkoutCategoryBadgeInfoData
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.isWalking
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toSimpleHomeActionGroup
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ScoreManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.TryOnceMoreHelper
import com.zaldanor.android.picturexx.view.compose.exercise.ManageExerciseScreen
import com.zaldanor.android.picturexx.view.compose.features.heart.HeartRateScreen
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel
import com.zaldanor.android.picturexx.view.compose.finish.WorkoutFinishScreen
import com.zaldanor.android.picturexx.view.compose.finish.WorkoutLastDayFinishScreen
import com.zaldanor.android.picturexx.view.compose.home.HomeScreen
import com.zaldanor.android.picturexx.view.compose.home.detail.SecondaryCustomDetailScreen
import com.zaldanor.android.picturexx.view.compose.home.detail.SecondaryDetailScreen
import com.zaldanor.android.picturexx.view.compose.home.detail.TargetAreaDetailScreen
import com.zaldanor.android.picturexx.view.compose.home.detail.TargetAreaListScreen
import com.zaldanor.android.picturexx.view.compose.home.favorite.HomeFavoriteScreen
import com.zaldanor.android.picturexx.view.compose.home.history.HomeHistoryScreen
import com.zaldanor.android.picturexx.view.compose.home.mealdetail.MealDetailScreen
import com.zaldanor.android.picturexx.view.compose.home.mealedit.MealEditScreen
import com.zaldanor.android.picturexx.view.compose.home.plansetting.PlanSettingScreen
import com.zaldanor.android.picturexx.view.compose.home.printableguide.WorkoutPrintableGuideScreen
import com.zaldanor.android.picturexx.view.compose.home.tab.meal.MealTabScreen
import com.zaldanor.android.picturexx.view.compose.home.tab.myplan.MyPlanTabScreen
import com.zaldanor.android.picturexx.view.compose.home.tab.WorkoutsTabScreen
import com.zaldanor.android.picturexx.view.compose.home.tab.WorkoutPrintableGuideListScreen
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.ExploreTabScreen
import com.zaldanor.android.picturexx.view.compose.plan.PlanDetailFrom
import com.zaldanor.android.picturexx.view.compose.plan.PlanDetailScreen
import com.zaldanor.android.picturexx.view.compose.settings.SettingScreen
import com.zaldanor.android.picturexx.view.compose.share.BadgeShareScreen
import com.zaldanor.android.picturexx.view.compose.workout.audio.WorkoutAudioScreen
import com.zaldanor.android.picturexx.view.compose.workout.video.VideoActivity
import com.zaldanor.android.picturexx.view.compose.workout.video.WorkoutVideoScreen
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.zaldanor.android.picturexx.vm.PlanSettingViewModel
import com.zaldanor.android.picturexx.vm.WorkoutFinishViewModel
import com.zaldanor.android.picturexx.vm.WorkoutLastDayFinishViewModel
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Renders whichever home tab is on top of the caller's backStack, forwarding every click straight
 * to the callbacks it was given. It holds no state of its own, so the caller owns both the tab
 * list and what each click does.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun LazyFitHomeTabNavHost3(
    vm: HomeSharedViewModel,
    backStack: SnapshotStateList<HomeTabScreen3>,
    modifier: Modifier = Modifier,
    onItemClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    onHistoryClicked: () -> Unit,
    onHeaderItemClicked: (ActionGroupWrapper) -> Unit,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onCategoryActionClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    onCategoryAudioClicked: (DataWrapper.AudioDataWrapper) -> Unit,
    onTargetAreaItemClicked: (FocusedArea) -> Unit,
    onTargetAreaModuleClicked: () -> Unit,
    onPrintableGuideItemClicked: (String, String) -> Unit,
    onPrintableGuideSeeAllClicked: () -> Unit,
    onHistoryItemClicked: (DataWrapper) -> Unit,
    onFavoriteClicked: () -> Unit,
    onPlanSettingClicked: () -> Unit,
    onBadgeShareClicked: (BadgeInfoData) -> Unit,
    onBadgeGetStartClicked: (BadgeInfoData) -> Unit,
    onMealEditClicked: () -> Unit,
    onMealItemClicked: (RecipeWrapper) -> Unit,
    onSettingsClicked: () -> Unit
) {
    // One pop per back event. Keyed on backStack so the lambda is rebuilt only when a different
    // list is passed in.
    val onBack: () -> Unit = remember(backStack) {
        { backStack.back() }
    }

    // Each entry gets its own saved state and ViewModelStore, so viewModel() calls inside an entry
    // are scoped to that entry rather than to the activity.
    val decorators = listOf(
        rememberSaveableStateHolderNavEntryDecorator<HomeTabScreen3>(),
        rememberViewModelStoreNavEntryDecorator<HomeTabScreen3>()
    )

    // A zero-millisecond fade in and out makes switching tabs instant. remember keeps the same
    // lambda instance across recompositions, so NavDisplay is not handed a new spec each time.
    val transitionSpec: AnimatedContentTransitionScope<*>.() -> ContentTransform = remember {
        {
            ContentTransform(
                fadeIn(animationSpec = tween(durationMillis = 0)),
                fadeOut(animationSpec = tween(durationMillis = 0))
            )
        }
    }

    // Going back between tabs uses the same instant swap as going forward, so forward and back
    // look identical.
    val popTransitionSpec: AnimatedContentTransitionScope<*>.() -> ContentTransform = remember {
        {
            ContentTransform(
                fadeIn(animationSpec = tween(durationMillis = 0)),
                fadeOut(animationSpec = tween(durationMillis = 0))
            )
        }
    }

    // Maps each tab key to its screen. MyPlan, Workouts and Explore share the activity-level vm
    // passed in. Meal gets only its two callbacks.
    val entryProvider = entryProvider<HomeTabScreen3> {
        entry<HomeTabScreen3.MyPlan> {
            MyPlanTabScreen(
                vm,
                onItemClicked = onItemClicked,
                onHistoryClicked = onHistoryClicked,
                onFavoriteClicked = onFavoriteClicked,
                onPlanSettingClicked = onPlanSettingClicked
            )
        }

        entry<HomeTabScreen3.Workouts> {
            WorkoutsTabScreen(
                vm,
                onHeaderItemClicked = onHeaderItemClicked,
                onCategoryItemClicked = onCategoryItemClicked,
                onCategoryActionClicked = onCategoryActionClicked,
                onCategoryAudioClicked = onCategoryAudioClicked,
                onTargetAreaItemClicked = onTargetAreaItemClicked,
                onTargetAreaModuleClicked = onTargetAreaModuleClicked,
                onPrintableGuideItemClicked = onPrintableGuideItemClicked,
                onPrintableGuideSeeAllClicked = onPrintableGuideSeeAllClicked
            )
        }

        entry<HomeTabScreen3.Explore> {
            ExploreTabScreen(
                vm,
                onHistoryItemClicked = onHistoryItemClicked,
                onBadgeShareClicked = onBadgeShareClicked,
                onBadgeGetStartClicked = onBadgeGetStartClicked,
                onSettingsClicked = onSettingsClicked
            )
        }

        entry<HomeTabScreen3.Meal> {
            MealTabScreen(
                onMealEditClicked = onMealEditClicked,
                onMealItemClicked = onMealItemClicked
            )
        }
    }

    // Shows the top entry of backStack. A system back gesture runs onBack, which calls
    // backStack.back() once.
    NavDisplay(
        backStack = backStack,
        onBack = onBack,
        modifier = modifier,
        entryDecorators = decorators,
        transitionSpec = transitionSpec,
        popTransitionSpec = popTransitionSpec,
        entryProvider = entryProvider
    )
}

/**
 * Root host for the whole app. Home is the first entry, and every other screen is pushed above it
 * by the handlers below. The lifecycle state and the CompositionLocal holders read here are
 * captured by the entry lambdas, so every route shares them.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun LazyFitAppNavHost3(vm: HomeSharedViewModel) {
    // Starts at ON_CREATE and then follows the observer. Both start-workout handlers read it, and
    // they do nothing unless the last event seen was ON_RESUME, so a tap that arrives while the
    // activity is not resumed is ignored.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner. If the owner changes, the old observer is removed before a new one is
    // added, and leaving composition removes it too. This keeps a dropped owner from pushing
    // events into lifecycleEvent.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleEvent.value = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // These are shared MutableState holders rather than plain values. A handler writes one, then
    // pushes a route, and the target entry reads it. The write must come before navTo, or the new
    // entry composes with the previous selection or with null.
    val selectedAction = LocalSelectedAction.current
    val selectedAudio = LocalSelectedAudio.current
    val selectedActionGroup = LocalSelectedActionGroup.current
    val selectedWorkoutCategory = LocalSelectedWorkoutCategory.current
    val videoPlayDetailBundle = LocalVideoPlayDetailBundle.current
    val planDetailOpenFrom = LocalPlanDetailOpenFrom.current
    val selectedMealPlan = LocalSelectedMealPlan.current
    val homeTabWorkoutPlan = LocalHomeTabWorkoutPlan.current

    // The constant input never changes, so the list is built once with Home as its only entry.
    // Every later screen is pushed on top of Home.
    val backStack = rememberSaveable(11) {
        mutableStateListOf<LazyFitScreen3>(LazyFitScreen3.Home)
    }

    // Observing the LiveData gives a key for the effect below. Each time the plan changes, the
    // simplified home group is rebuilt. A null plan writes null into homeTabWorkoutPlan.
    val workoutPlan by vm.mainWorkoutPlan.observeAsState()
    LaunchedEffect(workoutPlan) {
        homeTabWorkoutPlan.value = vm.mainWorkoutPlan.value?.toSimpleHomeActionGroup()
    }
    // Starts at null, so the effect below does nothing until GlobalEvent publishes a URL.
    val deeplinkLauncherUrl =
        GlobalEvent.deeplinkLauncherUrl.observeAsState(initial = null)
    LaunchedEffect(deeplinkLauncherUrl.value) {
        deeplinkLauncherUrl.value?.let {
            // Only this exact URL string is handled, and any other URL is left in place. The three
            // steps run in order: pop to Home, select the MyPlan tab, then clear the URL. Clearing
            // changes the effect key to null, and that rerun finds nothing to act on, so the same
            // link is not handled twice.
            if (it.toString() == "lazyfit://widget/play") {
                backStack.pop(LazyFitScreen3.Home) // 返回 Home
                GlobalEvent.homeTabClicked.value = HomeTabScreen3.MyPlan
                GlobalEvent.deeplinkLauncherUrl.value = null
            }
        }
    }

    // Shared by the outer NavDisplay so every route fills the screen.
    val modifier = Modifier.fillMaxSize()

    // Gives each outer entry its own saved state and ViewModelStore. That is why each viewModel()
    // call below is scoped to its own route.
    val decorators = listOf(
        rememberSaveableStateHolderNavEntryDecorator<LazyFitScreen3>(),
        rememberViewModelStoreNavEntryDecorator<LazyFitScreen3>()
    )

    // Every route of the outer host. Entries whose required selection is null return early and
    // render nothing.
    val entryProvider = entryProvider<LazyFitScreen3> {
        entry<LazyFitScreen3.Home> {
            LazyFitHomeContent(
                vm = vm,
                backStack = backStack,
                selectedAction = selectedAction,
                planDetailOpenFrom = planDetailOpenFrom,
                selectedActionGroup = selectedActionGroup,
                selectedWorkoutCategory = selectedWorkoutCategory,
                selectedAudio = selectedAudio,
                selectedMealPlan = selectedMealPlan
            )
        }

        // If no action was selected, this entry is left blank rather than crashing.
        entry<LazyFitScreen3.PlanDetail> {
            selectedAction.value ?: return@entry

            // Scoped to this PlanDetail entry through the ViewModelStore decorator. A new
            // PlanDetail entry gets a fresh instance.
            val viewModel: PlanDetailViewModel = viewModel()
            val openFrom = planDetailOpenFrom.value

            // autoStart is false, so playback starts only through toStartWorkout or
            // toDebugStartWorkout.
            PlanDetailScreen(
                vm = viewModel,
                from = openFrom,
                autoStart = false,
                onCloseClicked = { backStack.back() },
                toStartWorkout = {
                    if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
                        // Clears the score conditions and the try-once-more state before every
                        // start, so a new run does not inherit them from the previous one.
                        ScoreManager.resetConditions()
                        TryOnceMoreHelper.clear()
                        // A video method of "1" plays in a separate VideoActivity. Any other value
                        // pushes the in-host WorkoutVideo route.
                        if (LazyFitUtil.getVideoMethod() == "1") {
                            // The launch needs a context that is also an
                            // ActivityResultRegistryOwner. If the peeked context is not one, or no
                            // action is selected, the tap does nothing.
                            val context = AppContext.peekContext()
                            val action = selectedAction.value
                            if (action != null) {
                                val owner = context as? ActivityResultRegistryOwner
                                if (owner != null) {
                                    // The last two flags are true and false here. The debug path
                                    // below passes true and true.
                                    val intent = VideoActivity.getIntent(
                                        context, action, planDetailOpenFrom.value, true, false
                                    )
                                    // lateinit lets the result callback reach its own launcher and
                                    // unregister it after the single result. A random UUID gives
                                    // each registration a key that cannot clash with an earlier
                                    // one.
                                    lateinit var launcher: ActivityResultLauncher<Intent>
                                    launcher = owner.activityResultRegistry.register(
                                        UUID.randomUUID().toString(),
                                        ActivityResultContracts.StartActivityForResult()
                                    ) { result ->
                                        launcher.unregister()
                                        // The last-day finish is handled by the video screen itself
                                        if (result.data?.getBooleanExtra("isLastDay", false) == true) {
                                            // When the video activity reports a last day, this
                                            // callback returns early without setting
                                            // workoutFinished.
                                            return@register
                                        }
                                        // Any other result, including one with no data, marks the
                                        // workout finished on the main thread for observers of vm.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            vm.workoutFinished.value = true
                                        }
                                    }
                                    // The options from transferAnimation are passed with the
                                    // launch, so the activity opens with that transition.
                                    launcher.launch(intent, LazyFitUtil.transferAnimation(context))
                                    // Posted to the main dispatcher, so PlanDetail is removed from
                                    // the stack after the launch call returns. Returning from the
                                    // video activity then lands on the screen below PlanDetail.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        backStack.back()
                                    }
                                }
                            }
                        } else {
                            backStack.navTo(LazyFitScreen3.WorkoutVideo())
                        }
                    }
                },
                toDebugStartWorkout = {
                    if (AppContext.isStage() && lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
                        if (LazyFitUtil.getVideoMethod() == "1") {
                            val context = AppContext.peekContext()
                            val action = selectedAction.value
                            if (action != null) {
                                val owner = context as? ActivityResultRegistryOwner
                                if (owner != null) {
                                    val intent = VideoActivity.getIntent(
                                        context, action, planDetailOpenFrom.value, true, true
                                    )
                                    // Uses the same last-day check and workoutFinished update as
                                    // the normal start. This registration is launched directly
                                    // instead of being held in a variable.
                                    owner.activityResultRegistry.register(
                                        UUID.randomUUID().toString(),
                                        ActivityResultContracts.StartActivityForResult()
                                    ) { result ->
                                        if (result.data?.getBooleanExtra("isLastDay", false) == true) {
                                            return@register
                                        }
                                        CoroutineScope(Dispatchers.Main).launch {
                                            vm.workoutFinished.value = true
                                        }
                                    }.launch(intent, LazyFitUtil.transferAnimation(context))
                                    // As in the normal start, the back step is posted after the
                                    // launch.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        backStack.back()
                                    }
                                }
                            }
                        } else {
                            // debug = true reaches initActions through key.debug.
                            backStack.navTo(LazyFitScreen3.WorkoutVideo(debug = true))
                        }
                    }
                },
                onHeartRateClicked = { backStack.navTo(LazyFitScreen3.HeartRate(false)) }
            )
        }

        // The key object is passed in, so its showPrepare and debug fields control this playback.
        entry<LazyFitScreen3.WorkoutVideo> { key ->
            val action = selectedAction.value ?: return@entry

            // Only VIDEO actions build a player here.
            when (action.resourceType) {
                ActionSetType.VIDEO -> {
                    // The activity and the orientation from LocalConfiguration are handed to the
                    // view model.
                    val activity = LocalActivity.current
                    val viewModel: WorkoutVideoViewModel =
                        viewModel(key = System.identityHashCode(key).toString())
                    val orientation = LocalConfiguration.current.orientation
                    val openFrom = planDetailOpenFrom.value

                    // Called from the composition body with the current selection, the open-from
                    // source and the key's flags.
                    viewModel.initActions(
                        selectedPlan = action,
                        uiOrientation = orientation,
                        from = openFrom,
                        showPrepare = key.showPrepare,
                        activity = activity,
                        isDebug = key.debug,
                        onFinishClicked = {
                            videoPlayDetailBundle.value = viewModel.getWellDoneBundle()
                            val finishRoute = if (action.planType.isSame(PlanManager.selectedPlanType) &&
                                action.day == PlanManager.getPlanActionGroupCount(action.planType) - 1
                            ) {
                                LazyFitScreen3.WorkoutLastDayFinish
                            } else {
                                LazyFitScreen3.WorkoutFinish
                            }
                            backStack.navTo(finishRoute)
                        }
                    )
                    WorkoutVideoScreen(viewModel)
                }

                // An AUDIO action leaves this entry empty. Audio playback has its own WorkoutAudio
                // route.
                ActionSetType.AUDIO -> {
                }
            }
        }

        // If no bundle was stored, an empty Bundle is used. The selected action may also be null
        // here.
        entry<LazyFitScreen3.WorkoutFinish> {
            val viewModel: WorkoutFinishViewModel = viewModel()
            val bundle = videoPlayDetailBundle.value ?: Bundle()
            val action = selectedAction.value
            // Finish marks the workout done and pops to Home. Try again pushes a new WorkoutVideo
            // that skips the prepare step. Heart rate opens with isFromWorkoutComplete set.
            viewModel.initData(
                videoCommonBundle = bundle,
                actionDataWrapper = action,
                onFinishClicked = { vm.workoutFinished.value = true; backStack.pop(LazyFitScreen3.Home) },
                onTryOnceMoreClicked = { backStack.navTo(LazyFitScreen3.WorkoutVideo(showPrepare = false)) },
                onMeasureHeartRateClicked = { backStack.navTo(LazyFitScreen3.HeartRate(isFromWorkoutComplete = true)) }
            )
            WorkoutFinishScreen(viewModel)
        }

        // Unlike the normal finish, this one pops to Home without setting vm.workoutFinished.
        entry<LazyFitScreen3.WorkoutLastDayFinish> {
            val viewModel: WorkoutLastDayFinishViewModel = viewModel()
            val bundle = videoPlayDetailBundle.value ?: Bundle()
            // The last-day view model receives only the stored bundle and the finish callback.
            viewModel.initData(bundle, onFinishClicked = { backStack.pop(LazyFitScreen3.Home) })
            WorkoutLastDayFinishScreen(viewModel)
        }

        // Every click here first logs an event with vm.historyCommonBundle, then acts.
        entry<LazyFitScreen3.WorkoutHistory> {
            HomeHistoryScreen(
                onBackClick = {
                    "workouthistory_backbtn_click".send(vm.historyCommonBundle)
                    backStack.back()
                },
                onEmptyStartFirstWorkoutClicked = {
                    PlanManager.getPlanActionDataWrapper(
                        PlanManager.selectedPlanType,
                        PlanManager.trainingDay
                    )?.let {
                        "workouthistory_startfirst_click".send(vm.historyCommonBundle)
                        selectedAction.value = it
                        planDetailOpenFrom.value = PlanDetailFrom.FromHistory
                        backStack.navTo(LazyFitScreen3.PlanDetail)
                    }
                },
                onHistoryItemClicked = { item ->
                    "workouthistory_historyitem_click".send(vm.historyCommonBundle)
                    if (item.isVideo()) {
                        // This relies on isVideo() being true only for ActionDataWrapper items and
                        // false only for AudioDataWrapper items. Any other pairing makes the cast
                        // throw.
                        selectedAction.value = item as DataWrapper.ActionDataWrapper
                        planDetailOpenFrom.value = PlanDetailFrom.FromHistory
                        backStack.navTo(LazyFitScreen3.PlanDetail)
                    } else {
                        selectedAudio.value = item as DataWrapper.AudioDataWrapper
                        backStack.navTo(LazyFitScreen3.WorkoutAudio)
                    }
                }
            )
        }

        // Same video-or-audio split as history, but PlanDetail is opened with FromFavorite.
        entry<LazyFitScreen3.WorkoutFavorite> {
            HomeFavoriteScreen(
                onBack = { backStack.back() },
                onHistoryItemClicked = { item ->
                    if (item.isVideo()) {
                        selectedAction.value = item as DataWrapper.ActionDataWrapper
                        planDetailOpenFrom.value = PlanDetailFrom.FromFavorite
                        backStack.navTo(LazyFitScreen3.PlanDetail)
                    } else {
                        selectedAudio.value = item as DataWrapper.AudioDataWrapper
                        backStack.navTo(LazyFitScreen3.WorkoutAudio)
                    }
                }
            )
        }

        // Renders nothing when no action group was selected.
        entry<LazyFitScreen3.WorkoutSecondaryDetail> {
            val actionGroup = selectedActionGroup.value ?: return@entry
            SecondaryDetailScreen(
                actionGroup = actionGroup,
                onBackClicked = { backStack.back() },
                onItemClicked = { item ->
                    if (item.isVideo()) {
                        selectedAction.value = item as DataWrapper.ActionDataWrapper
                        planDetailOpenFrom.value = PlanDetailFrom.FromWorkout
                        backStack.navTo(LazyFitScreen3.PlanDetail)
                    } else {
                        selectedAudio.value = item as DataWrapper.AudioDataWrapper
                        backStack.navTo(LazyFitScreen3.WorkoutAudio)
                    }
                }
            )
        }

        // Renders nothing when no category was selected.
        entry<LazyFitScreen3.WorkoutSecondaryCustomDetail> {
            val workoutCategory =
                selectedWorkoutCategory.value ?: return@entry
            SecondaryCustomDetailScreen(
                category = workoutCategory,
                onBackClicked = { backStack.back() },
                onItemClicked = { item ->
                    if (item.isVideo()) {
                        selectedAction.value = item as DataWrapper.ActionDataWrapper
                        planDetailOpenFrom.value = PlanDetailFrom.FromWorkout
                        backStack.navTo(LazyFitScreen3.PlanDetail)
                    } else {
                        selectedAudio.value = item as DataWrapper.AudioDataWrapper
                        backStack.navTo(LazyFitScreen3.WorkoutAudio)
                    }
                }
            )
        }

        // Title and URL travel inside the route key, so this screen does not depend on any shared
        // selection.
        entry<LazyFitScreen3.WorkoutPrintableGuide> { key ->
            WorkoutPrintableGuideScreen(
                title = key.title,
                url = key.url,
                onBackClicked = { backStack.back() }
            )
        }

        // Each guide item pushes a guide route that carries its own title and URL.
        entry<LazyFitScreen3.WorkoutPrintableGuideList> {
            WorkoutPrintableGuideListScreen(
                onBackClicked = { backStack.back() },
                onPrintableGuideItemClicked = { title, url ->
                    backStack.navTo(LazyFitScreen3.WorkoutPrintableGuide(title, url))
                }
            )
        }

        // Each area click pushes a detail route that carries the chosen FocusedArea.
        entry<LazyFitScreen3.TargetAreaList> {
            TargetAreaListScreen(
                onBackClicked = { backStack.back() },
                onTargetAreaItemClicked = { focusedArea ->
                    backStack.navTo(LazyFitScreen3.TargetAreaDetail(focusedArea))
                }
            )
        }

        // Scoped to this entry. Completing a settings change leaves the screen, just as the back
        // button does.
        entry<LazyFitScreen3.PlanSetting> {
            val settingViewModel: PlanSettingViewModel = viewModel()
            // initData runs in composition, with a completion callback that pops this screen.
            settingViewModel.initData(planSettingChangeComplete = { backStack.back() })

            PlanSettingScreen(
                model = settingViewModel,
                onBackClicked = { backStack.back() }
            )
        }

        // Reads the badge that onBadgeShareClicked stored on vm. If shareBadgeInfo is null, the
        // entry renders nothing.
        entry<LazyFitScreen3.BadgeShare> {
            vm.shareBadgeInfo?.let {
                BadgeShareScreen(
                    badgeInfoData = it,
                    onShareCloseClick = { backStack.back() }
                )
            }
        }

        // The route key records whether heart rate was opened from the workout finish screen, and
        // that flag is passed on as isFinish.
        entry<LazyFitScreen3.HeartRate> { key ->
            val viewModel: HeartRateViewModel = viewModel()
            HeartRateScreen(
                vm = viewModel,
                isFinish = key.isFromWorkoutComplete,
                onBackClicked = { primaryAction ->
                    if (primaryAction) {
                        // A primary action with no selected action does nothing, so the screen
                        // stays open.
                        selectedAction.value?.let { action ->
                            val downloadGroupInfo = when {
                                AbtestManager.isNewDownloaderForAllEnable() -> {
                                    action.getDownloadGroupInfo(0, 1)
                                }
                                action.planType.isWalking -> {
                                    action.getWalkingDownloadGroupInfo(0, 1)
                                }
                                else -> {
                                    action.getDownloadGroupInfo()
                                }
                            }

                            // Pushes a video route with the prepare step only when every resource
                            // is available. Otherwise it just goes back.
                            if (downloadGroupInfo.allResourceAvailable()) {
                                backStack.navTo(LazyFitScreen3.WorkoutVideo(showPrepare = true))
                            } else {
                                backStack.back()
                            }
                        }
                    } else {
                        backStack.back()
                    }
                }
            )
        }

        // The edit screen takes only a back callback.
        entry<LazyFitScreen3.MealEdit> {
            MealEditScreen(
                onBackClicked = { backStack.back() }
            )
        }

        // The detail screen gets no arguments here, only a back callback.
        entry<LazyFitScreen3.MealDetail> {
            MealDetailScreen(
                onBackClicked = { backStack.back() }
            )
        }

        // Looks the area up in the cached module and uses the first item whose focusedArea equals
        // the key's. A null cache or no match leaves the entry blank.
        entry<LazyFitScreen3.TargetAreaDetail> { key ->
            val targetAreaModule = PlanManager.cachedTargetAreaModule
            val targetAreaItem = targetAreaModule
                ?.targetAreaList
                ?.find { it.focusedArea == key.focusedArea }

            targetAreaItem?.let { item ->
                TargetAreaDetailScreen(
                    targetAreaList = item,
                    onBackClicked = { backStack.back() },
                    onItemClicked = { action ->
                        selectedAction.value = action
                        planDetailOpenFrom.value = PlanDetailFrom.FromWorkout
                        backStack.navTo(LazyFitScreen3.PlanDetail)
                    }
                )
            }
        }

        // Renders nothing when no audio was selected.
        entry<LazyFitScreen3.WorkoutAudio> {
            val audio = selectedAudio.value ?: return@entry
            WorkoutAudioScreen(
                selectedAudio = audio,
                onCloseClicked = { backStack.back() }
            )
        }

        // Manage Exercises is pushed on top of Settings, so going back from it returns here.
        entry<LazyFitScreen3.Settings> {
            SettingScreen(
                onBackClicked = { backStack.back() },
                onManageExercisesClicked = { backStack.navTo(LazyFitScreen3.ManageExercise) }
            )
        }

        // The close button only leaves this screen.
        entry<LazyFitScreen3.ManageExercise> {
            ManageExerciseScreen(
                onCloseClicked = { backStack.back() }
            )
        }
    }

    // A push slides the new screen in from the right edge while the old one slides off to the
    // left, over 300 ms. A pop reverses both directions. The offset lambdas use the full width, so
    // each screen travels exactly one screen width.
    NavDisplay(
        backStack = backStack,
        modifier = modifier,
        onBack = { backStack.back() },
        entryDecorators = decorators,
        transitionSpec = {
            slideInHorizontally(animationSpec = tween(300)) { it } togetherWith
                    slideOutHorizontally(animationSpec = tween(300)) { -it }
        },
        popTransitionSpec = {
            slideInHorizontally(animationSpec = tween(300)) { -it } togetherWith
                    slideOutHorizontally(animationSpec = tween(300)) { it }
        },
        entryProvider = entryProvider
    )
}

/**
 * Turns every Home callback into the same pattern used across the outer host: write the needed
 * selection or open-from value, then push a route on the outer backStack.
 */
@Composable
private fun LazyFitHomeContent(
    vm: HomeSharedViewModel,
    backStack: SnapshotStateList<LazyFitScreen3>,
    selectedAction: MutableState<DataWrapper.ActionDataWrapper?>,
    planDetailOpenFrom: MutableState<PlanDetailFrom>,
    selectedActionGroup: MutableState<ActionGroupWrapper?>,
    selectedWorkoutCategory: MutableState<WorkoutCategory?>,
    selectedAudio: MutableState<DataWrapper.AudioDataWrapper?>,
    selectedMealPlan: MutableState<RecipeWrapper?>,
) {
    // Every plan-day click first logs the go-to-plan-list event. It then logs one more event based
    // on the day compared with the training day. With trainingDay 5, day 5 logs start, day 3 logs
    // trained and day 7 logs lock. In every case it then opens PlanDetail with FromPlan.
    HomeScreen(
        vm = vm,
        onItemClicked = { item ->
            "myplan_gotoplanlilst_click".send(logEventBundleOf(
                    "type" to PlanManager.selectedPlanType.value,
                    "integer1" to item.day
                ))
            if (item.day == PlanManager.trainingDay) {
                "myplan_start_click".send(logEventBundleOf(
                        "type" to PlanManager.selectedPlanType.value,
                        "integer1" to item.day
                    ))
            } else if (item.day < PlanManager.trainingDay) {
                "myplan_trained_click".send(logEventBundleOf(
                        "type" to PlanManager.selectedPlanType.value,
                        "integer1" to item.day
                    ))
            } else {
                "myplan_lock_click".send(logEventBundleOf(
                        "type" to PlanManager.selectedPlanType.value,
                        "integer1" to item.day
                    ))
            }
            selectedAction.value = item
            planDetailOpenFrom.value = PlanDetailFrom.FromPlan
            backStack.navTo(LazyFitScreen3.PlanDetail)
        },
        onHistoryClicked = { backStack.navTo(LazyFitScreen3.WorkoutHistory) },
        onHeaderItemClicked = { item ->
            selectedActionGroup.value = item
            backStack.navTo(LazyFitScreen3.WorkoutSecondaryDetail)
        },
        onCategoryItemClicked = { workoutCategory ->
            selectedWorkoutCategory.value = workoutCategory
            backStack.navTo(LazyFitScreen3.WorkoutSecondaryCustomDetail)
        },
        onCategoryActionClicked = { action ->
            selectedAction.value = action
            planDetailOpenFrom.value = PlanDetailFrom.FromWorkout
            backStack.navTo(LazyFitScreen3.PlanDetail)
        },
        onCategoryAudioClicked = { audio ->
            selectedAudio.value = audio
            backStack.navTo(LazyFitScreen3.WorkoutAudio)
        },
        onTargetAreaItemClicked = { focusedArea ->
            backStack.navTo(LazyFitScreen3.TargetAreaDetail(focusedArea))
        },
        onTargetAreaModuleClicked = { backStack.navTo(LazyFitScreen3.TargetAreaList) },
        onPrintableGuideItemClicked = { title, url ->
            backStack.navTo(LazyFitScreen3.WorkoutPrintableGuide(title, url))
        },
        onPrintableGuideSeeAllClicked = { backStack.navTo(LazyFitScreen3.WorkoutPrintableGuideList) },
        onHistoryItemClicked = { item ->
            if (item.isVideo()) {
                // History items from the Explore tab use the same cast rule as the history screen
                // and open PlanDetail with FromHistory.
                selectedAction.value = item as DataWrapper.ActionDataWrapper
                planDetailOpenFrom.value = PlanDetailFrom.FromHistory
                backStack.navTo(LazyFitScreen3.PlanDetail)
            } else {
                selectedAudio.value = item as DataWrapper.AudioDataWrapper
                backStack.navTo(LazyFitScreen3.WorkoutAudio)
            }
        },
        onFavoriteClicked = { backStack.navTo(LazyFitScreen3.WorkoutFavorite) },
        onPlanSettingClicked = { backStack.navTo(LazyFitScreen3.PlanSetting) },
        onBadgeShareClicked = { badgeInfoData ->
            vm.shareBadgeInfo = badgeInfoData
            backStack.navTo(LazyFitScreen3.BadgeShare)
        },
        onBadgeGetStartClicked = { badgeInfoData ->
            if (badgeInfoData is WorkoutCategoryBadgeInfoData) {
                // A category badge other than TARGET_AREAS searches the workout tab categories for
                // a matching key. If none matches, the stored category is null and the pushed
                // entry renders nothing.
                if (badgeInfoData.workoutCategoryKey != WorkoutCategoryKey.TARGET_AREAS) {
                    selectedWorkoutCategory.value = PlanManager.getWorkoutTabCategories()
                        .find { it.key == badgeInfoData.workoutCategoryKey.key }
                    backStack.navTo(LazyFitScreen3.WorkoutSecondaryCustomDetail)
                } else {
                    // The TARGET_AREAS badge has no category to select, so it opens the area list
                    // instead.
                    backStack.navTo(LazyFitScreen3.TargetAreaList)
                }
            } else {
                // Any other badge opens today's plan with FromBadge. If todayPlan is null, nothing
                // happens.
                vm.todayPlan?.let {
                    selectedAction.value = it
                    planDetailOpenFrom.value = PlanDetailFrom.FromBadge
                    backStack.navTo(LazyFitScreen3.PlanDetail)
                }
            }
        },
        onMealEditClicked = { backStack.navTo(LazyFitScreen3.MealEdit) },
        onMealItemClicked = { mealPlan ->
            selectedMealPlan.value = mealPlan
            backStack.navTo(LazyFitScreen3.MealDetail)
        },
        onSettingsClicked = {
            backStack.navTo(LazyFitScreen3.Settings)
        }
    )
}
