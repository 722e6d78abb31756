/*
 * Maps walking levels to integer codes and back, with UNKNOWN coded as -1 ahead of the real
 * levels.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class WalkingLevel(val value: Int) {
    /**
     * Value is not the ordinal: UNKNOWN has ordinal 0 but value -1, and BEGINNER has ordinal 1 but
     * value 0, so only value matches what fromValue expects.
     */
    UNKNOWN(-1),
    BEGINNER(0),
    INTERMEDIATE(1),
    ADVANCED(2),
    ENTRY_LEVEL(3);

    companion object {
        fun fromValue(value: Int) = WalkingLevel.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum WalkingLevel")
        fun fromName(name: String) = WalkingLevel.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum WalkingLevel")
        fun getJsonArrayMap(array: List<WalkingLevel>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
