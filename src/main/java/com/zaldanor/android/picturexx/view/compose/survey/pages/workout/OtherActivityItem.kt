/*
 * Holds one other-activity choice: its key, an optional icon and a title.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyOtherActivitiesKeys

data class OtherActivityItem(
    val key: SurveyOtherActivitiesKeys, val icon: Int?, val title: String
)
