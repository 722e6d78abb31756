/*
 * Bundles a Compose highlight drawing with a persistence flag and a background colour that
 * defaults to white.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class SurveySelectionHighlightInfo(
    val isPersist: Boolean,
    val highlightView: @Composable () -> Unit,
    val backgroundColor: Color = Color.White,
)
