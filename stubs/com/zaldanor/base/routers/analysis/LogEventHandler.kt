// Stands in for the maker's analytics module: one analytics event is recorded by AnalyticsLog and sent, encrypted by
// EncryptHandler with the analysis host's key, to ANALYSIS_HOST (the backend replacement records it).
package com.zaldanor.base.routers.analysis

import android.os.Bundle
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.core.route.analysis.UrlAnalysis
import com.zaldanor.android.core.route.encrypt.EncryptRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.URL
import java.util.Base64
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LogEventHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlAnalysis.URL_LOG_EVENT

    override fun post(request: RouteRequest<Any>) {
        if (request is LogEventRequest) {
            AnalyticsLog.record(request.eventName, request.bundle)
            send(request.eventName, request.bundle)
        }
    }

    companion object {
        /** The analysis host's api; the body is `{"data": base64 of the encrypted event}`. */
        const val API = "analysis/log_event"

        private val sender = Executors.newSingleThreadExecutor { Thread(it, "analysis").apply { isDaemon = true } }
        private val client by lazy {
            OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()
        }

        /** The event as JSON text: `{"event": name, "params": {...}, "time": epoch ms}`. */
        @Suppress("DEPRECATION")
        fun eventJson(name: String, bundle: Bundle?, time: Long = System.currentTimeMillis()): String {
            val params = JSONObject()
            bundle?.keySet()?.forEach { params.put(it, JSONObject.wrap(bundle.get(it))) }
            return JSONObject().put("event", name).put("params", params).put("time", time).toString()
        }

        private fun send(name: String, bundle: Bundle?) {
            val host = AppContext.getConfig("ANALYSIS_HOST").ifEmpty { return }
            val text = eventJson(name, bundle)
            sender.execute {
                // events are sent in order, one at a time; one that can't be sent is dropped (it stays in AnalyticsLog)
                try {
                    val encrypted = EncryptRequest(text, URL(host).host).toResult() ?: return@execute
                    val body = JSONObject().put("data", Base64.getEncoder().encodeToString(encrypted)).toString()
                    client.newCall(
                        Request.Builder().url("${host.trimEnd('/')}/$API")
                            .post(body.toRequestBody("application/json".toMediaType())).build()
                    ).execute().close()
                } catch (e: Exception) {
                    android.util.Log.w("Analytics", "event $name not sent: $e")
                }
            }
        }
    }
}
