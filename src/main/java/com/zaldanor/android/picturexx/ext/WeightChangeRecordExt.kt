/*
 * Builds WeightChangeRecord instances and reads their weight in kilograms, pounds or the unit of
 * the current user profile. weightValue ignores the record's own unit and follows
 * UserProfileManager's profile, so the same record reads differently after the user switches
 * units.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord

import java.util.Date

fun WeightChangeRecord.Companion.create(
    weight: Double,
    weightUnit: Unit,
    createdAt: Date
): WeightChangeRecord {
    // Integer division drops the milliseconds: 12,345 ms is stored as 12,000 ms, and for a time
    // before the epoch it moves later, since -1,500 becomes -1,000.
    return WeightChangeRecord().apply {
        this.weight = weight
        this.weightUnit = weightUnit
        // Truncate to whole seconds
        this.createdAt = Date((createdAt.time / 1000) * 1000)
    }
}

val WeightChangeRecord.kg: Double
    get() = Weight(weight, weightUnit).kg
val WeightChangeRecord.lbs: Double
    get() = Weight(weight, weightUnit).lbs

val WeightChangeRecord.weightValue: Double
    get() = if (UserProfileManager.userProfile.weightUnit == Unit.KG) kg else lbs
