/*
 * Lists the other-activity answers, each giving SurveyKeys its eventKey string and made parcelable
 * through Parcelize.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyOtherActivitiesKeys(override val eventKey: String) : SurveyKeys, Parcelable {
    CHAIR_YOGA("Chair Yoga"),
    BED_WORKOUT("Bed Workout"),
    TAICHI("Tai Chi"),
    INDOOR_WALKING("Indoor Walking"),
    YOGA_PILATES("Yoga & Pilates"),
    WALL_PILATES("Wall Pilates"),
    DANCING("Dancing"),
    BARRE("Barre"),
    CALISTHENICS("Calisthenics"),
    YOGA("Yoga"),
    /**
     * OTHER is a catch-all choice whose key is the literal "Other".
     */
    OTHER("Other");
}
