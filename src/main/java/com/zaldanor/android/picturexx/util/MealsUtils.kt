/*
 * Returns the text before the first comma, so "Apple, raw" gives "Apple"; null stays null.
 */
package com.zaldanor.android.picturexx.util

object MealsUtils {
    fun getFoodShortName(name: String?): String? {
        return if (name?.contains(",") == true) name.split(",")[0] else name
    }
}
