package com.zaldanor.android.picturexx.view.compose.home.tab.explore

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

@Composable
fun ExploreTabScreen(
    vm: HomeSharedViewModel,
    onHistoryItemClicked: (DataWrapper) -> Unit,
    onBadgeShareClicked: (BadgeInfoData) -> Unit,
    onBadgeGetStartClicked: (BadgeInfoData) -> Unit,
    onSettingsClicked: () -> Unit = {}
) {
    // Null when the host is not a FragmentActivity. dismissMoodDialog receives it as is.
    val activity = LocalActivity.current as? FragmentActivity
    val weeklyHistoryDatas = HistoryManager.weeklyHistoryData.observeAsState(emptyList())

    // Both indexes start on the latest week
    val weeklyDataIndex = rememberSaveable(key = "weeklyDataIndex") {
        // Computed only on first composition and restored after recreation, so later list changes
        // never move it. With 5 weeks it starts at 4; with an empty list it is 0.
        mutableIntStateOf(
            if (weeklyHistoryDatas.value.isNullOrEmpty()) 0 else (weeklyHistoryDatas.value?.size ?: 0) - 1
        )
    }
    // Keyed on both the list and the index, so it follows either one. getOrNull yields null when
    // the index is past the end, including on an empty list.
    val selectedWeeklyData = remember(weeklyHistoryDatas.value, weeklyDataIndex.intValue) {
        mutableStateOf(
            weeklyHistoryDatas.value.getOrNull(weeklyDataIndex.intValue)
        )
    }
    // Kept apart from weeklyDataIndex so the calories chart can page through weeks without moving
    // the calendar and mood items. It starts on the same latest week.
    val caloriesDataIndex = rememberSaveable(key = "caloriesDataIndex") {
        mutableIntStateOf(
            if (weeklyHistoryDatas.value.isNullOrEmpty()) 0 else (weeklyHistoryDatas.value?.size ?: 0) - 1
        )
    }

    val scrollState = rememberLazyListState()
    // The Unit key sends the open event once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        "explore".sendOpen()
    }

    val workoutFinished = vm.workoutFinished.observeAsState()
    val coroutineScope = rememberCoroutineScope()

    val showLoading = remember { mutableStateOf(false) }
    val selectedMood = remember { mutableStateOf<Mood?>(null) }

    // Keyed only on selectedMood, so the mood data is rebuilt when the mood dialog opens or
    // closes. A new weekly list alone does not rebuild it, and it reads the list as it stands at
    // that moment.
    val exploreMoodData = remember(selectedMood.value) {
        mutableStateOf(HistoryManager.getExploreMoodExerciseData(weeklyHistoryDatas.value ?: emptyList()))
    }
    // Sums the mood-exercise total and the logged-activity total, e.g. 300.0 + 150.0 = 450.0.
    // LogActivitiesManager is read only when the mood total changes, so its own updates show up
    // only then.
    val totalBurnedKcal = remember(exploreMoodData.value.totalBurnedKcal) {
        mutableDoubleStateOf(exploreMoodData.value.totalBurnedKcal + LogActivitiesManager.totalBurnedCal)
    }
    // The map is re-read from LogActivitiesManager only when the combined total changes.
    val dailyBurnedCalMap = remember(totalBurnedKcal.doubleValue) {
        mutableStateOf(LogActivitiesManager.dailyBurnedCalMap)
    }

    DisposableEffect(Unit) {
        onDispose {
        }
    }

    val showAddFire = remember { mutableStateOf(false) }
    val popupOffset = remember { mutableStateOf(Offset.Zero) }

    // True shows the add-fire state and scrolls to item 0, the total-burned view that displays it.
    // Null or false hides it.
    LaunchedEffect(workoutFinished.value) {
        if (workoutFinished.value == true) {
            showAddFire.value = true
            // This runs in the screen's scope rather than the effect's, so a new workoutFinished
            // value that restarts the effect does not cancel a scroll already running.
            coroutineScope.launch {
                scrollState.animateScrollToItem(0)
            }
        } else {
            showAddFire.value = false
        }
    }

    val context = LocalContext.current
    // The cast yields null when the context is not a ComponentActivity.
    SystemBarColorEffect(
        activity = context as? ComponentActivity,
    )

    val selectedBadge = remember {
        mutableStateOf<BadgeInfoData?>(null)
    }

    // Only RESULT_OK shows the success toast. Any other result code is ignored.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
        }
    }

    // Built once and reused for every feedback tap. The list tags the source as the explore tab.
    val chatIntent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_explore_tab"))
    }

    val showWeightSheet = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
    ) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(48.w),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Takes the leftover width so the feedback and settings buttons sit at the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    onClick = {
                        com.zaldanor.android.picturexx.ext.send(
                            "statistics_feedback_click",
                            vm.exploreCommonBundle
                        )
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
                ) {
                    PoppinsText(
                        text = R.string.lft_feedback.getSr(),
                        color = Color(0xFFFFC26D),
                        fontSize = 24.fs,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                IconButton(
                    onClick = {
                        com.zaldanor.android.picturexx.ext.send(
                            "statistics_settings_click",
                            vm.exploreCommonBundle
                        )
                        onSettingsClicked()
                    }, modifier = Modifier.size(48.w)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_settings),
                        tint = Color(0xFFFFC26D),
                        contentDescription = null
                    )
                }
            }
            LazyColumn(
                state = scrollState, contentPadding = PaddingValues(bottom = 36.w)
            ) {
                // Item 0 is the target of the workout-finished scroll, so it must stay first.
                // Stable keys keep each item's state if the list changes.
                item(key = "totalBurned") {
                    ExploreTotalBurnedView(
                        totalBurnedKcal.doubleValue,
                        TryOnceMoreHelper.trainingRecordResult.second.toFloat(),
                        showAddFire.value
                    )
                }
                item(key = "soRelieved") {
                    soRelievedItem(
                        vm,
                        weeklyDataIndex,
                        weeklyHistoryDatas,
                        exploreMoodData,
                        selectedMood
                    )
                }
                item(key = "calendar") {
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
                            TextButton(
                                onClick = {
                                    send("statistics_weightupdate_click", vm.exploreCommonBundle)
                                    showWeightSheet.value = true
                                },
                                shape = RoundedCornerShape(12.w),
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = Color.CFFFFE4C7
                                )
                            ) {
                                PoppinsText(
                                    text = R.string.lft_deleted.getSr(),
                                    color = Color(0xFFFFC26D),
                                    fontSize = 24.fs,
                                    fontWeight = FontWeight.W600
                                )
                            }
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

        // The loading flag is set from inside the calendar item. Dismissing the dialog clears it
        // here.
        if (showLoading.value) {
            CommonLoadingDialog(
                onDismiss = {
                    showLoading.value = false
                })
        }

        // The mood dialog is shown while a mood is selected. Dismissing goes through
        // dismissMoodDialog, which gets the state so it can clear it.
        selectedMood.value?.let {
            ExploreTabAddMoodDialog(
                it, popupOffset.value,
                onDismiss = {
                    dismissMoodDialog(activity, selectedMood)
                }
            )
        }

        // The sheet stays up while a badge is selected. Clearing the selection hides it.
        selectedBadge.value?.let {
            BadgeInfoSheet(badgeInfo = it,
                onDismiss = {
                    selectedBadge.value = null
                },
                onShare = { badgeInfo ->
                    onBadgeShareClicked(badgeInfo)
                }, onGetStart = onBadgeGetStartClicked
            )
        }

        // Close sends the close event before hiding. A dismiss by other means hides the sheet
        // without the event.
        if (showWeightSheet.value) {
            LogWeightSheet(
                onClose = {
                    com.zaldanor.android.picturexx.ext.send(
                        "statisticweightedit_close_click",
                        vm.exploreCommonBundle
                    )
                    showWeightSheet.value = false
                },
                onDismiss = {
                    showWeightSheet.value = false
                }
            )
        }
    }
}
