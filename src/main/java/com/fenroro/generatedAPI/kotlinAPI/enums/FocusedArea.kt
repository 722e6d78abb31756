/*
 * Encodes nine body areas as integer codes 0 to 8 and decodes them by code or by name; a miss in
 * either lookup throws ParameterCheckFailException naming the bad input.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class FocusedArea(val value: Int) {
    /** 胳膊 */
    ARMS(0),
    /** 肚子 */
    BELLY(1),
    /** 屁股 */
    BUTT(2),
    /** 腿 */
    LEGS(3),
    /** 整体, 全身 */
    FULL_BODY(4),
    /** 胸 */
    CHEST(5),
    /** 背部 */
    BACK(6),
    /** 脖子 */
    NECK(7),
    /** 肩膀 */
    SHOULDERS(8);
    companion object {
        fun fromValue(value: Int): FocusedArea {
            FocusedArea.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum FocusedArea")
        }

        fun fromName(name: String): FocusedArea {
            FocusedArea.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum FocusedArea")
        }

        /**
         * Maps each area to its code in order, so [CHEST, ARMS, FULL_BODY] becomes [5, 0, 4]; null
         * or empty input yields an empty list.
         */
        fun getJsonArrayMap(array: List<FocusedArea>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
