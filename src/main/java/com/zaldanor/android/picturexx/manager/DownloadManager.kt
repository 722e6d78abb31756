/*
 * Downloads groups of resources over HTTP into per-source-type cache directories under the app's
 * files dir and reports progress as flows. loadAllResources turns a DownloadGroupInfo into a
 * shared flow of group statuses. It builds that flow by collecting the per-item flow from download
 * for each uncached resource, one after another. download writes each resource to a .tmp file,
 * checks videos, then renames the file to its cache name. Two concurrent maps keyed by task id
 * hold each running shared flow and its scope. A repeated call can then join a running task and
 * the cancel methods can stop it. Entries leave both maps on completion, failure or cancellation.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.LazyFitMonitorUtil
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.zaldanor.android.picturexx.util.SourceItemDownloadStatus
import com.zaldanor.android.picturexx.util.VideoChecker
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.shareIn
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object DownloadManager {

    /**
     * Runs on first access to the object, so UtilsApp.getApp() must already return the application
     * by then.
     */
    init {
        initCacheDir()
    }

    /**
     * Built on the first download, with OkHttp defaults for timeouts and redirects.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .build()
    }

    /**
     * Task id to the shared group flow; presence of a key is what hasDownloadingTask reports and
     * what lets loadAllResources hand back a running flow.
     */
    private val downloadTasksFlowMap = ConcurrentHashMap<String, Flow<SourceGroupDownloadStatus>>()
    /**
     * Task id to the scope that shareIn runs in; cancelling it stops that task's upstream download
     * work.
     */
    private val downloadTasksScopeMap = ConcurrentHashMap<String, CoroutineScope>()

    /**
     * Creates one directory per SourceType cacheDirName; a failure is only logged in debug mode,
     * so a missing directory shows up later when download cannot create its temp file.
     */
    private fun initCacheDir() {
        SourceType.entries.map { it.cacheDirName }.forEach {
            try {
                File(UtilsApp.getApp().filesDir, it).let { cacheDir ->
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    fun clearCache(sourceTypeList: List<SourceType>) {
        // A throwaway DownloadSourceInfo is built only to read the cache directory path for this
        // type.
        sourceTypeList.forEach { sourceType ->
            val cacheDir = DownloadSourceInfo(
                "",
                sourceType
            ).cacheDir
            try {
                File(cacheDir).let { file ->
                    if (file.exists() && file.isDirectory) {
                        // Only direct children are deleted; a failure on one file does not stop
                        // the rest.
                        file.listFiles()?.forEach {
                            try {
                                it.delete()
                            } catch (e: Exception) {
                                if (AppContext.isDebugMode) {
                                    LogUtils.e(Log.getStackTraceString(e))
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    /**
     * True from the moment loadAllResources registers a task until its flow completes, fails or is
     * cancelled.
     */
    fun hasDownloadingTask(taskId: String): Boolean {
        return downloadTasksFlowMap.containsKey(taskId)
    }

    fun cancelAllDownloadTask() {
        try {
            // Each scope is cancelled separately so one failure does not skip the others; both
            // maps are then emptied.
            downloadTasksScopeMap.values.forEach {
                try {
                    it.cancel()
                } catch (e: Exception) {
                    if (AppContext.isDebugMode) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }
            downloadTasksScopeMap.clear()
            downloadTasksFlowMap.clear()
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    fun cancelDownloadTask(taskId: String) {
        try {
            // Cancelling stops the upstream work; an unknown task id makes all three steps no-ops.
            downloadTasksScopeMap[taskId]?.cancel()
            downloadTasksScopeMap.remove(taskId)
            downloadTasksFlowMap.remove(taskId)
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    fun loadAllResources(downloadGroupInfo: DownloadGroupInfo): Flow<SourceGroupDownloadStatus> {
        // Directories are recreated here in case they were removed after the object was
        // initialised.
        initCacheDir()
        LogUtils.e("lfttest testLoad AllResources: 0 ${downloadGroupInfo.taskId}")
        val taskId = downloadGroupInfo.taskId
        val existFlow = downloadTasksFlowMap[taskId]
        // A second caller with the same task id joins the running shared flow instead of starting
        // another download; since shareIn keeps no replay by default, it only sees statuses
        // emitted after it subscribes.
        if (existFlow != null) {
            LogUtils.e("lfttest testLoad AllResources: 1 ${downloadGroupInfo.taskId}")
            return existFlow
        }

        // A fresh IO scope per task, stored next to the flow so the task can be cancelled on its
        // own.
        val scope = CoroutineScope(Dispatchers.IO)
        LogUtils.e("lfttest testLoad AllResources: 2 ${downloadGroupInfo.taskId}")
        return flow {
            // If the whole group is cached, the only status is Complete(true) and the task is
            // unregistered at once.
            if (downloadGroupInfo.allCached()) {
                emit(
                    SourceGroupDownloadStatus.Complete(true)
                )
                downloadTasksFlowMap.remove(taskId)
                downloadTasksScopeMap.remove(taskId)
                return@flow
            }

            val needLoadingList = downloadGroupInfo.distinctResourceList
            val progressRecorder = ConcurrentHashMap<DownloadSourceInfo, Float>()
            val doneTasksCount = AtomicInteger(0)
            val failedTasksCount = AtomicInteger(0)
            // Only resources whose cached file is missing are downloaded; the rest count as
            // neither progress nor done.
            val actualGroupWork = needLoadingList.filter { !it.hasCached }
            if (actualGroupWork.isEmpty()) {//如果没有要下载的，直接回调完成
                emit(
                    SourceGroupDownloadStatus.Complete(true)
                )
                downloadTasksFlowMap.remove(taskId)
                downloadTasksScopeMap.remove(taskId)
                LogUtils.e("lfttest loadAllResources all cached ${taskId}")
                return@flow
            }
            val neededDoneTasksCount = actualGroupWork.size
            // Each item's share of 100; with 4 items each is worth 25.
            val singlePercent = 100f / actualGroupWork.size
            actualGroupWork
                .map {
                    // map only builds cold flows, so nothing downloads until forEach collects
                    // them, one item at a time in list order.
                    download(it)
                }
                .forEach {
                    it.collect { progress ->
                        when (progress) {
                            is SourceItemDownloadStatus.Progress -> {
                                // Item fractions are scaled by singlePercent and summed; with 4
                                // items at 1.0, 1.0, 0.5 and 0 the sum is 62.5, so the group
                                // fraction is 0.625.
                                progressRecorder[progress.downloadSourceInfo] = progress.progress * singlePercent

                                emit(SourceGroupDownloadStatus.Progress(
                                    progressRecorder.values.sum() / 100,
                                    downloadGroupInfo,
                                    progress.progress * singlePercent,
                                    progress.downloadSourceInfo
                                ))
                            }

                            is SourceItemDownloadStatus.Error -> {
                                LogUtils.e("lfttest loadAllResources err: ${progress.t}")
                                emit(SourceGroupDownloadStatus.Error(progress.t, progress.downloadSourceInfo))
                                // A failed item still counts toward done, so the group can finish;
                                // failures are counted separately for the final Complete flag.
                                val doneCount = doneTasksCount.incrementAndGet()
                                failedTasksCount.incrementAndGet()
                                if (doneCount >= neededDoneTasksCount) {
                                    downloadTasksFlowMap.remove(taskId)
                                    downloadTasksScopeMap.remove(taskId)
                                    LogUtils.e("lfttest loadAllResources Done error : ")
                                    emit(SourceGroupDownloadStatus.Complete(false))
                                }
                            }

                            is SourceItemDownloadStatus.Done -> {
                                // Example with 3 items and one earlier failure: the third Done
                                // gives doneCount 3 and failedCount 1, so the last status is
                                // Complete(false).
                                val doneCount = doneTasksCount.incrementAndGet()
                                val failedCount = failedTasksCount.get()
                                if (doneCount >= neededDoneTasksCount) {
                                    downloadTasksFlowMap.remove(taskId)
                                    downloadTasksScopeMap.remove(taskId)

                                    LogUtils.e("lfttest loadAllResources Done complete : ${progress.downloadSourceInfo.cachedFileName}")
                                    emit(SourceGroupDownloadStatus.Done(progress.downloadSourceInfo))
                                    emit(
                                        SourceGroupDownloadStatus.Complete(
                                            failedCount == 0
                                        )
                                    )
                                } else {
                                    LogUtils.e("lfttest loadAllResources Done done : ")
                                    emit(SourceGroupDownloadStatus.Done(progress.downloadSourceInfo))
                                }
                            }
                        }
                    }
                }
        }.onCompletion {
            // Runs on normal end, on failure and on cancellation, including when the last
            // subscriber leaves, so the task is always unregistered.
            LogUtils.e("lfttest loadAllResources onCompletion: $it, $taskId")
            downloadTasksFlowMap.remove(taskId)
            downloadTasksScopeMap.remove(taskId)
        }.catch {
            // download already turns its own failures into Error statuses, so this mainly sees
            // other exceptions upstream; it reports them as a failed group.
            LogUtils.e("lfttest loadAllResources catch: $it, $taskId")
            downloadTasksFlowMap.remove(taskId)
            downloadTasksScopeMap.remove(taskId)
            emit(
                SourceGroupDownloadStatus.Complete(false)
            )
        }.shareIn(scope, SharingStarted.WhileSubscribed()).apply {
            // Registered right after creation; WhileSubscribed starts the upstream work with the
            // first subscriber and stops it as soon as the last one leaves.
            downloadTasksFlowMap[taskId] = this
            downloadTasksScopeMap[taskId] = scope
        }
    }

    private fun download(downloadSourceInfo: DownloadSourceInfo): Flow<SourceItemDownloadStatus> {
        LogUtils.e("lfttest download url: ${downloadSourceInfo.url}")
        // The temp file sits in the same cache directory so the later rename stays within one
        // directory.
        val tempFile = File(
            downloadSourceInfo.cacheDir,
            downloadSourceInfo.cachedFileNameWithoutExtension + ".tmp"
        )
        return flow {
            kotlin.run {
                // A leftover temp file from an earlier attempt is removed so the new download
                // starts empty.
                if (tempFile.exists()) {
                    try {
                        tempFile.delete()
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                    }
                }
                tempFile.createNewFile()
            }

            kotlin.run {
                val startTime = System.currentTimeMillis()
                val request = Request.Builder()
                    .url(downloadSourceInfo.url)
                    .get()
                    .build()
                // execute blocks, which works here because the flow is moved to Dispatchers.IO;
                // use closes the response on every path.
                okHttpClient.newCall(request).execute().use { response ->

                if (!response.isSuccessful) {
                    LogUtils.e("lfttest download fail url: ${downloadSourceInfo.url} response: $response ")
                    // An analytics event records elapsed time, URL, media kind and network type
                    // before the exception turns into an Error status in the catch below.
                    send(
                        "download_failed_click",
                        logEventBundleOf(
                            "time" to (System.currentTimeMillis() - startTime),
                            "content" to downloadSourceInfo.url,
                            "type" to if (downloadSourceInfo.isVideo) "video" else "audio",
                            "string1" to LazyFitMonitorUtil.getNetTypeString()
                        )
                    )

                    throw IOException(response.toString())
                }
                LogUtils.e("lfttest download success url: ${downloadSourceInfo.url}")

                // Fallback denominator of 3 GiB when Content-Length is missing or unparsable,
                // which keeps reported progress close to zero for typical files.
                var totalLength = 1024L * 1024L * 3 * 1024L
                response.header("Content-Length")?.toLongOrNull()?.let {
                    totalLength = it
                }

                response.body?.byteStream()?.let { inputStream ->
                    emit(SourceItemDownloadStatus.Progress(0f, downloadSourceInfo))

                    tempFile.outputStream().use { output ->
                        copyTo(inputStream, output) {
                            // Reports bytes written divided by the total as a fraction; with a
                            // 2,000,000 byte length and 500,000 bytes written it is 0.25.
                            emit(SourceItemDownloadStatus.Progress(it * 1f / totalLength, downloadSourceInfo))
                        }
                    }

                    // Videos must pass the MP4 check before the rename, so a bad file never gets
                    // the cache name.
                    if (downloadSourceInfo.sourceType.isVideo()) {
                        if (!VideoChecker.isValidMP4(tempFile)) {
                            throw IOException("video format check error")
                        }
                    }

                    val cacheFile = File(downloadSourceInfo.cacheDir, downloadSourceInfo.cachedFileName)
                    // Moves the finished temp file to its final cached name in the same directory.
                    tempFile.renameTo(cacheFile)

                    // Done is the last status on success; the group flow counts it toward
                    // completion.
                    emit(SourceItemDownloadStatus.Done(downloadSourceInfo))
                }
                }
            }

        }.catch { e ->
            try {
                // Removes any partial temp file before reporting the failure for this item.
                tempFile.delete()
            } catch (e: Exception) {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
            emit(SourceItemDownloadStatus.Error(e, downloadSourceInfo))
        }.flowOn(Dispatchers.IO)
    }

    // Inline so the progress callback may suspend (emit) inside the flow builder.
    private inline fun copyTo(
        input: InputStream,
        out: OutputStream,
        bufferSize: Int = DEFAULT_BUFFER_SIZE,
        progressCallback: (progress: Long) -> Unit
    ): Long {
        // Total bytes written so far; this running count is what the callback receives.
        var bytesCopied: Long = 0
        val buffer = ByteArray(bufferSize)
        var bytes = input.read(buffer)
        while (bytes >= 0) {
            out.write(buffer, 0, bytes)
            bytesCopied += bytes
            bytes = input.read(buffer)
            // Called after the next read, so it reports bytes already written. With a 10,240 byte
            // stream and an 8,192 byte buffer, the calls get 8,192 and then 10,240, and the second
            // call comes after the read that returned -1.
            progressCallback.invoke(bytesCopied)
        }
        return bytesCopied
    }

}
