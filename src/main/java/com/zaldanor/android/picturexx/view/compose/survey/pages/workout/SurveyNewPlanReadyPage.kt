/*
 * Shows a survey page that announces a ready plan: a colored title at the top, a Lottie animation
 * played once and centered in the remaining space, and a next button. The title and animation
 * asset path come from SurveyNewPlanReadyPageContentConfig. The page collects no answers, so it
 * always reports null selections through onNextClicked.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F

@Composable
fun SurveyNewPlanReadyPage(surveyPageContentConfig: SurveyNewPlanReadyPageContentConfig,
                           onNextClicked: (List<SurveySelectedOption>?) -> Unit){
    // The composition loads asynchronously from the app assets, so composition.value is null until
    // loading finishes and the animation area stays blank until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset(surveyPageContentConfig.lottiePath))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SurveyContentTitle(title = surveyPageContentConfig.title, modifier = Modifier.surveyContentTitlePadding(), null, titleColor = Color.CFFF91D5F)
        // weight(1f) gives the box all the height left after the title and button, which keeps the
        // button at the bottom and centers the animation between them.
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center){
            // iterations = 1 plays the animation once, and it then stays on its last frame.
            LottieAnimation(composition.value, modifier = Modifier
                .adjustableFillMaxWidth()
                .wrapContentHeight(),
                iterations = 1,
                enableMergePaths = true,
                dynamicProperties = null)
        }
        // Null is passed because this page offers no options to select.
        SurveyNextButton(Modifier, onClicked = {
            onNextClicked.invoke(null)
        })
    }
}

@Preview(device = Devices.PIXEL_4)
@Composable
private fun SurveyNewPlanReadyPagePreview() {
    AppContext.pushContext(LocalContext.current)
    val surveyNewPlanReadyPageConfig = SurveyNewPlanReadyPageConfig()
    // The preview builds the page the way the survey config supplies it: an empty selection list,
    // the content config derived from an empty SurveyResult, and a next callback that does
    // nothing.
    surveyNewPlanReadyPageConfig.pageView.invoke(
        emptyList(),
        surveyNewPlanReadyPageConfig.getSelectionConfig.invoke(SurveyResult())) {}
}
