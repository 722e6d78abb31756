/*
 * Shows one 30-day period of weight history as a smooth line chart in a rounded card, with a
 * header that steps between periods. The history arrives as LiveData; each change reloads the
 * periods in a coroutine effect and moves the selection to the last one. The selected index then
 * drives the chart's y values, its x labels and the header text, all read from the same period. A
 * change of weight unit only re-derives the y values.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.WeightThirtyDaysData
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.unitSymbol
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.SmoothLineChart

@Composable
fun WeightMonthlyChart(modifier: Modifier) {

    // Index into thirtyDaysRecords; the header clicks clamp it to 0..size-1, and after a load it
    // is size-1.
    var dateIndex by remember { mutableIntStateOf(0) }

    val historyData by WeightHistoryManager.historyData.observeAsState(emptyList())

    // The value itself is never read here; it serves as a key below, so a unit switch recomputes
    // the weight values.
    val weightUnit by GlobalEvent.weightUnitChanged.observeAsState()

    // Keyed on the history, so a history change resets this to empty until the effect below
    // loads the new periods.
    var thirtyDaysRecords by remember(historyData) { mutableStateOf<List<WeightThirtyDaysData>>(emptyList()) }

    // Reload the 30-day periods whenever the history changes and select the latest one
    LaunchedEffect(key1 = historyData) {
        val records = WeightHistoryManager.getThirtyDaysRecords()
        // Set before the records so the new list is drawn with the matching index; an empty load
        // gives -1, which getOrNull turns into an empty chart and header.
        dateIndex = records.size - 1
        thirtyDaysRecords = records
    }

    // derivedStateOf tracks its reads of dateIndex and thirtyDaysRecords, so stepping between
    // periods recomputes the list without a new remember key.
    val weightVariableList by remember(thirtyDaysRecords.size, weightUnit) {
        derivedStateOf {
            thirtyDaysRecords.getOrNull(dateIndex)?.getWeightVariableList() ?: emptyList()
        }
    }

    // Same lookup as the weight values but not keyed on the unit.
    val threeDateList by remember(thirtyDaysRecords.size) {
        derivedStateOf {
            thirtyDaysRecords.getOrNull(dateIndex)?.threeDateList ?: emptyList()
        }
    }

    // Blank header text whenever the index has no period, such as -1 after an empty load.
    val dateContent = thirtyDaysRecords.getOrNull(dateIndex)?.dateContent ?: ""

    Column(
        modifier = modifier
            .padding(horizontal = 20.w)
            .background(Color.CFFFEF1F1, RoundedCornerShape(12.w)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both clicks send their event even when the index is already at an end; with 5 periods,
        // next at index 4 stays 4 and previous at 0 stays 0.
        CalendarHeader(
            dateContent = dateContent,
            previousClicked = {
                "statistics_weightprevious_click".send()
                dateIndex = (dateIndex - 1).coerceAtLeast(0)
            },
            nextClicked = {
                "statistics_weightnext_click".send()
                dateIndex = (dateIndex + 1).coerceAtMost(thirtyDaysRecords.size - 1)
            }
        )

        // Gets four y steps; the bubble suffix comes straight from the user profile, not from the
        // observed weightUnit.
        SmoothLineChart(
            modifier = Modifier
                .padding(horizontal = 12.w, vertical = 12.w)
                .fillMaxWidth()
                .height(186.w),
            yData = weightVariableList,
            xData = threeDateList,
            yStepCount = 4,
            lineColor = Color.CFFF91D5F,
            lineStrokeWidth = 4.w,
            xLabelColor = Color.CFF847374,
            xLabelTextSize = 14.w,
            xAxisHeight = 12.w,
            yLabelColor = Color.CFF847374,
            yLabelTextSize = 12.w,
            yAxisWidth = 40.w,
            paddingValues = PaddingValues(start = 20.w, top = 20.w, end = 40.w, bottom = 20.w),
            gradientColors = listOf(
                Color.CFFF91D5F.copy(alpha = 0.1f),
                Color.CFFF91D5F.copy(alpha = 0f)
            ),
            gridColor = Color.CFFECE0E0,
            gridStrokeWidth = 1.5.w,
            bubbleColor = Color.CFF362F2F,
            bubbleTextColor = Color.White,
            bubbleTextSize = 18.w,
            bubbleTextSuffix = UserProfileManager.userProfile.weightUnit.unitSymbol(),
            bubbleHorizontalPadding = 12.w,
            bubbleVerticalPadding = 10.w
        )
    }
}

@Preview
@Composable
private fun WeightMonthlyChartPreview() {
    // The preview pushes its context so code using AppContext can run outside the app.
    AppContext.pushContext(LocalContext.current)

    // Sets the preview-only empty profile so the chart's read of userProfile.weightUnit succeeds.
    UserProfileManager.userProfile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW

    val modifier = Modifier
    Column(
        modifier = modifier.background(Color.White)
    ) {
        // Plain Modifier, so the card takes only its own padding and content size.
        WeightMonthlyChart(Modifier)
    }
}
