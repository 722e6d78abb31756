/*
 * Translates support tiers between enum constants, integer codes and constant names. Lookups by
 * code or name walk all constants linearly and throw ParameterCheckFailException instead of
 * returning null. getJsonArrayMap produces the code list form of a constant list.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class SupportType(val value: Int) {
    NORMAL_SUPPORT(0),
    VIP_SUPPORT(1),
    VIP_UNSUBSCRIPTION(2),
    EXPERT_SUPPORT(3);
    companion object {
        /**
         * Codes are unique, so at most one constant can match. For example, 3 returns
         * EXPERT_SUPPORT and 4 throws.
         */
        fun fromValue(value: Int): SupportType {
            for (item in SupportType.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum SupportType")
        }
        fun fromName(name: String): SupportType {
            for (item in SupportType.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum SupportType")
        }
        /**
         * Null input gives an empty list rather than null. Each element contributes its code in
         * the same position.
         */
        fun getJsonArrayMap(array: List<SupportType>?): List<Int> {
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
