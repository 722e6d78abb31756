/*
 * Hashes a file with SHA-1 and renders the digest as lowercase hex, 40 characters for the 20-byte
 * result.
 */
package com.zaldanor.base.utils

import java.io.FileInputStream
import java.security.MessageDigest

object SHAHelper {
    /**
     * 把byte数组转成String类型
     *
     * @param hashBytes byte数组
     * @return 字符串数据
     */
    private fun convertHashToString(hashBytes: ByteArray): String {
        var returnVal = ""
        for (i in hashBytes.indices) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: byte
            // 0x0A gives 0x10A, then "10a", then "0a"; byte -1 masks to 0xFF and gives "ff".
            returnVal += ((hashBytes[i].toInt() and 0xff) + 0x100).toString(16).substring(1).lowercase()
        }
        return returnVal
    }

    /**
     * 计算文件的SHA-1值，失败时返回null
     */
    fun fileToSHA1(filePath: String?): String? {
        var fis: FileInputStream? = null
        // A null or missing path throws here and ends in the null return; errors from close in
        // finally are ignored.
        try {
            fis = FileInputStream(filePath)
            val buffer = ByteArray(1024)
            var length = -1
            val sha1 = MessageDigest.getInstance("SHA-1")
            while (fis.read(buffer).also { length = it } != -1) {
                if (length > 0) {
                    sha1.update(buffer, 0, length)
                }
            }
            val hashBytes = sha1.digest()
            return convertHashToString(hashBytes)
        } catch (e: Exception) {
            return null
        } finally {
            try {
                fis?.close()
            } catch (e: Exception) {
            }
        }
    }
}
