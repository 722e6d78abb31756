/*
 * Holds shared composable lambdas for the body type survey page. One picks which page to render
 * from the runtime type of the content config. Two text lambdas hold the current and target body
 * type labels, and each is passed as the content of a transparent plain tooltip, so only the label
 * shows with no visible bubble or shadow. Two lambdas draw the same 24.w slider thumb image. One
 * draws the slider track with fixed colors and a circle stop indicator. Each lambda is stored once
 * as a field, so every caller reuses the same instance and none of them holds state.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Composable lambda singletons used by SurveyBodyTypePage.
 */
@OptIn(ExperimentalMaterial3Api::class)
object `ComposableSingletons$SurveyBodyTypePageKt` {
  /**
   * Shows the body type page for its own config, the default section page for a normal config,
   * and nothing otherwise.
   */
  internal val `lambda$_1310766605`:
      @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
      { initialSelections: List<SurveySelectedOption>, surveyPageContentConfig: SurveyPageContentConfig,
      onNextClicked: (List<SurveySelectedOption>) -> Unit ->
    when {
      // This branch is tested first, so a config that matches both checks gets the body type page.
      // initialSelections is not passed to it, so earlier choices are not restored on this page.
      surveyPageContentConfig is SurveyBodyTypePageContentConfig -> SurveyBodyTypePage(surveyPageContentConfig, onNextClicked)
      // Any config that is neither type matches no branch, and the lambda renders nothing without
      // raising an error.
      surveyPageContentConfig is SurveyPageNormalContentConfig -> SurveyDefaultSectionPage(initialSelections, surveyPageContentConfig, onNextClicked)
    }
  }

  /**
   * Label for the current body type, in color CFFF91D5F at 16.fs, weight 600 and line height
   * 24.fs. The tooltip lambda below uses it as its content.
   */
  internal val `lambda$610894778`: @Composable () -> Unit = {
    PoppinsText(
      text = R.string.fits_h5_body_type_current.sr,
      color = Color.CFFF91D5F,
      fontSize = 16.fs,
      fontWeight = FontWeight(600),
      lineHeight = 24.fs,
    )
  }

  /**
   * Transparent tooltip holding the current body type label.
   */
  internal val `lambda$918708456`: @Composable TooltipScope.() -> Unit = {

    PlainTooltip(
      modifier = Modifier.wrapContentWidth(),
      containerColor = Color.Transparent,
      contentColor = Color.Transparent,
      shadowElevation = 0.0.dp,
      tonalElevation = 0.0.dp,
      content = `lambda$610894778`
    )
  }

  /**
   * Slider thumb icon.
   */
  internal val `lambda$235948941`: @Composable () -> Unit = {
    Image(
      painter = R.drawable.icon_survey_slider_thumb.pr,
      contentDescription = "",
      modifier = Modifier.size(24.w)
    )
  }

  /**
   * Slider track without a gap at the thumb; the stop indicator is drawn as a circle.
   */
  internal val `lambda$740366195`: @Composable (SliderState) -> Unit = {
      sliderState: SliderState ->
    val colors: SliderColors = SliderDefaults.colors(
      activeTickColor = Color.CFFD7C1C3,
      activeTrackColor = Color.CFFFEF1F1,
      disabledActiveTickColor = Color.CFFD7C1C3,
      disabledInactiveTickColor = Color.CFFD7C1C3,
      inactiveTickColor = Color.CFFD7C1C3,
      inactiveTrackColor = Color.CFFFEF1F1
    )
    SliderDefaults.Track(
      sliderState = sliderState,
      colors = colors,
      enabled = true,
      drawStopIndicator = {
        val offset: Offset = it
        drawCircle(
          color = Color.CFFD7C1C3,
          radius = SliderDefaults.TrackStopIndicatorSize.toPx() / 2f,
          center = offset
        )
      },
      thumbTrackGapSize = 0.dp,
    )
  }

  /**
   * Label for the target body type. It is styled exactly like the current label and differs only
   * in its string resource, so a style change should be made to both.
   */
  internal val `lambda$_1585569479`: @Composable () -> Unit = {
    PoppinsText(
      text = R.string.fits_h5_body_type_target.sr,
      color = Color.CFFF91D5F,
      fontSize = 16.fs,
      fontWeight = FontWeight(600),
      lineHeight = 24.fs,
    )
  }

  /**
   * Transparent tooltip holding the target body type label.
   */
  internal val `lambda$_402740889`: @Composable TooltipScope.() -> Unit = {

    PlainTooltip(
      modifier = Modifier.wrapContentWidth(),
      containerColor = Color.Transparent,
      contentColor = Color.Transparent,
      shadowElevation = 0.0.dp,
      tonalElevation = 0.0.dp,
      content = `lambda$_1585569479`
    )
  }

  /**
   * Slider thumb icon.
   */
  internal val `lambda$_1305426804`: @Composable () -> Unit = {
    Image(
      painter = R.drawable.icon_survey_slider_thumb.pr,
      contentDescription = "",
      modifier = Modifier.size(24.w)
    )
  }
}
