/*
 * Supplies three plain composable lambdas, each drawing one drawable as an Image sized through
 * getW: play-previous and play-next at 36, and retry at 72.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.business.R

// Icon contents shared by VideoPlayingHorizontalVideoErrorActionView.
object `ComposableSingletons$VideoPlayingHorizontalVideoErrorActionViewKt` {

    internal val `lambda$748411873`: @Composable () -> Unit = {
        Image(
            R.drawable.icon_workout_video_play_previous.getPr(),
            "",
            Modifier.size(36.getW())
        )
    }

    /**
     * The retry icon gets 72, twice the 36 given to the previous and next icons, so it is the
     * largest of the three.
     */
    internal val `lambda$1234996056`: @Composable () -> Unit = {
        Image(
            R.drawable.icon_workout_video_play_retry.getPr(),
            "",
            Modifier.size(72.getW())
        )
    }

    internal val `lambda$859162585`: @Composable () -> Unit = {
        Image(
            R.drawable.icon_workout_video_play_next.getPr(),
            "",
            Modifier.size(36.getW())
        )
    }
}
