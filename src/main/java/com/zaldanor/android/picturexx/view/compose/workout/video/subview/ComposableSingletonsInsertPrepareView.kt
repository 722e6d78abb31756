/*
 * Holds two RowScope composable lambdas with identical bodies. Each draws the skip string in white
 * at size 20, weight W500, letter spacing 0.3 and one line, so any style change must be made in
 * both.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

// Button contents shared by InsertPrepareView.
object `ComposableSingletons$InsertPrepareViewKt` {

    /**
     * A bare Modifier is passed and no text alignment is given. The label therefore sizes to its
     * text in the row and uses PoppinsText's default alignment, unlike the centred skip label in
     * InsertGetReadyView.
     */
    internal val `lambda$_890729035`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_skip.getRs(),
            Modifier,
            Color.White,
            20.getFs(),
            fontWeight = FontWeight.W500,
            letterSpacing = 0.3.getFs(),
            maxLines = 1
        )
    }

    internal val `lambda$863496608`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_skip.getRs(),
            Modifier,
            Color.White,
            20.getFs(),
            fontWeight = FontWeight.W500,
            letterSpacing = 0.3.getFs(),
            maxLines = 1
        )
    }
}
