/*
 * Route request for the detail screen, carrying a nullable item id and an optional uid that
 * defaults to null.
 */
package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * 打开详情页面
 */
class OpenDetailActivityRequest(val itemId: Long?, val uid: String? = null) :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_DETAIL_ACTIVITY) {
    companion object {
        const val FROM_COMMUNITY = 1 //首页社区跳转详情页面
        const val FROM_ME = 2 //我的页面跳转到详情页面
        const val FROM_EXPLORE = 3 //点击发现列表跳转到详情页面
    }
}
