/*
 * Answers the custom home fragment route with a CustomHomeFragment; a new instance is built on
 * each call, so two callers never receive the same fragment object.
 */
package com.zaldanor.android.picturexx.handler

import androidx.fragment.app.Fragment
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.view.home.CustomHomeFragment
import com.zaldanor.base.routers.UrlRouter

class GetCustomHomeFragmentHandler : RouteHandler<Fragment> {
    override fun getUrl(): String {
        return UrlRouter.URL_GET_CUSTOM_HOME_FRAGMENT
    }

    override fun execute(request: RouteRequest<Fragment>): Fragment? {
        return CustomHomeFragment()
    }
}
