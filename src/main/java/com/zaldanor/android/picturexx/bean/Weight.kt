/*
 * Pairs a weight with its unit and derives kilogram and pound values plus display strings ending
 * in the unit symbol.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.ext.unitSymbol
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

data class Weight(val rawValue: Double, val unit: Unit) {
    companion object{
        val default = Weight(165.0, Unit.LBS)
    }
    /**
     * Only LBS input is converted, so the default 165 lbs gives about 74.84 kg; other units pass
     * through unchanged.
     */
    val kg = if(unit == Unit.LBS){
        0.45359237 * rawValue
    }else{
         rawValue
    }
    val lbs = if(unit == Unit.KG){
        2.20462262 * rawValue
    }else{
        rawValue
    }
    val content = "${rawValue.roundToFixedScale(0.1f)} ${unit.unitSymbol()}"

    /**
     * A whole number prints without decimals, e.g. 70.0 becomes 70.
     */
    val intFormatContent = if(rawValue %1==0.0){
        "${rawValue.toInt()} ${unit.unitSymbol()}"
    }else{
        "${rawValue.roundToFixedScale(0.1f)} ${unit.unitSymbol()}"
    }

}
