/*
 * Builds the explore tab of the home screen: a scrolling list that, for a chosen week of
 * weeklyList, shows today's mood or workout prompt, a mood history calendar and a calories-burned
 * pager, with overlays for badges, a mood reminder, a loading spinner and a mood-setting sheet.
 * Two separate week indices drive it: selectedIndex steers the calendar, the analytics bundle and
 * the mood sheet, while caloriesSelectedIndex steers the calories pager and is the one the badge
 * drill-down moves. Click handlers send analytics events with the bundle kept on the shared view
 * model, which the effect rebuilds whenever the base date or selected week changes. Exercise
 * details load on an IO coroutine while a spinner covers the screen.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.ExploreMoodExerciseData
import com.zaldanor.android.picturexx.bean.WeeklyHistoryData
import com.zaldanor.android.picturexx.bean.badge.AfterLogActivitiesBadgeConditionData
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.CaloriesBurnedView
import com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget.MoodHistoryCalendar
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Composable
fun ExploreTabScreen(
    scrollState: LazyListState,
    baseDate: LocalDate,
    weeklyList: ImmutableState<List<WeeklyHistoryData>>,
    moodExercise: ImmutableState<ExploreMoodExerciseData?>,
    burnedMap: Map<LocalDate, Double>,
    targetTab: ImmutableState<String>,
    targetDate: ImmutableState<LocalDate?>,
    onExerciseSelect: (ExerciseHistory) -> Unit,
    onRefresh: () -> Unit,
) {
    // The view model holds exploreCommonBundle, which the analytics sends in this screen read and
    // the launched effect below replaces.
    val model: HomeSharedViewModel = hiltViewModel()
    // Used to load exercise details off the main thread when an exercise in the calendar is
    // clicked.
    val coroutineScope = rememberCoroutineScope()
    var detailShown by remember { mutableStateOf(false) }
    // Holds the sum computed on date selection, which is then passed to the badge check.
    var burnedCal by remember { mutableDoubleStateOf(0.0) }

    // Starts on the latest week, the last list entry; a null list gives 0, and an empty list gives
    // size - 1 = -1, which the list body treats as out of range. Because remember has no key,
    // later changes to the list size do not reset it.
    var selectedIndex by remember { mutableIntStateOf(if (weeklyList() == null) 0 else weeklyList()!!.size - 1) }
    // The calories section pages through the weeks on its own index
    var caloriesSelectedIndex by remember { mutableIntStateOf(if (weeklyList() == null) 0 else weeklyList()!!.size - 1) }
    // Set by long clicks on an exercise in the calendar.
    var pointerOffset by remember { mutableStateOf(Offset(0f, 0f)) }
    var badgeInfo by remember { mutableStateOf<BadgeInfoData?>(null) }
    var isShowMoodSetModal by remember { mutableStateOf(false) }
    // Mood picked in the prompt, passed as the default to the mood sheet; SKIP until a mood is
    // chosen.
    var selectedMood by remember { mutableStateOf(Mood.SKIP) }
    // Animated by the badge drill-down to the day that reaches a calorie value.
    val moodHistoryCalendarState = rememberLazyListState()

    // Reruns when the base date or the selected week changes; an index outside the list, such as
    // -1 for an empty list, skips the update. The date range is built from the week's start and
    // end as month/day, so a week from March 3 to March 9 gives "3/3 - 3/9".
    LaunchedEffect(key1 = baseDate, key2 = selectedIndex) {
        if (weeklyList() == null || selectedIndex !in weeklyList()!!.indices) return@LaunchedEffect
        val selectedWeeklyData = weeklyList()!![selectedIndex]
        //设置数据埋点
        if (isFromHome) {
            // Clearing the flag means only the first run after arriving from home reports the home
            // source; later week changes report the statistics source.
            isFromHome = false
            model.exploreCommonBundle = Bundle().apply {
                putInt(source, L_HOME)
                putString(
                    dateRange,
                    "${selectedWeeklyData.startTime.monthValue}/${selectedWeeklyData.startTime.dayOfMonth} - ${selectedWeeklyData.endTime.monthValue}/${selectedWeeklyData.endTime.dayOfMonth}"
                )
            }
        } else {
            model.exploreCommonBundle = Bundle().apply {
                putInt(source, L_STATISTICS)
                putString(
                    dateRange,
                    "${selectedWeeklyData.startTime.monthValue}/${selectedWeeklyData.startTime.dayOfMonth} - ${selectedWeeklyData.endTime.monthValue}/${selectedWeeklyData.endTime.dayOfMonth}"
                )
            }
        }
    }

    // Requires moodExercise() to be non-null, since every branch dereferences it. It picks one of
    // three prompts: a share prompt when today has exercise and a mood, a mood picker when there
    // is exercise but no mood, and a start-workout prompt otherwise.
    @Composable
    fun noMoodAndWorkoutView() {
        if (moodExercise()!!.hasExerciseToday) {
            if (moodExercise()!!.hasSetMoodToday) {
                //晒个心情
                SoRelievedView(moodExercise()!!.totalMoodCount)
            } else {
                //你的运动心情
                HowDoYouFellView(model) { mood ->
                    selectedIndex =
                        if (weeklyList()?.isEmpty() == true) 0 else weeklyList()?.size?.minus(1)
                            ?: 0
                    selectedMood = mood
                    isShowMoodSetModal = true
                }
            }
        } else {
            //今天就开始运动
            StartTodayWorkoutView {
                // Switches the home tab through the global event rather than a callback, so
                // whatever observes homeTabClicked reacts.
                GlobalEvent.homeTabClicked.value = HomeTabScreen3.MyPlan
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState
        ) {
            // Fallback when there is no usable selected week. A null list or null moodExercise
            // renders nothing here; otherwise a single item shows the prompt, padded down by
            // 150.w, and only when the current month has mood history.
            if (weeklyList() == null || weeklyList()!!.isEmpty() || selectedIndex !in weeklyList()!!.indices) {
                if (weeklyList() == null) return@LazyColumn
                if (moodExercise() == null) return@LazyColumn

                item {
                    if (!moodExercise()!!.hasMoodHistoryInCurrMonth()) return@item

                    Column(modifier = Modifier.padding(top = 150.w)) {
                        noMoodAndWorkoutView()
                    }
                }
            } else {
                val selectedWeeklyData = weeklyList()!![selectedIndex]
                // Marks the shown week on the shared data object itself during composition;
                // nothing here clears the flag on other weeks.
                selectedWeeklyData.isSelected = true

                item {
                    noMoodAndWorkoutView()
                }

                //日历view
                item {
                    // Both week arrows clamp the index to 0..size-1, so at the first or last week
                    // a click only sends its event.
                    MoodHistoryCalendar(
                        weeklyData = selectedWeeklyData,
                        onDateOfLastWeekClicked = {
                            send("statistics_moodprevious_click", model.exploreCommonBundle)
                            selectedIndex = (selectedIndex - 1).coerceAtLeast(0)
                        },
                        onDateOfNextWeekClicked = {
                            send("statistics_moodnext_click", model.exploreCommonBundle)
                            selectedIndex =
                                (selectedIndex + 1).coerceAtMost((weeklyList()?.size ?: 0) - 1)
                        },
                        onDateClicked = {
                            send("statistics_moodhistoryitem_click", model.exploreCommonBundle)
                        },
                        onExerciseClicked = {
                            detailShown = true
                            send("statistics_moodhistorytrainingdetail_click", model.exploreCommonBundle)
                            coroutineScope.launch(Dispatchers.IO) {
                                // The completion callback clears detailShown, which removes the
                                // spinner overlay raised just above.
                                exerciseDetailCoroutine(it, onExerciseSelect) {
                                    detailShown = false
                                }
                            }
                        },
                        onExerciseLongClicked = {
                            pointerOffset = it
                        },
                        onDateSelect = { date ->
                            burnedCal = moodExercise()!!.totalBurnedKcal + LogActivitiesManager.totalBurnedCal
                            BadgeCollectManager.findNewAchievedBadges(
                                AfterLogActivitiesBadgeConditionData(burnedCal.toFloat())
                            )
                            if (date != null) {
                                // By this point burnedCal has been set to the day's burned total
                                // plus the activity manager's total and checked for newly achieved
                                // badges. The calendar then jumps to the first week whose range
                                // contains the chosen date; indexOfFirst returns -1 when none
                                // does, and takeIf leaves the index unchanged in that case.
                                weeklyList()!!
                                    .indexOfFirst { data -> data.containsTargetDay(date) }
                                    .takeIf { it > -1 }
                                    ?.let { selectedIndex = it }
                            }
                        }
                    )
                }

                //CALORIES BURNED
                item {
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

                        // Pages through weeks on its own index; getOrNull drops the view when that
                        // index is outside the list, e.g. -1 for an empty list. Its arrows clamp
                        // the same way as the calendar's.
                        weeklyList()?.getOrNull(caloriesSelectedIndex)?.let {
                            CaloriesBurnedView(
                                data = it,
                                burnedMap = burnedMap,
                                onPreviousDateClick = {
                                    send("statistics_buttontoprevious_click", model.exploreCommonBundle)
                                    caloriesSelectedIndex = (caloriesSelectedIndex - 1).coerceAtLeast(0)
                                },
                                onNextDateClick = {
                                    send("statistics_buttontonext_click", model.exploreCommonBundle)
                                    caloriesSelectedIndex =
                                        (caloriesSelectedIndex + 1).coerceAtMost((weeklyList()?.size ?: 0) - 1)
                                },
                                modifier = Modifier
                                    .padding(top = 12.w),
                            )
                        }
                    }
                }
            }


            item {
                //广告
            }
        }


        val scope = rememberCoroutineScope()
        // The badge view and the mood reminder appear only when at least one week exists.
        if (weeklyList() != null && weeklyList()!!.isNotEmpty()) {
            BadgeCollectView(
                mutableStateOf(badgeInfo), burnedLiveData, isLoadingMoreWeeks, weeklyList(),
                onBadgeClick = {
                    badgeInfo = it
                },
                drillDown = { currentKcal, weeklyData ->
                    weeklyData?.let {
                        // This local shadows the selectedIndex state, so the drill-down moves
                        // caloriesSelectedIndex, not the calendar's week. indexOf compares by
                        // equals and returns -1 when the week is absent, which skips the rest.
                        val selectedIndex = weeklyList()?.indexOf(weeklyData)
                        if (selectedIndex != null && selectedIndex >= 0) {
                            val dateList = weeklyData.getFillDateList()
                            // The two async blocks start in the same scope and are not awaited, so
                            // the scroll and the calories page change run independently.
                            scope.launch {
                                async {
                                    // Counts days up to the first whose burned value reaches
                                    // currentKcal; days missing from burnedMap are counted and
                                    // passed over. For burned values 100, none, 300 and
                                    // currentKcal 250, _day goes 0→1→2 and stops at 2; if no day
                                    // reaches it, _day ends equal to the list size.
                                    var _day = 0
                                    for (day in dateList) {
                                        val value = burnedMap[day]?.toFloat()
                                        if (value == null) {
                                            ++_day
                                            continue
                                        }
                                        if (value >= currentKcal) break
                                        ++_day
                                    }
                                    moodHistoryCalendarState.animateScrollToItem(_day)
                                }
                                async {
                                    // With the local index already known to be non-negative, this
                                    // points the calories pager at the drilled-down week.
                                    if (selectedIndex in 0..selectedIndex) {
                                        caloriesSelectedIndex = selectedIndex
                                    }
                                }
                            }

                        }
                    }
                }
            )

            // Lets the reminder sheet move the calendar to a given week index.
            MoodReminderBottomSheet(targetPageIndex = {
                selectedIndex = it
            })
        }


        // Full-screen overlay that sits above the list while exercise details load.
        if (detailShown) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(15.w)
                        .size(17.w)
                        .align(Alignment.Center),
                    strokeWidth = 2.w
                )
            }
        }

        if (isShowMoodSetModal) {
            // Receives the week at selectedIndex, or null when that index is out of range, and the
            // mood picked in the prompt; dismissing clears the flag so the sheet leaves
            // composition.
            MoodSetBottomSheet(
                model, weeklyList()?.getOrNull(selectedIndex),
                defaultMood = selectedMood,
                onDismiss = {
                    isShowMoodSetModal = false
                }
            )
        }

    }

}
