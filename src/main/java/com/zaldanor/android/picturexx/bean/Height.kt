/*
 * Stores a height as a raw number plus a Unit. Meters, centimeters, feet, inches and a display
 * string are all computed once, when the object is built.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.ext.toFeetAndInchString
import com.zaldanor.android.picturexx.ext.unitSymbol
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

data class Height(
    val rawValue: Double,
    val unit: Unit,
) {
    /**
     * FIXED_INCH multiplies by 2.54 cm and INCH by 30.48 cm per unit, and any unit without a
     * branch keeps rawValue. For example, the default of 65 FIXED_INCH gives 1.651 m.
     */
    val meters: Double = when (unit) {
        Unit.CM -> {
            rawValue / 100
        }
        Unit.INCH -> {
            rawValue * 30.48 / 100
        }
        Unit.FIXED_INCH -> {
            rawValue * 2.54 / 100
        }
        else -> {
            rawValue
        }
    }
    val cm: Double = when (unit) {
        Unit.INCH -> {
            rawValue * 30.48
        }
        Unit.FIXED_INCH -> {
            rawValue * 2.54
        }
        else -> {
            rawValue
        }
    }
    /**
     * CM divides by 30.48 and INCH keeps rawValue. For example, 65 FIXED_INCH gives about 5.417
     * feet.
     */
    val feet: Double = when (unit) {
        Unit.CM -> {
            rawValue / 30.48
        }
        Unit.FIXED_INCH -> {
            0.0833333 * rawValue
        }
        else -> {
            rawValue
        }
    }
    val inch: Double = when (unit) {
        Unit.CM -> {
            0.393700787402 * rawValue
        }
        Unit.INCH -> {
            rawValue * 12
        }
        else -> {
            rawValue
        }
    }
    /**
     * FIXED_INCH values get no unit symbol and are shown through toFeetAndInchString.
     */
    val content: String = rawValue.roundToFixedScale(0.1f).let {
        if (unit != Unit.FIXED_INCH) {
            "$it" + unit.unitSymbol()
        } else {
            it.toFeetAndInchString()
        }
    }

    companion object {
        val default = Height(65.0, Unit.FIXED_INCH)
    }
}
