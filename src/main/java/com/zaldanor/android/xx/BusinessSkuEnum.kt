/*
 * Links each subscription plan to its store product identifier string.
 */
package com.zaldanor.android.xx

enum class BusinessSkuEnum(
        val sku: String
) {
    YEARLY("mejor_sub_yearly"),
    YEARLY_3DT("mejor_sub_yearly_7dt_new"),
    MONTH("mejor_sub_month"),
    WEEK("mejor_sub_week")
}
