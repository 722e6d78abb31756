package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyBottomContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentBottomTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F

interface SurveyDeadLinePageContentConfig : SurveyPageConfig {

    val lottiePath: String
    val title: String
    /**
     * This is nullable here, while both configs in this file always supply a non-null list.
     */
    val titleHighlights: List<String>?
    val bottomTitle: String
    val bottomDesc: String
    val lottieTextDynamicProperty: LottieTextDynamicPropertyList

}

@Composable
fun SurveyDeadLinePage(
    surveyPageContentConfig: SurveyDeadLinePageContentConfig,
    onNextClicked: SurveyHandleNextClicked
) {
    val lottieCompositionSpec = LottieCompositionSpec.Asset(surveyPageContentConfig.lottiePath)
    val composition = rememberLottieComposition(lottieCompositionSpec)
    // Plays while the page is shown; progress runs from 0f to 1f and is the value watched below to
    // reveal the button.
    val progress by animateLottieCompositionAsState(composition = composition.value, true)
    // Each entry becomes one remembered Compose value, called in list order during composition, so
    // the number and order of entries must stay the same across recompositions or the remembered
    // slots shift.
    val dynamicProperties = surveyPageContentConfig.lottieTextDynamicProperty.map {
        // 创建动态属性对象，用于替换 Lottie 文件中的文本内容
        rememberLottieDynamicProperty(   // 创建并记住一个 Lottie 动态属性
            it.third,                    // 要替换的动态属性。
            it.second,                   // 该属性的新值。
            it.first                     // KeyPath，指定要替换的元素在 Lottie 文件中的位置。
        )
    }.toTypedArray()
    // The array is spread into the vararg so that all replacements apply to the same animation.
    val properties = rememberLottieDynamicProperties(*dynamicProperties)

    val showContinueButton = remember { mutableStateOf(false) }
    // The key changes on every animated frame, so this effect restarts often; the flag is only
    // ever set to true, so once the single play-through reaches 1f the button stays visible.
    LaunchedEffect(progress) {
        if (progress >= 1f) {
            showContinueButton.value = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SurveyContentTitle(
            surveyPageContentConfig.title,
            Modifier.surveyContentTitlePadding(),
            surveyPageContentConfig.titleHighlights,
            color = Color.CFFF91D5F,
        )

        // The animation takes all height left between the top title and the bottom texts; one
        // iteration matches the single run that drives the button.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .adjustableFillMaxWidth()
                .weight(1f),
            iterations = 1,
            enableMergePaths = true,
            dynamicProperties = properties
        )

        SurveyBottomContentTitle(
            surveyPageContentConfig.bottomTitle,
            Modifier
                .surveyContentBottomTitlePadding()
                .padding(bottom = 36.w),
            desc = surveyPageContentConfig.bottomDesc,
        )

        // The button is hidden with alpha rather than left out, so its space is kept and the
        // animation's weighted height does not jump when it appears; enabled stays false while it
        // is invisible, so it cannot be tapped early.
        SurveyNextButton(
            modifier = Modifier.alpha(if (showContinueButton.value) 1f else 0f),
            enabled = showContinueButton.value
        ) {
            // This page collects no answer, so nothing is passed on as a selection.
            onNextClicked(null)
        }
    }
}

/**
 * Members not declared here are supplied by EmptySurveyPageConfig through delegation.
 */
