/*
 * Holds two composable lambdas with a RowScope receiver, each drawing one centred PoppinsText
 * label for the video feedback string in the theme colour Color.CFFFBEEEE at size 18 and weight
 * W600. The two bodies match except for the extension that resolves the string resource: getSr in
 * the first and getRs in the second.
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
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

// Button contents shared by InsertDislikeFeedbackView.
object `ComposableSingletons$InsertDislikeFeedbackViewKt` {

    /**
     * A bare Modifier is passed, so the label is measured at its own text width inside the row
     * instead of taking the row's remaining space.
     */
    internal val `lambda$2071318606`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_video_feedback.getSr(),
            Modifier,
            Color.CFFFBEEEE,
            18.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
    }

    internal val `lambda$2012916924`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            R.string.lft_video_feedback.getRs(),
            Modifier,
            Color.CFFFBEEEE,
            18.getFs(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
    }
}
