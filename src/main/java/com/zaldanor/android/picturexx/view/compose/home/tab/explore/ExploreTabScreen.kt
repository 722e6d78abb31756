/*
 * Builds the home screen's explore tab as one scrolling column under a header row with feedback
 * and settings buttons. The column holds a total-calories fire, a mood check-in card, a weekly
 * mood and workout calendar, a weekly calories chart, a badge grid and a weight chart.
 * ExploreTabScreen creates every piece of state and hands the MutableState objects themselves to
 * the item helpers. So when one item writes a new week index or a selected mood, the screen and
 * the other items recompose with it. The weekly list comes from HistoryManager as LiveData, and
 * the mood and calorie figures are rebuilt from it through keyed remember blocks. Dialogs and
 * sheets are drawn over the column in the outer Box, each shown while its state is non-null or
 * true.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import com.zaldanor.android.picturexx.ext.sendClose
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.FragmentActivity
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.history.HistoryManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.TryOnceMoreHelper
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.BadgeInfoSheet
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.BadgesCollectionView
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.WeightMonthlyChart
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFE4C7
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF1E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.weight.LogWeightSheet
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import kotlin.math.ceil
import androidx.compose.foundation.layout.wrapContentHeight
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF437B
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.scale
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.data.logEventBundleAdd
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.moodResId
import com.zaldanor.android.picturexx.ext.moodTitle
import com.zaldanor.android.picturexx.ext.getOrdinal
import com.zaldanor.android.picturexx.history.MoodHistoryManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFBD0043
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.picturexx.manager.UserProfileManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.zaldanor.android.picturexx.manager.ScoreManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import com.zaldanor.android.picturexx.bean.WeeklyHistoryData
import com.zaldanor.android.picturexx.bean.ExploreMoodExerciseData
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.MoodHistoryCalendar
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.CaloriesBurnedView
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.bean.badge.AfterLogActivitiesBadgeConditionData
import java.time.LocalDate

/**
 * Root of the explore tab. The caller supplies callbacks for history items, badge sharing, badge
 * get-start and settings. The view model supplies the analytics bundle sent with this screen's
 * click events and the workoutFinished LiveData that drives the added-fire popup.
 */
