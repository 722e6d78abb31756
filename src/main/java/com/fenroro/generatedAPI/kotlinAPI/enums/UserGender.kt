/*
 * Maps gender choices to codes 0 to 2 and back, and throws ParameterCheckFailException on an
 * unmatched code or name.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class UserGender(val value: Int) {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    companion object {
        /**
         * An unrecognized code does not fall back to UNKNOWN: fromValue(5) throws, and only code 0
         * yields UNKNOWN.
         */
        fun fromValue(value: Int) = UserGender.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum UserGender")
        fun fromName(name: String) = UserGender.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum UserGender")
        fun getJsonArrayMap(array: List<UserGender>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
