/*
 * Decides whether the purchase page may open at splash. When it may, it records the opening, which
 * caps openings at two per calendar day.
 */
package com.zaldanor.android.picturexx.splash.handler

import android.text.format.DateUtils
import com.zaldanor.abtest.utils.AbtestUtils
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter
import com.zaldanor.base.utils.BillingActivityUtils

class HomePurchasePageShouldShowHandler : RouteHandler<Boolean> {
    override fun getUrl() = UrlRouter.URL_HOME_PURCHASE_SHOULD_SHOW
    override fun execute(request: RouteRequest<Boolean>): Boolean {
        // The config switch and the test variant below both refuse without touching the daily
        // counters.
        if (AppContext.getConfig("disableConversionPageInSplash") == "true") {
            return false
        }
        val usSub24W = AbtestUtils.getStringVariableByTest("onetime_no_start_conversion_page")
        if (usSub24W == "1") { //不启动页转化
            return false
        }
        val oldTimestamp: Long = BillingActivityUtils.getLastBillingOpeningTime()
        val openingTimes: Int = BillingActivityUtils.getBillingOpenedTimesToday()
        var showTimes = openingTimes
        // If the last opening was today, stored counts 0 and 1 pass, while 2 or more refuse.
        if (DateUtils.isToday(oldTimestamp)) {
            if (openingTimes >= 2) {
                return false
            }
        } else {
            // A last opening on another day resets the count, so the first opening today stores 1.
            showTimes = 0
            BillingActivityUtils.setBillingOpenedTimesToday(0)
        }
        // Every true result stamps the current time and increments the count, so each call that
        // returns true is counted as an opening.
        BillingActivityUtils.setLatestBillingOpeningTime(System.currentTimeMillis())
        BillingActivityUtils.setBillingOpenedTimesToday(showTimes + 1)
        return true
    }
}