@Composable
fun ExploreTabScreen(
    vm: HomeSharedViewModel,
    onHistoryItemClicked: (DataWrapper) -> Unit,
    onBadgeShareClicked: (BadgeInfoData) -> Unit,
    onBadgeGetStartClicked: (BadgeInfoData) -> Unit,
    onSettingsClicked: () -> Unit = {}
) {
    // Null when the hosting activity is not a FragmentActivity; in that case closing the mood
    // dialog skips the score check in dismissMoodAndCheckScore.
    val activity = LocalActivity.current as? FragmentActivity
    // Holds an empty list until the LiveData delivers, so the first composition may see no weeks
    // at all.
    val weeklyHistoryDatas = HistoryManager.weeklyHistoryData.observeAsState(emptyList())

    // Both indexes start on the latest week
    val weeklyDataIndex = rememberSaveable(key = "weeklyDataIndex") {
        // The start value is computed once and then saved across configuration changes. With 4
        // weeks it starts at 3, and with none it starts at 0. A list that arrives later does not
        // reset it by itself; only the mood tap and logged-activity changes move it.
        mutableIntStateOf(
            if (weeklyHistoryDatas.value.isNullOrEmpty()) 0 else (weeklyHistoryDatas.value?.size ?: 0) - 1
        )
    }
    // Re-created whenever the list or the index changes, so it holds the week at the current
    // index. It is null when the list is empty or the index is out of range, and then calendarItem
    // draws nothing.
    val selectedWeeklyData = remember(weeklyHistoryDatas.value, weeklyDataIndex.intValue) {
        mutableStateOf(
            weeklyHistoryDatas.value.getOrNull(weeklyDataIndex.intValue)
        )
    }
    val caloriesDataIndex = rememberSaveable(key = "caloriesDataIndex") {
        // Kept apart from weeklyDataIndex so the calories chart pages through weeks without moving
        // the mood calendar; it uses the same start rule, the last index or 0.
        mutableIntStateOf(
            if (weeklyHistoryDatas.value.isNullOrEmpty()) 0 else (weeklyHistoryDatas.value?.size ?: 0) - 1
        )
    }

    // Shared with the workout-finished effect, which scrolls it back to the first item so the
    // added fire is in view.
    val scrollState = rememberLazyListState()
    // Keyed on Unit, so the open event is sent once each time the screen enters composition; the
    // matching close event comes from the DisposableEffect below.
    LaunchedEffect(Unit) {
        "explore".sendOpen()
    }

    // Null until the view model posts a value; only true shows the added-fire popup.
    val workoutFinished = vm.workoutFinished.observeAsState()
    val coroutineScope = rememberCoroutineScope()

    // Set true when a history item is tapped in the calendar, and set false when the user
    // dismisses the loading dialog; loadHistoryItem also receives it.
    val showLoading = remember { mutableStateOf(false) }
    // Non-null while the add-mood dialog is open. A tap in the how-do-you-feel card sets it, and
    // dismissMoodAndCheckScore clears it.
    val selectedMood = remember { mutableStateOf<Mood?>(null) }

    // Keyed on selectedMood, the weekly list and workoutFinished, so the mood data is rebuilt when
    // the mood dialog opens or closes, a new weekly list arrives, or a workout finishes.
    val exploreMoodData = remember(selectedMood.value, weeklyHistoryDatas.value, workoutFinished.value) {
        // A null list value is replaced by an empty list before the mood and exercise data is
        // built.
        mutableStateOf(HistoryManager.getExploreMoodExerciseData(weeklyHistoryDatas.value ?: emptyList()))
    }
    // Sum of the workout calories from the mood data and the logged-activity total; for example,
    // 250.0 + 80.0 gives 330.0. It is rebuilt only when the mood-data total changes, and
    // calendarItem overwrites it directly when logged activities change.
    val totalBurnedKcal = remember(exploreMoodData.value.totalBurnedKcal) {
        mutableDoubleStateOf(exploreMoodData.value.totalBurnedKcal + LogActivitiesManager.totalBurnedCal)
    }
    // Keyed on the total, so the per-day map is read again from LogActivitiesManager each time the
    // total changes. This is how a logged activity reaches the calories chart.
    val dailyBurnedCalMap = remember(totalBurnedKcal.doubleValue) {
        mutableStateOf(LogActivitiesManager.dailyBurnedCalMap)
    }

    // Sends the close event when the screen leaves composition, pairing the open event sent on
    // entry.
    DisposableEffect(Unit) {
        onDispose {
            "explore".sendClose()
        }
    }

    // Drives the small added-fire popup in ExploreTotalBurnedView. While the popup is shown, the
    // popup's amount is also left out of the big figure.
    val showAddFire = remember { mutableStateOf(false) }
    // Centre of today's cell in the mood calendar. The calendar reports it, and the add-mood
    // dialog is placed with it.
    val popupOffset = remember { mutableStateOf(Offset.Zero) }

    // Runs on each change of workoutFinished. True shows the popup and scrolls to the first item,
    // the total-calories fire; false or null hides the popup. The scroll is launched in the
    // screen's own scope rather than in this effect's scope, so a later change of the key does not
    // cancel it part way through.
    LaunchedEffect(workoutFinished.value) {
        if (workoutFinished.value == true) {
            showAddFire.value = true
            coroutineScope.launch {
                scrollState.animateScrollToItem(0)
            }
        } else {
            showAddFire.value = false
        }
    }

    val context = LocalContext.current
    // The context is cast with as?, so a context that is not a ComponentActivity passes null
    // instead of throwing.
    SystemBarColorEffect(
        activity = context as? ComponentActivity,
    )

    // Badge tapped in the collection grid. A non-null value opens BadgeInfoSheet, and the sheet's
    // dismiss sets it back to null.
    val selectedBadge = remember {
        mutableStateOf<BadgeInfoData?>(null)
    }

    // Starts the feedback or chat screen for a result. Only RESULT_OK shows the success toast; any
    // other result code is ignored.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
        }
    }

    // Built once while this composable stays in composition, tagged with "from_explore_tab", and
    // reused for every tap on the feedback button.
    val chatIntent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_explore_tab"))
    }

    // True while LogWeightSheet is shown; the button in the weight item sets it.
    val showWeightSheet = remember { mutableStateOf(false) }

    // The outer Box stacks the dialogs and sheets after the column, so they draw above the
    // scrolling content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
    ) {
        Column(modifier = Modifier) {
            // Header row placed below the status-bar inset. The weighted spacer takes all free
            // width, so the feedback and settings buttons sit at the end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(48.w),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // Logs the click first, then launches the chat intent through the result launcher.
                // The transition options come from LazyFitUtil and use the context returned by
                // AppContext.peekContext.
                Button(
                    onClick = {
                        "statistics_feedback_click".send(vm.exploreCommonBundle)
                        launcher.launch(
                            chatIntent,
                            LazyFitUtil.transferAnimation(
                                AppContext.peekContext()
                            )
                        )
                    },
                    modifier = Modifier.height(36.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFFFF1E5,
                    ),
                    contentPadding = PaddingValues(horizontal = 12.w),
                    content = feedbackButtonContent
                )

                // Logs the click before calling onSettingsClicked, which does nothing unless the
                // caller passes a handler.
                IconButton(
                    onClick = {
                        "statistics_settings_click".send(vm.exploreCommonBundle)
                        onSettingsClicked()
                    }, modifier = Modifier.size(48.w),
                    content = settingIconContent
                )
            }
            // Each section has a fixed key, which gives it a stable identity in the lazy list. The
            // bottom content padding leaves space after the weight chart.
            LazyColumn(
                state = scrollState, contentPadding = PaddingValues(bottom = 36.w)
            ) {
                item(key = "totalBurned") {
                    // The second value of TryOnceMoreHelper.getTrainingRecordResult() is the
                    // amount shown in the popup. The same amount is subtracted from the total
                    // while the popup is visible.
                    ExploreTotalBurnedView(
                        totalBurnedKcal.doubleValue,
                        TryOnceMoreHelper.getTrainingRecordResult().second.toDouble(),
                        showAddFire.value
                    )
                }
                item(key = "soRelieved") {
                    // Receives the states themselves rather than their values. This lets a mood
                    // tap move the calendar back to the latest week and open the mood dialog.
                    soRelievedItem(
                        vm,
                        weeklyDataIndex,
                        weeklyHistoryDatas,
                        exploreMoodData,
                        selectedMood
                    )
                }
                item(key = "calendar") {
                    // The calendar writes the week index on paging, the total on logged-activity
                    // changes, the loading flag on history taps and the popup offset for the mood
                    // dialog. It only reads exploreMoodData.
                    calendarItem(
                        selectedWeeklyData,
                        vm,
                        weeklyDataIndex,
                        weeklyHistoryDatas,
                        coroutineScope,
                        onHistoryItemClicked,
                        totalBurnedKcal,
                        exploreMoodData,
                        showLoading,
                        popupOffset
                    )
                }
                item(key = "CaloriesBurned") {
                    // Pages on its own index and draws from the per-day map that is read again
                    // whenever the total changes.
                    caloriesItem(weeklyHistoryDatas, caloriesDataIndex, vm, dailyBurnedCalMap)
                }

                item(key = "badge") {
                    Column(
                        modifier = Modifier.padding(top = 48.w)
                    ) {
                        PoppinsText(
                            text = R.string.lft_badges.getSr(),
                            modifier = Modifier
                                .padding(start = 20.w)
                                .padding(vertical = 7.5.w)
                                .fillMaxWidth(),
                            fontWeight = FontWeight.W600,
                            color = Color.CFF524344,
                            fontSize = 22.fs,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // A tapped badge is stored in selectedBadge, which opens the info sheet
                        // over the list.
                        BadgesCollectionView(
                            modifier = Modifier.padding(top = 12.w), onBadgeClicked = {
                                selectedBadge.value = it
                            })
                    }
                }

                item(key = "weight") {
                    Column(
                        modifier = Modifier.padding(top = 48.w)
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 20.w)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) {
                            PoppinsText(
                                text = R.string.lft_weight.getSr(),
                                modifier = Modifier
                                    .padding(vertical = 7.5.w)
                                    .weight(1f),
                                fontWeight = FontWeight.W600,
                                color = Color.CFF524344,
                                fontSize = 22.fs,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // Logs the click and opens the log-weight sheet at the root of the
                            // screen.
                            TextButton(
                                onClick = {
                                    "statistics_weightupdate_click".send(vm.exploreCommonBundle)
                                    showWeightSheet.value = true
                                },
                                shape = RoundedCornerShape(12.w),
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = Color.CFFFFE4C7
                                ),
                                content = logWeightTextButtonContent
                            )
                        }

                        WeightMonthlyChart(
                            Modifier
                                .padding(top = 12.w)
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }

        // Shown only while showLoading is true; when the user dismisses it, the flag is cleared.
        if (showLoading.value) {
            CommonLoadingDialog(
                onDismissRequest = {
                    showLoading.value = false
                })
        }

        // Shown while a mood is selected, at the today position the calendar reported. Dismissing
        // it clears the mood and, when an activity is present, runs the score check.
        selectedMood.value?.let {
            ExploreTabAddMoodDialog(
                it, popupOffset.value,
                dismissRequest = {
                    dismissMoodAndCheckScore(activity, selectedMood)
                }
            )
        }

        // The share click forwards the badge the sheet passes back, and get-start is handed
        // straight to the caller's callback.
        selectedBadge.value?.let {
            BadgeInfoSheet(badgeInfoData = it,
                onDismissRequest = {
                    selectedBadge.value = null
                },
                onShareClicked = { badgeInfo ->
                    onBadgeShareClicked(badgeInfo)
                }, onGetStartClicked = onBadgeGetStartClicked
            )
        }

        // Close and add both hide the sheet, but only close sends an analytics event.
        if (showWeightSheet.value) {
            LogWeightSheet(
                onCloseClicked = {
                    "statisticweightedit_close_click".send(vm.exploreCommonBundle)
                    showWeightSheet.value = false
                },
                onAddClicked = {
                    showWeightSheet.value = false
                }
            )
        }
    }
}

// Draws the fire icon with the calorie figure over it; when burned, the "Kcal" label goes below the figure.
@Composable
private fun FireView(modifier: Modifier, calorie:Double, burned: Boolean = true) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The fire image is stretched to fill the box, so the caller's modifier alone decides the
        // fire's size and proportions.
        Image(
            painter = getPr(R.drawable.icon_progress_tab_fire),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(modifier = Modifier.align(Alignment.Center)
            ,verticalArrangement = Arrangement.Top
            ,horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rounds up, so 12.1 shows as 13 and 0.0 shows as 0. When burned is true it shows "13"
            // at size 32 with the burned label under it. Otherwise it shows "+13" at size 16 with
            // no label.
            val cal =  ceil(calorie).toInt()
            PoppinsText(text = if (burned) "$cal" else "+${cal}", fontSize = getFs(if (burned)  32 else 16), color = Color.White, fontWeight = FontWeight.W600, textAlign = TextAlign.Center, maxLines = 1)
            if (burned) {
                PoppinsText(text = "Kcal ${getRs(R.string.lft_burned)}", fontSize = getFs(16), color = Color.White, fontWeight = FontWeight.W500, maxLines = 1)
            }
        }
    }
}

