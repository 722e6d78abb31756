// Replaces the maker's native-backed AES helper: the same calls, on the JDK's AES.
package com.zaldanor.encrypt

import android.content.Context
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256/CBC with PKCS#5 padding. The key is the SHA-256 of the key text (by default the package name); the
 * result is a random 16-byte IV followed by the cipher text.
 */
class AESCrypt(context: Context) {
    private val defaultKey = context.packageName

    fun encrypt(text: String): ByteArray = encrypt(text, defaultKey)

    fun encrypt(text: String, key: String): ByteArray {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), IvParameterSpec(iv))
        return iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8))
    }

    private fun keyOf(key: String) = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()), "AES")
}
