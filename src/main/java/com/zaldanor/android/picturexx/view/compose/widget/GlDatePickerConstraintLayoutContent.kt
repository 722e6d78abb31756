/*
 * Builds the content of a three-column ConstraintLayout with year, month and day wheel pickers,
 * which the composer calls with a changed bitmask. Each pass clears the layout scope and creates
 * one ref per column plus two vertical guidelines. For each column it caches a constraints object
 * built from the guidelines and the shared positions state, and a selection listener built from
 * the date bounds and onDateChanged. The wheels use the list states and the selected year, month
 * and day holders to choose their rows. Last, a cached layout effect holding the scope, start, end
 * and channel is scheduled through SideEffect.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.picturexx.view.compose.theme.CFF333333
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel

class GlDatePickerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val itemHeight: Dp,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val onDateChanged: ((LocalDate) -> Unit),
    private val monthList: MutableState<List<String>>,
    private val positions: MutableState<Map<Any, Any>>,
    private val yearList: MutableState<List<String>>,
    private val curSelectedYear: MutableIntState,
    private val curSelectedMonth: MutableIntState,
    private val curSelectedDay: MutableIntState,
    private val startLimitMonth: MutableState<Int?>,
    private val dayList: MutableState<List<String>>,
    private val startLimitDay: MutableState<Int?>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Records source-location data for tooling on the current group; it does not affect
        // layout.
        sourceInformation(
            composer,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8"
        )
        repeat(1) {
            // The body runs unless the low two bits of changed equal 0b0010 and the composer is
            // skipping; in that case the branch at the end skips the whole group.
            if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                // Trace events are emitted only while a trace is running; this start is matched by
                // traceEventEnd at the end of the composed branch.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -74958949,
                        changed,
                        -1,
                        "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                    )
                }
                // The content tracker state is written on every pass that is not skipped,
                // including passes where only a selection state changed.
                contentTracker.value = Unit
                // Only an Unknown source is switched to Content; a source already set to another
                // value is left as it is.
                if (compositionSource.value.let { it == CompositionSource.Unknown }) {
                    compositionSource.value = CompositionSource.Content
                }
                scope.apply {
                    // reset() comes before any ref or guideline is created, so each pass builds
                    // them from a cleared scope.
                    reset()
                    // Opens a replaceable group that endReplaceGroup closes after the day wheel;
                    // the three wheels and their cache slots sit inside it, so the two calls must
                    // stay paired.
                    composer.startReplaceGroup(85401420)
                    val (refYear, refMonth, refDay) = createRefs()
                    // The guidelines sit at 0.33 of the width from the start and end edges; in a
                    // 300 px wide layout that is 99 px from each side, leaving three columns of
                    // about 99, 102 and 99 px.
                    val halfStartGuideline: ConstraintLayoutBaseScope.VerticalAnchor = createGuidelineFromStart(0.33f)
                    val halfEndGuideline: ConstraintLayoutBaseScope.VerticalAnchor = createGuidelineFromEnd(0.33f)

                    // composer.cache returns the stored object unless a key reports a change, so
                    // the year constraints are rebuilt only when a guideline anchor differs from
                    // the last pass; positions is captured but is not a key.
                    val yearConstraints = composer.cache(
                        composer.changed(halfStartGuideline) or composer.changed(halfEndGuideline)
                    ) {
                        GlDatePickerYearConstraints(
                            halfStartGuideline,
                            halfEndGuideline,
                            positions
                        )
                    }
                    val yearModifier = Modifier.constrainAs(refYear, yearConstraints)
                    val curYearList = yearList.value
                    // The selected year is matched by its decimal string, so for the list "10",
                    // "11", "12" and a value of 11 the index is 1; a value not in the list gives
                    // -1.
                    val curDateStr = curSelectedYear.intValue.toString()
                    val index = curYearList.indexOf(curDateStr)
                    val itemTextStyle = TextStyle(
                        color = Color.CFF333333,
                        fontSize = 16.fs,
                        textAlign = TextAlign.Center
                    )
                    val yearItemHeight = itemHeight
                    val listener = onDateChanged
                    // startDate and endDate are compared by identity and the listener by equality;
                    // the selection holders are not keys, so a cached listener keeps the holders
                    // it was built with.
                    val onYearSelected = composer.cache(
                        composer.changedInstance(startDate) or
                            composer.changedInstance(endDate) or
                            composer.changed(listener)
                    ) {
                        GlDatePickerYearSelectedListener(
                            startDate,
                            endDate,
                            listener,
                            curSelectedYear,
                            curSelectedMonth,
                            curSelectedDay
                        )
                    }

                    // The year wheel shows five rows and, unlike the month and day wheels, gets no
                    // startLimitIndex.
                    CommonWheelPicker(
                        items = curYearList,
                        selectedIndex = index,
                        visibleItemCount = 5,
                        itemTextStyle = itemTextStyle,
                        itemHeight = yearItemHeight,
                        showShape = false,
                        onItemSelected = onYearSelected,
                        modifier = yearModifier,
                        composer = composer,
                        changed = 12585984,
                        changed1 = 0,
                    )

                    val monthConstraints = composer.cache(
                        composer.changed(halfStartGuideline) or composer.changed(halfEndGuideline)
                    ) {
                        GlDatePickerMonthConstraints(halfStartGuideline, halfEndGuideline, positions)
                    }
                    val monthModifier = Modifier.constrainAs(
                        refMonth,
                        monthConstraints
                    )
                    val curMonthList = monthList.value
                    // Months are 1-based, wheel indices start at 0
                    val monthIndex = curSelectedMonth.intValue - 1
                    val monthItemTextStyle = TextStyle(
                        color = Color.CFF333333,
                        fontSize = 16.fs,
                        textAlign = TextAlign.Center
                    )
                    val monthItemHeight = itemHeight
                    // This may be null, and it is passed to the month wheel unchanged as
                    // startLimitIndex.
                    val monthStartLimitIndex = startLimitMonth.value
                    val listener1 = onDateChanged
                    // Unlike the year and day keys, this key also includes the monthList holder; a
                    // different holder rebuilds the listener, but a new list inside the same
                    // holder does not.
                    val onDateChanged1 = composer.cache(
                        composer.changed(monthList) or
                            composer.changedInstance(startDate) or
                            composer.changedInstance(endDate) or
                            composer.changed(listener1)
                    ) {
                        GlDatePickerMonthSelectedListener(
                            startDate,
                            endDate,
                            listener1,
                            monthList,
                            curSelectedMonth,
                            curSelectedYear,
                            curSelectedDay
                        )
                    }

                    CommonWheelPicker(
                        modifier = monthModifier,
                        items = curMonthList,
                        selectedIndex = monthIndex,
                        visibleItemCount = 5,
                        itemTextStyle = monthItemTextStyle,
                        itemHeight = monthItemHeight,
                        showShape = false,
                        startLimitIndex = monthStartLimitIndex,
                        onItemSelected = onDateChanged1,
                        composer = composer,
                        changed = 12585984,
                        changed1 = 0,
                    )

                    val dayConstraints = composer.cache(
                        composer.changed(halfStartGuideline) or composer.changed(halfEndGuideline)
                    ) {
                        GlDatePickerDayConstraints(halfStartGuideline, halfEndGuideline, positions)
                    }
                    val dayModifier = Modifier.constrainAs(
                        refDay,
                        dayConstraints
                    )
                    val curDayList = dayList.value
                    // Days are 1-based, wheel indices start at 0
                    val dayIndex = curSelectedDay.intValue - 1
                    val dayItemTextStyle = TextStyle(
                        color = Color.CFF333333,
                        fontSize = 16.fs,
                        textAlign = TextAlign.Center
                    )
                    // This may be null, and it is passed to the day wheel unchanged as
                    // startLimitIndex.
                    val dayListStartLimitIndex = startLimitDay.value
                    val dayItemHeight = itemHeight
                    val listener2 = onDateChanged
                    // Uses the same keys as the year listener, so changing monthList or the
                    // selection holders alone keeps the cached day listener.
                    val onDateChanged2 = composer.cache(
                        composer.changedInstance(startDate) or
                            composer.changedInstance(endDate) or
                            composer.changed(listener2)
                    ) {
                        GlDatePickerDaySelectedListener(
                            startDate,
                            endDate,
                            listener2,
                            curSelectedDay,
                            curSelectedYear,
                            curSelectedMonth
                        )
                    }
                    CommonWheelPicker(
                        modifier = dayModifier,
                        items = curDayList,
                        selectedIndex = dayIndex,
                        visibleItemCount = 5,
                        itemTextStyle = dayItemTextStyle,
                        itemHeight = dayItemHeight,
                        showShape = false,
                        startLimitIndex = dayListStartLimitIndex,
                        onItemSelected = onDateChanged2,
                        composer = composer,
                        changed = 12585984,
                        changed1 = 0,
                    )
                    composer.endReplaceGroup()
                }
                // This marker pair labels the cached effect as a remember call for tooling;
                // sourceInformationMarkerEnd must follow it.
                sourceInformationMarkerStart(
                    composer,
                    -1730039667,
                    "CC(remember):ConstraintLayout.kt#9igjgp"
                )
                // The effect is rebuilt only when scope or channel is a different instance; start
                // and end are captured but are not keys.
                val constraintLayoutEffect = composer.cache(
                    composer.changedInstance(scope) or composer.changedInstance(channel)
                ) {
                    GlDatePickerConstraintLayoutEffect(
                        scope,
                        start,
                        end,
                        channel
                    )
                }
                sourceInformationMarkerEnd(composer)
                // SideEffect runs the effect after this composition is applied, once for each pass
                // that reaches this line.
                SideEffect(effect = constraintLayoutEffect, composer = composer, changed = 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // A skipped pass leaves the whole group as it was last composed, including the
                // wheels and the effect.
                composer.skipToGroupEnd()
            }
        }
    }
}
