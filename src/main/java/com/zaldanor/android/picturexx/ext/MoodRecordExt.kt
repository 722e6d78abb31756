package com.zaldanor.android.picturexx.ext

import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import java.util.Date

/**
 * Builds a new MoodRecord with the given mood, stamped with the current time.
 */
fun MoodRecord.Companion.create(mood: Mood) = MoodRecord().apply {
    this.createdAt = Date()
    this.mood = mood
}
