/*
 * Encodes how hard the previous plan felt as codes 0 to 2, decoding by code or exact name and
 * throwing ParameterCheckFailException otherwise.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class PreviousPlan(val value: Int) {
    TOO_EASY(0),
    JUST_RIGHT(1),
    A_LITTLE_CHALLENGING(2);

    companion object {
        fun fromValue(value: Int) = PreviousPlan.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum PreviousPlan")
        /**
         * The match is exact and case-sensitive, so "JUST_RIGHT" returns JUST_RIGHT while
         * "just_right" throws.
         */
        fun fromName(name: String) = PreviousPlan.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum PreviousPlan")
        fun getJsonArrayMap(array: List<PreviousPlan>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
