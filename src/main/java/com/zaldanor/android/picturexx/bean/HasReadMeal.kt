/*
 * Records which recipe id was read, along with a dateTime value.
 */
package com.zaldanor.android.picturexx.bean

data class HasReadMeal(val recipeId: Long, val dateTime: Long) {
}
