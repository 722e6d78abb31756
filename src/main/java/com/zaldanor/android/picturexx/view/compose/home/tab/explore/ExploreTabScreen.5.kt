package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF437B
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Card with an illustration overlapping its start edge. onClick fires only from the gradient
 * button, not from the whole card.
 */
@Composable
private fun StartTodayWorkoutView(onClick: ()->Unit) {
    // The Box takes its taller child's height: 108.w image against the 96.w card. Because the card
    // aligns to the bottom, the image rises 12.w above it.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 20.w)
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .height(96.w)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    color = Color.CFFFEF1F1,
                    shape = RoundedCornerShape(12.w)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leaves room for the illustration drawn over the card's start
            Spacer(modifier = Modifier.size(90.w, 10.w))

            // weight(1f) gives the label whatever width is left after the 90.w spacer and the
            // button. Long text wraps to three lines, then ends in an ellipsis.
            PoppinsText(
                modifier = Modifier
                    .padding(horizontal = 8.w)
                    .weight(1f),
                text = R.string.lft_ios_tab4_button_start_today_workout.sr,
                color = Color.CFF524344,
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )

            // Order matters here. clip comes before background and rippleClickable so the gradient
            // and ripple stay inside the rounded corners. The last padding falls inside the touch
            // target; the end padding stays outside it.
            Box(
                modifier = Modifier
                    .padding(end = 12.w)
                    .clip(RoundedCornerShape(12.w))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.CFFF91D5F,
                                Color.CFFFF437B,
                            )
                        )
                    )
                    .rippleClickable {
                        onClick()
                    }
                    .padding(horizontal = 16.w, vertical = 10.w)
            ) {
                PoppinsText(
                    text = R.string.lft_ios_tab4_button_start_today_workout_go.sr,
                    color = Color.White,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.2.fs,
                )
            }
        }
        // Declared after the Row so it draws above the card. Its default TopStart position and
        // 90.w width line it up with the spacer.
        Image(
            painter = R.drawable.icon_explore_start_workout_girl.pr,
            contentDescription = "",
            modifier = Modifier.width(90.w).height(108.w)
        )
    }
}
