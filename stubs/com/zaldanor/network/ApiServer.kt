// Replaces the missing framework class com.zaldanor.network.ApiServer (HTTP transport of the generated API messages).
package com.zaldanor.network

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.network.exception.NetworkException
import com.zaldanor.network.model.Resource
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Sends the generated API messages (APIDefinition) to the backend and reads the replies into them.
 *
 * Wire format (the one definition; a replacement server serves exactly this):
 *
 * - Address: `{HOST}/{api()}`, HOST being `AppContext.getConfig("HOST")` (e.g.
 *   `http://127.0.0.1:8080`) and api() a relative path such as `v3/drink/get_drink_record`.
 *   HOST is used as the setting gives it; its scheme (https for a deployed backend) stands for
 *   every message's forceHttps().
 * - Method: `methods()[0]`, "get" or "post" (lower case in the message, sent upper case).
 * - Parameters: `getParams()` with snake_case keys. Null values are left out (absent = not given).
 *   Values: strings and numbers as they are; booleans as 1/0; dates as epoch seconds; enums as
 *   their `value`; lists, maps and models (their getJsonMap()) as JSON arrays/objects.
 *   - GET: each parameter in the query string; a list, map or model value is sent as its JSON
 *     text (e.g. `ids=[3,5]`, `history_plan={"history_plan_days":[...]}`).
 *   - POST: a JSON object of all parameters as the body, `Content-Type: application/json`.
 *     When getFiles() is not empty the body is instead `multipart/form-data`: one text part per
 *     parameter (JSON text for a list, map or model) and one file part per file.
 * - Session: `Authorization: Bearer <token>` when needAuth() and a token is held (the token comes
 *   back in the login messages' `access_token` and is handed to [accessToken]). A message with
 *   mustAuth() is not sent without a token; it fails with NetworkException.CODE_NOT_LOGGED_IN.
 *   Every request also carries `Accept: application/json`.
 * - Reply: HTTP 200 with a JSON envelope `{"code": 0, "message": "", "data": {...}}`.
 *   code 0 is success: `data` (an object; absent, null or an empty array count as `{}`) is handed
 *   to the message's updateWithJson, and the result is `Resource.success(message)`.
 *   Any other code is an error: `Resource.error(NetworkException(code, message))`, the codes being
 *   the values of `com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes`. A non-2xx HTTP
 *   status without such an envelope gives NetworkException(httpStatus, body text).
 *   A message with binaryResponse() gets the raw body bytes through updateWithBinary instead.
 * - Local failures: no connection → CODE_NETWORK_ERROR (retried first as the started
 *   NetworkTracker's RetryPolicy says); unreadable reply or a missing required key →
 *   CODE_PARSE_ERROR.
 */
class ApiServer private constructor() {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Sends the message off the calling thread. The returned LiveData receives one value, the
     * result, once the reply has been read into the message.
     */
    fun <T : APIDefinition> sendMessage(message: T): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        client.dispatcher.executorService.execute {
            result.postValue(sendMessageBlocking(message))
        }
        return result
    }

    /**
     * Sends the message and waits for the reply. Must not run on the main thread.
     */
    fun <T : APIDefinition> sendMessageBlocking(message: T): Resource<T> {
        val request = try {
            buildRequest(message)
        } catch (e: NetworkException) {
            return Resource.error(e)
        }
        val delays = NetworkTracker.current?.retryPolicy?.delaysMillis ?: LongArray(0)
        var attempt = 0
        while (true) {
            try {
                return execute(message, request)
            } catch (e: IOException) {
                val tracker = NetworkTracker.current
                if (attempt >= delays.size || (tracker != null && !tracker.isConnected)) {
                    Log.w(TAG, "${message.api()} failed: $e")
                    return Resource.error(NetworkException(NetworkException.CODE_NETWORK_ERROR, e.message, e))
                }
                try {
                    Thread.sleep(delays[attempt])
                } catch (interrupted: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return Resource.error(NetworkException(NetworkException.CODE_NETWORK_ERROR, e.message, e))
                }
                attempt++
            }
        }
    }

    private fun <T : APIDefinition> execute(message: T, request: Request): Resource<T> {
        client.newCall(request).execute().use { response ->
            val bytes = response.body?.bytes() ?: ByteArray(0)
            if (message.binaryResponse() && response.isSuccessful) {
                return try {
                    message.updateWithBinary(bytes)
                    Resource.success(message)
                } catch (e: Exception) {
                    Resource.error(NetworkException(NetworkException.CODE_PARSE_ERROR, e.message, e))
                }
            }
            val text = String(bytes, Charsets.UTF_8)
            val envelope = try {
                JSONObject(text)
            } catch (e: Exception) {
                null
            }
            if (envelope == null || !envelope.has("code")) {
                return if (response.isSuccessful) {
                    Resource.error(NetworkException(NetworkException.CODE_PARSE_ERROR, "reply is not an API envelope: $text"))
                } else {
                    Resource.error(NetworkException(response.code, text.ifEmpty { response.message }))
                }
            }
            val code = envelope.optInt("code", NetworkException.CODE_PARSE_ERROR)
            if (code != 0) {
                return Resource.error(NetworkException(code, envelope.optString("message")))
            }
            val data = when (val value = envelope.opt("data")) {
                is JSONObject -> value
                is JSONArray -> if (value.length() == 0) JSONObject() else null
                null, JSONObject.NULL -> JSONObject()
                else -> null
            } ?: return Resource.error(NetworkException(NetworkException.CODE_PARSE_ERROR, "data is not an object"))
            return try {
                message.updateWithJson(data)
                Resource.success(message)
            } catch (e: Exception) {
                Log.w(TAG, "${message.api()} reply not read: $e")
                Resource.error(NetworkException(NetworkException.CODE_PARSE_ERROR, e.message, e))
            }
        }
    }

    private fun buildRequest(message: APIDefinition): Request {
        val token = accessToken
        if (message.mustAuth() && token.isNullOrEmpty()) {
            throw NetworkException(NetworkException.CODE_NOT_LOGGED_IN, "${message.api()} needs a session")
        }
        val url = baseUrl(message).newBuilder()
            .addPathSegments(message.api().trimStart('/'))
        val builder = Request.Builder().header("Accept", "application/json")
        if (message.needAuth() && !token.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
        val params = (message.params ?: emptyMap<String, Any?>()).filterValues { it != null }
        val files = message.files?.filterValues { it != null } ?: emptyMap()
        val method = message.methods()?.firstOrNull()?.lowercase() ?: "get"
        if (method == "get") {
            for ((key, value) in params) {
                url.addQueryParameter(key, toText(value))
            }
            return builder.url(url.build()).get().build()
        }
        val body = if (files.isEmpty()) {
            val json = JSONObject()
            for ((key, value) in params) {
                json.put(key, toJson(value))
            }
            json.toString().toRequestBody(JSON)
        } else {
            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            for ((key, value) in params) {
                multipart.addFormDataPart(key, toText(value))
            }
            for ((key, file) in files) {
                multipart.addFormDataPart(key, file.name, file.asRequestBody(OCTET_STREAM))
            }
            multipart.build()
        }
        return builder.url(url.build()).method(method.uppercase(), body).build()
    }

    private fun baseUrl(message: APIDefinition): HttpUrl = AppContext.getConfig("HOST").trimEnd('/').toHttpUrl()

    companion object {
        private const val TAG = "ApiServer"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val OCTET_STREAM = "application/octet-stream".toMediaType()

        @JvmStatic
        val instance: ApiServer by lazy { ApiServer() }

        /**
         * The session token sent with the messages that need one. Set when a login message
         * returns an access token, cleared (null) when the session ends.
         */
        @Volatile
        @JvmStatic
        var accessToken: String? = null

        /** A parameter value in its JSON form (see the wire format above). */
        @JvmStatic
        fun toJson(value: Any?): Any = when (value) {
            null -> JSONObject.NULL
            is String, is Int, is Long, is Double, is Float, is Short, is Byte -> value
            is Number -> value.toDouble()
            is Boolean -> if (value) 1 else 0
            is Date -> value.time / 1000
            is Enum<*> -> enumValue(value)
            is APIModelBase<*> -> toJson(value.jsonMap)
            is Map<*, *> -> JSONObject().also { json ->
                for ((key, item) in value) {
                    if (key != null && item != null) json.put(key.toString(), toJson(item))
                }
            }
            is Iterable<*> -> JSONArray().also { array -> value.forEach { array.put(toJson(it)) } }
            is Array<*> -> JSONArray().also { array -> value.forEach { array.put(toJson(it)) } }
            is IntArray -> JSONArray().also { array -> value.forEach { array.put(it) } }
            is LongArray -> JSONArray().also { array -> value.forEach { array.put(it) } }
            is DoubleArray -> JSONArray().also { array -> value.forEach { array.put(it) } }
            else -> value.toString()
        }

        /** A parameter value as query or form text: scalars plainly, the rest as JSON text. */
        @JvmStatic
        fun toText(value: Any?): String = toJson(value).toString()

        private fun enumValue(value: Enum<*>): Any {
            val getter = try {
                value.javaClass.getMethod("getValue")
            } catch (e: NoSuchMethodException) {
                return value.name
            }
            return toJson(getter.invoke(value))
        }
    }
}
