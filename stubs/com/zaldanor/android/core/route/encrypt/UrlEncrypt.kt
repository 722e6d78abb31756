// Replaces the maker's encryption route URLs (com.zaldanor.android.core.route.encrypt.UrlEncrypt), missing from the first commit.
package com.zaldanor.android.core.route.encrypt

object UrlEncrypt {
    const val MODULE = "core/encrypt/router"
    const val URL_ENCRYPT = "$MODULE/encrypt"
}
