// Replaces the app's backend API (which can't be had here): a small HTTP server on loopback that stores what each
// user sends, computes what is computed from it and serves content from the data files beside it.
package localbackend

import com.fenroro.generatedAPI.kotlinAPI.enums.Unit as UnitCode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Wire format (the app's network layer speaks the same):
 * - `GET {HOST}/{api}?k=v&...`: scalars as text, lists and objects as JSON text; `POST {HOST}/{api}` with a JSON
 *   object body. `{api}` is the message's `api()`, e.g. `v3/diet/get_diet_info`.
 * - `Authorization: Bearer <token>`: the token that an account call returned.
 * - Reply: `{"code":0,"message":"","data":{...}}`; `data` goes to the message's `updateWithJson`. A non-zero
 *   `code` is an error (see [Errors]); `message` says why.
 * - `GET {HOST}/media/<name>` serves the media files that the content names; `GET {HOST}/faq` and `/legal/...`
 *   serve plain pages.
 */
class BackendServer(port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val store = Store()
    val content = Content()
    private val routes = HashMap<String, (Call) -> JSONObject?>()
    /** Every analytics event the app sent, for a run to show. */
    val events: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        UserProfileApi.register(this)
        RecordsApi.register(this)
        WorkoutApi.register(this)
        ExploreApi.register(this)
        ContentApi.register(this)
        AccountApi.register(this)
        HomepageApi.register(this)
        DietApi.register(this)
        AnalysisApi.register(this)
        server.createContext("/") { handle(it) }
        server.executor = Executors.newFixedThreadPool(4)
    }

    /** Adds an endpoint; [auth] false lets a caller without a token in. */
    fun route(api: String, auth: Boolean = true, handler: (Call) -> JSONObject?) {
        routes[api] = { call -> if (auth && call.userOrNull == null) throw ApiError(Errors.NOT_LOGGED_IN, "token required") else handler(call) }
    }

    fun start(): BackendServer {
        server.start(); content.host = baseUrl; log("backend listening on $baseUrl"); return this
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        try {
            if (path.startsWith("media/") || path == "faq" || path.startsWith("legal/")) return serveFile(ex, path)
            val params = readParams(ex)
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val call = Call(this, params, token?.let { store.userByToken(it) })
            val route = routes[path] ?: throw ApiError(Errors.NOT_FOUND, "no such api: $path")
            val data = synchronized(store) { route(call) } ?: JSONObject()
            reply(ex, 200, JSONObject().put("code", 0).put("message", "").put("data", data))
        } catch (e: ApiError) {
            reply(ex, 200, JSONObject().put("code", e.code).put("message", e.message ?: "").put("data", JSONObject()))
        } catch (e: Exception) {
            log("error in $path: $e")
            reply(ex, 200, JSONObject().put("code", ErrorCodes.SERVER_ERROR.value).put("message", e.toString()).put("data", JSONObject()))
        }
    }

    private fun readParams(ex: HttpExchange): JSONObject {
        val params = JSONObject()
        ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            val v = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            params.put(k, when {
                v.startsWith("{") -> JSONObject(v)
                v.startsWith("[") -> JSONArray(v)
                else -> v
            })
        }
        if (ex.requestMethod == "POST") {
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            if (body.isNotBlank()) JSONObject(body).let { b -> b.keys().forEach { params.put(it, b.get(it)) } }
        }
        return params
    }

    private fun serveFile(ex: HttpExchange, path: String) {
        val bytes = content.file(path)
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1); ex.close(); return
        }
        ex.responseHeaders.add("Content-Type", content.mimeOf(path))
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun reply(ex: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun log(line: String) = println("[backend] $line")

        /** Runs the server on its own: `port` (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
        }
    }
}

/** One request: its parameters and the user its token names. */
class Call(val server: BackendServer, val params: JSONObject, val userOrNull: User?) {
    val user: User get() = userOrNull ?: throw ApiError(Errors.NOT_LOGGED_IN, "token required")
    fun str(key: String): String? = if (params.isNull(key)) null else params.get(key).toString()
    fun long(key: String): Long? = str(key)?.toDoubleOrNull()?.toLong()
    fun int(key: String): Int? = str(key)?.toDoubleOrNull()?.toInt()
    fun double(key: String): Double? = str(key)?.toDoubleOrNull()
    fun obj(key: String): JSONObject? = params.opt(key).let { if (it is String) JSONObject(it) else it as? JSONObject }
    fun array(key: String): JSONArray = params.opt(key).let { if (it is String) JSONArray(it) else it as? JSONArray } ?: JSONArray()
    fun require(key: String): String = str(key) ?: throw ApiError(Errors.BAD_REQUEST, "missing $key")
}

class ApiError(val code: Int, message: String) : Exception(message)

/**
 * The error codes of the replies: the app's own [ErrorCodes] values, so both ends share one definition; NOT_FOUND
 * (an unknown api or record) has no entry there and stays the HTTP number.
 */
object Errors {
    val BAD_REQUEST = ErrorCodes.PARAMETER_ERROR.value
    val NOT_LOGGED_IN = ErrorCodes.AUTH_ERROR.value
    const val NOT_FOUND = 404
    val USER_PASSWORD_ERROR = ErrorCodes.USER_PASSWORD_ERROR.value
    val USER_ALREADY_EXIST = ErrorCodes.USER_ALREADY_EXIST.value
    val USER_RESET_PASSWORD_EMAIL_NOT_EXIST = ErrorCodes.USER_RESET_PASSWORD_EMAIL_NOT_EXIST.value
    val USER_RESET_PASSWORD_VERIFY_CODE_ERROR = ErrorCodes.USER_RESET_PASSWORD_VERIFY_CODE_ERROR.value
}

/**
 * Unit codes on the wire: the app's own enums.Unit values. Volumes come only as ML (the app sends every drink in
 * millilitres and has no other volume unit).
 */
object Units {
    val KG = UnitCode.KG.value
    val LBS = UnitCode.LBS.value
    val CM = UnitCode.CM.value
    val INCH = UnitCode.INCH.value
    val FIXED_INCH = UnitCode.FIXED_INCH.value
    val ML = UnitCode.ML.value
}
