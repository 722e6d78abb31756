/*
 * Supplies one reusable composable that turns a snackbar host's SnackbarData into a styled
 * Snackbar showing the message text beside a fixed thumb icon.
 */
package com.zaldanor.android.picturexx.view.compose.workout.audio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.widget.CommonSnackBarContent

/**
 * ComposableSingletons - holds the snackbar content lambda of the workout audio screen.
 */
internal object ComposableSingletonsWorkoutAudioScreen {
    /**
     * Padding comes before widthIn, so the 300.w cap limits the snackbar inside the 30.w side
     * insets, and RoundedCornerShape(50) uses a 50 percent corner, which fully rounds the ends.
     * Only visuals.message is read, so any action label in the data is not shown.
     */
    internal val `lambda$-1763126430`: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(
            modifier = Modifier.padding(horizontal = 30.w).widthIn(max = 300.w),
            content = {
                CommonSnackBarContent(
                    content = snackbarData.visuals.message,
                    color = Color.CFFFBEEEE,
                    iconRes = R.drawable.icon_workout_video_like_thumb
                )
            },
            shape = RoundedCornerShape(50),
            containerColor = Color.CFF362F2F
        )
    }
}
