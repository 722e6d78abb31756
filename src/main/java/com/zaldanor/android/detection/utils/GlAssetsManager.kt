/*
 * Loads a packaged asset fully into memory: readAsset opens and closes it, readAllBytes buffers
 * it, and copyAllBytes moves 4096-byte chunks.
 */
package com.zaldanor.android.detection.utils

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

object GlAssetsManager {

 fun copyAllBytes(inputStream: InputStream, out: OutputStream): Int {
    val bufSize = 4096
    val buf = ByteArray(bufSize)
    var written = 0
    while (true) {
      // read may fill fewer bytes than the buffer, so each write uses size; -1 marks end of
      // stream.
      val size = inputStream.read(buf)
      if (size == -1) {
        break
      }
      out.write(buf, 0, size)
      written += size
    }
    return written
  }

  fun readAllBytes(inputStream: InputStream): ByteArray {
    val out = ByteArrayOutputStream()
    copyAllBytes(inputStream, out)
    return out.toByteArray()
  }

 fun readAsset(context: Context, filename: String): ByteArray = context.resources.assets.open(filename).use {
    readAllBytes(it)
  }
}
