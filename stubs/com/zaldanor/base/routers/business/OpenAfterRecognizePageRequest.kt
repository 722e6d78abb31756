// Replaces the maker's after-recognition page request (com.zaldanor.base.routers.business.OpenAfterRecognizePageRequest), missing from the first commit.
package com.zaldanor.base.routers.business

import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

/**
 * Opens what follows a recognition.
 */
class OpenAfterRecognizePageRequest :
    RouteRequest<Any>(UrlRouter.URL_OPEN_AFTER_RECOGNIZE_PAGE)
