package com.zaldanor.base.routers.abtest

import com.zaldanor.abtest.utils.AbtestUtils
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.abtest.AbtestGetVariableRequest
import com.zaldanor.android.core.route.abtest.UrlAbtest

class AbtestGetVariableHandler : RouteHandler<Int> {
    override fun getUrl(): String = UrlAbtest.URL_GET_VARIABLE

    /**
     * The user's value of the A/B variable as a number; null when the user is in no test for it or the value is
     * not a number.
     */
    override fun execute(request: RouteRequest<Int>): Int? {
        val key = (request as? AbtestGetVariableRequest)?.key ?: return null
        return AbtestUtils.getAbtestingVariable(key)?.variable?.toIntOrNull()
    }
}
