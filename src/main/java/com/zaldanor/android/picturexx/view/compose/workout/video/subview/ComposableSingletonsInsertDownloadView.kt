/*
 * Supplies one composable lambda, with no row receiver, that draws the play-previous drawable as
 * an Image sized 24 through getW for InsertDownloadView.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.business.R

// Icon content shared by InsertDownloadView.
object `ComposableSingletons$InsertDownloadViewKt` {

    internal val `lambda$1914634626`: @Composable () -> Unit = {
        Image(
            R.drawable.icon_workout_video_play_previous.getPr(),
            "",
            Modifier.size(24.getW())
        )
    }
}
