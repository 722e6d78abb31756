/*
 * Numbers the subscription product types and links four of them to store SKU strings. It looks up
 * in both directions and parses a type from its number or its name. An unmatched SKU gives None,
 * while a bad number or name throws.
 */
package com.zaldanor.android.xx

import com.zaldanor.android.core.definition.ParameterCheckFailException

enum class ProductType(val value: Int) {
    None(0),
    Month7DT(1),
    Quarter(2),
    Year(3),
    Month(4),
    Month3DT(5),
    Year7DT(6),
    Week(7),
    Month2(8),
    Month8(9),
    Year19(10),
    Year24(11),
    Year19_7DT(12),
    Year24_7DT(13);

    companion object {
        /**
         * Only these four types have SKUs, and the filter drops any empty identifier, so getSkus
         * never returns a blank entry.
         */
        val productTypeSkuMap = mapOf(
            Year to BusinessSkuEnum.YEARLY.sku,
            Year19_7DT to BusinessSkuEnum.YEARLY_3DT.sku,
            Month to BusinessSkuEnum.MONTH.sku,
            Week to BusinessSkuEnum.WEEK.sku,
        ).filterValues { it.isNotEmpty() }

        fun getProductType(sku: String?): ProductType {
            return if (!sku.isNullOrEmpty()) {
                // Scans the map for a matching SKU, so if two types shared one, the first in
                // insertion order wins. An unknown SKU such as "x" yields None.
                productTypeSkuMap.filterValues {
                            it == sku
                        }.keys.firstOrNull() ?: None
            } else None
        }

        fun getSkus(): List<String> = productTypeSkuMap.values.toList()

        fun getSku(productType: ProductType): String? {
            return productTypeSkuMap[productType]
        }

        /**
         * Throws rather than defaulting; for example, fromValue(14) fails because the values stop
         * at 13.
         */
        fun fromValue(value: Int): ProductType {
            return values().find { it.value == value }
                ?: throw ParameterCheckFailException("incorrect value $value for enum PaymentProductType")
        }

        fun fromName(name: String): ProductType {
            return values().find { it.name == name }
                ?: throw ParameterCheckFailException("incorrect name $name for enum PaymentProductType")
        }
    }
}
