/*
 * Converts a photo source between its enum constant, its integer code and its constant name. Both
 * lookups check every constant and throw ParameterCheckFailException on no match.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class PhotoFrom(val value: Int) {
    BACK_CAMERA(0),
    FRONT_CAMERA(1),
    ALBUM(2);
    companion object {
        fun fromValue(value: Int): PhotoFrom {
            for (item in PhotoFrom.values()) {
                if (item.value == value) {
                    return item
                }
            }
            // Any code outside 0 to 2, such as -1 or 3, reaches this throw.
            throw ParameterCheckFailException("incorrect value $value for enum PhotoFrom")
        }
        fun fromName(name: String): PhotoFrom {
            for (item in PhotoFrom.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum PhotoFrom")
        }
        /**
         * A null list yields an empty list. Order and duplicates are kept, so [ALBUM, ALBUM] gives
         * [2, 2].
         */
        fun getJsonArrayMap(array: List<PhotoFrom>?): List<Int> {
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
