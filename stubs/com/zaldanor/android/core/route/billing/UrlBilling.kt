// Replaces the maker's billing route URLs (com.zaldanor.android.core.route.billing.UrlBilling), missing from the first commit.
package com.zaldanor.android.core.route.billing

object UrlBilling {
    const val MODULE = "core/billing/router"
    const val URL_GET_SKU_TRIAL_DAY = "$MODULE/get_sku_trial_day"
    const val URL_GET_USER_ID = "$MODULE/get_user_id"
}