// "How do you feel" card: a background image with a title and a row of mood items.
@Composable
private fun HowDoYouFellView(vm: HomeSharedViewModel, onEmojiClicked: (Mood) -> Unit) {
    // Every Mood entry gets a tile, in the enum's declaration order.
    val moodEntries = Mood.entries.toTypedArray()
    Box(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The background image spans the full width, and the text column is centred over it.
        Image(
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxWidth(),
            painter = R.drawable.icon_how_you_fell_bg.pr,
            contentDescription = ""
        )
        Column(
            modifier = Modifier
                .padding(top = 24.w, bottom = 24.w)
                .fillMaxWidth()
                .align(alignment = Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                text = R.string.lft_how_feel.rs,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                fontSize = 18.fs,
                color = Color.CFF785830,
                fontWeight = FontWeight.W700,
            )
            Row(
                modifier = Modifier
                    .padding(top = 24.w, bottom = 24.w)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each tile gets weight 1f, so the row splits its width equally between the
                // entries; for example, five entries each get a fifth.
                moodEntries.forEach {
                    MoodIconAndTitleView(
                        vm, Modifier
                            .weight(1f), it, onEmojiClicked
                    )
                }
            }
        }
    }
}

/**
 * Card that invites the user to start today's workout, with an illustration drawn over the card's
 * start edge. Only the gradient button calls onClick.
 */
