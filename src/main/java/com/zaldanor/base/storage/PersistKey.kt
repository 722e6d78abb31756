package com.zaldanor.base.storage

/**
 * Holds the string keys under which the app's persisted values are read and written. They cover
 * recognition counts, session and tokens, configs, privacy and permission flags, and billing and
 * VIP page counters. Only constants live here, so a reader and a writer find the same value only
 * through the same key. Each string must be unique in this object, because two constants with one
 * string would share a single entry.
 */
object PersistKey {

    const val KEY_LOCAL_RECOGNIZE_COUNT = "key_local_recognize_count"
    const val KEY_LOCAL_RECOGNIZE_OWN_COUNT = "key_local_recognize_own_count"

    const val KEY_IS_START_TRIAL = "is_start_trial"
    /**
     * Here and in most other *_TIMESTAMP keys, the stored string drops the suffix, as in
     * key_last_rate. Lookups use the string, not the constant name, so editing a value orphans any
     * data saved under the old string.
     */
    const val KEY_LAST_RATE_TIMESTAMP = "key_last_rate"

    const val KEY_LAST_DOWNLOAD_USER_DATA_TIMESTAMP = "key_last_download_user_data"
    const val KEY_USER_SESSION = "key_user_session"
    const val KEY_DEVICE_TOKEN = "key_device_token"
    const val KEY_ACCESS_TOKEN = "key_access_token"
    const val KEY_USER = "key_user"
    const val KEY_USER_ADDITIONAL_DATA = "key_user_additional_data"
    const val KEY_SKIP_ONETIME_VIPPAGE = "key_skip_onetime_vippage"

    const val KEY_CLIENT_CONFIG = "key_client_config"
    const val KEY_APP_CONFIG = "key_app_config"
    const val KEY_HOME_WALLPAPER_ID = "key_home_wallpaper_id"
    const val KEY_HOME_WALLPAPER_PATH = "key_home_wallpaper_path"
    const val KEY_LOGIN_INFO = "key_login_info"
    const val KEY_THIRD_INFO = "key_third_info"
    const val KEY_DEVICE_ID = "key_device_id"
    const val KEY_SERVER_CLIENT_TIME_OFFSET = "key_server_client_time_offset"
    const val KEY_START_RECOGNIZE_COUNT = "key_start_recognize_count"
    const val KEY_LAST_SHOWN_BILLING_PAGE_TS = "key_last_shown_billing_page_ts"

    const val KEY_FREE_ARTICLE_SPECIES_UID = "key_free_article_species_uid"
    const val KEY_FREE_ARTICLE_ITEM_ID = "key_free_article_item_id"
    const val KEY_HAS_CLICKED_SOUND_NEW_FEATURE = "key_has_clicked_sound_new_feature"

    /**
     * Unlike most keys, this value is upper case. Keys are case-sensitive, so it must be matched
     * exactly as written.
     */
    const val KEY_SURVEY_COUNT = "KEY_SURVEY_COUNT"
    const val KEY_LAST_SHOWN_TO_REVIEW_TIMESTAMP = "key_last_shown_to_review"
    const val KEY_IS_REINSTALL = "key_is_reinstall"

    /**
     * These two values have no key_ prefix. Adding one to match the others would point at
     * different entries.
     */
    const val KEY_LAST_LOGIN_DAY = "last_login_day"
    const val KEY_LAST_LOGIN_DAYS = "last_login_days"

    const val KEY_VIP_INFO = "key_vip_info"

    // 是否弹出过授权警告窗口
    const val KEY_HAS_SHOWN_AUTH_WARNING_DIALOG = "key_has_shown_auth_warning_dialog"

    // 是否显示在地图上
    const val KEY_IS_AUTH_TO_DISPLAY_ON_MAP = "key_is_auth_to_display_on_map"

    // 是否同意隐私协议
    const val KEY_HAS_AGREED_PRIVACY_POLICY = "key_has_agreed_privacy_policy"

    // 隐私协议版本
    const val KEY_PRIVACY_POLICY_VERSION = "key_privacy_policy_version"

    // 需要询问隐私协议弹窗
    const val KEY_HAS_ENABLE_PRIVACY_POLICY_POPUP = "key_has_enable_privacy_policy_popup"

    // 获取过摄像头权限
    const val KEY_HAS_REQUESTED_CAMERA_PERMISSION = "key_has_requested_camera_permission"

    // 获取过麦克风权限
    const val KEY_HAS_REQUESTED_AUDIO_PERMISSION = "key_has_requested_audio_permission"

    // 获取过存储权限
    const val KEY_HAS_REQUESTED_STORAGE_PERMISSION = "key_has_requested_storage_permission"

    const val KEY_VIP_OPEN_COUNT = "key_vip_open_count"
    const val KEY_VIP_PAGE_OPEN_DAY_AND_COUNT = "key_vip_page_open_day_and_count"
    const val KEY_LAST_SHOWN_ENABLE_NOTIFICATION_DIALOG_TIMESTAMP = "key_last_shown_enable_notification_dialog"

    // 开屏访问协议页面
    const val KEY_HAS_CLICKED_SPLASH_AGREE = "key_has_clicked_splash_agree"

    // 假收费
    const val KEY_FAKE_PURCHASE = "KEY_FAKE_PURCHASE"

    // 是否展示过 item 详情页的病虫害条目弹窗
    const val KEY_HAS_SHOWN_PEST_ARTICLE = "key_has_shown_pest_article"
    const val KEY_ITEM_ID_SHOWN_PEST_ARTICLE =  "key_item_id_shown_pest_article"

    // 是否展示过图片缩放的 gesture 指引
    const val KEY_HAS_SHOWN_ZOOM_GESTURE =  "key_has_shown_zoom_gesture"

    /**
     * CONVERT_RETAIN_COUNT and PURCHASE_RETAIN_COUNT drop the KEY_ prefix in both name and value,
     * but they are still plain keys like the rest.
     */
    const val CONVERT_RETAIN_COUNT = "convert_retain_count"
    // 续费用户数量
    const val PURCHASE_RETAIN_COUNT = "purchase_retain_count"
    // 天赋引导弹窗弹出的次数
    const val KEY_OPEN_CAPTURE_SNAP_TIPS = "KEY_OPEN_CAPTURE_SNAP_TIPS"
    // 天赋引导音量条点了知道了
    const val KEY_HAS_SHOWN_CAPTURE_SOUND_GUIDE = "key_has_shown_capture_sound_guide"

    // 生态专辑
    const val KEY_HAS_SHOWN_SAMPLE = "key_has_shown_sample"

    const val KEY_APP_VERSION = "key_app_version"

    /**
     * Three billing-page keys with distinct strings. Each names its own stored entry, so the three
     * values are kept independently.
     */
    const val KEY_HAS_SHOWN_BILLING_PAGE = "key_has_shown_billing_page"
    const val KEY_BILLING_PAGE_SHOW_COUNT = "key_billing_page_show_count"
    const val KEY_BILLING_PAGE_COUNT = "key_billing_page_count"
}
