/*
 * Shows one week of mood and exercise history as a row of tappable day cells, with details for the
 * selected day below them. The details are the day's exercise histories or a tip, a Health Connect
 * step count, the logged activities, and a button that opens the activity-logging sheets. The
 * selected index sets calendarSelectedDate, and that date is the key for both the activity list
 * and the step query. Adding an activity through the AI or fill sheet reloads the list from
 * LogActivitiesManager and stores animation info. The matching row plays a calorie animation with
 * that info and then clears it. Parent callbacks receive week navigation, day taps, the centre of
 * today's mood icon and every date whose activities changed.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.ui.unit.TextUnit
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
import java.time.ZoneId
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.bean.MoodExerciseHistoryData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isToday
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.CommonHistoryItemView
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import java.util.Date
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF9DADD
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.compose.extensions.sr
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.ColorFilter
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.picturexx.ext.calories
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.minuteUnit
import com.zaldanor.android.picturexx.view.compose.theme.CFF765659
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.SlidingNumber
import kotlin.math.ceil
import android.util.SparseArray
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

/**
 * Owns all selection and sheet state for the widget. data.data is a SparseArray keyed by day
 * position, and each key is the index used by selectedIndex. Every callback is forwarded to the
 * parent, and nothing is persisted here except through LogActivitiesManager and the sheets.
 */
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
    // Plain remember, so the selection goes back to the first cell whenever this composable leaves
    // and re-enters composition.
    var selectedIndex by remember { mutableIntStateOf(0) }
    // Keyed on Unit, so it runs once per entry into composition. A later data object does not move
    // the selection back to today.
    LaunchedEffect(Unit) {
        // Only a positive index is applied. Zero already equals the default, and any result below
        // zero keeps the first cell selected.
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
        // SparseArray lookup returns null for a missing key, so the date falls back to today. The
        // value is rebuilt whenever the index or data changes, but onChangeSuccess below can
        // overwrite it until then.
        mutableStateOf(data.data[selectedIndex]?.date ?: LocalDate.now())
    }
    // 获取该日期的活动记录
    var userActivitiesOfDay by rememberSaveable(calendarSelectedDate) {
        // Recomputed from LogActivitiesManager each time the date key changes. Adds and edits also
        // reassign it explicitly, because the date alone may not change.
        mutableStateOf(LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate))
    }
    // 新增活动动画信息
    var newActivityAnimationInfo by remember {
        // Non-null only between a successful add and the end of that row's animation.
        mutableStateOf<NewActivityAnimationInfo?>(null)
    }

    // Null when the selected key is missing from the SparseArray, which hides the whole detail
    // section including the activity list.
    val selectedDayData by remember(selectedIndex, data) {
        mutableStateOf(data.data[selectedIndex])
    }

    // =========== Steps Data ===========
    val healthConnectManager = remember{HealthConnectManager(AppContext.peekContext())}
    // Reset to 0 on every date change, so the previous day's count is not shown while the new
    // query runs.
    var stepCount by remember(calendarSelectedDate) {
        mutableLongStateOf(0L)
    }
    // Restarts on each date change. A query still running for the old date is cancelled with the
    // old effect.
    LaunchedEffect(calendarSelectedDate) {
        // Day bounds are taken in the device zone, so the window runs from local midnight on the
        // selected day to local midnight the next day.
        val startOfDay = calendarSelectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val endOfDay = calendarSelectedDate.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
        try {
            // Adds the count of every returned record. Two records of 1200 and 800 steps give a
            // total of 2000.
            val steps = healthConnectManager.requestStepsRecord(startOfDay, endOfDay).sumOf { it.count }
            stepCount = steps
        } catch (e: Exception) {
            // The failure is only logged. stepCount keeps its reset value of 0, so the steps row
            // stays hidden.
            LogUtils.e("MoodHistoryCalendar", "requestStepsRecord", e)
        }
    }

    // 监听日历数据变化，自动定位新活动所在日期
    LaunchedEffect(data) {
        // Runs for each new data object, for example after the parent reloads in response to
        // onLogActivitiesChanged. Copying the value into a local lets it be smart-cast, which a
        // delegated property cannot be.
        val animationInfo = newActivityAnimationInfo
        if (animationInfo != null) {
            val activityDate = animationInfo.userActivity.date.toLocalDate()
            // If the new activity's date is not in this week, the index is negative and the
            // selection stays where it was.
            val targetIndex = data.targetDayIndex(activityDate)
            if (targetIndex >= 0) {
                selectedIndex = targetIndex
            }
        }
    }

    // The card has padding, then a rounded background, then inner bottom padding, in that order.
    // The outer padding therefore sits outside the pink background.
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
            // Receives the week label and the navigation callbacks. Changing weeks is up to the
            // parent, which supplies new data.
            CalendarHeader(data.dateContent, previousClicked, nextClicked)


            // Day items row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // SparseArray iteration visits keys in ascending order, so the cells appear in key
                // order. Each cell takes weight 1f, so a seven-day week gives each cell one
                // seventh of the row.
                data.data.forEach { i, dayData ->
                    val selected = selectedIndex == i
                    // The parent callback runs before the local selection changes. Every cell gets
                    // the position callback, but only today's cell calls it.
                    MoodCalendarItem(
                        modifier = Modifier.weight(1f),
                        data = dayData,
                        selected = selected,
                        onClick = {
                            onMoodDayClicked()
                            selectedIndex = i
                        }, onGloballyPositioned = todayMoodCalendarCenterPosition
                    )
                }
            }

            // Everything below the day row depends on a selected day being present in data.
            selectedDayData?.let { dayData ->
                // Selected day history detail
                Spacer(modifier = Modifier.height(20.w))
                ExerciseHistoryDetail(dayData, onHistoryItemClicked)

                // Hidden when the day has no steps or when the query failed.
                if (stepCount > 0L) {
                    StepsRecordItem(stepCount, Modifier)

                }

                // 用户活动列表
                LogActivitiesList(
                    list = userActivitiesOfDay,
                    info = newActivityAnimationInfo,
                    onActivityClick = { activity ->
                        selectedActivityWrapper = LogActivityItemWrapper(userActivity = activity)
                    }) {
                    // 动画完成，清除动画信息
                    newActivityAnimationInfo = null
                }
            }

            // Log Activities
            LogActivities {
                "explore_logactivities_click".send()
                // Only opens the activity picker. The AI and fill sheets open later through
                // selectedActivityWrapper.
                showLogActivitiesSheet = true
            }
        }
    }

    // =========== Log Activities 弹窗状态驱动显示 ===========
    if (showLogActivitiesSheet) {
        // Picking an activity closes this sheet and stores the wrapper in the same callback. The
        // picker and the follow-up sheet are therefore never both shown.
        LogActivitiesSheet(
            onDismissRequest = { showLogActivitiesSheet = false },
            onActivityClicked = { wrapper ->
                showLogActivitiesSheet = false
                selectedActivityWrapper = wrapper
            }
        )
    }
    // A non-null wrapper shows exactly one follow-up sheet, and isDescribeActivity chooses the AI
    // one. Closing or succeeding in either sheet sets the wrapper back to null, which removes the
    // sheet.
    selectedActivityWrapper?.let { wrapper ->
        if (wrapper.isDescribeActivity) {
            // The day currently shown is the sheet's starting date. The reload afterwards reads
            // calendarSelectedDate again when the callback runs.
            val date = calendarSelectedDate
            // After an add, both calorie fields get the rounded-up calories. For 12.3 that is 13
            // and 13, so the row's counter slides from 13 − 13 = 0 up to 13.
            LogActivitiesAiSheet(
                initialDate = date,
                onCloseClicked = {
                    selectedActivityWrapper = null
                },
                onAddSuccess = { activity ->
                    selectedActivityWrapper = null
                    userActivitiesOfDay = LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate)
                    newActivityAnimationInfo = NewActivityAnimationInfo(
                        userActivity = activity,
                        increasedCalories = ceil(activity.calories).toInt(),
                        totalCalories = ceil(activity.calories).toInt()
                    )
                    onLogActivitiesChanged(calendarSelectedDate)
                })
        } else {
            // The fill sheet starts from the same date as the AI sheet.
            val date = calendarSelectedDate
            // An edit sets the calendar date to the changed activity's date. That date re-keys the
            // list and the step query, and no animation info is created for an edit.
            LogActivitiesFillSheet(
                logActivityItemWrapper = wrapper,
                initialDate = date,
                onCloseClicked = {
                    selectedActivityWrapper = null
                },
                onAddSuccess = { activity ->
                    selectedActivityWrapper = null
                    userActivitiesOfDay = LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate)
                    newActivityAnimationInfo = NewActivityAnimationInfo(
                        userActivity = activity,
                        increasedCalories = ceil(activity.calories).toInt(),
                        totalCalories = ceil(activity.calories).toInt()
                    )
                    onLogActivitiesChanged(calendarSelectedDate)
                },
                onChangeSuccess = {
                    selectedActivityWrapper = null
                    calendarSelectedDate = it.toLocalDate()
                    userActivitiesOfDay = LogActivitiesManager.getUserActivitiesByDate(calendarSelectedDate)
                    onLogActivitiesChanged(calendarSelectedDate)
                }
            )
        }
    }
}

