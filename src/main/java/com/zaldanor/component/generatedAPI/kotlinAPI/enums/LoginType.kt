/*
 * Maps each login kind to a fixed integer code and back. fromValue and fromName scan every
 * constant in declaration order and throw ParameterCheckFailException when none matches, never
 * returning null. getJsonArrayMap turns a list of constants into their codes.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class LoginType(val value: Int) {
    GUEST(1),
    PHONE(2),
    EMAIL(3),
    /**
     * Codes skip 4 and 5, so fromValue(4) throws instead of returning a neighbouring constant.
     */
    RESTORE(6),
    GOOGLE(7),
    APPLE(8);
    companion object {
        fun fromValue(value: Int): LoginType {
            for (item in LoginType.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum LoginType")
        }
        fun fromName(name: String): LoginType {
            for (item in LoginType.values()) {
                // The match is exact and case-sensitive: "GUEST" succeeds, "guest" throws.
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum LoginType")
        }
        fun getJsonArrayMap(array: List<LoginType>?): List<Int> {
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
