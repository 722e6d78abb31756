package com.zaldanor.android.membership.memo19162.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The membership pages' view of the user's VIP card (AppViewModel, from the server) and their click events.
 */
object MemberShipUtil {

    /** The signed-in user's VIP card, null when the server gave none. */
    fun getVipInfo(): VipInfo? = AppViewModel.getInstance().vipInfo.value

    /** The date the membership started, in the locale's medium date format; "" when unknown. */
    fun getStartTime(): String = formatDate(getVipInfo()?.startAt)

    /** The date the membership ends or renews, in the locale's medium date format; "" when unknown. */
    fun getEndTime(): String = formatDate(getVipInfo()?.expireAt)

    /** Whether the membership is within the free trial of its sku. */
    fun isFreeTrial(): Boolean = AppViewModel.isTrial()

    fun clickX() {
        LogEventRequest("membership_close_click").post()
    }

    fun clickKeepPlan() {
        LogEventRequest("membership_keep_click").post()
    }

    fun clickChangePlan(sku: String?) {
        LogEventRequest("membership_changeplan_click", logEventBundleOf("content" to sku)).post()
    }

    fun clickCancelPlan() {
        LogEventRequest("membership_cancel_click").post()
    }

    /** Opens Google Play's subscriptions page at the user's subscription of this app. */
    fun toGoogleSubscriptionsPage(activity: Activity) {
        val sku = getVipInfo()?.sku
        val url = if (sku.isNullOrEmpty()) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            "https://play.google.com/store/account/subscriptions?sku=${Uri.encode(sku)}&package=${activity.packageName}"
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No browser or store app to show it: nothing to open.
        }
    }

    private fun formatDate(date: Date?): String {
        date ?: return ""
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
    }
}
