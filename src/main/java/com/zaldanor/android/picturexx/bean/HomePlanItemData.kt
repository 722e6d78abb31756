/*
 * One row of the plan list, where stage defaults to an empty string and item may be null.
 */
package com.zaldanor.android.picturexx.bean

data class HomePlanItemData(
    val id: Int,
    val day: Int,
    val type: HomePlanItemType,
    val item: SimpleActionData?,
    val stage: String = ""
) {
}
