/*
 * Supplies the default thumb and track composables for survey sliders as lambda values. The thumb
 * is a 24.w image. The track paints its active and inactive parts in one color, so the filled
 * portion looks the same as the rest. Ticks and stop indicators use a second, darker color.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.template

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1

/**
 * The size uses the w extension instead of a plain dp value.
 */
internal val defaultSurveySliderThumb: @Composable () -> Unit = {
    Image(
        modifier = Modifier.size(24.w),
        painter = R.drawable.icon_survey_slider_thumb.pr,
        contentDescription = ""
    )
}

/**
 * The track is always drawn enabled. Each stop indicator is a circle whose radius is half of
 * SliderDefaults.TrackStopIndicatorSize. A 0.dp thumbTrackGapSize lets the track run right up to
 * the thumb.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val defaultSurveySliderTrack: @Composable (SliderState) -> Unit =
    { sliderState ->
        SliderDefaults.Track(
            enabled = true,
            sliderState = sliderState,
            colors = SliderDefaults.colors(
                activeTrackColor = Color.CFFFEF1F1,
                inactiveTrackColor = Color.CFFFEF1F1,
                activeTickColor = Color.CFFD7C1C3,
                inactiveTickColor = Color.CFFD7C1C3,
                disabledActiveTickColor = Color.CFFD7C1C3,
                disabledInactiveTickColor = Color.CFFD7C1C3,
            ),
            drawStopIndicator = { offset ->
                drawCircle(
                    color = Color.CFFD7C1C3,
                    radius = SliderDefaults.TrackStopIndicatorSize.toPx() / 2f,
                    center = offset
                )
            },
            thumbTrackGapSize = 0.dp
        )
    }
