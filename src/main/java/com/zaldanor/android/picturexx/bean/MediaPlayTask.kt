/*
 * Describes one playback job: its sources, whether they play together, and completion and error
 * callbacks.
 */
package com.zaldanor.android.picturexx.bean

data class MediaPlayTask(
    val taskId: String,
    val sourceList: List<MediaSourceInfo>,
    val isPlayTogether: Boolean,
    val onComplete: () -> Unit = {},
    val onError: () -> Unit = {}
) {

    fun available() = sourceList.isNotEmpty()
}
