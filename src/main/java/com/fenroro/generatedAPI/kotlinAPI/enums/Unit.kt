/*
 * Converts between measurement units and their integer codes. fromValue and fromName each scan
 * every entry in declaration order and throw ParameterCheckFailException when none matches, so
 * they never return null. getJsonArrayMap turns a unit list into its codes, keeping the order.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Measurement units of weights, heights, volumes, nutrients and energy.
 */
enum class Unit(val value: Int) {
    /** 千克 */
    KG(1),
    /** 磅 */
    LBS(2),
    /** 厘米 */
    CM(3),
    /** 英寸 */
    INCH(4),
    /** 英尺英寸 */
    FIXED_INCH(5),
    /** 毫升 */
    ML(6),
    /** 克 */
    G(7),
    /** 毫克 */
    MG(8),
    /** 微克 */
    MCG(9),
    /** 千卡 */
    KCAL(10),
    /** 千焦 */
    KJ(11),
    /** 国际单位 */
    IU(12);
    companion object {
        fun fromValue(value: Int): Unit {
            for (item in Unit.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum Unit")
        }
        /**
         * Matching is exact and case-sensitive on the entry name, so "KG" gives KG but "kg"
         * throws.
         */
        fun fromName(name: String): Unit {
            for (item in Unit.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum Unit")
        }
        fun getJsonArrayMap(array: List<Unit>?): List<Int> {
            val list = mutableListOf<Int>()
            // A null list yields an empty list, and duplicates are kept, so [G, G] gives [7, 7].
            if (array != null) {
                for (item in array) {
                    list.add(item.value)
                }
            }
            return list
        }
    }
}
