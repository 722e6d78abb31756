/*
 * Converts the four meal kinds, from breakfast at 0 through snack at 3, between constants and
 * integer codes, throwing ParameterCheckFailException for any unknown code or name.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class MealType(val value: Int) {
    /** 早饭 */
    BREAKFAST(0),
    /** 午饭 */
    LUNCH(1),
    /** 晚饭 */
    DINNER(2),
    /** 加餐 */
    SNACK(3);
    companion object {
        fun fromValue(value: Int): MealType {
            MealType.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum MealType")
        }

        /**
         * Name matching is exact, so fromName("LUNCH") returns LUNCH, while "lunch" or " LUNCH"
         * throws.
         */
        fun fromName(name: String): MealType {
            MealType.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum MealType")
        }

        /**
         * A null list and an empty list both give an empty result.
         */
        fun getJsonArrayMap(array: List<MealType>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
