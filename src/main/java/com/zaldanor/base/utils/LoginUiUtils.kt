/*
 * Opens an activity whose class is chosen by a numeric memo and adds launch context to analytics
 * events. start stores the request code, origin, page type and group in the object's shared fields
 * and then opens the activity. loginUiLogEvents reads the same fields, so each start replaces what
 * every later event carries. The activity class is resolved by name at runtime, with a memo from
 * app config as the fallback.
 */
package com.zaldanor.base.utils

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.utils.ui.ToastUtils
import kotlin.jvm.JvmStatic

object LoginUiUtils {
    private const val ARG_PAGE_FROM = "arg_page_from"
    private const val ARG_PAGE_TYPE = "arg_page_type"
    private const val ARG_FEATURE_GROUP = "arg_feature_group"
    var code: Int = 0
    var pageType: Int = 0
    var pageFrom: String = ""
    var group: String = ""

    private fun getLogBundle(): Bundle {
        return logEventBundleOf("from" to pageFrom, "name" to pageType, "group" to group)
    }

    private fun openActivity(memo: String) {
        // Read only for the toast text; the fallback lookup reads the config again.
        val config = AppContext.getConfig("LOGIN_UI_DEFAULT_MEMO")
        val clazz = try {
            // For example, memo 2 resolves to
            // com.zaldanor.loginPolicy.memo2.LoginPolicyMemo2Activity. If that class is absent, the
            // memo from the LOGIN_UI_DEFAULT_MEMO config is tried instead. If that fails too, only
            // a toast is shown and nothing is launched.
            Class.forName("com.zaldanor.loginPolicy.memo${memo}.LoginPolicyMemo${memo}Activity")
        } catch (e: Exception) {
            try {
                Class.forName("com.zaldanor.loginPolicy.memo${AppContext.getConfig("LOGIN_UI_DEFAULT_MEMO")}.LoginPolicyMemo${AppContext.getConfig("LOGIN_UI_DEFAULT_MEMO")}Activity")
            } catch (ep: Exception) {
                ToastUtils.showLong("can't find $config")
                return
            }
        }
        val exIntent =
            Intent(AppContext.peekContext(), clazz).putExtras(
                bundleOf(
                    ARG_PAGE_FROM to pageFrom,
                    ARG_PAGE_TYPE to pageType,
                    ARG_FEATURE_GROUP to group,
                )
            )
        // An AppCompatActivity context uses startActivityForResult, so the result returns to it
        // under code. Any other context needs FLAG_ACTIVITY_NEW_TASK, which Android requires when
        // an activity is started from outside an activity.
        AppContext.peekContext().let {
            if (it is AppCompatActivity) {
                it.startActivityForResult(exIntent, code)
            } else {
                exIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(exIntent)
            }
        }
    }

    @JvmStatic
    fun start(loginUiMemo: Int, pageFrom: String, pageType: Int, requestCode: Int, group: String) {
        this.code = requestCode
        this.pageFrom = pageFrom
        this.pageType = pageType
        this.group = group
        openActivity(loginUiMemo.toString())
    }

    //logEvent
    fun loginUiLogEvents(eventName: String, bd: Bundle) {
        // putAll overwrites any from, name or group keys the caller already set with the stored
        // values.
        bd.putAll(getLogBundle())
        LogEventRequest(eventName, bd).post()
    }
}
