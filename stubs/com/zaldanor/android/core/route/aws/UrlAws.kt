// Replaces the maker's upload route URLs (com.zaldanor.android.core.route.aws), missing from the first commit.
package com.zaldanor.android.core.route.aws

object UrlAws {
    const val MODULE = "core/aws/router"
    const val URL_UPDATE_ITEM_HIGH_QUALITY = "$MODULE/update_item_high_quality"
}