/**
 * Returns the logged day as a [LocalDate], or null when that day is today.
 */
private fun onLogActivitiesDate(date: Date): LocalDate? {
    // Converts with the project's Date extension before comparing with today.
    val localDate = date.toLocalDate()
    if (!localDate.isToday()) {
        return localDate
    }
    return null
}

/**
 * A null history list shows one tip, chosen by checking isDayBefore, then isToday, then
 * isDayAfter. If none of the three flags is set, nothing is drawn. A non-null but empty list draws
 * an empty column.
 */
@Composable
private fun ExerciseHistoryDetail(data: MoodExerciseHistoryData, onExerciseTitleClick: (ExerciseHistory) -> Unit) {
    if (null == data.exerciseHistories) {
        if (data.isDayBefore) {
            ExerciseHistoryDetailTipView(R.drawable.icon_history_detail_before, R.string.lft_notraining_before.rs)
        } else if (data.isToday) {
            ExerciseHistoryDetailTipView(R.drawable.icon_history_detail_today, R.string.lft_notraining_today.rs)
        } else if (data.isDayAfter) {
            ExerciseHistoryDetailTipView(R.drawable.icon_history_detail_after, R.string.lft_notraining_future.rs)
        }
    } else {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment  = Alignment.Start) {
            // A 12.w gap follows every entry, including the last one. Zero horizontal padding is
            // passed because the card already insets its content.
            data.exerciseHistories?.forEach { exerciseHistory ->
                CommonHistoryItemView(exerciseHistory = exerciseHistory, onHistoryItemClicked = onExerciseTitleClick, horizontalPadding = 0.w)
                Spacer(modifier = Modifier.height(12.w))
            }
        }
    }
}

