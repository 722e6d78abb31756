/*
 * Provides one RowScope composable lambda that draws the skip string centred in white at size 18
 * and weight W500.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

// Text button content shared by InsertGetReadyView.
object `ComposableSingletons$InsertGetReadyViewKt` {

    /**
     * Only named arguments are passed, so modifier and maxLines stay at PoppinsText's defaults.
     * Letter spacing 0.2 and line height 24 go through getFs like the size, and the line height
     * value of 24 is above the font size value of 18.
     */
    internal val `lambda$_602347320`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_skip.getSr(),
            color = Color.White,
            fontSize = 18.getFs(),
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.getFs(),
            textAlign = TextAlign.Center,
            lineHeight = 24.getFs()
        )
    }
}
