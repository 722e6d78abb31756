/*
 * Converts action set media types between enum constants and the integer codes 0 (VIDEO) and 1
 * (AUDIO), throwing ParameterCheckFailException for unknown codes or names.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class ActionSetType(val value: Int) {
    /** 视频类型 */
    VIDEO(0),
    /** 音频类型 */
    AUDIO(1);
    companion object {
        fun fromValue(value: Int): ActionSetType {
            ActionSetType.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum ActionSetType")
        }

        fun fromName(name: String): ActionSetType {
            ActionSetType.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum ActionSetType")
        }

        /**
         * Keeps input order and duplicates, so [AUDIO, VIDEO, AUDIO] becomes [1, 0, 1]; a null
         * list gives an empty list.
         */
        fun getJsonArrayMap(array: List<ActionSetType>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
