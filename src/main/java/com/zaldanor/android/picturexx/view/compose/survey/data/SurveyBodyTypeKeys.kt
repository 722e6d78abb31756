/*
 * Models six body type steps with levels 0 to 5, each tied to a drawable, with clamped stepping
 * through plus and minus and a float range built from the levels. Unknown levels fall back to
 * LEVEL_4, which is also the default.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.zaldanor.android.picturexx.business.R
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import kotlin.math.min

@Parcelize
enum class SurveyBodyTypeKeys(val level: Int): SurveyKeys, Parcelable {
    LEVEL_1(0),
    LEVEL_2(1),
    LEVEL_3(2),
    LEVEL_4(3),
    LEVEL_5(4),
    LEVEL_6(5)
    ;

    companion object {
        val default = LEVEL_4

        /**
         * Evaluates to 0f..5f from the smallest and largest level, so it follows any change to the
         * levels.
         */
        val range = entries.minOf { it.level.toFloat() }..entries.maxOf { it.level.toFloat() }

        /**
         * Any level outside 0..5 maps to LEVEL_4, not to the nearest end.
         */
        fun fromLevel(level: Int): SurveyBodyTypeKeys {
            return when(level) {
                0 -> LEVEL_1
                1 -> LEVEL_2
                2 -> LEVEL_3
                3 -> LEVEL_4
                4 -> LEVEL_5
                5 -> LEVEL_6
                else -> LEVEL_4 //default
            }
        }
    }

    /**
     * The zero-based level as text, so LEVEL_1 reports 0.
     */
    override val eventKey: String
        get() = level.toString()

    /**
     * Clamps the sum into 0..5 before lookup: LEVEL_5 + 3 gives 7, clamped to 5, which is LEVEL_6.
     * A negative value steps down.
     */
    operator fun plus(value: Int): SurveyBodyTypeKeys {
        return fromLevel(min(LEVEL_6.level, max(LEVEL_1.level, level + value)))
    }

    /**
     * Same clamp as plus: LEVEL_2 - 4 gives -3, clamped to 0, which is LEVEL_1.
     */
    operator fun minus(value: Int): SurveyBodyTypeKeys {
        return fromLevel(min(LEVEL_6.level, max(LEVEL_1.level, level - value)))
    }

    @get:DrawableRes
    val imageName: Int
        get() {
            return when(this) {
                LEVEL_1 -> R.drawable.icon_survey_body_type_1
                LEVEL_2 -> R.drawable.icon_survey_body_type_2
                LEVEL_3 -> R.drawable.icon_survey_body_type_3
                LEVEL_4 -> R.drawable.icon_survey_body_type_4
                LEVEL_5 -> R.drawable.icon_survey_body_type_5
                LEVEL_6 -> R.drawable.icon_survey_body_type_6
            }
        }
}
