/*
 * Maps the four content classes to codes 0 to 3 and back; any lookup that matches nothing throws
 * ParameterCheckFailException.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class PrimaryClz(val value: Int) {
    GUIDE(0),
    RECIPE(1),
    ACTIVITY(2),
    INSIGHT(3);

    companion object {
        fun fromValue(value: Int) = PrimaryClz.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum PrimaryClz")
        fun fromName(name: String) = PrimaryClz.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum PrimaryClz")
        /**
         * Each call builds a new mutable list, so for [INSIGHT, GUIDE, INSIGHT] the result is [3,
         * 0, 3].
         */
        fun getJsonArrayMap(array: List<PrimaryClz>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