data class SurveyDeadLinePage1Config(
    override val lottiePath: String = "lotties/survey/dead-line-page/1.json",
    override val title: String = Localized("SurveyDeadLinePage1Title"),
    override val titleHighlights: List<String> =
        listOf(
            Localized("TVK4"),
            Localized("lemlT")
        ),
    override val bottomTitle: String = Localized("SurveyDeadLinePage1Desc1"),
    override val lottieTextDynamicProperty: LottieTextDynamicPropertyList =
        LottieTextDynamicPropertyList(
            Triple(
                Localized("StaminaImprove"),
                listOf("StaminaImproveTxt", "**"),
                "Text Document"
            ),
            Triple(
                Localized("StaminaImprove"),
                listOf("StaminaImproveTxtTitle", "**"),
                "Text Document"
            ),
            Triple(
                Localized("FlexibilityImprove"),
                listOf("FlexibilityImproveTxt", "**"),
                "Text Document"
            ),
            Triple(
                Localized("FlexibilityImprove"),
                listOf("FlexibilityImproveTxtTitle", "**"),
                "Text Document"
            ),
            Triple(
                Localized("MuscleGrowth"),
                listOf("MuscleGrowthTxt", "**"),
                "Text Document"
            ),
            Triple(
                Localized("MuscleGrowth"),
                listOf("MuscleGrowthTxtTitle", "**"),
                "Text Document"
            ),
            Triple("50%", listOf("50Txt", "**"), "90 Text Document"),
            Triple("+6 MPG", listOf("ImproveTxt", "**"), "+1.2 MPG"),
            Triple("+20 lb", listOf("ImproveTxt", "**"), "+4 lb"),
        ),
    override val bottomDesc: String = Localized("SurveyDeadLinePage1Desc2"),
) : SurveyDeadLinePageContentConfig, SurveyPageConfig by EmptySurveyPageConfig() {
    // The options and selection config are ignored; the page reads its texts, highlights and
    // animation data from this config instance, so a copy with changed fields shows those fields.
    override val pageView: @Composable (SurveyOptionList?, SurveySelectionConfig, SurveyHandleNextClicked) -> Unit =
        { _, _, onNextClicked ->
            SurveyDeadLinePage(
                surveyPageContentConfig = this,
                onNextClicked = onNextClicked
            )
        }
}

/**
 * Same layout as page one, but with its own animation file and text replacements.
 */
data class SurveyDeadLinePage2Config(
    override val lottiePath: String = "lotties/survey/dead-line-page/2.json",
    override val title: String = Localized("SurveyDeadLinePage2Title"),
    override val titleHighlights: List<String> =
        listOf(
            Localized("PMtD"),
            Localized("E67")
        ),
    override val bottomTitle: String = Localized("SurveyDeadLinePage2Desc1"),
    override val lottieTextDynamicProperty: LottieTextDynamicPropertyList =
        LottieTextDynamicPropertyList(
            Triple(
                Localized("Energy"),
                listOf("Energy1", "**"),
                "Text Document"
            ),
            Triple(
                Localized("Energy"),
                listOf("Energy2", "**"),
                "Text Document"
            ),
            Triple(
                Localized("BodyPosture"),
                listOf("Posture1", "**"),
                "Text Document"
            ),
            Triple(
                Localized("MaintainBody"),
                listOf("MaintainBody1", "**"),
                "Text Document"
            ),
            Triple("+500 CAL", listOf("Cal1", "**"), "+100 CAL"),
            Triple("+500 CAL", listOf("Cal2", "**"), "+100 CAL"),
            Triple("-4", listOf("TVKMtD", "**"), "2"),
            Triple("3", listOf("TVKTotal", "**"), "2"),
            Triple("+40%", listOf("Metabolism1", "**"), "+10%"),
            Triple("+40%", listOf("Metabolism2", "**"), "+10%"),
        ),
    override val bottomDesc: String = Localized("SurveyDeadLinePage2Desc2"),
) : SurveyDeadLinePageContentConfig, SurveyPageConfig by EmptySurveyPageConfig() {
    override val pageView: @Composable (SurveyOptionList?, SurveySelectionConfig, SurveyHandleNextClicked) -> Unit =
        { _, _, onNextClicked ->
            SurveyDeadLinePage(
                surveyPageContentConfig = this,
                onNextClicked = onNextClicked
            )
        }
}


@Preview
@Composable
private fun SurveyDeadLinePage1Preview() {
    // The context is pushed before the config is built, because its default values call Localized
    // when the object is constructed.
    AppContext.pushContext(LocalContext.current)

    val config = SurveyDeadLinePage1Config()
    // The trailing lambda is the next-click handler and does nothing in the preview.
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
    ) {

    }
}

@Preview
@Composable
private fun SurveyDeadLinePage2Preview() {
    AppContext.pushContext(LocalContext.current)

    val config = SurveyDeadLinePage2Config()
    config.apply {
        pageView(
            emptyList(),
            getSelectionConfig(SurveyResult()),
        ) {

        }
    }
}
