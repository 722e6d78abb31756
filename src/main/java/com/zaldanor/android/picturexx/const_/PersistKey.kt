/*
 * Collects the string keys under which the app saves and reads back persisted values, loosely
 * grouped by feature: attribution, user profile fields, workout show times, rest-time adjustment,
 * home plan state, guides, surveys and search history. The stored string identifies the data, not
 * the constant name. Editing a value would leave anything saved under the old string unreachable.
 */
package com.zaldanor.android.picturexx.const_

object PersistKey {
    const val KEY_VIDEO_METHOD = "key_video_method"

    /**
     * The value has an extra _in_survey suffix that the constant name lacks.
     */
    const val KEY_IS_SELECT_FLEXIBLE: String = "key_is_select_flexible_in_survey"
    const val KEY_USER_PROFILE_CACHE = "key_user_profile_cache"
    const val KEY_SURVEY_TEMP_USER_PROFILE_CACHE = "key_survey_temp_user_profile_cache"

    const val KEY_USER_OPEN_APP_COUNT = "key_user_open_app_count"

    const val KEY_FB_CAMPAIGN_ID = "key_fb_campaign_id"
    const val KEY_FB_CAMPAIGN_NAME = "key_fb_campaign_name"

    const val KEY_CREATIVE_KEYWORD = "key_creative_keyword"

    const val KEY_ADJUST_CAMPAIGN_NAME = "key_adjust_campaign_name"

    const val KEY_USER_PROFILE_AGE = "key_user_profile_age"
    const val KEY_USER_PROFILE_BMI = "key_user_profile_bmi"
    const val KEY_USER_PROFILE_GENDER = "key_user_profile_gender"
    const val KEY_USER_PROFILE_LEVEL = "key_user_profile_level"
    const val KEY_HAS_SEND_PREDICT_GOOD_ADJUST_TOKEN = "key_has_send_predict_good_adjust_token"

    /**
     * The five show-time keys differ only in the workout name between key_workout_ and _show_time,
     * so each workout keeps its own entry.
     */
    const val KEY_WORKOUT_WATER_BOTTLE_SHOW_TIME = "key_workout_water_bottle_show_time"
    const val KEY_WORKOUT_CHAIR_YOGA_SHOW_TIME = "key_workout_chair_yoga_show_time"
    const val KEY_WORKOUT_TAICHI_SHOW_TIME = "key_workout_taichi_show_time"
    const val KEY_WORKOUT_WALKING_SHOW_TIME = "key_workout_walking_show_time"
    const val KEY_WORKOUT_CARDIO_SHOW_TIME = "key_workout_cardio_show_time"
    const val KEY_USER_RESET_REST_TIME = "key_user_reset_rest_time"

    /**
     * These are two independent entries; keeping the count in step with the recorded day is up to
     * the code that reads them.
     */
    const val KEY_ADJUST_REST_TIME_RECORD_DAY = "key_adjust_rest_time_record_day"
    const val KEY_TODAY_ADJUST_REST_TIME_COUNT = "key_today_adjust_rest_time_count"

    const val KEY_GUIDANCE_AUDIO_ENABLED = "key_guidance_audio_enabled"
    const val KEY_USER_CUSTOM_DURATION = "key_user_custom_duration"
    const val KEY_HAS_SEND_DEVICE_COLLECTION_EVENT = "key_has_send_device_collection_event"

    /**
     * Many values from here on drop the key_ prefix and equal the constant name in lower case.
     */
    const val HOME_PLAN_COMPLETE_INFO = "home_plan_complete_info"
    const val HOME_PLAN_CACHE = "home_plan_cache"
    const val HOME_PLAN_TARGET_DAY = "home_plan_target_day"
    const val HOME_PLAN_ACTION_ICON_ORDER = "home_plan_action_icon_order"

    const val USER_PLAN_DAY_NUM = "user_plan_day_num"

    const val USER_COMPLETE_TODAY_PLAN = "user_complete_today_plan"
    const val USER_UPDATE_PLAN_TIMESTAMP = "user_update_plan_timestamp"


    const val USER_PROFILE_FOCUS_AREA = "user_profile_focus_area"

    const val GUIDE_FINISHED = "guide_finished"

    const val WEB_GUIDE_HISTORY = "web_guide_history"

    const val WEB_GUIDE_COMPLETE = "web_guide_complete"
    /**
     * Its value starts with lazyfit_ and does not follow its constant name, and it is a separate
     * entry from WEB_GUIDE_COMPLETE.
     */
    const val WEB_GUIDE_COMPLETE_LAZY_FIT_NEW = "lazyfit_web_guide_complete"
    const val WEB_GUIDE_ZIP_CACHE = "web_guide_zip_cache"
    const val NATIVE_FIRST_GUIDE_COMPLETED = "native_first_guide_completed"

    /**
     * The not-complete and complete flags are separate keys, so each is stored on its own.
     */
    const val KEY_HAS_NOT_COMPLETE_SECOND_PLAN_SURVEY = "key_has_not_complete_second_plan_survey"
    const val KEY_HAS_COMPLETE_SECOND_PLAN_SURVEY = "key_has_complete_second_plan_survey"

    const val KEY_USER_SURVEY_HISTORY = "key_user_survey_history"

    const val KEY_USER_HAS_CLICKED_VIDEO_LIKE = "key_user_has_clicked_video_like"

    const val KEY_USER_HAS_CLICKED_VIDEO_DISLIKE = "key_user_has_clicked_video_dislike"

    const val KEY_MAIN_PLAN_TYPE = "key_main_plan_type"

    const val KEY_FETCH_TARGET_AREA_TIME = "key_fetch_target_area_time"

    const val FEATURE_GUIDE_SHOWN = "feature_guide_shown"

    const val KEY_HAS_SHOW_COMPLEX_CONVERSION_PAGE = "key_has_show_complex_conversion_page"

    const val KEY_HAS_TRIGGER_VIDEO_PLAY_FAILED = "key_has_trigger_video_play_failed"
    const val DIETARY_GUIDELINES_HISTORY = "dietary_guidelines_history"

    /**
     * The stored string uses recipe where the constant name uses meal.
     */
    const val KEY_USER_MEAL_SURVEY_HISTORY = "key_user_recipe_survey_history"

    // 食物搜索 历史
    const val FOOD_SEARCH_HISTORY = "food_search_history"
}
