/*
 * Serves the configuration route by turning the legal section of the shared client config into
 * JSON, ignoring the request payload.
 */
package com.zaldanor.android.picturexx.splash.handler

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.agreement.UrlAgreement
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson

class GetLegalConfigHandler : RouteHandler<String> {
    private val url = UrlAgreement.URL_GET_CONFIG

    override fun getUrl(): String {
        return url
    }

    override fun execute(request: RouteRequest<String>): String? {
        return try {
            val gson = Gson()
            val clientConfig = AppViewModel.getInstance().clientConfig
            // A missing clientConfig or legalConfig yields the text "null" from Gson, not a Kotlin
            // null.
            gson.toJson(clientConfig?.legalConfig)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            // Any failure returns null; the stack trace is logged only in debug mode.
            null
        }
    }

}
