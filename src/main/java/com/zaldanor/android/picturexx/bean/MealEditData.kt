/*
 * Pairs an editable meal setting with the text shown for it.
 */
package com.zaldanor.android.picturexx.bean

data class MealEditData(val editType: MealEditType, val itemContent: String) {
    //item title
    val itemName: String
        get() = editType.editItemTitle
}
