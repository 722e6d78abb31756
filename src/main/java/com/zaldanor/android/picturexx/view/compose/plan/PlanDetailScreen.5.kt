package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.minutes
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFB2BA
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

// Lays out the calorie and time summary of a plan.
@Composable
private fun PlanDetailKcalAndTime(wrapper: DataWrapper.ActionDataWrapper) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_home_plan_card_fire),
                contentDescription = null,
                modifier = Modifier
                    .width(11.w)
                    .height(17.w),
                colorFilter = ColorFilter.tint(CFFFFB2BA)
            )

            // The calories are passed as a string, so the format resource must use a string
            // placeholder; a numeric placeholder such as %d would throw at runtime.
            PoppinsText(
                text = String.format(
                    R.string.lft_n_kcal.rs,
                    wrapper.totalCalories.toString()
                ),
                modifier = Modifier,
                color = CFFFFB2BA,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs
            )
        }

        // A 2 by 2 dot that separates the calorie and time groups, with the outer row's 8-unit
        // spacing on each side.
        Image(
            painter = ColorPainter(CFFFFB2BA),
            contentDescription = null,
            modifier = Modifier
                .width(2.w)
                .height(2.w)
                .background(CFF847374)
        )

        // Being the last child, this row fills the width left over by the calorie group and the
        // dot, which the weighted text below needs.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_home_plan_card_time),
                contentDescription = null,
                modifier = Modifier
                    .width(12.w)
                    .height(17.w),
                colorFilter = ColorFilter.tint(CFFFFB2BA)
            )

            // Only the time text takes a weight, so it gets whatever width is left and is cut to
            // one line with an ellipsis, while the calorie text keeps its full width.
            PoppinsText(
                modifier = Modifier.weight(1f),
                text = wrapper.totalSeconds.minutes.toMinuteString(),
                color = CFFFFB2BA,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
