/*
 * Every 500 ms writes the player's position, in whole seconds, to the int state until cancelled.
 */
package com.zaldanor.android.picturexx.view.compose.workout.audio

import androidx.compose.runtime.MutableIntState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PlaybackDurationTicker(
    private val videoPlayer: ExoPlayer,
    private val curDuration: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        delay(500)
        while (true) {
            // currentPosition is in milliseconds and integer division truncates, so 2999 ms shows
            // as 2.
            curDuration.intValue = (videoPlayer.currentPosition / 1000).toInt()
            delay(500)
        }
    }
}
