/*
 * Decides whether a file looks like an MP4 by reading its first 32 bytes and checking the leading
 * ftyp box, and builds a VideoInfo debug summary from the same header. isValidMP4 checks the file
 * itself, then passes an open stream to checkMP4Header. checkMP4Header reads the header, rejects
 * all-zero data, gets box size, type and major brand from parseMP4HeaderInfo and tests them in
 * turn. getFileInfo reads the header again for a hex dump and the parsed fields, then calls
 * isValidMP4 as well, so the file is opened twice. On the checking path, exceptions are sent as
 * lft_videocheck_error events and become false or invalid results instead of propagating.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.utils.stability.LogUtils
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

object VideoChecker {
    /**
     * This is both the number of header bytes read and the smallest file length accepted, though
     * the parsed ftyp fields only use the first 12 bytes.
     */
    private const val MIN_HEADER_SIZE = 32

    // 可接受的 ftyp major brand
    private val VALID_MP4_BRANDS = setOf(
        "mp41", "mp42", "isom", "avc1", "iso2", "iso4", "iso5", "iso6", "mmp4", "M4A ", "M4V ", "f4v ",
        "kddi", "M4VP", "MSNV", "NDAS", "NDSC", "NDSH", "NDSM", "NDSP", "NDSS", "NDXC", "NDXH", "NDXM",
        "NDXP", "NDXS", "qt  ", "ROSS", "ccff", "da0a", "da0b", "da1a", "da1b", "da2a", "da2b", "da3a",
        "da3b", "dash", "dby1", "dmb1", "dmpf", "drc1", "dv1a", "dv1b", "dv2a", "dv2b", "dv3a", "dv3b",
        "dvr1", "dvt1", "emsg", "hev1", "hvc1", "ixse", "lmsg", "mgs1", "mgsv", "mj2s", "mjp2", "mp71",
        "msdh", "msix", "niko", "odcf", "opf2", "opx2", "pana", "piff", "pnvi", "prores", "risx", "sims",
        "sisx", "ssss", "uvvu"
    )

    /**
     * Fields of the first box: the size comes from bytes 0 to 3 read big-endian, the type from
     * bytes 4 to 7 and the major brand from bytes 8 to 11, both read as ASCII.
     */
    private data class MP4HeaderInfo(
        val boxSize: Int,
        val boxType: String,
        val majorBrand: String,
        val isAllZero: Boolean  // 标识是否全零
    ) {
        companion object {
            /**
             * This fallback is returned for short input or a parse failure; its isAllZero of true
             * makes checkMP4Header reject it.
             */
            val invalid = MP4HeaderInfo(0, "", "", true)
        }
    }

    // 验证文件是否为有效的 MP4 文件
    fun isValidMP4(file: File): Boolean {
        // Returns false without opening the file when it is missing, is a directory, is unreadable
        // or is shorter than 32 bytes. Any exception, including one from opening the stream, is
        // sent with the file's absolute path and yields false.
        return try {
            val time = System.currentTimeMillis()
            if (!file.exists() || !file.isFile || !file.canRead()) {
                return false
            }

            // 检查文件大小
            if (file.length() < MIN_HEADER_SIZE) {
                return false
            }

            // use closes the stream whether checkMP4Header returns or throws.
            val r = FileInputStream(file).use { fis ->
                checkMP4Header(fis)
            }
            // Logs the milliseconds elapsed since the start of the call, together with the file
            // and the result.
            LogUtils.e("lfttest checkMP4Header time: ${System.currentTimeMillis() - time}, file = $file, result = $r")
            r
        } catch (e: Exception) {
            send(
                "lft_videocheck_error",
                logEventBundleOf(
                    "content" to e.stackTraceToString(),
                    "name" to file.absolutePath
                )
            )
            false
        }
    }

    private fun checkMP4Header(fis: FileInputStream): Boolean {
        // Checks run in order and stop at the first failure. For example, a header whose first
        // four bytes encode 32, followed by the ASCII text ftyp and isom, gives boxSize 32,
        // boxType ftyp and brand isom, which passes every check.
        try {
            val header = ByteArray(MIN_HEADER_SIZE)
            // A single read can return fewer than 32 bytes, or -1 at end of stream, and either
            // case fails the next check.
            val bytesRead = fis.read(header)

            // 检查是否读取到足够的字节
            if (bytesRead < MIN_HEADER_SIZE) {
                return false
            }

            // 检查是否全是空数据
            if (isAllZeros(header)) {
                return false
            }

            val headerInfo = parseMP4HeaderInfo(header)

            // 如果头部信息全为零，视为无效
            if (headerInfo.isAllZero) {
                return false
            }

            // 按顺序检查各个条件
            if (headerInfo.boxType != "ftyp") {
                return false
            }
            // The declared ftyp size must be from 16 to 1,048,576 bytes inclusive; a size with its
            // top bit set reads as negative and also fails here.
            if (headerInfo.boxSize < 16 || headerInfo.boxSize > 1024 * 1024) {
                return false
            }
            // The comparison is exact and case-sensitive, trailing spaces included, as in "qt  ".
            if (headerInfo.majorBrand !in VALID_MP4_BRANDS) {
                return false
            }

            return true
        } catch (e: Exception) {
            send(
                "lft_videocheck_error",
                logEventBundleOf(
                    "content" to e.stackTraceToString()
                )
            )
            return false
        }
    }

    /**
     * Slices fixed offsets without validating the content; input under 16 bytes gives the invalid
     * marker.
     */
    private fun parseMP4HeaderInfo(headerBytes: ByteArray): MP4HeaderInfo {
        if (headerBytes.size < 16) {
            return MP4HeaderInfo.invalid
        }
        try {
            // ByteBuffer reads the first four bytes as a signed big-endian int; for example, bytes
            // 00 00 00 18 give 24.
            val boxSize = ByteBuffer.wrap(headerBytes).order(ByteOrder.BIG_ENDIAN).int
            // Non-ASCII bytes decode to replacement characters instead of throwing, so a bad type
            // or brand only shows up in the later comparisons.
            val boxType = String(headerBytes, 4, 4, Charsets.US_ASCII)
            val majorBrand = String(headerBytes, 8, 4, Charsets.US_ASCII)

            val isAllZero = isAllZeros(headerBytes)

            // The parsed result is logged before it is returned.
            return MP4HeaderInfo(boxSize, boxType, majorBrand, isAllZero).apply {
                LogUtils.e("lfttest parseMP4HeaderInfo: $this")
            }
        } catch (e: Exception) {
            send(
                "lft_videocheck_error",
                logEventBundleOf(
                    "content" to e.stackTraceToString()
                )
            )
            return MP4HeaderInfo.invalid
        }
    }

    // 获取文件详细信息的方法，包含更多调试信息
    fun getFileInfo(file: File): VideoInfo {
        // Returns the shared notExist record for a missing file. Otherwise boxType and majorBrand
        // stay null when nothing was read, when the header is all zeros or when reading throws.
        if (!file.exists()) {
            return VideoInfo.notExist
        }

        var boxType: String? = null
        var majorBrand: String? = null
        var headerHex: String? = null
        // Set only for an all-zero header or an exception while opening or reading; a readable
        // non-MP4 file is not marked corrupted.
        var isCorrupted = false

        try {
            FileInputStream(file).use { fis ->
                val header = ByteArray(MIN_HEADER_SIZE)
                val bytesRead = fis.read(header)
                if (bytesRead > 0) {
                    // Only the bytes actually read are dumped, as two lowercase hex digits each;
                    // for example, bytes 0 and 255 give 00ff.
                    headerHex = header.take(bytesRead)
                        .joinToString("") { "%02x".format(it) }

                    if (isAllZeros(header)) {
                        isCorrupted = true
                    } else {
                        val headerInfo = parseMP4HeaderInfo(header)
                        boxType = headerInfo.boxType
                        majorBrand = headerInfo.majorBrand
                    }
                }
            }
        } catch (e: Exception) {
            isCorrupted = true
        }

        // Size, readability and type are queried again here, and isValidMP4 reopens and checks the
        // file independently of the read above.
        return VideoInfo(
            filePath = file.absolutePath,
            fileSize = file.length(),
            canRead = file.canRead(),
            isFile = file.isFile,
            boxType = boxType,
            majorBrand = majorBrand,
            isValidMP4 = isValidMP4(file),
            isCorrupted = isCorrupted,
            headerHex = headerHex
        )
    }

	/**
	 * Convenience overload that wraps the path in a File.
	 */
	fun getFileInfo(filePath: String): VideoInfo {
		val file = File(filePath)
		return getFileInfo(file)
	}
    private fun isAllZeros(bytes: ByteArray): Boolean {
        // Returns true for an empty array, since all holds when there are no elements.
        return bytes.all { it == 0.toByte() }
    }
}
