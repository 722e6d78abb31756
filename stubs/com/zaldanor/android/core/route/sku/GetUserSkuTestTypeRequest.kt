// Replaces the maker's sku test type request (com.zaldanor.android.core.route.sku.GetUserSkuTestTypeRequest), missing from the first commit.
package com.zaldanor.android.core.route.sku

import com.zaldanor.android.core.route.RouteRequest

/**
 * The sku test group the user is in.
 */
class GetUserSkuTestTypeRequest :
    RouteRequest<Int>(UrlSku.URL_GET_USER_SKU_TEST_TYPE)
