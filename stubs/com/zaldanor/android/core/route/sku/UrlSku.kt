// Replaces the maker's sku test route URLs (com.zaldanor.android.core.route.sku), missing from the first commit.
package com.zaldanor.android.core.route.sku

object UrlSku {
    const val MODULE = "core/sku/router"
    const val URL_GET_USER_SKU_TEST_TYPE = "$MODULE/get_user_sku_test_type"
}
