/*
 * Builds the home screen: HomeScreen hosts an adaptive tab scaffold and stacks overlays above it,
 * driven by LiveData from HomeSharedViewModel and GlobalEvent. Tab navigation is a saveable back
 * stack of HomeTabScreen3 entries. The nav bar, a finished workout and global tab events all push
 * onto that stack, and the back key collapses it to its root. After the home survey, the view
 * model is asked to load a start video, which plays full screen over everything with a back button
 * that sends StartVideoPlayEnd. A second-survey prompt and a newly earned badge sheet are also
 * layered in, gated on the loading and survey state.
 */
package com.zaldanor.android.picturexx.view.compose.home

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItem
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.adaptive.navigationsuite.rememberNavigationSuiteScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper.ActionDataWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper.AudioDataWrapper
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.BadgeInfoSheet
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3.Explore
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3.Meal
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3.MyPlan
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3.Workouts
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitHomeTabNavHost3
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFABABAB
import com.zaldanor.android.picturexx.view.compose.theme.CFFD4CECA
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.HomeScreenUiEvent
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Entry composable that wires survey, loading and badge state into overlays and forwards every
 * click callback unchanged to HomeScreenView and from there to the tab nav host.
 */
@Composable
fun HomeScreen(
    vm: HomeSharedViewModel,

    onItemClicked: (ActionDataWrapper) -> Unit,
    onHistoryClicked: () -> Unit,

    onHeaderItemClicked: (ActionGroupWrapper) -> Unit,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onCategoryActionClicked: (ActionDataWrapper) -> Unit,
    onCategoryAudioClicked: (AudioDataWrapper) -> Unit,

    onTargetAreaItemClicked: (FocusedArea) -> Unit,
    onTargetAreaModuleClicked: () -> Unit,
    onPrintableGuideItemClicked: (title: String, imageUrl: String) -> Unit,
    onPrintableGuideSeeAllClicked: () -> Unit,

    onHistoryItemClicked: (DataWrapper) -> Unit,
    onFavoriteClicked: () -> Unit,

    onPlanSettingClicked: () -> Unit,
    onBadgeShareClicked: (BadgeInfoData) -> Unit,
    onBadgeGetStartClicked: (BadgeInfoData) -> Unit,

    onMealEditClicked: () -> Unit,
    onMealItemClicked: (RecipeWrapper) -> Unit,
    onSettingsClicked: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    val afterHomeSurvey = GlobalEvent.afterHomeSurvey.observeAsState()
    // Keyed on the observed value, so the flag is rebuilt whenever afterHomeSurvey changes; null
    // and false both give false, and only true turns the post-survey mode on.
    val surveyFlag = remember(afterHomeSurvey.value) {
        mutableStateOf(afterHomeSurvey.value == true)
    }

    LaunchedEffect(afterHomeSurvey.value) {
        if (afterHomeSurvey.value == true) {
            vm.videoPlayer
        }
    }

    val startVideoCanShow = vm.startVideoCanShow.observeAsState()
    val showLoadingDialog = vm.showLoadingDialog.observeAsState(initial = false)

    // Read once per composition lifetime: the prompt shows only if the persisted key is true and
    // PlanManager still requests it; later changes to either source are not observed here.
    val showSecondSurvey = remember {
        mutableStateOf(
            PersistData.get("key_has_not_complete_second_plan_survey", false)
                    && PlanManager.needShowSecondSurvey
        )
    }

    // 徽章信息
    val badgeInitFinished = vm.badgeInitFinished.observeAsState()
    // Local state for the launch badge sheet, filled by the badge effect below once badge
    // initialisation reports true.
    val showLaunchBadgeSheet = remember { mutableStateOf(false) }
    val launchBadgeInfoData = remember { mutableStateOf<BadgeInfoData?>(null) }

    // Paired with the DisposableEffect below so that an open event is sent when the screen enters
    // composition and a close event when it leaves.
    LaunchedEffect(Unit) {
        "home".sendOpen()
    }

    DisposableEffect(Unit) {
        onDispose {
            "home".sendClose()
        }
    }

    LaunchedEffect(afterHomeSurvey.value) {
        // 仅 survey 之后才插入开始视频
        if (afterHomeSurvey.value == true) {
            // Runs again each time afterHomeSurvey changes, but sends the load request only when
            // the value is true.
            vm.sendUiEvent(HomeScreenUiEvent.LoadStartVideo)
        }
    }

    LaunchedEffect(badgeInitFinished.value) {
        // 首页登录触发的徽章弹窗
        if (badgeInitFinished.value == true) {
            // The sheet can show one badge at a time, so the badge with the largest id wins, for
            // example ids 3, 7 and 5 give 7. An empty list leaves the data null and the sheet flag
            // false.
            val launchBadges = BadgeCollectManager.findNewAchievedBadgeAfterLogin()
            launchBadgeInfoData.value = launchBadges.maxByOrNull { it.id }
            showLaunchBadgeSheet.value = launchBadges.isNotEmpty()
        }
    }

    // Children of this Box are drawn in order, so each overlay below sits above the home content
    // and above the overlays before it.
    Box(modifier = Modifier.fillMaxSize()) {
        HomeScreenView(
            vm,
            onItemClicked,
            onHistoryClicked,
            onHeaderItemClicked,
            onCategoryItemClicked,
            onCategoryActionClicked,
            onCategoryAudioClicked,
            onTargetAreaItemClicked,
            onTargetAreaModuleClicked,
            onPrintableGuideItemClicked,
            onPrintableGuideSeeAllClicked,
            onHistoryItemClicked,
            onFavoriteClicked,
            onPlanSettingClicked,
            onBadgeShareClicked,
            onBadgeGetStartClicked,
            onMealEditClicked,
            onMealItemClicked,
            onSettingsClicked,
        )

        // 播放开始视频
        if (surveyFlag.value && startVideoCanShow.value == true) {
            // Needs both the local survey flag and the view model's permission, so a stale
            // startVideoCanShow alone cannot bring the video back.
            StartVideoView(vm)
        }

        // 加载中弹窗
        if (showLoadingDialog.value && !surveyFlag.value) {
            // Suppressed while the post-survey flag is set; the start video occupies the screen in
            // that state.
            CommonLoadingDialog(onDismissRequest = { vm.showLoadingDialog.value = false })
        }

        // 第二次 Survey 确认弹窗
        if (showSecondSurvey.value) {
            // Dismissing clears both the local state and PlanManager's flag, so the prompt stays
            // hidden for this composition. The persisted key is not changed here.
            SecondSurveyConfirmDialog(
                vm,
                onDismiss = {
                    showSecondSurvey.value = false
                    PlanManager.needShowSecondSurvey = false
                }
            )
        }

        // 徽章达成弹窗
        if (showLaunchBadgeSheet.value && !showLoadingDialog.value && !surveyFlag.value) {
            // Shown only once no loading dialog and no post-survey state remain, so the sheet does
            // not compete with them. A null badge renders nothing even when the flag is true.
            launchBadgeInfoData.value?.let {
                BadgeInfoSheet(
                    it,
                    true,
                    false,
                    onDismissRequest = { showLaunchBadgeSheet.value = false },
                    onShareClicked = onBadgeShareClicked,
                    onGetStartClicked = {}
                )
            }
        }
    }
}


