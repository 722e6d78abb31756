/*
 * Age-survey page content: ageLambda casts the generic page config to SurveyAgePageContentConfig,
 * so any other config type throws ClassCastException, and it passes the next callback to
 * SurveyAgePage without using the initial selections. ageInnerTextFieldLambda wraps a text field
 * in a full-width box 62.w tall, with a centred 72.w underline at the bottom and the field centred
 * above it.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.theme.CFFDFDFDF

/**
 * 年龄页面
 */
internal val ageLambda: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
    { _, surveyPageContentConfig, onNextClicked ->
        SurveyAgePage((surveyPageContentConfig as SurveyAgePageContentConfig), onNextClicked)
    }

/**
 * 年龄页面 - 自定义输入框
 */
internal val ageInnerTextFieldLambda: @Composable (@Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.w)
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // 底部分割线
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .width(width = 72.w)
                    .drawBehind {
                        // drawLine takes pixels, so the 1dp stroke is converted with the draw
                        // scope's density.
                        val strokeWidth = 1.dp.toPx()
                        // The line runs from x 0 to the box width along y = size.height, the
                        // bottom edge that BottomCenter places at the outer box's bottom, and the
                        // stroke is centred on that edge.
                        drawLine(
                            color = Color.CFFDFDFDF,
                            start = Offset(
                                x = 0f, y = size.height
                            ),
                            end = Offset(
                                x = size.width, y = size.height
                            ),
                            strokeWidth = strokeWidth
                        )
                    }
            )
            // Declared after the underline, so this box is laid out and drawn over it; its 62.w
            // minimum height matches the outer box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 62.w)
                    .wrapContentHeight()
                    .align(alignment = Alignment.Center)
                ,
                contentAlignment = Alignment.Center
            ) {
                // A text field decoration box is expected to call innerTextField exactly once.
                innerTextField()
            }
        }
    }
