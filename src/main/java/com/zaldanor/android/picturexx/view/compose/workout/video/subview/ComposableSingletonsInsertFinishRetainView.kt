/*
 * Holds four RowScope composable lambdas for the finish-retain buttons. Two draw the
 * keep-exercising string in white and two draw the finish-workout string in Color.CFFD7C1C3, all
 * at size 20 and weight W600, centred and limited to one line. The bodies come in identical pairs,
 * so editing one keep-exercising or finish label without its twin leaves those two buttons styled
 * differently.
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

// Button contents shared by InsertFinishRetainView.
object `ComposableSingletons$InsertFinishRetainViewKt` {

    /**
     * Modifier.weight(1.0f) needs the RowScope receiver and makes the label fill the row space
     * left after unweighted siblings. maxLines = 1 keeps the text from wrapping when that space is
     * narrow.
     */
    internal val `lambda$99684668`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_keep_exercising.getRs(),
            Modifier.weight(1.0f),
            Color.White,
            20.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    /**
     * The finish label uses the dimmer Color.CFFD7C1C3 colour, the same as the finish labels in
     * InsertDownloadErrorView.
     */
    internal val `lambda$941175300`: @Composable RowScope.() -> Unit = {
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

    /**
     * Same body as the first keep-exercising lambda: white text at size 20 and weight W600.
     */
    internal val `lambda$_1934141398`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_keep_exercising.getRs(),
            Modifier.weight(1.0f),
            Color.White,
            20.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    internal val `lambda$_1743996174`: @Composable RowScope.() -> Unit = {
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
