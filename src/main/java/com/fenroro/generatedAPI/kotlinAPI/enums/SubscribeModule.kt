/*
 * Maps subscribable modules to codes 0 to 3 and back, and turns module lists into code lists.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class SubscribeModule(val value: Int) {
    WORKOUT(0),
    MEALS(1),
    STEPS(2),
    WATER(3);

    companion object {
        fun fromValue(value: Int) = SubscribeModule.values().firstOrNull { it.value == value } ?: throw ParameterCheckFailException("incorrect value $value for enum SubscribeModule")
        fun fromName(name: String) = SubscribeModule.values().firstOrNull { it.name == name } ?: throw ParameterCheckFailException("incorrect name $name for enum SubscribeModule")
        /**
         * A null list skips the loop through the safe call and returns an empty list, so callers
         * always get a list back, even for null input.
         */
        fun getJsonArrayMap(array: List<SubscribeModule>?): List<Int> {
            val objJsonArray = mutableListOf<Int>()
            array?.forEach { objJsonArray.add(it.value) }
            return objJsonArray
        }
    }
}
