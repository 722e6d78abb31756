// Replaces the maker's trial length request (com.zaldanor.android.core.route.billing.GetSkuTrialDaysRequest), missing from the first commit.
package com.zaldanor.android.core.route.billing

import com.zaldanor.android.core.route.RouteRequest

/**
 * The free trial length of the sku, in days.
 */
class GetSkuTrialDaysRequest(val sku: String) :
    RouteRequest<Int>(UrlBilling.URL_GET_SKU_TRIAL_DAY)
