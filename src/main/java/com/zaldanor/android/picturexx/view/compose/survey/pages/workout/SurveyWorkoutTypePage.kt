/*
 * Draws a recommendation banner and supplies two design previews for the workout-type survey page.
 * RecommendView puts a fixed-width robot icon beside a column of two white, slightly transparent
 * texts. Each preview pushes the composition's context into AppContext. It then builds a
 * SurveyWorkoutTypePageConfig and renders its pageView with no prior pages, a selection config
 * derived from a SurveyResult and a no-op callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyInjuryAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun RecommendView() {
    Row(
        modifier = Modifier.padding(all = getW(16)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            getPr(R.drawable.icon_survey_workout_type_robot),
            contentDescription = null,
            modifier = Modifier.width(getW(71)),
            contentScale = ContentScale.Fit
        )
        // weight(1f) gives the text column the row width left after the 71-unit icon and the
        // 16-unit start padding, so long text wraps instead of crowding the icon.
        Column(
            modifier = Modifier
                .padding(
                    start = getW(16)
                )
                .weight(1f)
        ) {
            PoppinsText(
                getSr(R.string.fits_h5_recommend),
                modifier = Modifier.alpha(0.9f),
                color = Color.White,
                fontSize = getFs(18),
                fontWeight = FontWeight.W600,
                lineHeight = getFs(26),
            )
            PoppinsText(
                String.format(getSr(R.string.fits_h5_workout_places_chair_suggestion), getSr(R.string.lft_chair_exercise)),
                modifier = Modifier.alpha(0.9f),
                color = Color.White,
                fontSize = getFs(14),
                fontWeight = FontWeight.W500,
                lineHeight = getFs(22),
            )
        }
    }
}

@Preview
@Composable
private fun SurveyWorkoutTypePagePreview() {
    // Runs before the config is created and rendered, so the preview's context is already in
    // AppContext when they use it.
    AppContext.pushContext(LocalContext.current)
    SurveyWorkoutTypePageConfig().apply {
        // The empty list and the no-op lambda fill pageView's first and third arguments, and the
        // selection config comes from a fresh, empty SurveyResult.
        pageView(
            emptyList(),
            getSelectionConfig(SurveyResult()),
            {}
        )
    }
}

@Preview
@Composable
private fun SurveyWorkoutTypePageRecommendPreview() {
    AppContext.pushContext(LocalContext.current)
    SurveyWorkoutTypePageConfig().apply {
        pageView(
            emptyList(),
            getSelectionConfig(
                SurveyResult().apply {
                    // This preview differs from the first only here: the result gets one selected
                    // option, BACK with an empty second value, appended under the key "area"
                    // before getSelectionConfig reads it.
                    append(
                        listOf(
                            SurveySelectedOption(
                                SurveyInjuryAreaKeys.BACK,
                                ""
                            )
                        ),
                        "area"
                    )
                }
            ),
            {}
        )
    }
}
