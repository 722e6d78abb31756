/*
 * Encodes four activity levels as integer codes 0 to 3 and decodes them again by value or by
 * constant name, throwing ParameterCheckFailException when nothing matches.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Codes are given explicitly rather than taken from the ordinal, so reordering constants keeps
 * each code, but changing a number changes what fromValue accepts.
 */
enum class ActivityLevel(val value: Int) {
    /** 久坐 */
    SEDENTARY(0),
    /** 轻度活跃 */
    LIGHTLY_ACTIVE(1),
    /** 中度活跃 */
    MODERATELY_ACTIVE(2),
    /** 非常活跃 */
    VERY_ACTIVE(3);
    companion object {
        fun fromValue(value: Int): ActivityLevel {
            ActivityLevel.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum ActivityLevel")
        }

        fun fromName(name: String): ActivityLevel {
            ActivityLevel.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum ActivityLevel")
        }

        fun getJsonArrayMap(array: List<ActivityLevel>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
