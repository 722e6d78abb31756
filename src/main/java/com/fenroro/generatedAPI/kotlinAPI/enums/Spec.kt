/*
 * Two-constant code for STANDARD (0) and SERVING_MODE (1), with lookups by code or name that throw
 * on anything else.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class Spec(val value: Int) {
    STANDARD(0),
    SERVING_MODE(1);

    companion object {
        /**
         * Any value other than 0 or 1, such as 2 or -1, finds no match and reaches the throw
         * branch.
         */
        fun fromValue(value: Int) = Spec.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum Spec")
        fun fromName(name: String) = Spec.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum Spec")
        fun getJsonArrayMap(array: List<Spec>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
