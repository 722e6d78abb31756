/*
 * Holds the final-day completion screen's summary as one state variant. It carries calories,
 * minutes, the chosen mood tags with their count, and an isUpdating flag.
 */
package com.zaldanor.android.picturexx.vm

import com.fenroro.generatedAPI.kotlinAPI.enums.Mood

sealed class WorkoutLastDayFinishUiState {
    /**
     * kcal 结算热卡
     * min 几分钟
     * moodList 所有情绪的tag数据集合
     * totallyMoodCount 共选择了几次情绪
     */
    data class LastDayTrainResult(
        val kcal: Long,
        val min: Int,
        val moodList: List<Mood>,
        val totallyMoodCount: Int,
        val isUpdating: Boolean) : WorkoutLastDayFinishUiState()
}
