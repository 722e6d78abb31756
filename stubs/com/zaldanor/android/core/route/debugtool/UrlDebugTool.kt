// Replaces the maker's debug tool route URLs (com.zaldanor.android.core.route.debugtool), missing from the first commit.
package com.zaldanor.android.core.route.debugtool

object UrlDebugTool {
    const val MODULE = "core/debug_tool/router"
    const val URL_ENABLE_DEBUG_TOOL = "$MODULE/enable_debug_tool"
}
