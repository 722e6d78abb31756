/*
 * Tags a HomePlanItemData as either a STAGE entry or a PLAN entry.
 */
package com.zaldanor.android.picturexx.bean

enum class HomePlanItemType {
    STAGE, PLAN
}