@Composable
private fun StartTodayWorkoutView(onClick: ()->Unit) {
    // The Box is as tall as its tallest child, here the 108-high image against the 96-high card.
    // The card is aligned to the bottom, which leaves 12 above it for the illustration to stand
    // out.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 20.w)
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .height(96.w)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    color = Color.CFFFEF1F1,
                    shape = RoundedCornerShape(12.w)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leaves room for the illustration drawn over the card's start
            Spacer(modifier = Modifier.size(90.w, 10.w))

            // Takes the width left between the spacer and the button, and wraps up to three lines
            // before it ellipsizes.
            PoppinsText(
                modifier = Modifier
                    .padding(horizontal = 8.w)
                    .weight(1f),
                text = R.string.lft_ios_tab4_button_start_today_workout.sr,
                color = Color.CFF524344,
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )

            // The clip is applied before the background and the click handler, so both the
            // gradient and the ripple keep the rounded shape.
            Box(
                modifier = Modifier
                    .padding(end = 12.w)
                    .clip(RoundedCornerShape(12.w))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.CFFF91D5F,
                                Color.CFFFF437B,
                            )
                        )
                    )
                    .rippleClickable {
                        onClick()
                    }
                    .padding(horizontal = 16.w, vertical = 10.w)
            ) {
                PoppinsText(
                    text = R.string.lft_ios_tab4_button_start_today_workout_go.sr,
                    color = Color.White,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.2.fs,
                )
            }
        }
        // Declared last in the Box, so it draws above the card, at the Box's top-start corner.
        Image(
            painter = R.drawable.icon_explore_start_workout_girl.pr,
            contentDescription = "",
            modifier = Modifier.width(90.w).height(108.w)
        )
    }
}

