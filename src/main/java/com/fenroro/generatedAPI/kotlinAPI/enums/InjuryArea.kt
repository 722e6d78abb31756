/*
 * Maps ten injury areas to integer codes 0 to 9 and back, by code or by constant name, and turns
 * lists of areas into lists of codes.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Codes differ from FocusedArea for the same body part: CHEST is 5 in both, but NECK is 6 here and
 * 7 there and ARMS is 8 here and 0 there, so codes from one enum cannot be decoded with the other.
 */
enum class InjuryArea(val value: Int) {
    /** 后背 */
    BACK(0),
    /** 腿 */
    LEG(1),
    /** 膝盖 */
    KNEE(2),
    /** 脚踝 */
    ANKLE(3),
    /** 手腕 */
    WRIST(4),
    /** 胸 */
    CHEST(5),
    /** 脖子 */
    NECK(6),
    /** 肩膀 */
    SHOULDERS(7),
    /** 手臂 */
    ARMS(8),
    /** 髋部 */
    HIP(9);
    companion object {
        fun fromValue(value: Int): InjuryArea {
            InjuryArea.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum InjuryArea")
        }

        fun fromName(name: String): InjuryArea {
            InjuryArea.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum InjuryArea")
        }

        fun getJsonArrayMap(array: List<InjuryArea>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
