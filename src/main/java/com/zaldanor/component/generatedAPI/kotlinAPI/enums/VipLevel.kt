/*
 * Converts VIP tiers between enum constants, integer codes and names. Both lookups scan all
 * constants and throw ParameterCheckFailException when nothing matches, and getJsonArrayMap
 * outputs codes.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class VipLevel(val value: Int) {
    NONE(0),
    GOLD(1),
    PLATINUM(2);
    companion object {
        /**
         * Valid codes run 0 to 2. For example, fromValue(2) returns PLATINUM and fromValue(5)
         * throws.
         */
        fun fromValue(value: Int): VipLevel {
            for (item in VipLevel.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum VipLevel")
        }
        fun fromName(name: String): VipLevel {
            for (item in VipLevel.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum VipLevel")
        }
        /**
         * Null input yields an empty list. [GOLD, NONE] becomes [1, 0], with order preserved.
         */
        fun getJsonArrayMap(array: List<VipLevel>?): List<Int> {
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