// Composables from the explore tab: a mood tile that shows an icon and a title
// and records the chosen mood, and a "so relieved" banner that shows a check-in count.
@Composable
private fun MoodIconAndTitleView(
    model: HomeSharedViewModel,
    modifier: Modifier,
    mood: Mood,
    select: (Mood) -> Unit
) {
    // A tap does three things in order. It logs the mood name in lower case under "string4", then
    // calls select, then commits a MoodRecord built from the mood to MoodHistoryManager.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .clickable {
                "statistics_mooditem_click".send(logEventBundleAdd(model.exploreCommonBundle, "string4" to mood.name.lowercase()),
                )
                select(mood)
                // Called on every tap, so tapping a tile twice commits two records.
                MoodHistoryManager.commitHistory(MoodRecord.create(mood))
            },
        verticalArrangement = Arrangement.spacedBy(4.w, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(40.w),
            painter = mood.moodResId().pr,
            contentDescription = ""
        )
        // Kept to one line and clipped rather than ellipsized, within the tile's equal share of
        // the row.
        ResizableText(
            modifier = Modifier
                .padding(top = 4.w)
                .fillMaxWidth(),
            text = mood.moodTitle(),
            color = Color.CFF201A1A,
            fontSize = 11.fs,
            fontWeight = FontWeight.W600,
            fontFamily = poppinsFontFamily,
            letterSpacing = 0.2.fs,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
}

