/*
 * Renders the gender question of the survey: a title with tips, a two-card male/female selector
 * and, except in Arabic, a non-binary row. Nothing is held as selected state; each tap at once
 * calls onNextClicked with a one-element list of SurveySelectedOption, pairing a SurveyGenderKeys
 * key with a label read through AppContext.getString at tap time. GenderSelector is the reusable
 * card pair, and SurveyGenderPage adds the layout and the third option around it. The previews
 * push the preview Context into AppContext first, then draw through
 * SurveyGenderPageConfig.pageView with an empty list and a selection config from a fresh
 * SurveyResult.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyGenderKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitleWithTips
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun SurveyGenderPage(onNextClicked: (List<SurveySelectedOption>) -> Unit) {
    // Remembered, so the locale check runs once while the page stays in composition, not on every
    // recomposition; a locale change during that time does not show or hide the non-binary row.
    val isArabic = remember { LazyFitUtil.isArabic() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SurveyContentTitleWithTips(
            R.string.fits_h5_gender_question.sr,
            Modifier.surveyContentTitlePadding(),
            listOf(
                R.string.fits_h5_gender_question_bd.sr,
            ),
            tips = R.string.fits_h5_gender_description.sr,
        )
        // With weight(1f, false) the selector and the Spacer below share the height left after the
        // unweighted title and non-binary row. For example, with 600 left, each gets up to 300;
        // the selector may stay smaller, but it never takes the Spacer's half.
        GenderSelector(
            modifier = Modifier
                .weight(1f, false)
                .padding(top = 24.w)
                .padding(horizontal = 20.w),
            onNextClicked = onNextClicked,
        )
        // The non-binary option is hidden for Arabic
        if (!isArabic) {
            // The non-binary choice reports SurveyGenderKeys.UNKNOWN with the non-binary label, in
            // the same one-element list shape as the male and female cards, so the caller handles
            // all three alike.
            Row(
                modifier = Modifier
                    .padding(top = 36.w)
                    .rippleClickable(
                        onClick = {
                            onNextClicked(
                                listOf(
                                    SurveySelectedOption(
                                        SurveyGenderKeys.UNKNOWN,
                                        AppContext.getString(R.string.lft_ios_onboarding_gender_option_nonbinary),
                                    )
                                )
                            )
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = R.drawable.icon_survey_gender_non_binary.pr,
                    contentDescription = null,
                    modifier = Modifier.size(24.w)
                )
                PoppinsText(
                    text = R.string.lft_ios_onboarding_gender_option_nonbinary.sr,
                    color = Color.CFF6B5A5C,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W600,
                    lineHeight = 24.fs,
                )
            }
        }
        // Takes the other weighted share of the leftover height, so the selector sits in the upper
        // part of the page and is not stretched to the bottom.
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun GenderSelector(
    modifier: Modifier = Modifier,
    onNextClicked: (List<SurveySelectedOption>) -> Unit,
) {
    // Both columns use weight(1f), so they split the width equally (e.g. 320 gives 160 each) and
    // leave no free space for SpaceBetween to place.
    Row(
        modifier = modifier
            .adjustableFillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before rippleClickable, so the ripple is bounded by the 16.w rounded
        // corners; in the reverse order the ripple would draw past them.
        Column(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(16.w))
                .rippleClickable(onClick = {
                    onNextClicked(
                        listOf(
                            SurveySelectedOption(
                                SurveyGenderKeys.MALE,
                                AppContext.getString(R.string.fits_h5_gender_male),
                            )
                        )
                    )
                }),
            verticalArrangement = Arrangement.spacedBy(16.w, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weighted with fill=false, the image gets only the height left after the label and
            // the 16.w gap are measured, so the label never gets pushed out; ContentScale.Fit
            // keeps the aspect ratio within that box.
            Image(
                painter = R.drawable.icon_survey_gender_male.pr,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false),
                contentScale = ContentScale.Fit,
            )
            // One line with an ellipsis keeps the label the same height in both cards, so long
            // translations cannot push one image higher than the other.
            PoppinsText(
                modifier = Modifier.wrapContentHeight(),
                text = R.string.fits_h5_gender_male.sr,
                color = Color.CFF190E0F,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                lineHeight = 26.fs,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Mirrors the male card, but reports SurveyGenderKeys.FEMALE with the female label.
        Column(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(16.w))
                .rippleClickable(onClick = {
                    onNextClicked(
                        listOf(
                            SurveySelectedOption(
                                SurveyGenderKeys.FEMALE,
                                AppContext.getString(R.string.fits_h5_gender_female),
                            )
                        )
                    )
                }),
            verticalArrangement = Arrangement.spacedBy(16.w, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = R.drawable.icon_survey_gender_female.pr,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false),
                contentScale = ContentScale.Fit,
            )
            // FontWeight(590) is a numeric weight just under W600; the face actually drawn depends
            // on which weights the font supplies.
            PoppinsText(
                modifier = Modifier.wrapContentHeight(),
                text = R.string.fits_h5_gender_female.sr,
                color = Color.CFF190E0F,
                fontSize = 18.fs,
                fontWeight = FontWeight(590),
                lineHeight = 26.fs,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Preview
@Composable
private fun SurveyGenderPagePreview() {
    // Done first, because the click handlers resolve labels through AppContext rather than through
    // the composition's resources.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyGenderPageConfig()
    // remember { {} } keeps one no-op lambda instance across recompositions, so the preview passes
    // a stable callback.
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        remember { {} },
    )
}

@Preview
@Composable
private fun SurveyGenderPagePreview1() {
    // Same setup as the first preview, drawn as a second preview entry.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyGenderPageConfig()
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        remember { {} },
    )
}
