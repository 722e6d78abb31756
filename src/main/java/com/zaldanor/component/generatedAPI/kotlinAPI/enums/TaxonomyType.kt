/*
 * Encodes seven taxonomic ranks as the integers 0 to 6, from SPECIES up to KINGDOM, and converts
 * between those numbers, names and lists.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Rank of a taxonomy name.
 */
enum class TaxonomyType(val value: Int) {
    SPECIES(0),
    GENUS(1),
    FAMILY(2),
    ORDER(3),
    CLASS(4),
    PHYLUM(5),
    KINGDOM(6);
    companion object {
        /**
         * Taxonomy's JSON constructor relies on this, so a type of 7 or -1 throws
         * ParameterCheckFailException.
         */
        fun fromValue(value: Int): TaxonomyType {
            for (item in TaxonomyType.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum TaxonomyType")
        }
        /**
         * Exact name match: "FAMILY" works, "Family" throws.
         */
        fun fromName(name: String): TaxonomyType {
            for (item in TaxonomyType.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum TaxonomyType")
        }
        /**
         * Null gives an empty list; [SPECIES, ORDER] becomes [0, 3].
         */
        fun getJsonArrayMap(array: List<TaxonomyType>?): List<Int> {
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
