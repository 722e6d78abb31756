/*
 * Handles the manage-membership URL by choosing a membership variant and passing it, with the
 * request's origin, to MembershipABUtil.start. The variant comes from the manage_sub_trail A/B
 * test, or from the defaultMemberShip config value otherwise.
 */
package com.zaldanor.android.picturexx.settings.handler

import com.zaldanor.abtest.utils.AbtestUtils
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.OpenManageMembershipActivityRequest
import com.zaldanor.base.routers.UrlRouter
import com.zaldanor.base.utils.MembershipABUtil

class ManageMembershipActivityHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlRouter.URL_OPEN_MANAGE_MEMBERSHIP_ACTIVITY
    }

    override fun post(request: RouteRequest<Boolean>) {
        if (request is OpenManageMembershipActivityRequest) {
            val defaultVariable = AbtestUtils.getAbtestingVariable("manage_sub_trail")
            var default: String? = defaultVariable?.variable
            // A missing test and a test whose variable is null both end up here and use the config
            // value.
            if (default == null) {
                default = AppContext.getConfig("defaultMemberShip")
            }
            MembershipABUtil.start(default, from = request.from)
        }
    }
}