@Composable
private fun SoRelievedView(days: Int) {
    // Padding before the clip sets the outer margin. Padding after the background becomes inner
    // spacing inside the tinted card.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 4.w)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.w))
            .background(Color.CFFFEF1F1)
            .padding(top = 16.w, bottom = 24.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = R.drawable.icon_explore_relieve_heart.pr,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 40.w)
                    .size(36.w),
            )
            PoppinsText(
                text = R.string.lft_so_relieved.rs,
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                color = Color.CFFBD0043,
            )
            // The same heart image, mirrored horizontally by scale(-1f, 1f), so it is the reverse
            // of the left-hand heart.
            Image(
                painter = R.drawable.icon_explore_relieve_heart.pr,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 40.w)
                    .size(36.w)
                    .scale(-1f, 1f),
            )
        }
        // days is converted by getOrdinal and formatted into the check-in string; soRelievedItem
        // passes totalMoodCount here.
        PoppinsText(
            text = R.string.lft_explore_checkin_desc.rs.format(days.getOrdinal()),
            modifier = Modifier
                .padding(top = 4.w)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 14.fs,
            color = Color.CFF847374,
            letterSpacing = 0.2.fs,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Preview of the whole tab, with a fresh view model and no-op callbacks.
 */
@Preview
@Composable
private fun ExploreTabScreenPreview() {
    LocalInspectionMode.current
    // Pushes the preview's context so that code reading AppContext finds one.
    AppContext.pushContext(LocalContext.current)
    // Previews have no signed-in user, so an empty profile is installed
    UserProfileManager.userProfile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW
    val vm = HomeSharedViewModel()
    ExploreTabScreen(vm, {}, {}, {}, {})
}

@Preview
@Composable
private fun ExploreTotalBurnedViewPreview() {
    // Popup hidden, so the big fire shows baseX unchanged.
    ExploreTotalBurnedView(1.0, 1.0, false)
}

@Preview
@Composable
private fun HowDoYouFellViewPreview() {
    SoRelievedView(1)
}

@Preview(showSystemUi = true)
@Composable
private fun FireViewPreview() {
    Column {
        // Both fire styles, one above the other: the burned total with its label, and the
        // plus-sign popup.
        FireView(
            Modifier
                .padding(top = 48.w)
                .padding(horizontal = 50.w)
                .widthIn(max = 300.w)
                .aspectRatio(0.87741935f),
            1.0,
            true
        )
        FireView(
            Modifier
                .padding(top = 48.w)
                .padding(horizontal = 50.w)
                .widthIn(max = 300.w)
                .aspectRatio(0.87741935f),
            1.0,
            false
        )
    }
}

/**
 * Total-calories section: a large fire with the total, a title, and a small plus fire. The small
 * fire pops in when addFireVisible turns true and flies toward the big fire when it turns false.
 * The big figure leaves out offset while the popup is shown and adds it back after a bounce, so
 * the popup appears to merge into the total. For example, baseX 120 with offset 30 shows 90 beside
 * +30, then 120 once the popup has gone.
 */
@Composable
fun ExploreTotalBurnedView(
    baseX: Double,
    offset: Double,
    addFireVisible: Boolean
) {

    // Measured size of the whole section, updated on each layout; the popup's exit slide uses it
    // as its target.
    val totalFireViewSize = remember { mutableStateOf(IntSize.Zero) }
    // The popup flag as last handled. It lags behind addFireVisible until the effect below has
    // run, and it decides whether offset is subtracted from the big figure.
    val lastAddFire = remember {
        mutableStateOf(addFireVisible)
    }
    val fireScaleAnim = remember {
        Animatable(1f)
    }

    // When the flag changes from false to true, the effect only records the new value. When it
    // changes from true to false, it first plays the 500 ms keyframe bounce 1 → 1.1 → 0.95 → 1.
    // Only after that does it clear lastAddFire, so the big number grows by offset at the end of
    // the bounce.
    LaunchedEffect(key1 = addFireVisible) {
        if (addFireVisible != lastAddFire.value) {
            if (lastAddFire.value) {
                fireScaleAnim.animateTo(
                    targetValue = 1f,
                    animationSpec = keyframes {
                        durationMillis = 500
                        1f at 0
                        1.1f at 200
                        0.95f at 300
                        1f at 500
                    }
                )
            }
            lastAddFire.value = addFireVisible
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned { coordinates ->
                totalFireViewSize.value = coordinates.size
            }
    ) {
        // Shows baseX minus offset while lastAddFire is true and baseX otherwise, scaled by the
        // bounce animation.
        FireView(
            Modifier
                .padding(top = 48.w)
                .padding(horizontal = 50.w)
                .widthIn(max = 300.w)
                .aspectRatio(0.87741935f)
                .align(Alignment.Center)
                .scale(fireScaleAnim.value),
            baseX - if (lastAddFire.value) offset else 0.0,
            true
        )

        // Drawn after the fire at the Box's top start, inside the fire's 48 top padding.
        PoppinsText(
            text = R.string.lft_totalcalories.rs,
            modifier = Modifier
                .padding(start = 20.w)
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Enters by scaling from 0 over 1 s. It exits over 300 ms by sliding half the section's
        // width and height while shrinking and fading. For a 400×500 section the target is (200,
        // 250), and (−200, 250) when LazyFitUtil.isArabic() is true.
        AnimatedVisibility(
            visible = addFireVisible,
            modifier = Modifier
                .padding(top = 30.w)
                .widthIn(max = 80.w)
                .aspectRatio(0.87741935f),
            enter = scaleIn(
                initialScale = 0f,
                animationSpec = tween(durationMillis = 1000),
            ),
            exit = slideOut(
                targetOffset = {
                    IntOffset(
                        totalFireViewSize.value.width / 2 * if (LazyFitUtil.isArabic()) -1 else 1,
                        totalFireViewSize.value.height / 2
                    )
                },
                animationSpec = tween(
                    durationMillis = 300,
                )
            ) + scaleOut(
                animationSpec = tween(durationMillis = 300)
            ) + fadeOut(
                animationSpec = tween(
                    durationMillis = 300,
                )
            ),
        ) {
            FireView(
                Modifier
                    .widthIn(max = 80.w)
                    .aspectRatio(0.87741935f),
                offset,
                false
            )
        }

    }

}

/**
 * Clearing the mood closes the dialog before the score check runs; without a FragmentActivity, the
 * check is skipped.
 */
private fun dismissMoodAndCheckScore(activity: FragmentActivity?, mood: MutableState<Mood?>) {
    mood.value = null
    activity?.let {
        ScoreManager.checkAndShowScoreDialog(it)
    }
}

// "How do you feel" check-in: asks for today's mood after a workout, shows the streak once it is
// set, and offers today's workout when there is none yet.
@Composable
private fun soRelievedItem(
    vm: HomeSharedViewModel,
    weeklyDataIndex: MutableIntState,
    weeklyHistoryDatas: State<List<WeeklyHistoryData>>,
    exploreMoodData: MutableState<ExploreMoodExerciseData>,
    selectedMood: MutableState<Mood?>,
) {
    val moodData = exploreMoodData.value
    // hasExerciseToday is checked first, so the mood prompt appears only once there is a workout
    // that day.
    if (moodData.hasExerciseToday) {
        if (moodData.hasSetMoodToday) {
            SoRelievedView(moodData.totalMoodCount)
        } else {
            HowDoYouFellView(vm) { mood ->
                // Jumps the calendar back to the latest week, where today's mood lands.
                weeklyDataIndex.intValue =
                    if (weeklyHistoryDatas.value.isEmpty()) 0 else weeklyHistoryDatas.value.size - 1
                // Setting the mood opens the add-mood dialog in ExploreTabScreen and also changes
                // a key of exploreMoodData, so that data is rebuilt.
                selectedMood.value = mood
            }
        }
    } else {
        // Posts MyPlan to GlobalEvent.homeTabClicked.
        StartTodayWorkoutView {
            GlobalEvent.homeTabClicked.value = HomeTabScreen3.MyPlan
        }
    }
}

// The weekly mood and workout calendar. Previous and next are clamped to the loaded weeks.
@Composable
private fun calendarItem(
    selectedWeeklyData: MutableState<WeeklyHistoryData?>,
    vm: HomeSharedViewModel,
    weeklyDataIndex: MutableIntState,
    weeklyHistoryDatas: State<List<WeeklyHistoryData>>,
    coroutineScope: CoroutineScope,
    onHistoryItemClicked: (DataWrapper) -> Unit,
    totalBurnedKcal: MutableDoubleState,
    exploreMoodData: MutableState<ExploreMoodExerciseData>,
    showLoading: MutableState<Boolean>,
    popupOffset: MutableState<Offset>,
) {
    // Returns without drawing when no week is selected, which happens when the list is empty or
    // the index is out of range.
    val weeklyData = selectedWeeklyData.value ?: return
    // Previous and next only change weeklyDataIndex; selectedWeeklyData follows because its
    // remember is keyed on the index. With 4 weeks at index 3, next stays at 3 and previous gives
    // 2; at index 0, previous stays at 0. A logged-activity change recomputes the total, checks
    // badges with it as a float, and moves to the week containing the date, leaving the index
    // alone when indexOfFirst gives −1.
    MoodHistoryCalendar(
        data = weeklyData,
        previousClicked = {
            "statistics_moodprevious_click".send(vm.exploreCommonBundle)
            weeklyDataIndex.intValue = (weeklyDataIndex.intValue - 1).coerceAtLeast(0)
        },
        nextClicked = {
            "statistics_moodnext_click".send(vm.exploreCommonBundle)
            weeklyDataIndex.intValue =
                (weeklyDataIndex.intValue + 1).coerceAtMost(weeklyHistoryDatas.value.size - 1)
        },
        onMoodDayClicked = {
            "statistics_moodhistoryitem_click".send(vm.exploreCommonBundle)
        },
        onHistoryItemClicked = { exerciseHistory ->
            "statistics_moodhistorytrainingdetail_click".send(vm.exploreCommonBundle)
            // The loading dialog stays up until the history item is turned into a workout.
            showLoading.value = true
            coroutineScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher, passing along the caller's callback and the loading
                // flag.
                loadHistoryItem(exerciseHistory, onHistoryItemClicked, showLoading)
            }
        },
        todayMoodCalendarCenterPosition = {
            popupOffset.value = it
        },
        onLogActivitiesChanged = { date ->
            totalBurnedKcal.doubleValue =
                exploreMoodData.value.totalBurnedKcal + LogActivitiesManager.totalBurnedCal
            BadgeCollectManager.findNewAchievedBadges(
                AfterLogActivitiesBadgeConditionData(totalBurnedKcal.doubleValue.toFloat())
            )
            // Moves the calendar to the week that holds the changed day, if it is loaded.
            weeklyHistoryDatas.value
                .indexOfFirst { data -> data.containsTargetDay(date) }
                .takeIf { it > -1 }
                ?.let { weeklyDataIndex.intValue = it }
        }
    )
}

// Calories burned per day of a week; pages through the weeks on its own index.
@Composable
private fun caloriesItem(
    weeklyHistoryDatas: State<List<WeeklyHistoryData>>,
    caloriesDataIndex: MutableIntState,
    vm: HomeSharedViewModel,
    dailyBurnedCalMap: MutableState<Map<LocalDate, Double>>,
) {
    // The title is always drawn; the chart appears only when caloriesDataIndex points into the
    // list, so an empty list leaves just the title.
    Column(
        modifier = Modifier.padding(top = 48.w)
    ) {
        PoppinsText(
            text = R.string.lft_calories_burned.sr,
            modifier = Modifier
                .padding(start = 20.w)
                .padding(vertical = 7.5.w)
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Next is bounded by size − 1, which is at least 0 here because the chart exists only when
        // the list has a week at the index. For example, 4 weeks at index 3 stay at 3 on next, and
        // index 0 stays at 0 on previous.
        weeklyHistoryDatas.value.getOrNull(caloriesDataIndex.intValue)?.let {
            CaloriesBurnedView(
                modifier = Modifier.padding(top = 12.w),
                historyData = it,
                logActivitiesDailyBurnedCalMap = dailyBurnedCalMap.value,
                previousClicked = {
                    "statistics_buttontoprevious_click".send(vm.exploreCommonBundle)
                    caloriesDataIndex.intValue = (caloriesDataIndex.intValue - 1).coerceAtLeast(0)
                },
                nextClicked = {
                    "statistics_buttontonext_click".send(vm.exploreCommonBundle)
                    caloriesDataIndex.intValue =
                        (caloriesDataIndex.intValue + 1).coerceAtMost(weeklyHistoryDatas.value.size - 1)
                },
            )
        }
    }
}
