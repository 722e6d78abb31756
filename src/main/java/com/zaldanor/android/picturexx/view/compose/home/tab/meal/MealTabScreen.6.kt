package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.safeSubString
import com.zaldanor.android.picturexx.view.compose.theme.cD8FCFCFC
import com.zaldanor.android.picturexx.view.compose.theme.CFF444444
import com.zaldanor.android.picturexx.view.compose.theme.CFF888888
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
private fun MealPlanKcalAndTimeView(
    modifier: Modifier,
    kcal: String?,
    cookTime: String?,
) {
    Box(
        modifier = modifier
            .padding(4.w)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // A corner radius of 100.w gives the row rounded pill ends at any height it gets.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.cD8FCFCFC, RoundedCornerShape(100.w))
                .padding(vertical = 6.w),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null value hides its whole segment.
            if (kcal != null) {
                PoppinsText(
                    buildMealInfoAnnotatedText(
                        formatString = R.string.lft_calories.sr, kcal
                    ),
                    color = Color.CFF888888,
                    fontSize = 15.fs,
                    fontWeight = FontWeight.W500,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The dot depends only on cookTime, so it still shows when kcal is null.
            if (cookTime != null) {
                // Small dot separating calories from cook time
                Image(
                    painter = ColorPainter(color = Color.CFF888888),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 12.w)
                        .width(2.w)
                        .height(2.w)
                        .background(Color.CFF888888)
                )
                PoppinsText(
                    buildMealInfoAnnotatedText(
                        formatString = R.string.lft_cook.sr, cookTime
                    ),
                    color = Color.CFF888888,
                    fontSize = 15.fs,
                    fontWeight = FontWeight.W500,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

private fun buildMealInfoAnnotatedText(
    formatString: String,
    value: String,
): AnnotatedString {
    // Only the value part is restyled; the label and ": " keep the default colour. For label
    // "Calories" and value "350", result is "Calories: 350" and pos is 10.
    val result = "$formatString: $value"

    // value is always inside result, so a match is found. It is the first match, so the prefix
    // ends wherever value first occurs. An empty value matches at 0, leaving no prefix.
    val pos = result.indexOf(value)

    return AnnotatedString.Builder().apply {
        if (pos > -1) append(safeSubString(result, 0, pos))
        // The range is set before the value is appended. It is resolved at toAnnotatedString, so
        // 10..13 covers "350".
        addStyle(
            style = SpanStyle(
                color = Color.CFF444444,
            ), pos, value.length + pos
        )
        append(value)
    }.toAnnotatedString()
}
