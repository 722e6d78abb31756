/*
 * Holds app-wide feature switches as constants, plus a few values resolved lazily. Code elsewhere
 * checks these switches to turn features such as login, camera, sharing and membership on or off.
 */
package com.zaldanor.android.xx

import com.zaldanor.android.picturexx.R
import com.zaldanor.utils.app.ResUtils

interface BaseConstants {
    companion object {
        //启动app，每次都自动打开相机
        const val OPEN_CAMERA_AFTER_LAUNCHING = true

        //开启或关闭登陆入口
        const val ENABLE_LOGIN = false
        const val SHOW_LOGIN_POLICY = false
        const val SHOW_GOOGLE_LOGIN_BUTTON = false
        //开启或关闭扫描功能
        const val ENABLE_CAMERA = false

        //是否开启多语言切换功能
        const val ENABLE_MULTI_LANGUAGE = false

        //开启或关闭分享功能
        const val ENABLE_SHARE = false
        //开启或关闭结果反馈功能
        const val ENABLE_SUGGESTION = false

        const val ENABLE_SNAP_TIPS = false
        const val MULTI_CAPTURE_COUNT = 1
        //开启增加或关闭会员中心
        const val ENABLE_MEMBER = true
        //开启增加或关闭离线功能
        const val ENABLE_OFFLINE = false

        const val ENABLE_CAPTURE_PROCESS_ANIMATION = false

        const val ENABLE_SURVEY = false

        /**
         * Lazy, so the app-name string resource is read on first access rather than when the
         * companion loads, and the result is then cached.
         */
        val PUBLIC_FILE_DIR by lazy {
            ResUtils.getString(R.string.app_name)
        }
        //提交意见反馈邮件
        val GMAIL by lazy {
            "support@app.example"
        }

        /**
         * A negative value, so it cannot clash with a real non-negative version number.
         */
        const val APP_VERSION_NO_UPDATE = -1
        const val SHOW_NO_MATCH = false
    }
}
