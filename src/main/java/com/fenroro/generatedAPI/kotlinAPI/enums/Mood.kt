/*
 * Maps mood choices to fixed integer codes and back, and throws ParameterCheckFailException when a
 * code or name matches no constant.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class Mood(val value: Int) {
    TIRED(0),
    RELIEVED(1),
    REFRESHED(2),
    CONTENT(3),
    ENERGETIC(4);

    companion object {
        fun fromValue(value: Int) = Mood.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum Mood")
        fun fromName(name: String) = Mood.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum Mood")
        /**
         * Converts a list to its codes, keeping order and duplicates, so [CONTENT, TIRED] gives
         * [3, 0]; a null list gives an empty list, never null.
         */
        fun getJsonArrayMap(array: List<Mood>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
