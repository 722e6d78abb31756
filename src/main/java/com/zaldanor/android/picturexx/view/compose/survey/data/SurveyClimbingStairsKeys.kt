/*
 * Maps three stair-climbing answers one-to-one onto ClimbStairLevel and back, and gives each a
 * readable eventKey phrase. Being Parcelable lets a chosen answer be written into a Parcel.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.ClimbStairLevel
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyClimbingStairsKeys(val climbStairLevel: ClimbStairLevel): SurveyKeys, Parcelable {
    OUT_OF_BREATH(climbStairLevel = ClimbStairLevel.OUT_OF_BREATH), // 气喘吁吁
    /**
     * The entry name ends in OKAY while its ClimbStairLevel value ends in OK, and
     * fromClimbStairLevel must keep this pairing.
     */
    SOMEWHAT_TIRED_BUT_OKAY(climbStairLevel = ClimbStairLevel.SOMEWHAT_TIRED_BUT_OK),// 有点累,但还好
    EASILY(climbStairLevel = ClimbStairLevel.EASILY)
    ;

    companion object {
        fun fromClimbStairLevel(climbStairLevel: ClimbStairLevel): SurveyClimbingStairsKeys {
            // The when has no else, so a new ClimbStairLevel value breaks compilation here until a
            // branch is added.
            return when(climbStairLevel) {
                ClimbStairLevel.OUT_OF_BREATH -> OUT_OF_BREATH
                ClimbStairLevel.SOMEWHAT_TIRED_BUT_OK -> SOMEWHAT_TIRED_BUT_OKAY
                ClimbStairLevel.EASILY -> EASILY
            }
        }
    }

    override val eventKey: String
        get() {
            return when (this) {
                OUT_OF_BREATH -> "Out of breath"
                SOMEWHAT_TIRED_BUT_OKAY -> "Somewhat tired but okay"
                EASILY -> "Easily"
            }
        }
}
