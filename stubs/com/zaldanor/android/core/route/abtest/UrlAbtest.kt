// Replaces the maker's A/B test route URLs (com.zaldanor.android.core.route.abtest), missing from the first commit.
package com.zaldanor.android.core.route.abtest

object UrlAbtest {
    const val MODULE = "core/abtest/router"
    const val URL_GET_VARIABLE = "$MODULE/get_variable"
    const val URL_GET_TAG_MAP = "$MODULE/get_tag_map"
}
