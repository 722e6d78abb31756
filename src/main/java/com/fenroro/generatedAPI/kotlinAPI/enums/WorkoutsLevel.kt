/*
 * Encodes three workout difficulty answers as codes 0 to 2 and back, and throws
 * ParameterCheckFailException when a code or name matches no constant.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class WorkoutsLevel(val value: Int) {
    EASY_ENOUGH(0),
    SIMPLE_BUT_A_LITTLE_BIT_SEATY(1),
    SOMEWHAT_CHALLENGING(2);

    companion object {
        fun fromValue(value: Int) = WorkoutsLevel.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum WorkoutsLevel")
        /**
         * Compares against the exact declared constant name, so only a string spelled and cased
         * exactly as the constant, such as "SOMEWHAT_CHALLENGING", matches.
         */
        fun fromName(name: String) = WorkoutsLevel.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum WorkoutsLevel")
        fun getJsonArrayMap(array: List<WorkoutsLevel>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
