// Stands in for the maker's Firebase/ads helper (an outside host): no advertising id is available.
package com.zaldanor.android.international.firebase

object AdUtil {
    fun getAdId(): String? = null
}
