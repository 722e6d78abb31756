/*
 * Compresses byte arrays to gzip format and expands them back, all in memory. The object holds no
 * state, and its two methods mirror each other.
 */
package com.zaldanor.android.networkconfig.util

import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object GZipUtils {

    @Throws(IOException::class)
    fun compress(sourceFile: ByteArray?): ByteArray {
        // Null or empty input returns an empty array rather than a gzip header with no payload.
        if (sourceFile == null || sourceFile.isEmpty()) {
            return ByteArray(0)
        }
        val bout = ByteArrayOutputStream()
        val buffered = BufferedOutputStream(bout)
        val gzip = GZIPOutputStream(buffered)
        gzip.write(sourceFile)
        // closing writes the remaining deflate data and the gzip trailer
        gzip.close()

        return bout.toByteArray()
    }

    @Throws(IOException::class)
    fun decompress(compressed: ByteArray?): ByteArray {
        if (compressed == null || compressed.isEmpty()) {
            return ByteArray(0)
        }
        val out = ByteArrayOutputStream()
        val input = ByteArrayInputStream(compressed)
        val gZIPInputStream = GZIPInputStream(input)
        val bs = ByteArray(1024)
        var len: Int
        try {
            // The apply block stores each read count in len before the -1 check, so a short final
            // read of 300 bytes copies only those 300.
            while ((gZIPInputStream.read(bs).apply { len = this }) != -1) {
                out.write(bs, 0, len)
            }
        } finally {
            // Closing in finally releases the inflater even when read throws on malformed data.
            gZIPInputStream.close()
        }
        return out.toByteArray()
    }
}
