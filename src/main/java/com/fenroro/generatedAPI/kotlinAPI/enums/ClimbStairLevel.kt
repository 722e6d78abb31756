/*
 * Turns stair-climbing effort answers into integer codes 0 to 2 and back; both lookups walk
 * values() and throw ParameterCheckFailException on a miss, and getJsonArrayMap lists codes in
 * input order.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Codes rise with ease: OUT_OF_BREATH is 0 and EASILY is 2, so fromValue(1) gives
 * SOMEWHAT_TIRED_BUT_OK and fromValue(3) throws.
 */
enum class ClimbStairLevel(val value: Int) {
    /** 上气不接下气 */
    OUT_OF_BREATH(0),
    /** 有点累但还行 */
    SOMEWHAT_TIRED_BUT_OK(1),
    /** 轻松 */
    EASILY(2);
    companion object {
        fun fromValue(value: Int): ClimbStairLevel {
            ClimbStairLevel.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum ClimbStairLevel")
        }

        fun fromName(name: String): ClimbStairLevel {
            ClimbStairLevel.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum ClimbStairLevel")
        }

        fun getJsonArrayMap(array: List<ClimbStairLevel>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
