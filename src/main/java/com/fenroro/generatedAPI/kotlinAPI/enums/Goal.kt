/*
 * Maps the four goal choices to integer codes 0 to 3 and back, throwing
 * ParameterCheckFailException for unknown codes or names.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class Goal(val value: Int) {
    /** 保持健康 */
    STAY_IN_SHAPE(0),
    /** 减重 */
    LOSE_WEIGHT_FOR_GOOD(1),
    /** 增重 */
    GAIN_WEIGHT(2),
    /** 提高柔韧性 */
    IMPROVE_FLEXIBILITY(3);
    companion object {
        fun fromValue(value: Int): Goal {
            Goal.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum Goal")
        }

        /**
         * Compares against constant names, not the doc comments, so fromName("GAIN_WEIGHT") works
         * while "LOSE_WEIGHT" throws because the constant is LOSE_WEIGHT_FOR_GOOD.
         */
        fun fromName(name: String): Goal {
            Goal.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum Goal")
        }

        fun getJsonArrayMap(array: List<Goal>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
