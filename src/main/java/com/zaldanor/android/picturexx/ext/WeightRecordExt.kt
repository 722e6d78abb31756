/*
 * Turns a Health Connect WeightRecord into a WeightChangeRecord, expressed in kilograms when the
 * current profile uses KG and in pounds for any other unit.
 */
package com.zaldanor.android.picturexx.ext

import androidx.health.connect.client.records.WeightRecord

import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord

import java.util.Date

/**
 * The record's Instant becomes a Date, which create then truncates to whole seconds.
 */
fun WeightRecord.toWeightChangeRecord(): WeightChangeRecord {
    val unit = if (UserProfileManager.userProfile.weightUnit == Unit.KG) Unit.KG else Unit.LBS
    return WeightChangeRecord.create(
        if (unit == Unit.KG) weight.inKilograms else weight.inPounds, unit, Date.from(
            time
        )
    )
}
