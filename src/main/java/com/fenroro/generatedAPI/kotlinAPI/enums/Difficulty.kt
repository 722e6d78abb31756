/*
 * Converts difficulty grades between constants and integer codes 0 to 2, by code or by exact
 * constant name, and flattens lists of grades into lists of codes.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class Difficulty(val value: Int) {
    /** 简单, 新手 */
    SIMPLE(0),
    /** 中等 */
    MODERATE(1),
    /** 困难 */
    DIFFICULT(2);
    companion object {
        /**
         * Returns the first constant whose value equals the argument; codes are unique here, so
         * fromValue(1) is MODERATE, and 3 throws ParameterCheckFailException.
         */
        fun fromValue(value: Int): Difficulty {
            Difficulty.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum Difficulty")
        }

        fun fromName(name: String): Difficulty {
            Difficulty.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum Difficulty")
        }

        fun getJsonArrayMap(array: List<Difficulty>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
