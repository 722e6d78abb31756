/*
 * Holds a mutable set of optional answer fields, each null until assigned, including two lists of
 * integers.
 */
package com.zaldanor.android.picturexx.repository

class GuideRequestBody {
    var gender: Int? = null
    var age: Int? = null
    var height: Double? = null
    var height_unit: Int? = null
    var weight_unit: Int? = null
    var activity_level: Int? = null
    var goal: Int? = null
    var current_weight: Double? = null
    var target_weight: Double? = null
    var projects: List<Int>? = null
    var focus_area: List<Int>? = null
}
