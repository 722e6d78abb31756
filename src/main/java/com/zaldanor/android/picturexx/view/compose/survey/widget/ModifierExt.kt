/*
 * Gives reusable survey Modifier chains; each inset goes through getW first and is appended to the
 * receiver's existing chain.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth

@Composable
fun Modifier.surveyProgressBarPadding(): Modifier {
    return this.padding(top = getW(48))
}


@Composable
fun Modifier.surveyContentTitlePadding(): Modifier {
    // Padding comes before the width and height modifiers, so those act inside the 24 inset.
    return this
        .padding(horizontal = getW(24), vertical = getW(24))
        .adjustableFillMaxWidth()
        .wrapContentHeight()
}

@Composable
fun Modifier.surveyContentBottomTitlePadding(): Modifier {
    // Both padding calls add up: 20 at start and end plus 8 at the bottom, none on top.
    return this
        .padding(horizontal = getW(20))
        .padding(bottom = getW(8))
        .adjustableFillMaxWidth()
        .wrapContentHeight()
}
