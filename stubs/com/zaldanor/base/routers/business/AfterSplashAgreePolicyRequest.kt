// Replaces the maker's splash hand-over request (com.zaldanor.base.routers.business.AfterSplashAgreePolicyRequest), missing from the first commit.
package com.zaldanor.base.routers.business

import android.content.Context
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

/**
 * Posted by the splash page once the user agreed to the policy; method goes on to the home page.
 */
class AfterSplashAgreePolicyRequest(context: Context, val method: () -> Unit) :
    RouteRequest<Any>(UrlRouter.URL_AFTER_SPLASH_AGREE_POLICY, context)
