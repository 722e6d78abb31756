// Replaces the maker's sku test handler for UrlSku.URL_GET_USER_SKU_TEST_TYPE, missing from the first commit.
package com.zaldanor.base.routers.sku

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.sku.UrlSku
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager

/**
 * The user's group in the sku tests that SkuConfig registers; 0 when the user is in none.
 */
class GetUserSkuTestTypeHandler : RouteHandler<Int> {
    override fun getUrl(): String = UrlSku.URL_GET_USER_SKU_TEST_TYPE

    override fun execute(request: RouteRequest<Int>): Int = SkuManager.getUserSkuTestType()
}
