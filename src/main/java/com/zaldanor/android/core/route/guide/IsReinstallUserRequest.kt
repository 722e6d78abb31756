/*
 * Boolean-result route request on UrlGuide.IS_REINSTALL_USER, built without any Context.
 */
package com.zaldanor.android.core.route.guide

import com.zaldanor.android.core.route.RouteRequest

class IsReinstallUserRequest :
    RouteRequest<Boolean>(UrlGuide.IS_REINSTALL_USER) {
}
