/*
 * Answers the SKU trial-days billing route by looking up the trial days for the request's SKU in
 * SkuManager.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.billing.GetSkuTrialDaysRequest
import com.zaldanor.android.core.route.billing.UrlBilling
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager

class GetSkuTrialDaysHandler : RouteHandler<Int> {
    override fun getUrl(): String {
        return UrlBilling.URL_GET_SKU_TRIAL_DAY
    }

    override fun execute(request: RouteRequest<Int>): Int? {
        // A null lookup and a request of another type both yield 0, so the result is never null.
        return if (request is GetSkuTrialDaysRequest) {
            SkuManager.getTrialDays(request.sku) ?: 0
        } else {
            0
        }
    }
}
