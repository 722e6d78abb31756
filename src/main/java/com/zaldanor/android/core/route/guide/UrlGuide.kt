/*
 * Route paths of the purchase pages and their billing calls. Each is the MODULE prefix joined by a
 * slash to an action name, so URL_CLOSE is "core/guide/router/close". Request classes pass one to
 * RouteRequest, as BillingUIGetCurrencyCodeRequest does with URL_GET_CURRENCY_CODE.
 */
package com.zaldanor.android.core.route.guide

/**
 * Route URLs of the purchase (guide) pages and the billing that serves them.
 */
object UrlGuide {
    /**
     * Being const, these strings are inlined into callers, so a change here takes effect only
     * where those callers are rebuilt.
     */
    const val MODULE = "core/guide/router"
    const val URL_CLOSE = "$MODULE/close"
    const val URL_PURCHASE = "$MODULE/purchase"
    const val URL_RESTORE = "$MODULE/restore"
    const val URL_IS_ARABIC = "$MODULE/is_arabic"
    const val URL_IS_JAPANESE = "$MODULE/is_japanese"
    const val IS_REINSTALL_USER = "$MODULE/is_reinstall_user"
    const val URL_OPEN_PRIVACY_POLICY = "$MODULE/open_privacy_policy"
    const val URL_OPEN_SERVER_TERMS = "$MODULE/open_server_terms"
    const val URL_BILLING_INIT = "$MODULE/billing_init"
    const val URL_BILLING_SET_POLICY_CLICK = "$MODULE/billing_set_policy_click"
    const val URL_BILLING_SET_POLICY_CLICK_V2 = "$MODULE/billing_set_policy_click_v2"
    const val URL_BILLING_SCROLL_TO_DATA_POLICY = "$MODULE/billing_scroll_to_data_policy"
    const val URL_BILLING_SET_PRICE_BOLD = "$MODULE/billing_set_price_bold"
    const val URL_GET_SKU_FORMATTED_PRICE = "$MODULE/get_sku_formatted_price"
    const val URL_GET_PRICE_BY_SKU = "$MODULE/get_price_by_sku"
    const val URL_GET_CURRENCY_CODE = "$MODULE/get_currency_code"
    const val URL_GET_INTRODUCTORY_PRICE_BY_SKU = "$MODULE/get_introductory_price_by_sku"
    /**
     * Sent by ConvertPageOpenRequest together with the page's memoId.
     */
    const val URL_CONVERT_PAGE_OPEN = "$MODULE/convert_page_open"
    const val URL_IS_VIP_IN_HISTORY = "$MODULE/is_vip_in_history"
}
