// Part of the backend replacement (see BackendServer): the content it serves (catalogues, plans, media), read from
// the data files under stubs/resources/localbackend.
package localbackend

import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

class Content {
    private val cache = HashMap<String, Any>()

    /** Base address that `$HOST` in the data files stands for; set by the server when it starts. */
    var host: String = ""

    private fun text(name: String): String =
        javaClass.getResourceAsStream("/localbackend/data/$name.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?.replace("\$HOST", host) ?: throw ApiError(Errors.NOT_FOUND, "no data file $name")

    fun obj(name: String): JSONObject = JSONObject(cache.getOrPut(name) { JSONObject(text(name)) }.toString())

    fun array(name: String): JSONArray = JSONArray(cache.getOrPut(name) { JSONArray(text(name)) }.toString())

    /**
     * A served file: `faq`, `legal/...` and `media/...` are all read from the media folder. The voice-overs
     * (`media/<env>/recording/<language>/<set>/<name>.mp3`) are one recording here, `dub.mp3`, for every day and language.
     */
    fun file(path: String): ByteArray? =
        javaClass.getResourceAsStream("/localbackend/media/" + when {
            path == "faq" -> "faq.html"
            Regex("media/[^/]+/recording/.+\\.mp3").matches(path) -> "dub.mp3"
            else -> path.removePrefix("media/")
        })?.use { it.readBytes() }

    /** The file that a URL on this server names (`$HOST/media/<name>`), or null. */
    fun fileOfUrl(url: String): ByteArray? =
        if (url.startsWith("$host/")) file(url.removePrefix("$host/").substringBefore('?').substringBefore('#')) else null

    fun md5(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    fun mimeOf(path: String): String = when (path.substringAfterLast('.', "html")) {
        "mp4" -> "video/mp4"; "mp3" -> "audio/mpeg"; "png" -> "image/png"; "json" -> "application/json"
        "pdf" -> "application/pdf"; "zip" -> "application/zip"; else -> "text/html; charset=utf-8"
    }
}