/**
 * A 100 by 80 picture on the left, with text beside it that is cut to three lines with an
 * ellipsis.
 */
@Composable
private fun ExerciseHistoryDetailTipView(@DrawableRes id: Int, str: String) {
    Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.w, Alignment.Start),
            modifier = Modifier
                    .padding(horizontal = 8.w)
                    .fillMaxWidth()
    ) {
        Image(
                painter = id.pr,
                contentDescription = null,
                modifier = Modifier
                        .width(100.w)
                        .height(80.w)
                        .clip(RoundedCornerShape(6.w))
                        .background(Color.CFFFEF1F1),
                contentScale = ContentScale.Crop
        )

        PoppinsText(
                str,
                modifier = Modifier.fillMaxWidth(),
                color = Color.CFF201A1A,
                fontSize = 16.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.2.fs,
                lineHeight = 22.fs,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
        )
    }
}

// One calendar day cell: an optional highlight behind a weekday label,
// a circle holding the mood icon and a date label.
@Composable
private fun MoodCalendarItem(
    modifier: Modifier,
    data: MoodExerciseHistoryData,
    selected: Boolean,
    onClick: () -> Unit,
    onGloballyPositioned: (Offset) -> Unit,
) {
    // Height is capped at 120.w. The tap target is the whole cell, including the highlight.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .heightIn(max = 120.w)
            .noEffectClickable { onClick() }
    ) {
        // Drawn before the column, so the highlight sits behind the labels. fillMaxSize lets it
        // match the box, which is sized by the column.
        if (selected) {
            Image(
                painter = ColorPainter(Color.CFFF9DADD),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w))
            )
        }

        Column(
            modifier = Modifier
                .padding(vertical = 12.w),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Today's weekday label is smaller but bolder, with a fixed line height, while other
            // days keep the default line height.
            PoppinsText(
                text = data.weekDayName,
                modifier = Modifier.fillMaxWidth(),
                color = if (data.isToday) Color.CFF785830 else Color.CFF847374,
                fontSize = if (data.isToday) 12.fs else 14.fs,
                fontWeight = if (data.isToday) FontWeight(700) else FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = if (data.isToday) 22.fs else TextUnit.Unspecified,
                maxLines = 1
            )

            // The position callback is attached after size and clip, so the reported bounds are
            // those of the 30.w circle. It runs after each layout pass, so today's cell can report
            // many times.
            Box(
                modifier = Modifier
                    .padding(top = 16.w, bottom = 8.w)
                    .size(30.w)
                    .clip(CircleShape)
                    .background(Color.White)
                    .onGloballyPositioned { layoutCoordinates ->
                        if (data.isToday) {
                            // Window bounds from (100,200) to (130,230) give a centre of
                            // (115,215).
                            onGloballyPositioned(layoutCoordinates.boundsInWindow().center)
                        }
                    },
            ) {
                // With no mood resource the circle stays plain white.
                data.moodResId?.let {
                    Image(
                        painter = it.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.w)
                            .align(Alignment.Center)
                    )
                }
            }

            PoppinsText(
                text = data.monthDay,
                modifier = Modifier,
                color = if (data.isToday) Color.CFF785830 else Color.CFF847374,
                fontSize = 14.fs,
                fontWeight = if (data.isToday) FontWeight.Bold else FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }

}

