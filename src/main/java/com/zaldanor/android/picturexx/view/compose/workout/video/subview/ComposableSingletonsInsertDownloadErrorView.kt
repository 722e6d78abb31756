/*
 * Provides four RowScope composable lambdas used as labels for the download error buttons. Two
 * render the try-again string in white and two render the finish-workout string in
 * Color.CFFD7C1C3. All four use size 20, weight W600, centred text, one line and
 * Modifier.weight(1.0f). The lambdas come in pairs with identical bodies, so a style change to one
 * label has to be repeated in its twin.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

// Button contents shared by InsertDownloadErrorView.
object `ComposableSingletons$InsertDownloadErrorViewKt` {

    /**
     * Modifier.weight(1.0f) can only be called inside RowScope, which is why the lambda has that
     * receiver. The text takes the row width left over after unweighted siblings, and maxLines = 1
     * stops a long string from wrapping inside that width.
     */
    internal val `lambda$1948509390`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_try_again.getRs(),
            Modifier.weight(1.0f),
            Color.White,
            20.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    /**
     * The finish label uses the dimmer Color.CFFD7C1C3 colour so it differs from the white retry label.
     */
    internal val `lambda$_1127812202`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_finish_workout.getRs(),
            Modifier.weight(1.0f),
            Color.CFFD7C1C3,
            20.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    internal val `lambda$1651779644`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_try_again.getRs(),
            Modifier.weight(1.0f),
            Color.White,
            20.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    internal val `lambda$_302253820`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_finish_workout.getRs(),
            Modifier.weight(1.0f),
            Color.CFFD7C1C3,
            20.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