// 播放开始视频
@Composable
private fun StartVideoView(model: HomeSharedViewModel) {
    // Holds the latest lifecycle event so the AndroidView update block can pause or resume
    // playback. ON_CREATE is the neutral start value, which matches neither branch.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    // Starts at 2 and is decremented before each one-second delay: 2 becomes 1 at once, then 0
    // after about one second, at which point the back button appears. The loop then waits one more
    // second and exits.
    val countDown = remember { mutableIntStateOf(2) }
    LaunchedEffect(Unit) {
        while (countDown.intValue > 0) {
            countDown.intValue--
            delay(1000)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner. It asks the model to load the video and registers an observer
    // that copies each event into lifecycleEvent. If the owner changes, the old observer is
    // removed and loadStartVideo runs again.
    DisposableEffect(lifecycleOwner) {
        model.loadStartVideo()
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Used as a MutableState<Boolean> by setResizeMode to choose between width-fixed and
    // height-fixed scaling.
    val isOrientationLand = LocalOrientationLand.current
    // 1.先铺满全屏
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.CFFD4CECA)
            .noEffectClickable { },
        contentAlignment = Alignment.TopStart
    ) {
        // 2.再展示视频
        AndroidView(
            factory = { ctx ->
                val view = PlayerView(ctx)
                view.player = model.videoPlayer
                view.useController = false
                view.setShutterBackgroundColor(Color.CFFD4CECA.toArgb())
                view
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                view.post {
                    // Posted to the view's queue, so the resize mode is applied after the current
                    // update pass rather than during it.
                    setResizeMode(view, isOrientationLand)
                }
                when (lifecycleEvent.value) {
                    // The update block reads lifecycleEvent.value, so a new event triggers it.
                    // Pausing stops the shared player whenever the host goes to the background.
                    Lifecycle.Event.ON_PAUSE -> {
                        view.onPause()
                        view.player?.pause()
                    }

                    // On resume, the view and the player restart together, so playback continues
                    // after returning to the app.
                    Lifecycle.Event.ON_RESUME -> {
                        view.onResume()
                        view.player?.play()
                    }

                    else -> {}
                }
            },
            onRelease = { view ->
                view.player = null
            }
        )
        // 3. 展示返回按钮，倒计时结束后展示
        if (countDown.intValue <= 0) {
            // Appears only after the countdown reaches zero. Tapping it asks the view model to end
            // the start video, rather than hiding the overlay locally.
            CommonMaskButton(
                modifier = Modifier
                    .padding(top = 32.w, end = 4.w)
                    .align(alignment = Alignment.TopEnd),
                onClick = {
                    model.sendUiEvent(HomeScreenUiEvent.StartVideoPlayEnd)
                },
                iconRes = R.drawable.icon_workout_video_back,
                colorFilter = ColorFilter.tint(Color.CFFABABAB)
            )
        }
    }
}

/**
 * Landscape scales the video to the view's width and portrait scales it to its height. Any
 * exception is swallowed, and its stack trace is logged only in debug builds.
 */
private fun setResizeMode(
    view: PlayerView,
    state: MutableState<Boolean>
) {
    try {
        if (state.value) {
            view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
        } else {
            view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
        }
    } catch (exception: Exception) {
        if (AppContext.isDebugMode) {
            LogUtils.e(Log.getStackTraceString(exception))
        }
    }
}

/**
 * Owns tab navigation: it builds the tab list, the saveable back stack and the selected index,
 * then hands the back stack and all callbacks to LazyFitHomeTabNavHost3 inside an adaptive
 * navigation scaffold.
 */
@Composable
private fun HomeScreenView(
    model: HomeSharedViewModel,

    onItemClicked: (ActionDataWrapper) -> Unit,
    onHistoryClicked: () -> Unit,

    onHeaderItemClicked: (ActionGroupWrapper) -> Unit,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onCategoryActionClicked: (ActionDataWrapper) -> Unit,
    onCategoryAudioClicked: (AudioDataWrapper) -> Unit,

    onTargetAreaItemClicked: (FocusedArea) -> Unit,
    onTargetAreaModuleClicked: () -> Unit,
    onPrintableGuideItemClicked: (title: String, imageUrl: String) -> Unit,
    onPrintableGuideSeeAllClicked: () -> Unit,

    onHistoryItemClicked: (DataWrapper) -> Unit,
    onFavoriteClicked: () -> Unit,

    onPlanSettingClicked: () -> Unit,
    onBadgeShareClicked: (BadgeInfoData) -> Unit,
    onBadgeGetStartClicked: (BadgeInfoData) -> Unit,

    onMealEditClicked: () -> Unit,
    onMealItemClicked: (RecipeWrapper) -> Unit,
    onSettingsClicked: () -> Unit,
) {
    // Chosen once per composition lifetime: English gets four tabs including Meal, and any other
    // language gets three.
    val tabs =
        remember {
            val isEnglishLanguage = LazyFitUtil.languageCode() == Locale.ENGLISH.language
            mutableStateOf(if (isEnglishLanguage) {
                listOf(MyPlan, Workouts, Meal, Explore)
            } else {
                listOf(MyPlan, Workouts, Explore)
            })
        }
    // Saved under the "homeTabs" key so the stack survives configuration changes. It starts as
    // [MyPlan], and tab clicks append entries without removing earlier ones.
    val backStack = rememberSaveable("homeTabs") { mutableStateListOf<HomeTabScreen3>(MyPlan) }
    // Enabled only while the top entry is not MyPlan. It keeps the first entry and drops all later
    // ones, for example [MyPlan, Workouts, Explore] becomes [MyPlan] in one press.
    BackHandler(enabled = backStack.last() != MyPlan) {
        backStack.removeRange(1, backStack.size)
    }

    val selectedTab by remember {
        derivedStateOf {
            // Maps the top of the back stack to a tab index. An entry missing from the tab list
            // gives -1, which is coerced to 0 so that the first tab is highlighted; Meal on a
            // non-English locale is one such case.
            tabs.value.indexOf(backStack.last()).coerceAtLeast(0)
        }
    }

    val workoutFinished = model.workoutFinished.observeAsState()
    LaunchedEffect(workoutFinished.value) {
        if (workoutFinished.value == true) {
            // 运动结束后跳转Explore
            backStack.add(Explore)
            // After 1.2 seconds the flag is reset to false. Because the effect is keyed on the
            // value, only the next true pushes Explore again.
            delay(1200)
            model.workoutFinished.value = false
        }
    }

    val homeTabClicked = GlobalEvent.homeTabClicked.observeAsState()
    LaunchedEffect(homeTabClicked.value) {
        homeTabClicked.value?.let {
            // Clearing the global event before pushing consumes it, so the same tab is not pushed
            // again on re-entry. The resulting null rerun of this effect does nothing.
            GlobalEvent.homeTabClicked.value = null
            backStack.add(it)
        }
    }

    // Passed to the scaffold, which adapts the navigation UI to the window; the tab items are the
    // same either way.
    val navState = rememberNavigationSuiteScaffoldState()

    NavigationSuiteScaffold(
        navigationItems = {
            tabs.value.forEachIndexed { index, item ->
                NavigationSuiteItem(
                    selected = index == selectedTab,
                    onClick = {
                        backStack.add(item)
                    },
                    icon = {
                        Icon(
                            painter = item.iconResId.pr,
                            contentDescription = null
                        )
                    },
                    label = {
                        Text(
                            item.title,
                            textAlign = TextAlign.Center
                        )
                    },
                )
            }
        },
        state = navState,
        navigationItemVerticalArrangement = Arrangement.Center,
    ) {
        // Receives the back stack itself, so the host renders whichever screen is on top and can
        // change the stack as well.
        LazyFitHomeTabNavHost3(
            model,

            backStack = backStack,
            modifier = Modifier.fillMaxSize(),
            onItemClicked,
            onHistoryClicked,
            onHeaderItemClicked,
            onCategoryItemClicked,
            onCategoryActionClicked,
            onCategoryAudioClicked,
            onTargetAreaItemClicked,
            onTargetAreaModuleClicked,
            onPrintableGuideItemClicked,
            onPrintableGuideSeeAllClicked,
            onHistoryItemClicked,
            onFavoriteClicked,
            onPlanSettingClicked,
            onBadgeShareClicked,
            onBadgeGetStartClicked,
            onMealEditClicked,
            onMealItemClicked,
            onSettingsClicked,
        )
    }

}

// 第二次 Survey 确认弹窗
@Composable
private fun SecondSurveyConfirmDialog(model: HomeSharedViewModel, onDismiss: () -> Unit) {
    // Runs once when the dialog enters composition and sends an exposure event.
    LaunchedEffect(Unit) {
        "homeafter28guide_exposure".send()
    }

    AlertDialog(
        containerColor = Color.CFFF2E5E5,
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight(),
        shape = RoundedCornerShape(28.w),
        onDismissRequest = onDismiss,
        title = {},
        text = {},
        confirmButton = {
            PoppinsText(
                text = R.string.lft_continue.sr,
                modifier = Modifier
                    .padding(horizontal = 12.w, vertical = 10.w)
                    .rippleClickable {
                        "homeafter28guide_continue_click".send()
                        // Dismisses the dialog before sending the continue event, so the local
                        // prompt and PlanManager's flag are cleared whatever the view model does
                        // next.
                        onDismiss.invoke()
                        model.sendUiEvent(HomeScreenUiEvent.SecondSurveyConfirmDialogContinueClicked)
                    },
                color = Color.CFFF91D5F,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.1.fs,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs
            )
        },
        dismissButton = {
            PoppinsText(
                text = R.string.lft_maybe_later.sr,
                modifier = Modifier
                    .clickable {
                        "homeafter28guide_maybelater_click".send()
                        // This button only sends its event and dismisses, with no view model
                        // event. Here clickable comes before padding, so the padding counts as
                        // touch area, while the continue button is padded before its click
                        // modifier.
                        onDismiss.invoke()
                    }
                    .padding(horizontal = 12.w, vertical = 10.w),
                color = Color.CFF524344,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.1.fs,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs
            )
        }
    )
}

@Preview
@Composable
private fun HomeScreenPreview() {
    // Registers the preview's context with AppContext before the view model and screen are
    // created.
    AppContext.pushContext(LocalContext.current)
    val model: HomeSharedViewModel = viewModel()
    HomeScreen(
        model,
        onItemClicked = { },
        onHistoryClicked = { },
        onHeaderItemClicked = { },
        onCategoryItemClicked = { },
        onCategoryActionClicked = { },
        onCategoryAudioClicked = { },
        onTargetAreaItemClicked = { },
        onTargetAreaModuleClicked = { },
        onPrintableGuideItemClicked = { _, _ -> },
        onPrintableGuideSeeAllClicked = {},
        onHistoryItemClicked = { },
        onFavoriteClicked = { },
        onPlanSettingClicked = { },
        onBadgeShareClicked = { },
        onBadgeGetStartClicked = { },
        onMealEditClicked = { },
        onMealItemClicked = { },
        onSettingsClicked = { }
    )
}

@Preview
@Composable
private fun SecondSurveyConfirmDialogPreview() {
    // Done before the view model is created here too, so the dialog can be rendered alone with a
    // no-op dismiss.
    AppContext.pushContext(LocalContext.current)
    val model: HomeSharedViewModel = viewModel()
    SecondSurveyConfirmDialog(model, onDismiss = {})
}
