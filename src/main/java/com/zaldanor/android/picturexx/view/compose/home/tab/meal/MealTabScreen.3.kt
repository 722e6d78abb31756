package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.ext.monthDayName
import com.zaldanor.android.picturexx.view.compose.theme.CFF333333
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import java.time.LocalDate

// Day picker: shows the selected date's year and short month name,
// followed by a horizontally scrollable row of days.
@Composable
private fun MealDayBar(
    modifier: Modifier,
    list: List<LocalDate>,
    selectedDayIndex: Int,
    onDayClick: (index: Int) -> Unit
) {
    val lazyListState: LazyListState = rememberLazyListState()
    // Keyed on the list only, so the row jumps to the selected day on first display and whenever a
    // new list instance arrives, but not when the user picks another day. scrollToItem puts that
    // day at the start of the visible row.
    LaunchedEffect(list) {
        lazyListState.scrollToItem(selectedDayIndex)
    }

    // Reset from the list whenever the parent passes a new index. A tap also writes it directly,
    // so the year and month labels update before the parent responds. selectedDayIndex must be a
    // valid index into list; an empty list throws here.
    var selectedDate by remember(selectedDayIndex) { mutableStateOf(list[selectedDayIndex]) }

    Row(
        modifier = modifier.padding(vertical = 8.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.w)
                .height(64.w),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(end = 7.w)
                    .height(64.w),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                PoppinsText(
                    text = selectedDate.year.toString(),
                    fontSize = 14.fs,
                    lineHeight = 22.fs,
                    fontWeight = FontWeight(600),
                    color = CFF847374,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.4.fs
                )

                PoppinsText(
                    text = selectedDate.monthDayName("MMM"),
                    fontSize = 14.fs,
                    lineHeight = 22.fs,
                    fontWeight = FontWeight(600),
                    color = CFF333333,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.4.fs
                )
            }

            Image(
                modifier = Modifier.width(1.w),
                painter = ColorPainter(CFFECE0E0),
                contentDescription = null,
            )

        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 12.w)
        ) {
            // The highlight follows the selectedDayIndex parameter, not selectedDate, so a tapped
            // day shows as selected only once the parent passes the new index back.
            items(list.size) { index ->
                MealDayView(
                    date = list[index],
                    selected = index == selectedDayIndex,
                    onClick = {
                        selectedDate = list[index]
                        onDayClick(index)
                    }
                )
            }

            // Added to the 12.w end content padding, this leaves the last day 24.w from the right
            // edge.
            item {
                Spacer(modifier = Modifier.width(12.w))
            }
        }
    }
}
