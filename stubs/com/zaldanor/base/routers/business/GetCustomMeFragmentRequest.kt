// Replaces the maker's "me" page request (com.zaldanor.base.routers.business.GetCustomMeFragmentRequest), missing from the first commit.
package com.zaldanor.base.routers.business

import androidx.fragment.app.Fragment
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

/**
 * The fragment the app shows as its "me" page.
 */
class GetCustomMeFragmentRequest :
    RouteRequest<Fragment>(UrlRouter.URL_GET_CUSTOM_ME_FRAGMENT)
