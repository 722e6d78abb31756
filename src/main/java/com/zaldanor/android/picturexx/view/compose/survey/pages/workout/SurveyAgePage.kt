/*
 * Renders a survey page where the user types an age and continues once it is valid. The typed text
 * is the only state; the parsed age, the tip text and whether the button is enabled are all
 * derived from it on each recomposition. Keyboard insets decide how far the button is shifted
 * down. An effect on first composition focuses the field and opens the keyboard, and a preview
 * builds the page through SurveyAgePageConfig.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyAgeKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitleWithTips
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText

/**
 * The button is enabled only while age is non-null and in 16..100, so age.toString() in onClicked
 * is always a real number. The callback receives a list with one SurveySelectedOption keyed by
 * SurveyAgeKeys.
 */
@Composable
fun SurveyAgePage(config: SurveyAgePageContentConfig, onSelected: (List<SurveySelectedOption>) -> Unit) {
    // Only ever holds digits, at most three of them, because onValueChange filters every edit.
    var ageText by remember { mutableStateOf("") }
    // Null when the field is empty. At most three digits means parsing cannot overflow; the
    // largest value is 999.
    val age = ageText.toIntOrNull()
    // Keyed on ageText, so the tip text is rebuilt on every edit and uses the age parsed in the
    // same composition.
    val description by remember(ageText) {
        // An empty field maps to MAX_VALUE and gets the general description. For example, "12"
        // gives 12 <= 16 and shows the verification advice. "16" also shows the advice while still
        // passing the 16..100 check below.
        val ageValue = age ?: Int.MAX_VALUE
        mutableStateOf(
            if (ageValue <= 16) {
                AppContext.getString(com.zaldanor.android.picturexx.business.R.string.fits_ios_survey_age_verification_advice)
            } else {
                AppContext.getString(com.zaldanor.android.picturexx.business.R.string.fits_h5_age_description)
            }
        )
    }
    // Remembered so that the same requester is attached to the text field and used by the launch
    // effect.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // 判断当前年龄是否合法
    val isLegalAge = age != null && age in 16..100

    // 获取软键盘的内边距
    val density = LocalDensity.current
    // Reading the inset inside composition makes the page recompose when the keyboard opens or
    // closes.
    val imeInsets = WindowInsets.ime
    // The value is in pixels, and any non-zero value counts as the keyboard being visible.
    val imeHeight = with(density) { imeInsets.getBottom(density) }
    val isKeyboardVisible = imeHeight > 0

    // 获取系统导航栏的内边距
    val systemInsets = WindowInsets.navigationBars
    // This is the bottom navigation bar inset converted to Dp; it is used only to offset the
    // button while the keyboard is up.
    val systemInsetsDp = systemInsets.asPaddingValues()
    val systemBottomPadding = systemInsetsDp.calculateBottomPadding()

    // With the Unit key, the effect runs once per entry into composition. It runs after the first
    // frame is composed, so the focusRequester modifier is already attached when requestFocus is
    // called.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    Column(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding()
    ) {

        // Receives the derived description, so the tip switches between the advice text and the
        // general text as the user types.
        SurveyContentTitleWithTips(
            title = config.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = config.titleHighs,
            tips = description
        )

        // Age input section
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 24.w)
        ) {
            // The fixed 162.w box centres the 62.w-tall field vertically.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(162.w)
                    .padding(horizontal = 20.w),
                contentAlignment = Alignment.Center
            ) {
                // Pasted or typed input is reduced to digits and then cut to three characters; for
                // example, "1a2b34" becomes "123". Pressing Done asks the keyboard to show again
                // instead of submitting.
                BasicTextField(
                    value = ageText,
                    onValueChange = {
                        // Only allow digits, at most 3
                        ageText = it.filter { char -> char.isDigit() }.take(3)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.w)
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 32.fs,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = 40.fs
                    ),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.show()
                        }
                    ),
                    cursorBrush = SolidColor(Color.Black),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.Center) {
                            // The decoration box must call innerTextField, or the editable text is
                            // not drawn.
                            innerTextField()
                        }
                    }
                )
            }
        }

        // 计算按钮的y偏移：软键盘弹起时为系统导航栏内边距-12.w，收起时为0.w
        val buttonBottomPadding = if (isKeyboardVisible) {
            // While the keyboard is up, the button sits above it through imePadding. It is then
            // moved down by the navigation bar height minus 12.w; for example, a 48.dp bar gives
            // 48.dp - 12.w.
            systemBottomPadding - 12.w
        } else {
            // With the keyboard hidden, the button keeps its laid-out position.
            0.w
        }

        // Next button - using SurveyNextButton component
        SurveyNextButton(
            enabled = isLegalAge,
            modifier = Modifier.imePadding().offset(y = buttonBottomPadding),
            text = (if (config.fromChangeProfile) com.zaldanor.android.picturexx.business.R.string.lft_confirm else DefaultContinueButtonText).sr,
            onClicked = {
                onSelected(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyAgeKeys,
                            value = age.toString()
                        )
                    )
                )
            }
        )
    }
}

@Preview
@Composable
private fun SurveyAgePagePreview() {
    // Registers the preview's context so that AppContext.getString can resolve the tip strings.
    AppContext.pushContext(LocalContext.current)
    Box(
        modifier = Modifier.Companion
            .fillMaxSize()
            .background(Color.CFFFFF8F7),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        val config = SurveyAgePageConfig()
        // An empty SurveyResult supplies the selection config, so the preview starts with no
        // stored answers.
        val selectionConfig = config.getSelectionConfig(SurveyResult())
        // An empty option list and a no-op callback mean selections go nowhere in the preview.
        config.pageView(emptyList(), selectionConfig) { }
    }
}
