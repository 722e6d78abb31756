/*
 * Maps the three tag value kinds to the integers 0 to 2 used in JSON, and back.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Kind of value a CMS tag holds.
 */
enum class CmsTagValueType(val value: Int) {
    CmsTagValueText(0),
    CmsTagValueImage(1),
    CmsTagValueLink(2);
    companion object {
        /**
         * A linear scan over the constants; an integer outside 0..2 throws
         * ParameterCheckFailException instead of returning null.
         */
        fun fromValue(value: Int): CmsTagValueType {
            for (item in CmsTagValueType.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum CmsTagValueType")
        }
        /**
         * Matches the Kotlin constant name exactly, such as "CmsTagValueLink", not the number or a
         * lowercase form.
         */
        fun fromName(name: String): CmsTagValueType {
            for (item in CmsTagValueType.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum CmsTagValueType")
        }
        /**
         * Null gives an empty list; order and duplicates are kept.
         */
        fun getJsonArrayMap(array: List<CmsTagValueType>?): List<Int> {
            val list = mutableListOf<Int>()
            if (array != null) {
                for (item in array) {
                    list.add(item.value)
                }
            }
            return list
        }
    }
}
