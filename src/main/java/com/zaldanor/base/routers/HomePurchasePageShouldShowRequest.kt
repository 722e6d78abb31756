package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Whether the start purchase page shows now; a true answer counts as one showing.
 */
class HomePurchasePageShouldShowRequest : RouteRequest<Boolean>(UrlRouter.URL_HOME_PURCHASE_SHOULD_SHOW)
