// Replaces the maker's home page request (com.zaldanor.base.routers.business.GetCustomHomeFragmentRequest), missing from the first commit.
package com.zaldanor.base.routers.business

import androidx.fragment.app.Fragment
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

/**
 * The fragment the app shows as its home page.
 */
class GetCustomHomeFragmentRequest :
    RouteRequest<Fragment>(UrlRouter.URL_GET_CUSTOM_HOME_FRAGMENT)
