/*
 * Holds one guideline text, which may be null, and an integer type that defaults to zero.
 */
package com.zaldanor.android.picturexx.bean

data class DietaryGuidelines(
    var content: String? = null,
    var type: Int = 0
)
