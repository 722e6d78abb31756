package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.core.util.forEach
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.zaldanor.android.picturexx.bean.WeeklyHistoryData
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.view.compose.sheet.LogActivitiesAiSheet
import com.zaldanor.android.picturexx.view.compose.sheet.LogActivitiesFillSheet
import com.zaldanor.android.picturexx.view.compose.sheet.LogActivitiesSheet
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

@Composable
fun MoodHistoryCalendar(
    data: WeeklyHistoryData,
    previousClicked: () -> Unit,
    nextClicked: () -> Unit,
    onMoodDayClicked: () -> Unit,
    onHistoryItemClicked: (ExerciseHistory) -> Unit,
    todayMoodCalendarCenterPosition: (Offset) -> Unit,
    onLogActivitiesChanged: (LocalDate) -> Unit,
) {
    var selectedIndex by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        // Only a positive index is applied. Index 0 is already the default, and any other value
        // keeps the first day selected.
        data.todayIndex().let { todayIndex ->
            if (todayIndex > 0) selectedIndex = todayIndex
        }
    }

    // Log Activities 弹窗状态
    var showLogActivitiesSheet by remember { mutableStateOf(false) }
    // 选择的活动（用于打开 AI 或 Fill Sheet）
    var selectedActivityWrapper by remember { mutableStateOf<LogActivityItemWrapper?>(null) }
    // 在打开 AI/Fill 弹窗时使用的日期
    var calendarSelectedDate by remember(selectedIndex, data) {
        // Keyed on selectedIndex and data, so a date set through onDateChanged is replaced
        // whenever either changes. A day with no entry falls back to today.
        mutableStateOf(data.data[selectedIndex]?.date ?: LocalDate.now())
    }
    // 获取该日期的活动记录
    var userActivitiesOfDay by rememberSaveable(calendarSelectedDate) {
        // Reloaded from LogActivitiesManager whenever calendarSelectedDate changes. The save
        // callbacks below also reload it after writing.
        mutableStateOf(LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate))
    }
    // 新增活动动画信息
    var newActivityAnimationInfo by remember {
        mutableStateOf<NewActivityAnimationInfo?>(null)
    }

    val selectedDayData by remember(selectedIndex, data) {
        mutableStateOf(data.data[selectedIndex])
    }

    // =========== Steps Data ===========
    val healthConnectManager = remember{HealthConnectManager(AppContext.peekContext())}
    // Reset to 0 for each date so the previous day's steps never show while loading or after a
    // failed request.
    var stepCount by remember(calendarSelectedDate) {
        mutableLongStateOf(0L)
    }
    LaunchedEffect(calendarSelectedDate) {
        // Day bounds are taken in UTC, not the device zone, so in a UTC+8 zone the window runs
        // from 08:00 local on the selected day to 08:00 the next day.
        val startOfDay = calendarSelectedDate.atStartOfDay().toInstant(ZoneOffset.UTC)
        val endOfDay = startOfDay.plus(1, ChronoUnit.DAYS)
        try {
            // Steps from all returned records are summed into one daily total.
            val steps = healthConnectManager.requestStepsRecord(startOfDay, endOfDay).sumOf { it.count }
            stepCount = steps
        } catch (e: Exception) {
            LogUtils.e("MoodHistoryCalendar", "requestStepsRecord", e)
        }
    }

    // 监听日历数据变化，自动定位新活动所在日期
    LaunchedEffect(data) {
        // After a save, the new activity's info is still set when data arrives. This moves the
        // selection to that activity's day if it lies in the shown range.
        val animationInfo = newActivityAnimationInfo
        if (animationInfo != null) {
            val activityDate = toLocalDate(animationInfo.userActivity.date)
            val targetIndex = data.targetDayIndex(activityDate)
            // A negative index means the date is not in this range, so the current selection is
            // kept.
            if (targetIndex >= 0) {
                selectedIndex = targetIndex
            }
        }
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .background(color = Color.CFFFEF1F1, shape = RoundedCornerShape(12.w))
            .padding(bottom = 10.w),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CalendarHeader(data.dateContent, previousClicked, nextClicked)


            // Day items row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The key of each entry is used as the day index, and it must match what
                // selectedIndex and todayIndex refer to.
                data.data.forEach { i, dayData ->
                    val selected = selectedIndex == i
                    MoodCalendarItem(
                        modifier = Modifier.weight(1f),
                        data = dayData,
                        selected = selected,
                        onClick = {
                            onMoodDayClicked()
                            selectedIndex = i
                        }, onPositionChange = todayMoodCalendarCenterPosition
                    )
                }
            }

            selectedDayData?.let { dayData ->
                // Selected day history detail
                Spacer(modifier = Modifier.height(20.w))
                ExerciseHistoryDetail(dayData, onHistoryItemClicked)

                // Zero also covers "not loaded" and "request failed", so nothing is shown in those
                // cases.
                if (stepCount > 0L) {
                    StepsRecordItem(stepCount, Modifier)

                }

                // 用户活动列表
                LogActivitiesList(
                    list = userActivitiesOfDay,
                    info = newActivityAnimationInfo,
                    onClicked = { activity ->
                        selectedActivityWrapper = LogActivityItemWrapper(userActivity = activity)
                    }) {
                    // 动画完成，清除动画信息
                    newActivityAnimationInfo = null
                }
            }

            // Log Activities
            LogActivities {
                send("explore_logactivities_click")
                showLogActivitiesSheet = true
            }
        }
    }

    // =========== Log Activities 弹窗状态驱动显示 ===========
    if (showLogActivitiesSheet) {
        LogActivitiesSheet(
            onDismissRequest = { showLogActivitiesSheet = false },
            onActivityClicked = { wrapper ->
                showLogActivitiesSheet = false
                selectedActivityWrapper = wrapper
            }
        )
    }
    // Describe activities open the AI sheet and all others open the fill sheet. Setting the
    // wrapper to null closes either one.
    selectedActivityWrapper?.let { wrapper ->
        if (wrapper.isDescribeActivity()) {
            val date = calendarSelectedDate
            LogActivitiesAiSheet(
                date = date,
                onDismissRequest = {
                    selectedActivityWrapper = null
                },
                onSaved = { activity ->
                    selectedActivityWrapper = null
                    userActivitiesOfDay = LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate)
                    newActivityAnimationInfo = NewActivityAnimationInfo(userActivity = activity)
                    onLogActivitiesChanged(calendarSelectedDate)
                })
        } else {
            val date = calendarSelectedDate
            // onDateChanged moves calendarSelectedDate without changing selectedIndex, so the day
            // row highlight can differ from the date being edited.
            LogActivitiesFillSheet(
                data = wrapper,
                date = date,
                onDismissRequest = {
                    selectedActivityWrapper = null
                },
                onSaved = { activity ->
                    selectedActivityWrapper = null
                    userActivitiesOfDay = LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate)
                    newActivityAnimationInfo = NewActivityAnimationInfo(userActivity = activity)
                    onLogActivitiesChanged(calendarSelectedDate)
                },
                onDateChanged = {
                    calendarSelectedDate = toLocalDate(it)
                    userActivitiesOfDay = LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate)
                    onLogActivitiesChanged(calendarSelectedDate)
                }
            )
        }
    }
}
