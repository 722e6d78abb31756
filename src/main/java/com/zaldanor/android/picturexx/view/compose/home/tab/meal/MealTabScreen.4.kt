package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.weekDayName
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFDDB7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import java.time.LocalDate

private fun MutableState<LocalDate>.getCurrentMealDay() = value

private fun onMealDayBarItemClick(
    dates: List<LocalDate>,
    index: Int,
    scrollTo: (index: Int) -> Unit,
    currentMealDay: MutableState<LocalDate>,
) {
    // The selection is updated before scrolling, so the item reached by scrollTo is already the
    // selected one. dates[index] throws if index is outside dates.
    currentMealDay.value = dates[index]

    scrollTo(index)
}

/**
 * One day cell, fixed at 46.w by 64.w. When selected, it gets the highlight fill and larger,
 * darker text.
 */
@Composable
private fun MealDayView(
    date: LocalDate,
    selected: Boolean = false,
    onClick: () -> Unit,
) {

    // clip comes before rippleClickable and background, so both the ripple and the selected fill
    // stay inside the 12.w rounded corners.
    Column(
        modifier = Modifier
            .width(46.w)
            .height(64.w)
            .clip(RoundedCornerShape(12.w))
            .rippleClickable(
                onClick = remember(onClick, date) {
                    {
                        // The handler is remembered keyed on onClick and date, so it is rebuilt
                        // only when one of them changes. The event is sent before onClick runs and
                        // carries the tapped date and MealDataManager.startDate as strings.
                        send(
                            "meal_date_click",
                            logEventBundleOf(
                                "string1" to date.toString(),
                                "string2" to MealDataManager.startDate.toString(),
                            )
                        )
                        onClick()
                    }
                }
            )
            .background(if (selected) Color.CFFFFDDB7 else Color.Transparent)
        ,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        // Selected text grows from 14 to 16 with line height 22 to 24. This fits in the fixed 64.w
        // cell.
        PoppinsText(
            text = date.weekDayName(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = if (selected) 16.fs else 14.fs,
            lineHeight = if (selected) 24.fs else 22.fs,
            fontWeight = FontWeight.W600,
            color = if (selected) Color.CFF201A1A else Color.CFF524344,
        )
        // Plain day of month with no leading zero, e.g. "7".
        PoppinsText(
            text = "${date.dayOfMonth}",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = (if (selected) 16 else 14).fs,
            lineHeight = (if (selected) 24 else 22).fs,
            fontWeight = FontWeight.W600,
            color = if (selected) Color.CFF201A1A else Color.CFF524344,
        )
    }

}

@Composable
fun MealComingSoonView() {

    Column(
        modifier = Modifier
            .width(80.w)
            .height(64.w)
            .background(Color.Transparent, RoundedCornerShape(12.w))
            .padding(horizontal = 8.w),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        PoppinsText(
            // One word per line so the text fits the narrow cell
            text = R.string.lft_commingsoon.sr.replace(" ", "\n"),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 14.fs,
            lineHeight = 22.fs,
            fontWeight = FontWeight.W600,
            color = Color.CFF524344,
        )
    }
}
