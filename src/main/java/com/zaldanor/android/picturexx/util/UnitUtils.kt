/*
 * Gives the display symbol for each Unit; INCH and FIXED_INCH both show as "in". The when is
 * exhaustive, so any new constant must be mapped here.
 */
package com.zaldanor.android.picturexx.util

import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

object UnitUtils {
    fun getUnitNameByEnum(unit: Unit): String {
        return when (unit) {
            Unit.KCAL -> "kcal"
            Unit.KJ -> "KJ"
            Unit.G -> "g"
            Unit.MG -> "mg"
            Unit.MCG -> "\u00B5g"
            Unit.IU -> "IU"
            Unit.ML -> "ml"
            Unit.CM -> "cm"
            Unit.INCH -> "in"
            Unit.FIXED_INCH -> "in"
            Unit.KG -> "kg"
            Unit.LBS -> "lbs"
        }
    }
}
