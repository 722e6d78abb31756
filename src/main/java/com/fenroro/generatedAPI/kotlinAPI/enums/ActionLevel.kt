/*
 * Maps each action level to a fixed integer code and back: fromValue and fromName scan the
 * constants and throw ParameterCheckFailException when nothing matches, while getJsonArrayMap
 * turns a list of levels into their codes.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class ActionLevel(val value: Int) {
    /** 初入门的行动 */
    NEWBIE(0),
    /** 简单的行动 */
    EASY(1),
    /** 中等的行动 */
    MEDIUM(2),
    /** 高级的行动 */
    ADVANCED(3);
    companion object {
        /**
         * Scans the four constants in order, so fromValue(2) returns MEDIUM, while fromValue(4) or
         * fromValue(-1) throws.
         */
        fun fromValue(value: Int): ActionLevel {
            ActionLevel.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum ActionLevel")
        }

        fun fromName(name: String): ActionLevel {
            ActionLevel.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum ActionLevel")
        }

        fun getJsonArrayMap(array: List<ActionLevel>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
