/*
 * Provides two RowScope content lambdas that render identical text: the lft_get_moving string in
 * white at 18, semibold, centered, and cut to one line with an ellipsis. They are held as vals of
 * an object, so each lambda is built once and every caller gets the same instance.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

object `ComposableSingletons$MyPlanTabScreenKt` {
    // Single-line button label filling the remaining row width
    internal val `lambda$1276356028`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = R.string.lft_get_moving.rs,
            modifier = Modifier.weight(1.0f),
            color = Color.White,
            fontSize = 18.fs,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.3.fs,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Same content as the lambda above. Because it calls Modifier.weight, it needs a RowScope
     * receiver and can only run where one is supplied, such as the content of a Row or a Button.
     */
    internal val `lambda$_1382479360`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = R.string.lft_get_moving.rs,
            modifier = Modifier.weight(1.0f),
            color = Color.White,
            fontSize = 18.fs,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.3.fs,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
