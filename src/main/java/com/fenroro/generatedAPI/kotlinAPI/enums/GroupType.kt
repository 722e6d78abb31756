/*
 * Converts group kinds, PLAN as 0 and CLASSES as 1, between constants and integer codes, throwing
 * ParameterCheckFailException when no constant matches.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class GroupType(val value: Int) {
    /** plan */
    PLAN(0),
    /** classes */
    CLASSES(1);
    companion object {
        fun fromValue(value: Int): GroupType {
            GroupType.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum GroupType")
        }

        fun fromName(name: String): GroupType {
            GroupType.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum GroupType")
        }

        /**
         * Returns a new mutable list on each call; a null argument gives an empty list, and
         * [CLASSES, PLAN] gives [1, 0].
         */
        fun getJsonArrayMap(array: List<GroupType>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
