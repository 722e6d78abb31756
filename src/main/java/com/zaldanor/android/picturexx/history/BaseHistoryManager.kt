/*
 * Keeps one history list in two layers. The confirmed layer holds items that came from the fetch
 * block or were returned by an upload. The pending layer holds items committed locally but not yet
 * matched by an upload result. Each layer is mirrored as a serialized string in the "history"
 * store of MultiPersistData. Loading fills both layers from memory, storage or the fetch block,
 * drops pending items that already match a confirmed one, then merges, sorts and posts the result
 * to LiveData on the main thread. Committing appends to the pending layer, persists it and uploads
 * it.
 */
package com.zaldanor.android.picturexx.history

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.utils.stability.LogUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Everything specific to the item type comes from the constructor lambdas. uploadHistoryBlock
 * returns the items that were accepted, historyCompareBlock decides whether two items are the same
 * entry, and sortBy orders a list in place.
 */
open class BaseHistoryManager<T>(
    protected val cacheKey: String,
    protected val fetchDataBlock: suspend () -> List<T>,
    protected val serializeBlock: (MutableList<T>) -> String,
    protected val deserializeBlock: (String) -> MutableList<T>,
    protected val uploadHistoryBlock: suspend (MutableList<T>) -> MutableList<T>,
    protected val historyCompareBlock: (T, T) -> Boolean,
    protected val sortBy:(MutableList<T>)->Unit
) {
    /**
     * Both storage keys are derived from cacheKey, so managers with different cacheKey values keep
     * separate data. For example, cacheKey "img" gives "key_history_cache_img".
     */
    protected val keyHistoryCache = "key_history_cache_$cacheKey"
    protected val keyHistoryForUploadCache = "key_history_for_upload_cache_$cacheKey"
    companion object {
        const val SP_HISTORY = "history"
    }

    /**
     * CopyOnWriteArrayList lets the loaders and the coroutines launched on Dispatchers.IO iterate
     * and modify this list at the same time without ConcurrentModificationException.
     */
    protected val cachedHistory = CopyOnWriteArrayList<T>()

    protected val uploadHistoryTemp = CopyOnWriteArrayList<T>()

    /**
     * Only the loaders set this value, and they switch to Dispatchers.Main to do it.
     */
    val historyData = MutableLiveData<List<T>>()


    /**
     * Uses the in-memory layer first, then the stored copy, and calls the fetch block only when
     * neither yields a list.
     */
    suspend fun loadOrFetchData(): List<T> {
        return loadCachedHistoryAndTempHistory(true)
    }

    suspend fun loadAndForceFetchData(): List<T> {
        return forceFetchData()
    }

    /**
     * The pending layer must be loaded before fixUploadHistories runs, so the match against
     * confirmed items sees both layers. The default needFetch = false is what refreshData uses, so
     * a refresh never calls the fetch block.
     */
    protected open suspend fun loadCachedHistoryAndTempHistory(needFetch: Boolean = false): List<T> {
        loadCachedUploadHistory()
        loadCachedHistory(needFetch)
        fixUploadHistories()
        val list = mutableListOf<T>()
        list.addAll(cachedHistory)
        list.addAll(uploadHistoryTemp)
        sortBy(list)
        // LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            historyData.value = list
        }
        return list
    }

    private suspend fun forceFetchData(): List<T> {
        loadCachedUploadHistory()
        fetchHistory()
        // fetchHistory leaves cachedHistory unchanged when the fetch returns nothing. If the layer
        // is still empty after that, the stored copy is the fallback.
        if (cachedHistory.isEmpty()) {
            loadCachedHistory()
        }
        fixUploadHistories()
        val list = mutableListOf<T>()
        list.addAll(cachedHistory)
        list.addAll(uploadHistoryTemp)
        sortBy(list)
        withContext(Dispatchers.Main) {
            historyData.value = list
        }
        return list
    }

    /**
     * 获取当前的缓存的数据，无网络
     */
    open val curCachedHistoryAndTempHistory: MutableList<T> get() {
        // Builds the list from snapshots of both layers without touching storage or the network.
        // Pending items are added before confirmed ones here, the reverse of the loaders, so any
        // ordering between equal items is left to sortBy.
        val list1 = cachedHistory.toMutableList()
        val list2 = uploadHistoryTemp.toMutableList()

        val list = mutableListOf<T>()
        list.addAll(list2)
        list.addAll(list1)
        sortBy(list)
        return list
    }

    /**
     * Removes each pending item for which historyCompareBlock(confirmed, pending) is true against
     * some confirmed item. Errors are only logged, so loading carries on.
     */
    private fun fixUploadHistories() {
        try {
            if (uploadHistoryTemp.isNotEmpty()) {

                val size = uploadHistoryTemp.size
                // 如果缓存中存在则去掉临时上传HistoryItem
                uploadHistoryTemp.removeAll { uploadHistory: T ->
                    cachedHistory.any { img: T ->
                        historyCompareBlock(img, uploadHistory)
                    }
                }

                // The store is rewritten only when something was removed. For example, 3 pending
                // items with 1 match leaves size 2, which differs from 3, so the 2 remaining items
                // are saved.
                if (uploadHistoryTemp.size != size) {
                    val content = try {
                        serializeBlock(uploadHistoryTemp.toMutableList())
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }

                        null
                    }
                    if (content != null) {
                        MultiPersistData.set(SP_HISTORY, keyHistoryForUploadCache, content)
                    }
                }
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    // for modify history, make sure refresh liveData call right data
    fun refreshData() {
        // Launches on a new scope that nothing cancels, and reloads only from memory and storage.
        CoroutineScope(Dispatchers.IO).launch {
            loadCachedHistoryAndTempHistory()
        }
    }

    // if needFetch is false, return empty default
    private suspend fun loadCachedHistory(needFetch: Boolean = false): List<T> {
        // A non-empty in-memory layer wins. When the key is missing or its content fails to
        // deserialize, the method returns a fresh empty list without touching cachedHistory, or
        // fetches if needFetch is true.
        if (cachedHistory.isNotEmpty()) {
            return cachedHistory
        }

        if (!MultiPersistData.contains(SP_HISTORY, keyHistoryCache)) {
            return if (!needFetch) {
                mutableListOf()
            } else {
                fetchHistory()
            }
        }

        val content = MultiPersistData.get(SP_HISTORY, keyHistoryCache, "")
        var list: MutableList<T>? = null
        list = try {
            deserializeBlock(content)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
        if (list != null) {
            cachedHistory.clear()
            // filterNotNull drops null entries that the deserializer may produce.
            cachedHistory.addAll(list.filterNotNull())
            return cachedHistory
        } else {
            return if (!needFetch) {
                mutableListOf()
            } else {
                fetchHistory()
            }
        }
    }


    private fun loadCachedUploadHistory(): List<T> {
        // Storage is read only when the in-memory pending layer is empty, and this method never
        // fetches. A failed decode leaves the layer as it was.
        if (uploadHistoryTemp.isNotEmpty()) {
            return uploadHistoryTemp
        }

        if (!MultiPersistData.contains(SP_HISTORY, keyHistoryForUploadCache)) {
            return mutableListOf()
        }

        val content = MultiPersistData.get(SP_HISTORY, keyHistoryForUploadCache, "")
        var list: MutableList<T>? = null
        list = try {
            deserializeBlock(content)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
        if (list != null) {
            uploadHistoryTemp.clear()
            uploadHistoryTemp.addAll(list)
            return uploadHistoryTemp
        } else {
            return mutableListOf()
        }
    }

    /**
     * 获取最新的历史
     */
    private suspend fun fetchHistory(): List<T> {
        // An empty result keeps both the previous in-memory list and the stored copy. A non-empty
        // result replaces both.
        val histories = fetchDataBlock()

        if (histories.isNotEmpty()) {
            cachedHistory.clear()
            cachedHistory.addAll(histories.filterNotNull())
            val historyJson = try {
                serializeBlock(histories.toMutableList())
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }

                null
            }
            if (historyJson != null) {
                MultiPersistData.set(SP_HISTORY, keyHistoryCache, historyJson)
            }
        }

        return cachedHistory
    }

    /**
     * 上传新历史，更新历史缓存和本地缓存
     */
    fun commitHistory(history: T) {
        commitHistory(mutableListOf(history))
    }

    /**
     * 上传历史，更新历史缓存和本地缓存
     */
    fun commitHistory(history: MutableList<T>) {
        // The pending item is persisted before the upload starts, so if the upload never finishes
        // it is still in storage for loadCachedUploadHistory. The call to refreshData at the end
        // posts the pending item right away.
        uploadHistoryTemp.addAll(history)
        val historiesJson = try {
            serializeBlock(uploadHistoryTemp.toMutableList())
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }

            null
        }
        if (historiesJson != null) {
            MultiPersistData.set(
                SP_HISTORY,
                keyHistoryForUploadCache,
                historiesJson
            )
        }
        // The Boolean result of uploadHistory is dropped here. uploadHistory posts again through
        // its own refreshData call.
        CoroutineScope(Dispatchers.IO).launch {
            uploadHistory(history)
        }
        refreshData()
    }

    /**
     * 上传历史，更新历史缓存和本地缓存
     */
    suspend fun commitHistoryBlocking(history: MutableList<T>): Boolean {
        // Does the same work as commitHistory but waits for the upload. It returns true when the
        // upload block returned at least one item.
        uploadHistoryTemp.addAll(history)
        val historiesJson = try {
            serializeBlock(uploadHistoryTemp.toMutableList())
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }

            null
        }
        if (historiesJson != null) {
            MultiPersistData.set(
                SP_HISTORY,
                keyHistoryForUploadCache,
                historiesJson
            )
        }
        val result = uploadHistory(history)
        refreshData()
        return result
    }

    // 上传到服务器
    private suspend fun uploadHistory(history: MutableList<T>): Boolean {
        // Appends the returned items to the confirmed layer and persists it. Then it removes each
        // pending item that matches a returned item and persists what is left. For example, if A
        // and B are committed and only A' (matching A) is returned, the confirmed layer gains A'
        // and B stays pending.
        val result = uploadHistoryBlock(history)

        cachedHistory.addAll(result)

        val deletedJson = try {
            serializeBlock(cachedHistory.toMutableList())
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }

            null
        }
        if (deletedJson != null) {
            MultiPersistData.set(
                SP_HISTORY,
                keyHistoryCache,
                deletedJson
            )
        }

        try {
            // The argument order here is (pending, returned), while fixUploadHistories calls
            // historyCompareBlock(confirmed, pending).
            uploadHistoryTemp.removeAll { uploadHistory: T ->
                result.any { img: T ->
                    historyCompareBlock(uploadHistory, img)
                }
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

        val historiesJson = try {
            serializeBlock(uploadHistoryTemp.toMutableList())
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }

            null
        }
        if (historiesJson != null) {
            MultiPersistData.set(
                SP_HISTORY,
                keyHistoryForUploadCache,
                historiesJson
            )
        }

        refreshData()

        return result.isNotEmpty()
    }

    /**
     * Clears both layers and both stored keys. The refresh that follows then finds nothing in
     * memory or storage and posts an empty list without fetching.
     */
    open fun cleanHistory() {
        cachedHistory.clear()
        uploadHistoryTemp.clear()
        MultiPersistData.remove(
            SP_HISTORY,
            keyHistoryCache
        )
        MultiPersistData.remove(
            SP_HISTORY,
            keyHistoryForUploadCache
        )
        refreshData()
    }
}