// Lays out the logged activities; the heading and the trailing spacer only appear when the list has entries.
@Composable
private fun LogActivitiesList(
    list: List<UserActivity>,
    info: NewActivityAnimationInfo?,
    onActivityClick: (UserActivity) -> Unit,
    onFinished: () -> Unit
) {
    // Rows are emitted in list order without keys, so each row's remembered state follows its
    // position.
    Column {
        if (list.isNotEmpty()) {
            PoppinsText(
                text = R.string.lft_activities.sr,
                modifier = Modifier.padding(start = 8.w, top = 16.w),
                color = Color.CFF847374,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.3.fs
            )
        }
        // A row gets the info when its activityPrimaryId equals the new activity's id, so every
        // row sharing that id gets it. All other rows get null and show static calories.
        for (activity in list) {
            // Only the item matching the newly added activity receives the animation info.
            val userActivity = info?.userActivity
            LogActivityItem(
                activity,
                if (userActivity != null && activity.activityPrimaryId == userActivity.activityPrimaryId) info else null,
                onActivityClick,
                onFinished
            )
        }
        // Keeps the 16.w bottom gap only when there is a list for it to separate.
        if (list.isNotEmpty()) {
            Spacer(Modifier.height(16.w))
        }
    }
}

// Draws a single log activity row: its icon, name and duration, and a calorie
// counter that plays a fire animation when a new activity has just been logged.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun LogActivityItem(
    activity: UserActivity,
    newActivityAnimationInfo: NewActivityAnimationInfo?,
    onClick: (UserActivity) -> Unit,
    onNewActivityAnimationComplete: () -> Unit,
) {
    // Read only when this row is first remembered. Info that arrives later for a row already on
    // screen does not start the animation, and once the flag is false it stays false.
    var showAnimation by remember { mutableStateOf(newActivityAnimationInfo != null) }
    Row(
        modifier = Modifier
            .padding(top = 12.w)
            .padding(horizontal = 8.w, vertical = 4.w)
            .height(80.w)
            .fillMaxWidth()
            .clickable { onClick(activity) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(100.w)
                .height(80.w)
                .clip(RoundedCornerShape(40.w))
                .background(Color.CFFF8EBEB),
            contentAlignment = Alignment.Center
        ) {
            // The remote icon is tinted one flat colour, whatever colours the icon itself has.
            GlideImage(
                model = activity.iconUrl, contentDescription = "",
                modifier = Modifier.size(56.w),
                colorFilter = ColorFilter.tint(Color.CFF765659)
            )
        }
        // The negative spacing pulls the name, number and unit lines closer together than their
        // line heights would place them.
        Column(
            modifier = Modifier
                .padding(start = 12.w, end = 12.w)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy((-6).w)
        ) {
            PoppinsText(
                text = activity.activityName,
                color = Color.CFF785830,
                fontSize = 11.fs,
                fontWeight = FontWeight.W700,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Raw duration number, with its unit on the next line from minuteUnit.
            PoppinsText(
                text = activity.duration.toString(),
                color = Color.CFF201A1A,
                fontSize = 20.fs,
                fontWeight = FontWeight.W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                lineHeight = 20.fs,
                modifier = Modifier.padding(top = 8.w)
            )
            PoppinsText(
                text = activity.duration.minuteUnit(),
                color = Color.CFF847374,
                fontSize = 12.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 12.fs,
            )
        }
        Box(
            modifier = Modifier.size(80.w),
            contentAlignment = Alignment.Center
        ) {
            // Shows the fire animation with a sliding counter while the flag is set, and plain
            // calorie text otherwise.
            if (showAnimation) {
                // Returning false from onRetry means a failed asset load is not retried.
                val avatarComposition by rememberLottieComposition(
                    spec = LottieCompositionSpec.Asset(
                        "anim/fire/log_activities_cal_fire.json"
                    ),
                    onRetry = { _, _ -> false }
                )
                // Plays as soon as the composition loads, once with the default single iteration.
                val avatarProgress = animateLottieCompositionAsState(
                    composition = avatarComposition,
                    isPlaying = true,
                )
                // Replaces the text of the layer path "addCalories" with a plus sign and the
                // formatted increase. If the info is null the number is left empty.
                val dynamicProperties = rememberLottieDynamicProperties(
                    rememberLottieDynamicProperty(
                        property = LottieProperty.TEXT,
                        value = "+${AppContext.getString(R.string.lft_n_calories, newActivityAnimationInfo?.increasedCalories?.toString().orEmpty())}",
                        keyPath = arrayOf("addCalories")
                    ),
                )
                // Restarts on each progress change. When progress reaches 1f the row drops back to
                // static text, and the calendar's completion callback clears the shared info.
                LaunchedEffect(avatarProgress.progress) {
                    val progress = avatarProgress.progress
                    if (progress >= 1f) {
                        showAnimation = false
                        onNewActivityAnimationComplete()
                    }
                }
                LottieAnimation(
                    composition = avatarComposition,
                    progress = { avatarProgress.progress },
                    modifier = Modifier.fillMaxSize(),
                    enableMergePaths = true,
                    dynamicProperties = dynamicProperties
                )
                // Counts from total minus increase up to total. Both fields are set to the same
                // value by the calendar, so the counter always starts at 0.
                SlidingNumber(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    initialValue = (newActivityAnimationInfo?.totalCalories ?: 0) - (newActivityAnimationInfo?.increasedCalories ?: 0),
                    count = newActivityAnimationInfo?.totalCalories ?: 0,
                    color = Color.White,
                    fontSize = 22.fs,
                    fontWeight = FontWeight.W500
                )
            } else {
                // Calories are rounded up, so 45.2 is shown as 46.
                PoppinsText(
                    text = AppContext.getString(R.string.lft_n_calories, ceil(activity.calories).toInt().toString()),
                    color = Color.CFFF91D5F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.2.fs
                )
            }
        }
    }
}

/**
 * The modifier argument only reaches the inner row. The heading above it always uses its own
 * padding.
 */
@Composable
private fun StepsRecordItem(steps:Long, modifier: Modifier){
    Column(
        modifier =Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // The heading is part of this item, so it only appears when the calendar shows the steps
        // row.
        PoppinsText(com.zaldanor.android.picturexx.business.R.string.lft_history_health.sr, modifier = Modifier
            .padding(start = 8.w, top = 16.w), color = Color.CFF847374, fontSize = 14.fs, fontWeight = FontWeight.W500, letterSpacing = 0.3.fs)
        //中间的
        Row(
            modifier = modifier
                .padding(top = 12.w)
                .padding(horizontal = 8.w, vertical = 4.w)
                .height(80.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(100.w, 80.w)
                    .clip(RoundedCornerShape(40.w))
                    .background(Color.CFFF8EBEB),
                contentAlignment = Alignment.Center,
            ){
                Image(
                    painter = com.zaldanor.android.picturexx.business.R.drawable.icon_history_detail_step_count.pr,
                    contentDescription = "",
                    modifier = Modifier.size(56.w),
                )
            }
            // 最中间那一列
            Column(
                modifier = Modifier
                    .padding(start = 12.w, end = 12.w)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(-6.w),
                horizontalAlignment = Alignment.Start,
            ){
                PoppinsText(text = com.zaldanor.android.picturexx.business.R.string.lft_apple_health_steps_capital.sr, fontSize = 11.fs, color =Color.CFF785830, fontWeight = FontWeight.W700, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier)
                // The steps total is shown as a plain number without grouping separators.
                PoppinsText(steps.toString(), modifier = Modifier.padding(top = 8.w), color = Color.CFF201A1A, fontSize = 20.fs, fontWeight = FontWeight.W600, lineHeight = 20.fs,maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }

    }
}

@Preview
@Composable
private fun ExerciseHistoryDetailTodayViewPreview() {
  ExerciseHistoryDetailTipView(
    id = R.drawable.icon_history_detail_today,
    str = "Ready for today\u2019s workout?"
  )
}

@Preview
@Composable
private fun MoodHistoryCalendarPreview() {
  // Registers the preview's context before MoodHistoryCalendar reads AppContext.peekContext() to
  // build its HealthConnectManager.
  AppContext.pushContext(LocalContext.current)
  // One week of sample data, oldest day first
  val exercises = SparseArray<MoodExerciseHistoryData>().apply {
    // Key i holds the day 6 − i days ago. Key 0 is six days back, key 2 is four days back and key
    // 6 is today.
    for (i in 0..6) {
      val date = LocalDate.now().minusDays((6 - i).toLong())
      val mood = Mood.RELIEVED
      val moodRecord = MoodRecord().apply {
        this.mood = mood
      }
      put(i, MoodExerciseHistoryData(date, moodRecord, null))
    }
  }
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    MoodHistoryCalendar(
      data = WeeklyHistoryData(exercises),
      previousClicked = {},
      nextClicked = {},
      onMoodDayClicked = {},
      onHistoryItemClicked = {},
      todayMoodCalendarCenterPosition = {},
      onLogActivitiesChanged = {}
    )
  }
}

/**
 * A full-width rounded button with a plus icon and a label. The whole row is the tap target.
 */
@Composable
private fun LogActivities(
  function: () -> Unit,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(48.w)
      .padding(horizontal = 12.w)
      .clip(RoundedCornerShape(20.w))
      .background(Color.CFFFFF8F7)
      .clickable {
        function()
      },
    horizontalArrangement = Arrangement.spacedBy(0.w, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Image(
      painter = R.drawable.icon_log_activities_add.pr,
      contentDescription = "",
      modifier = Modifier
        .width(15.w)
        .height(15.w)
    )
    PoppinsText(
      modifier = Modifier
        .padding(start = 12.w),
      text = R.string.lft_explore_log_activities.sr,
      color = Color.CFFF91D5F,
      fontSize = 16.fs,
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.W600,
    )
  }
}

// State setters used by MoodHistoryCalendar
private fun setLogActivityItemState(it: MutableState<LogActivityItemWrapper?>, state: LogActivityItemWrapper?) {
    it.value = state
}

private fun setActivityListState(it: MutableState<List<UserActivity>>, list: List<UserActivity>) {
    it.value = list;
}

private fun setIntState(it: MutableIntState, state: Int) {
    it.intValue = state
}

private fun setLongState(it: MutableLongState, state: Long) {
    it.longValue = state
}

private fun setAnimationInfoState(it: MutableState<NewActivityAnimationInfo?>, state: NewActivityAnimationInfo?) {
    it.value = state
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun LogActivitiesPreview(){
    Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
        // Null animation info, so the preview shows the static calorie text.
        LogActivityItem(
            UserActivity().apply {
                activityName = "Preview"
                activityId = 0
                activityPrimaryId = 0
                iconUrl = ""
                duration = 30
                met = 1.0
            },
            null,
            {},
            {}
        )
    }
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun StepsRecordItemPreview(){
    Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
        // A count of 11 renders the steps row as it appears for any positive total.
        StepsRecordItem(11, Modifier)
    }
}
