/*
 * Keeps daily exercise records in a map keyed by day number that preserves insertion order, with
 * lookups by day, by first record, or by first entry that matches a predicate.
 */
package com.zaldanor.android.picturexx.bean.badge

data class AchieveExerciseData(
    val exerciseInfoMap: LinkedHashMap<Int, AchieveExerciseDailyData> = linkedMapOf()
){
    fun getOrNull(day: Int): AchieveExerciseDailyData? {
        return exerciseInfoMap[day]
    }

    /**
     * First means first inserted, since the map keeps insertion order; returns null when the map
     * is empty.
     */
    fun firstOrNull(): AchieveExerciseDailyData? {
        return exerciseInfoMap.values.firstOrNull()
    }

    fun firstOrNull(predicate: (Map.Entry<Int, AchieveExerciseDailyData>) -> Boolean): Map.Entry<Int, AchieveExerciseDailyData>? {
        return exerciseInfoMap.entries.firstOrNull(predicate)
    }
}
