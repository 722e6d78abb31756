/*
 * Holds three constant group name strings, part_1 through part_3.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

object GroupNames {
    const val groupNamePart1 = "part_1"
    const val groupNamePart2 = "part_2"
    const val groupNamePart3 = "part_3"
}
