// Replaces the maker's debug tool module handler for UrlDebugTool.URL_ENABLE_DEBUG_TOOL, missing from the first commit.
package com.zaldanor.base.routers.debugtool

import android.util.Log
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.debugtool.EnableDebugToolRequest
import com.zaldanor.android.core.route.debugtool.UrlDebugTool
import com.zaldanor.android.core.utils.data.PersistData

/**
 * Keeps the debug settings' switch of the debug tools, across starts. The tools themselves (an overlay of the
 * maker's debug library) are not part of this build.
 */
class EnableDebugToolHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlDebugTool.URL_ENABLE_DEBUG_TOOL

    override fun post(request: RouteRequest<Any>) {
        if (request is EnableDebugToolRequest) {
            PersistData.set(KEY_DEBUG_TOOL_ENABLE, request.enable)
            Log.i("DebugTool", "debug tool " + if (request.enable) "enabled" else "disabled")
        }
    }

    companion object {
        const val KEY_DEBUG_TOOL_ENABLE = "key_debug_tool_enable"
    }
}
