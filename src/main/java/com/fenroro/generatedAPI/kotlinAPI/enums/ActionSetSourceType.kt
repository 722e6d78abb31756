/*
 * Pairs the two action set sources with the integer codes 0 and 1 and converts in both directions;
 * a lookup that finds nothing throws ParameterCheckFailException rather than returning null.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class ActionSetSourceType(val value: Int) {
    /** Plan 里来的action set */
    PLAN(0),
    /** 自定义的action set */
    CUSTOM(1);
    companion object {
        fun fromValue(value: Int): ActionSetSourceType {
            ActionSetSourceType.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum ActionSetSourceType")
        }

        /**
         * Matches the constant name exactly and case-sensitively, so "PLAN" resolves but "plan" or
         * "Plan" throws.
         */
        fun fromName(name: String): ActionSetSourceType {
            ActionSetSourceType.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum ActionSetSourceType")
        }

        /**
         * A null argument yields an empty list rather than null.
         */
        fun getJsonArrayMap(array: List<ActionSetSourceType>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
