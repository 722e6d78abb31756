/*
 * Callbacks that report playback, progress and track navigation events.
 */
package com.zaldanor.android.picturexx.widget

interface PlayerSourceToggleListener {
    fun onStartPlay()
    fun progress(progress: Long)
    fun onActionFinish()
    fun next()
    fun previous()
    fun onPlay()
    fun onPause()
}
