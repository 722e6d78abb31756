/*
 * Renders one exercise-history entry as a tappable card, plus a design-time preview of it.
 * CommonHistoryItemView reads everything from the ExerciseHistory it is given: a cover image from
 * getCoverUrl, a category label and workout name in a middle column, and a trailing figure that is
 * calories or rounded-up minutes depending on isVideoHistory. It keeps no state of its own and
 * reports taps by handing the same ExerciseHistory back through onHistoryItemClicked. The preview
 * builds a history with ExerciseHistory.create and shows the card with a no-op click handler.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.getActionSetSourceInfo
import com.zaldanor.android.picturexx.ext.getCoverUrl
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.getWorkoutName
import com.zaldanor.android.picturexx.ext.isVideoHistory
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet

import kotlin.math.ceil
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

/**
 * horizontalPadding is applied before the background, so it sets the gap around the card, not the
 * space inside it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommonHistoryItemView(
    exerciseHistory: ExerciseHistory,
    onHistoryItemClicked: (exerciseHistory: ExerciseHistory) -> Unit,
    horizontalPadding: Dp = 20.w
) {

    // Modifier order matters here: outer padding, then fixed size, then the rounded background,
    // then inner padding. Because clickable comes after the inner padding, only the area inside
    // that 8 by 4 margin responds to taps.
    Row(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth()
            .height(88.w)
            .background(color = Color.CFFFEF1F1, shape = SmoothRoundedCornerShape(12.w))
            .padding(horizontal = 8.w, vertical = 4.w)
            .clickable {
                // The callback gets the exact object the card was built from, so callers need no
                // separate key to find the entry.
                onHistoryItemClicked.invoke(exerciseHistory)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is 80 tall, which matches the row height minus the vertical padding (88 − 4 −
        // 4 = 80). Crop fills the clipped rounded rectangle whatever the cover's aspect ratio.
        GlideImage(
            model = exerciseHistory.getCoverUrl(),
            contentDescription = "",
            modifier = Modifier
                .size(100.w, 80.w)
                .clip(RoundedCornerShape(6.w)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column whatever width is left after the image and the trailing
        // column. Long text therefore ellipsizes here instead of pushing the trailing figure off
        // the card.
        Column(
            modifier = Modifier
                .padding(start = 12.w)
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(4.w, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The label comes from the source info's type, then its fixedPlanType displayName.
            // Kotlin's uppercase() is locale-independent, so the label does not change with the
            // device language.
            val category =
                exerciseHistory.getActionSetSourceInfo().type.fixedPlanType.displayName
                    .uppercase()
            PoppinsText(
                text = category,
                modifier = Modifier.wrapContentWidth(),
                color = Color.CFF785830,
                fontSize = 11.fs,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The workout name may wrap to two lines before it is cut with an ellipsis.
            PoppinsText(
                text = exerciseHistory.getWorkoutName(),
                modifier = Modifier.wrapContentWidth(),
                color = Color.CFF201A1A,
                fontSize = 16.fs,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.fs,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Video histories show burned calories and all others show duration, so the same slot
            // carries different units.
            val minutesStr = when {
                exerciseHistory.isVideoHistory -> {
                    // toInt truncates toward zero, so 120.9 calories is shown as 120 in the
                    // formatted resource string.
                    String.format(
                        R.string.lft_n_calories.rs,
                        exerciseHistory.burnedCal.toInt()
                    )
                }
                else -> {
                    // Duration is rounded up before conversion, so 90.2 becomes 91 and a partial
                    // unit is never dropped.
                    ceil(exerciseHistory.duration).toInt().getMinutes().toMinuteString()
                }
            }
            PoppinsText(
                text = minutesStr,
                color = Color.CFFF91D5F,
                fontSize = 14.fs,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.End
            )
        }
    }
}

@SuppressLint("VisibleForTests")
@Preview(showBackground = true)
@Composable
fun CommonHistoryItemViewPreview() {
    // The same PLAN type is passed to create and also set on the source, so both places agree.
    val actionSetSourceType = ActionSetSourceType.PLAN
    val actionSetSource = ActionSetSource().apply {
        type = ActionSetSourceType.PLAN
        info = "info"
    }
    val simpleActionSet = SimpleActionSet().apply {
        // The VIDEO action-set type puts a video-type action set into the preview data.
        type = ActionSetType.VIDEO
    }
    val exerciseHistory = ExerciseHistory.create(
        actionSetSourceType,
        simpleActionSet,
        "2021-09-01",
        actionSetSource,
        1,
        120.toDouble(),
        100.toDouble()
    )

    // horizontalPadding is left at its default here.
    CommonHistoryItemView(
        exerciseHistory = exerciseHistory,
        onHistoryItemClicked = {}
    )

}
