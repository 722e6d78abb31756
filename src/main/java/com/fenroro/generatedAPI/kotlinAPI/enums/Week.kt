/*
 * Maps weekdays to codes 1 (MONDAY) through 7 (SUNDAY) and back, and throws
 * ParameterCheckFailException on unmatched input.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class Week(val value: Int) {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7);

    companion object {
        /**
         * Codes start at 1, so fromValue(0) throws; each code equals the ordinal plus one, so
         * fromValue(3) returns WEDNESDAY.
         */
        fun fromValue(value: Int) = Week.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum Week")
        fun fromName(name: String) = Week.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum Week")
        fun getJsonArrayMap(array: List<Week>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
