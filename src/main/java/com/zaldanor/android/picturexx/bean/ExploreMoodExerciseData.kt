/*
 * Holds one snapshot of today's mood and exercise flags, running totals for counts, kcal and time,
 * and a count for each Mood value.
 */
package com.zaldanor.android.picturexx.bean

import com.fenroro.generatedAPI.kotlinAPI.enums.Mood

data class ExploreMoodExerciseData(
    val hasSetMoodToday: Boolean,
    val hasExerciseToday: Boolean,
    val totalExerciseCount: Int,
    val totalMoodCount: Int,
    val totalBurnedKcal: Double,
    val lastExerciseBurnedKcal: Double,
    val totalExerciseTime: Double,
    val moodCountMap: Map<Mood, Int>
) {
}
