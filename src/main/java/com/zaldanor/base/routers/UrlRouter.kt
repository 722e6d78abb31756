/*
 * Holds the route URL strings of the base module. A request passes one of them to RouteRequest,
 * and a handler answers the request whose URL matches its own. The URL_OPEN_ entries open pages or
 * dialogs, while the URL_GET_ entries and the others ask the app for content, implementations or
 * notices.
 */
package com.zaldanor.base.routers

/**
 * Route URLs of the base module: pages it opens and parts the app supplies to it.
 */
object UrlRouter {
    /**
     * Every URL is this prefix, a slash and a path, so changing MODULE changes all of them; for
     * example, URL_OPEN_NPS is base/router/open_nps.
     */
    const val MODULE = "base/router"
    /**
     * HomePurchasePageShouldShowRequest sends this URL and expects a Boolean answer.
     */
    const val URL_HOME_PURCHASE_SHOULD_SHOW = "$MODULE/home_purchase_should_show"
    const val URL_OPEN_AFTER_RECOGNIZE_PAGE = "$MODULE/open_after_recognize_page"
    const val URL_GET_CUSTOM_ME_FRAGMENT = "$MODULE/get_custom_me_fragment"
    const val URL_GET_CUSTOM_HOME_FRAGMENT = "$MODULE/get_custom_home_fragment"
    const val URL_AFTER_INSTALL_REFERRER_RECEIVED = "$MODULE/after_install_referrer_received"
    const val URL_START_PURCHASE_MEMO_REPLACEMENT = "$MODULE/start_purchase_memo_replacement"
    const val URL_USER_CHANGED = "$MODULE/user_changed"
    const val URL_AFTER_SPLASH_AGREE_POLICY = "$MODULE/after_splash_agree_policy"
    const val URL_GET_CONGRATULATIONS_PAGE_RES = "$MODULE/get_congratulations_page_res"
    /**
     * Paired with GetPurchasePageResRequest, whose answer is a PurchasePageSrc.
     */
    const val URL_GET_PURCHASE_PAGE_RES = "$MODULE/get_purchase_page_res"
    /**
     * The CMS detail and confirm entries are the routes through which the ICmsDetail and
     * ICmsConfirm implementations are obtained.
     */
    const val URL_GET_CMS_DETAIL_IMP = "$MODULE/get_cms_detail_imp"
    const val URL_GET_CMS_CONFIRM_IMP = "$MODULE/get_cms_confirm_imp"
    const val URL_GET_RECOGNIZE_IMP = "$MODULE/get_recognize_imp"
    const val URL_GET_SURVEY_JSON = "$MODULE/get_survey_json"
    const val URL_SETTING_VIP_CONTENT = "$MODULE/setting_vip_content"
    const val URL_OPEN_FEEDBACK_FRAGMENT = "$MODULE/open_feedback_fragment"
    const val URL_OPEN_MANAGE_MEMBERSHIP_ACTIVITY = "$MODULE/open_manage_membership_activity"
    const val URL_OPEN_CORE_ACTIVITY = "$MODULE/open_core_activity"
    const val URL_OPEN_DETAIL_ACTIVITY = "$MODULE/open_detail_activity"
    const val URL_OPEN_BILLING_ACTIVITY = "$MODULE/open_billing_activity"
    const val URL_OPEN_PREMIUM_CENTER_FRAGMENT = "$MODULE/open_premium_center_fragment"
    const val URL_OPEN_ACCOUNT_ACTIVITY = "$MODULE/open_account_activity"
    const val URL_OPEN_PROFILE_FRAGMENT = "$MODULE/open_profile_fragment"
    const val URL_OPEN_SETTING_ACTIVITY = "$MODULE/open_setting_activity"
    const val URL_OPEN_NPS = "$MODULE/open_nps"
    /**
     * OpenRequestRatingDialogRequest sends this URL along with the FragmentManager that shows the
     * dialog.
     */
    const val URL_OPEN_REQUEST_RATING_DIALOG = "$MODULE/open_request_rating_dialog"
}
