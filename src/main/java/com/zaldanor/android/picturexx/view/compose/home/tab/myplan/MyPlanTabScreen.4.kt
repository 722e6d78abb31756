package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.HomePlanItemData
import com.zaldanor.android.picturexx.bean.HomePlanItemType
import com.zaldanor.android.picturexx.bean.PlanStage
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget.MyPlanStartNewPlanGuideView
import com.zaldanor.android.picturexx.view.compose.nav.LocalHomeTabWorkoutPlan
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.HomeScreenUiEvent
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import kotlinx.coroutines.launch

@Composable
fun HomePlanContentView(
    vm: HomeSharedViewModel,
    modifier: Modifier,
    visibleItemIndex: MutableIntState,
    completeWholePlanCount: MutableIntState,
    onAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    showRestartPlanConfirmDialogChange: (Boolean) -> Unit,
) {
    val homeTabWorkoutPlan by LocalHomeTabWorkoutPlan.current

    var planItems by remember {
        mutableStateOf<List<HomePlanItemData>>(emptyList())
    }

    val gridState = rememberLazyGridState()

    val coroutineScope = rememberCoroutineScope()

    val isLand by LocalOrientationLand.current

    // Landscape uses two columns and portrait uses one.
    val columnItemCount by remember(isLand) {
        mutableIntStateOf(
            if (isLand) 2 else 1
        )
    }

    val lastCompleteExerciseHistory by ExerciseHistoryManager.historyData.observeAsState()

    val todayExerciseIndex =
        remember {
            mutableIntStateOf(0)
        }
    var showBackToToday by remember { mutableIntStateOf(0) }
    val hasCompleteInCurPlanSettingsId = remember { mutableStateOf(false) }
    // The value is recomputed whenever either key changes. It always equals
    // hasCompleteInCurPlanSettingsId.
    val showStartNewPlanGuide by remember(todayExerciseIndex.intValue, hasCompleteInCurPlanSettingsId.value) {
        mutableStateOf(hasCompleteInCurPlanSettingsId.value)
    }
    // The observed event value only acts as a key. The id itself is always re-read from
    // PlanManager.
    val planSettingsId by remember(GlobalEvent.planSettingIdChanged.observeAsState().value) {
        mutableIntStateOf(PlanManager.planSettingsId)
    }

    LaunchedEffect(homeTabWorkoutPlan, isLand) {
        // A null plan leaves the previous planItems in place rather than clearing the list.
        if (homeTabWorkoutPlan == null) return@LaunchedEffect
        val items = arrayListOf<HomePlanItemData>()
        homeTabWorkoutPlan?.actions?.let { actions ->
            var allIndex = 0
            actions.forEachIndexed { realPlanIndex, actionInfo ->
                items.add(HomePlanItemData(allIndex, realPlanIndex, HomePlanItemType.PLAN, actionInfo))
                allIndex++
            }
            // Stage headers are only inserted in portrait layout
            if (!isLand) {
                // Stages are inserted from the highest startIndex down, because each insert shifts
                // every later item by one. Inserting STAGE_2 first would move the positions that
                // STAGE_3 and STAGE_4 point at.
                for (stage in mutableListOf(PlanStage.STAGE_4, PlanStage.STAGE_3, PlanStage.STAGE_2)) {
                    items.add(
                        stage.startIndex,
                        HomePlanItemData(
                            allIndex,
                            0,
                            HomePlanItemType.STAGE,
                            null,
                            stage.stageTitle
                        )
                    )
                    allIndex++
                }
            }
        }
        planItems = items
    }

    // planItems.size is a key so the clamp runs again once the list is built; it starts out empty.
    LaunchedEffect(lastCompleteExerciseHistory, planSettingsId, planItems.size) {
        val workoutExerciseInfo =
            ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(PlanManager.selectedPlanType)
        // These write into caller-owned state, so the parent sees the count as soon as history or
        // settings change.
        completeWholePlanCount.intValue = workoutExerciseInfo.completeWholePlanCount
        hasCompleteInCurPlanSettingsId.value = workoutExerciseInfo.hasCompleteInCurPlanSettingsId
        var targetExerciseIndex = workoutExerciseInfo.targetExerciseIndex
        // This clamps the target into 0..planItems.size-1. With 28 items a target of 30 becomes
        // 27. With an empty list size-1 is -1, which the next line turns into 0.
        if (targetExerciseIndex >= planItems.size) {
            targetExerciseIndex = planItems.size - 1
        }
        todayExerciseIndex.intValue = if (targetExerciseIndex < 0) 0 else targetExerciseIndex
    }

    LaunchedEffect(
        todayExerciseIndex.intValue,
        showStartNewPlanGuide,
        isLand
    ) {
        // When the guide is shown and today's grid position is at or past the last plan row, the
        // scroll goes to the guide item instead of today.
        if (showStartNewPlanGuide && getRealIndex(
                todayExerciseIndex.intValue,
                isLand
            ) >= planItems.size - 1
        ) {
            // Index planItems.size is the guide item, because it is emitted right after the
            // planItems.size plan entries.
            gridState.scrollToItem(planItems.size)
        } else {
            gridState.scrollToItem(
                getRealIndex(todayExerciseIndex.intValue, isLand)
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
    ) {
        // This is drawn before the grid, so the grid items sit on top of this 2-wide full-height
        // strip.
        Image(
            painter = ColorPainter(Color.CFFFEF1F1),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 29.getW())
                .width(2.getW())
                .fillMaxHeight(),
        )

        // The bottom inset and extra space are dropped while the guide is shown.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnItemCount),
            state = gridState,
            contentPadding = PaddingValues(
                top = 2.getW(),
                bottom = if (showStartNewPlanGuide) 0.dp else WindowInsets.systemBars
                    .asPaddingValues()
                    .calculateBottomPadding() + 20.getW()
            ),
            verticalArrangement = Arrangement.spacedBy(4.getW()),
            horizontalArrangement = if (isLand) Arrangement.spacedBy(
                8.getW()
            ) else Arrangement.Start
        ) {
            items(
                count = planItems.size,
                key = {
                    it
                },
                contentType = {
                    planItems[it].type
                },
            ) {
                gridItemContent(
                    planItems[it],
                    todayExerciseIndex.intValue,
                    hasCompleteInCurPlanSettingsId.value,
                    onAction
                )
            }

            if (showStartNewPlanGuide) {
                // In landscape the guide spans both columns. With null in portrait it takes the
                // default single-cell span, which is the only column.
                item(
                    span = if (isLand) {
                        { GridItemSpan(2) }
                    } else {
                        null
                    }
                ) {
                    MyPlanStartNewPlanGuideView(
                        modifier = Modifier.padding(top = 48.getW()),
                        startNewPlan = {
                            "myplan_startnewplan_click".send()
                            vm.sendUiEvent(HomeScreenUiEvent.StartNewPlanGuideStartNewPlanClicked)
                        },
                        restartPlan = {
                            "myplan_restartplan_click".send()
                            showRestartPlanConfirmDialogChange(true)
                        },
                    )
                }
            }
        }

        // The value is -1 when today is above the viewport, 1 when it is below, and 0 (button
        // hidden) when today is visible.
        if (showBackToToday != 0) {
            Button(
                onClick = {
                    coroutineScope.launch {
                        gridState.animateScrollToItem(getRealIndex(todayExerciseIndex.intValue, isLand))
                    }
                },
                modifier = Modifier
                    .padding(bottom = 20.getW())
                    .navigationBarsPadding()
                    .height(48.getW())
                    .align(Alignment.BottomCenter),
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F),
                contentPadding = PaddingValues(start = 20.getW(), end = 20.getW())
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = R.drawable.icon_home_back_to_today.getPr(),
                        contentDescription = "",
                        modifier = Modifier
                            .scale(1f, showBackToToday.toFloat())
                    )

                    PoppinsText(
                        R.string.lft_back_to_today.getRs(),
                        modifier = Modifier
                            .padding(start = 4.getW())
                            .wrapContentWidth(),
                        color = Color.White,
                        fontSize = 18.getFs(),
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.3.getFs(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }

    // Keyed on today's index, so the collector restarts and compares against the new target.
    LaunchedEffect(todayExerciseIndex.intValue) {
        // Summing index and offset makes the flow emit on scrolls inside an item as well, not only
        // when the first visible item changes.
        snapshotFlow { gridState.firstVisibleItemIndex + gridState.firstVisibleItemScrollOffset }.collect {
            visibleItemIndex.intValue = gridState.firstVisibleItemIndex
            val todayIndex = getRealIndex(todayExerciseIndex.intValue, isLand)
            // When nothing is visible this falls back to todayIndex, so the "below" case cannot
            // trigger.
            val lastVisibleIndex = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: todayIndex
            // Sign decides the arrow direction of the back-to-today button
            showBackToToday = when {
                todayIndex < gridState.firstVisibleItemIndex -> -1
                todayIndex > lastVisibleIndex -> 1
                else -> 0
            }
        }
    }
}
