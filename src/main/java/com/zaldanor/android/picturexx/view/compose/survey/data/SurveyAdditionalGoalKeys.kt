/*
 * Lists the extra goals a survey answer can pick, including a none choice, each with a readable
 * eventKey phrase, and is Parcelable so chosen values can be written into a Parcel.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyAdditionalGoalKeys: SurveyKeys, Parcelable {
    MAINTAIN_MOBILITY, // 保持机动性
    IMPROVE_SLEEP_QUALITY, //提高睡眠质量
    REDUCE_STRESS, //减少压力
    RELIEVE_PAIN, // 缓解疼痛
    NONE_OF_THE_ABOVE, //以上都不是
    ;

    /**
     * Keys here are title-case phrases with spaces, not snake_case like the activity level keys.
     */
    override val eventKey: String
        get() = when (this) {
            MAINTAIN_MOBILITY -> "Maintain mobility"
            IMPROVE_SLEEP_QUALITY -> "Improve sleep quality"
            REDUCE_STRESS -> "Reduce stress"
            RELIEVE_PAIN -> "Relieve pain"
            NONE_OF_THE_ABOVE -> "None of the above"
        }
}
