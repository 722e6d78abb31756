/*
 * Encodes eight ingredient categories as integer codes 0 to 7 and decodes them by code or exact
 * name; both lookups throw ParameterCheckFailException instead of falling back to OTHER.
 */
package com.fenroro.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * OTHER sits at 6, not last, so the catch-all is not the highest code; SEASONINGS_AND_DRESSING is
 * 7.
 */
enum class IngredientType(val value: Int) {
    /** 乳制品, 蛋类 */
    DAIRY_AND_EGGS(0),
    /** 饮料 */
    DRINKS(1),
    /** 鱼类等海鲜 */
    FISH_AND_SEAFOOD(2),
    /** 水果和蔬菜类 */
    FRUITS_AND_VEGETABLES(3),
    /** 谷物、豆类、坚果和种子 */
    GRAINS_LEGUMES_NUTS_AND_SEEDS(4),
    /** 肉类, 家禽禽类 */
    MEAT_AND_POULTRY(5),
    /** 其他 */
    OTHER(6),
    /** 各种调味料 */
    SEASONINGS_AND_DRESSING(7);
    companion object {
        /**
         * fromValue(4) scans as far as GRAINS_LEGUMES_NUTS_AND_SEEDS; fromValue(8) throws.
         */
        fun fromValue(value: Int): IngredientType {
            IngredientType.values().forEach {
                if (it.value == value) return it
            }
            throw ParameterCheckFailException("incorrect value $value for enum IngredientType")
        }

        fun fromName(name: String): IngredientType {
            IngredientType.values().forEach {
                if (it.name == name) return it
            }
            throw ParameterCheckFailException("incorrect name $name for enum IngredientType")
        }

        fun getJsonArrayMap(array: List<IngredientType>?): List<Int> {
            val list = mutableListOf<Int>()
            array?.forEach {
                list.add(it.value)
            }
            return list
        }
    }
}
