package com.zaldanor.android.picturexx.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * State of one single-file download of [DownloadManager.download].
 */
sealed class DownloadStatus {
    /** progress: the bytes written so far. */
    class Progress(val progress: Long) : DownloadStatus()

    /** file: where the download now stands. */
    class Done(val file: File) : DownloadStatus()

    class Err(val t: Throwable) : DownloadStatus()
}

/**
 * Downloads one file (guide and workout resources, the web guide's zip). The group downloader of the plan
 * resources is [com.zaldanor.android.picturexx.manager.DownloadManager].
 */
object DownloadManager {

    private val okHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    /**
     * Writes url's body into file. A file named `<name>.tmp` is renamed to `<name>.<ext>` once complete (the
     * callers download into a temporary name and pass the real extension); any other file stays at its path.
     * A failed download leaves no partial file behind.
     */
    fun download(url: String, file: File, ext: String): Flow<DownloadStatus> {
        return flow {
            file.parentFile?.let { if (!it.exists()) it.mkdirs() }
            val request = Request.Builder().url(url).get().build()
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("download failed: $url $response")
                }
                val body = response.body ?: throw IOException("download failed: $url has no body")
                emit(DownloadStatus.Progress(0L))
                var written = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var read = input.read(buffer)
                        while (read >= 0) {
                            output.write(buffer, 0, read)
                            written += read
                            emit(DownloadStatus.Progress(written))
                            read = input.read(buffer)
                        }
                    }
                }
            }
            val target = if (file.name.endsWith(".tmp") && ext.isNotEmpty()) {
                val renamed = File(file.parentFile, file.nameWithoutExtension + "." + ext)
                if (renamed.exists()) {
                    renamed.delete()
                }
                if (file.renameTo(renamed)) renamed else throw IOException("cannot rename $file to $renamed")
            } else {
                file
            }
            emit(DownloadStatus.Done(target))
        }.catch { e ->
            if (file.exists()) {
                file.delete()
            }
            emit(DownloadStatus.Err(e))
        }.flowOn(Dispatchers.IO)
    }
}
