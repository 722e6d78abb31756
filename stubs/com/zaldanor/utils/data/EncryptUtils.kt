// Replaces com.zaldanor.utils.data.EncryptUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.data

import java.security.MessageDigest

object EncryptUtils {

    /** MD5 of the UTF-8 bytes, as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(data: String): String =
        MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}
