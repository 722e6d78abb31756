/*
 * Converts gender between enum constants, integer codes and names. Lookups try every constant and
 * throw ParameterCheckFailException on no match. getJsonArrayMap lists the codes of a constant
 * list.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class UserGender(val value: Int) {
    /**
     * Code 0 belongs to a real constant, so fromValue(0) returns UNKNOWN rather than failing.
     */
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);
    companion object {
        fun fromValue(value: Int): UserGender {
            for (item in UserGender.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum UserGender")
        }
        /**
         * Names must match exactly: "MALE" works, while "Male" or "" throws.
         */
        fun fromName(name: String): UserGender {
            for (item in UserGender.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum UserGender")
        }
        fun getJsonArrayMap(array: List<UserGender>?): List<Int> {
            val list = mutableListOf<Int>()
            if (array != null) {
                for (item in array) {
                    list.add(item.value)
                }
            }
            return list
        }
    }
}
