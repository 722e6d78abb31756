// Part of the backend replacement (see BackendServer): the analysis host, which takes the app's analytics events.
package localbackend

import com.zaldanor.app.BuildConfig
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * `POST analysis/log_event` with `{"data": base64}`: the event the app encrypted for the analysis host (AES-256/CBC,
 * PKCS#5, key the SHA-256 of the app's TRACKING_KEY, a 16-byte IV before the cipher text). Each decrypted event (its
 * JSON text) is kept in [BackendServer.events]; one that does not decrypt is refused.
 */
object AnalysisApi {
    fun register(s: BackendServer) {
        s.route("analysis/log_event", auth = false) { c ->
            val event = try {
                decrypt(Base64.getDecoder().decode(c.require("data")), BuildConfig.TRACKING_KEY)
            } catch (e: Exception) {
                throw ApiError(Errors.BAD_REQUEST, "event does not decrypt: $e")
            }
            s.events += event
            null
        }
    }

    fun decrypt(bytes: ByteArray, key: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val aesKey = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()), "AES")
        cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(bytes.copyOfRange(0, 16)))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
