/*
 * Route request asking the app for the purchase page's PurchasePageSrc.
 */
package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

class GetPurchasePageResRequest :
    RouteRequest<PurchasePageSrc>(UrlRouter.URL_GET_PURCHASE_PAGE_RES)
