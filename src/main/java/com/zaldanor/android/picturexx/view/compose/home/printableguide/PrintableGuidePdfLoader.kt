package com.zaldanor.android.picturexx.view.compose.home.printableguide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a printable guide PDF into the cache and renders its pages to bitmaps. Both calls
 * block, so callers run them off the main thread.
 */
object PrintableGuidePdfLoader {

    private const val CACHE_DIR_NAME = "printable_guide"

    private val okHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    /**
     * Returns the PDF of [url], downloading it once into the cache. The cached name keeps the
     * language folder and the file name ("en_lazyfit_7days_chairworkout.pdf"), so each language
     * has its own copy.
     */
    fun load(context: Context, url: String): File {
        val segments = url.substringBefore('?').trimEnd('/').split('/')
        val fileName = segments.takeLast(2).joinToString("_")
        val cacheDir = File(context.cacheDir, CACHE_DIR_NAME).apply { mkdirs() }
        val target = File(cacheDir, fileName)
        if (target.isFile && target.length() > 0) {
            return target
        }
        val request = Request.Builder().url(url).get().build()
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("printable guide download failed: HTTP ${response.code} $url")
            }
            val body = response.body ?: throw IOException("printable guide download failed: empty body $url")
            // Written to a temporary file first, so an interrupted download never leaves a partial
            // PDF under the cached name.
            val temp = File(cacheDir, "$fileName.tmp")
            temp.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
            if (!temp.renameTo(target)) {
                temp.delete()
                throw IOException("printable guide cache write failed: $target")
            }
        }
        return target
    }

    /**
     * Renders every page of [file] at [width] pixels wide (height follows each page's aspect
     * ratio) on a white background.
     */
    fun render(file: File, width: Int): List<Bitmap> {
        val pages = mutableListOf<Bitmap>()
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val pageWidth = width.coerceAtLeast(1)
                        val pageHeight = (pageWidth.toLong() * page.height / page.width.coerceAtLeast(1))
                            .toInt().coerceAtLeast(1)
                        val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.add(bitmap)
                    }
                }
            }
        }
        return pages
    }
}
