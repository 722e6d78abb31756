/*
 * Route request for the core capture screen, sent to UrlRouter.URL_OPEN_CORE_ACTIVITY with a
 * Boolean result type. It carries where the request came from and whether to capture a photo or a
 * sound. The sources are the companion's string constants. The init block checks from against each
 * one and only logs an error when none match, so an unknown value still builds a working request.
 */
package com.zaldanor.base.routers

import com.zaldanor.android.core.proguard.NotProguard
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.utils.stability.LogUtils

/**
 * 打开核心 Activity 的Request
 */
@NotProguard
class OpenCoreActivityRequest(val from: String, val type: CaptureType = CaptureType.TYPE_OPEN_PHOTO) :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_CORE_ACTIVITY) {
    /**
     * Each value here must also be added to the init check, or passing it logs an error.
     */
    companion object {
        //首页点击拍照识别
        const val FROM_HOME_PAGE_TAKE_PICTURE = "take_a_picture"

        // Premium点击相机识别
        const val FROM_PREMIUM_WELCOME = "vip_benefits"

        // Articles 页面点击拍照识别
        const val FROM_ARTICLE_TAKE_PICTURE = "article_take_picture"

        // 结果页面点击拍照识别
        const val FROM_INFO_TAKE_PICTURE = "result_take_picture"

        //"Me" 页面点击拍照识别
        const val FROM_ME_TAKE_PHOTO = "me_take_photo"

        //详情页面点击拍照识别
        const val FROM_DETAIL_TAKE_PICTURE = "detail_take_picture"

        // 相机页面
        const val FROM_CAMERA_TAB = "camera_tab"

        //声音识别
        const val FROM_HOME_PAGE_TAKE_SOUND = "take_a_sound"

        //启动页面
        const val FROM_MAIN_ACTIVITY = "main_activity"

        //首次打开APP
        const val FROM_FIRST_LAUNCH = "first_launch"
    }

    /**
     * The constructor defaults to TYPE_OPEN_PHOTO when no type is given.
     */
    enum class CaptureType {
        TYPE_OPEN_PHOTO,// 打开相机摄像头触发拍照
        TYPE_OPEN_SOUND // 打开麦克风识别声音
    }


    /**
     * Runs at construction and uses exact, case-sensitive string equality, so "Camera_Tab" would
     * log an error.
     */
    init {
        if (from != FROM_HOME_PAGE_TAKE_PICTURE
            && from != FROM_CAMERA_TAB
            && from != FROM_ARTICLE_TAKE_PICTURE
            && from != FROM_PREMIUM_WELCOME
            && from != FROM_INFO_TAKE_PICTURE
            && from != FROM_ME_TAKE_PHOTO
            && from != FROM_DETAIL_TAKE_PICTURE
            && from != FROM_MAIN_ACTIVITY
            && from != FROM_FIRST_LAUNCH
            && from != FROM_HOME_PAGE_TAKE_SOUND
        ) {
            LogUtils.e("Parameter 'from' has a invalid value. It is Recommended that parameter should be one of the above.", "it is not a strongly restricted rule, but it should also be followed.")
        }
    }
}
