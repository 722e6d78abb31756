/*
 * A route handler bound to URL_GET_CUSTOM_ME_FRAGMENT that returns a new, empty Fragment on every
 * call and ignores the request itself.
 */
package com.zaldanor.android.picturexx.handler

import androidx.fragment.app.Fragment
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

class GetCustomMeFragmentHandler : RouteHandler<Fragment> {
    override fun getUrl() = UrlRouter.URL_GET_CUSTOM_ME_FRAGMENT

    override fun execute(request: RouteRequest<Fragment>): Fragment {
        return Fragment()
    }
}
