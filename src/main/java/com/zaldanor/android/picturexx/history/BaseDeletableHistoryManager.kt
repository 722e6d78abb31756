/*
 * Adds server-confirmed deletion to the base history cache. A server history chosen for deletion
 * is held in deleteHistoryTemp and persisted under its own key before deleteHistoryBlock runs on
 * an IO coroutine. Until that block returns true, the history is filtered out of both the loaded
 * and the current lists. A local history is instead dropped from the pending-upload list. After a
 * restart, loadCachedHistoryAndTempHistory reads the persisted deletions back, filters with them
 * and sends each request again.
 */
package com.zaldanor.android.picturexx.history

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isServerHistory picks the path in requestDeleteHistory, and only a true result from
 * deleteHistoryBlock commits a deletion locally.
 */
class BaseDeletableHistoryManager<T : Any>(
    cacheKey: String,
    fetchDataBlock: suspend () -> List<T>,
    serializeBlock: (MutableList<T>) -> String,
    deserializeBlock: (String) -> MutableList<T>,
    uploadHistoryBlock: suspend (MutableList<T>) -> MutableList<T>,
    historyCompareBlock: (T, T) -> Boolean,
    sortBy: (MutableList<T>) -> Unit,
    private val isServerHistory: (T) -> Boolean,
    private val deleteHistoryBlock: suspend (T) -> Boolean,
) : BaseHistoryManager<T>(
    cacheKey,
    fetchDataBlock,
    serializeBlock,
    deserializeBlock,
    uploadHistoryBlock,
    historyCompareBlock,
    sortBy
) {

    /**
     * Derived from cacheKey so each manager keeps its own entry; for example, cacheKey "mood"
     * gives "key_history_for_delete_cache_mood".
     */
    private val keyHistoryForDeleteCache = "key_history_for_delete_cache_$cacheKey"
    // server histories whose deletion has been requested but not yet confirmed
    private val deleteHistoryTemp: MutableList<T> = mutableListOf()


    override suspend fun loadCachedHistoryAndTempHistory(needFetch: Boolean): List<T> {
        // Must run before the base load, so the restored deletions are already pending when the
        // filter below runs.
        val restoredDeletions = loadCachedDeleteHistory()
        val history = super.loadCachedHistoryAndTempHistory(needFetch)
        if (deleteHistoryTemp.isNotEmpty() && history.isNotEmpty()){
            val filteredHisory = mutableListOf<T>()
            history.forEach {
                // Scans a copy because the coroutines in deleteHistory can remove entries from the
                // pending list at any time.
                if (deleteHistoryTemp.toMutableList().none { deleteHistory -> historyCompareBlock(it, deleteHistory) }) {
                    filteredHisory.add(it)
                }
            }
            // The base load published the unfiltered list; the filtered one replaces it.
            withContext(Dispatchers.Main) {
                historyData.value = filteredHisory
            }
            // Requests are resent only after filtering, and they are asynchronous, so this returns
            // before any confirmation; the path below resends them as well when no filtering was
            // needed.
            restoredDeletions.forEach { deleteHistory(it) }
            return filteredHisory
        }
        restoredDeletions.forEach { deleteHistory(it) }
        return history
    }

    /**
     * Uses the same filter as the load but publishes nothing; with no pending deletions, the base
     * list is returned as is.
     */
    override val curCachedHistoryAndTempHistory: MutableList<T> get() {
        val history = super.curCachedHistoryAndTempHistory
        if (deleteHistoryTemp.isNotEmpty() && history.isNotEmpty()) {
            val filteredHisory = mutableListOf<T>()
            history.forEach { h ->
                if (deleteHistoryTemp.toMutableList().none { deleteHistory -> historyCompareBlock(h, deleteHistory) }) {
                    filteredHisory.add(h)
                }
            }
            return filteredHisory
        }
        return history
    }

    /**
     * Reads back the deletions persisted before a restart, while none are pending in memory. The
     * caller sends their requests again once the histories are filtered.
     */
    private fun loadCachedDeleteHistory(): List<T> {
        // A pending entry in memory means the list was already restored or built in this session,
        // so the stored copy is not read over it.
        if (deleteHistoryTemp.isNotEmpty() || !MultiPersistData.contains(SP_HISTORY, keyHistoryForDeleteCache)) {
            return emptyList()
        }
        val list = try {
            deserializeBlock(MultiPersistData.get(SP_HISTORY, keyHistoryForDeleteCache, ""))
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            // A string that fails to deserialize counts as no pending deletions and is left in
            // storage.
            null
        } ?: return emptyList()
        deleteHistoryTemp.addAll(list)
        return list
    }

    /**
     * Both paths end in refreshData, so lists read through curCachedHistoryAndTempHistory reflect
     * the change at once.
     */
    fun requestDeleteHistory(history: T) {
        if (isServerHistory(history)) {
            deleteHistoryTemp.add(history)

            // The whole pending list is written before the request is sent, so the deletion
            // survives a restart even if the app stops first; if serialization fails, the older
            // stored list stays.
            var deletedFoodHistoryCacheString: String? = null
            try {
                deletedFoodHistoryCacheString = serializeBlock(deleteHistoryTemp.toMutableList())
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
            deletedFoodHistoryCacheString?.let {
                MultiPersistData.set("history", keyHistoryForDeleteCache, it)
            }
            deleteHistory(history)
        } else {
            // A local history never reached the server, so no request is sent; removing it from
            // uploadHistoryTemp keeps it from being uploaded later, and both lists are stored
            // again.
            deleteHistoryTemp.removeIf {
                historyCompareBlock(it, history)
            }
            uploadHistoryTemp.removeIf {
                historyCompareBlock(it, history)
            }

            var deletedFoodHistoryCacheString: String? = null
            try {
                deletedFoodHistoryCacheString = serializeBlock(deleteHistoryTemp.toMutableList())
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
            deletedFoodHistoryCacheString?.let {
                MultiPersistData.set("history", keyHistoryForDeleteCache, it)
            }

            var uploadFoodHistoryCacheString: String? = null
            try {
                uploadFoodHistoryCacheString = serializeBlock(uploadHistoryTemp.toMutableList())
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
            uploadFoodHistoryCacheString?.let {
                MultiPersistData.set("history", keyHistoryForUploadCache, it)
            }
        }

        refreshData()
    }

    /**
     * On false nothing changes: the history stays pending and hidden, and its stored copy is
     * resent by a later load that starts with nothing pending in memory.
     */
    private fun deleteHistory(history: T) {
        CoroutineScope(Dispatchers.IO).launch {
            val success = deleteHistoryBlock(history)
            if (success) {
                // The confirmed history leaves both the cache and the pending list, and each is
                // stored again, so a restart neither shows it nor resends it.
                cachedHistory.removeIf {
                    historyCompareBlock(it, history)
                }
                deleteHistoryTemp.removeIf {
                    historyCompareBlock(it, history)
                }
                var historyCacheString: String? = null
                try {
                    historyCacheString = serializeBlock(cachedHistory.toMutableList())
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
                historyCacheString?.let {
                    MultiPersistData.set("history", keyHistoryCache, it)
                }

                var deletedFoodHistoryCacheString: String? = null
                try {
                    deletedFoodHistoryCacheString = serializeBlock(deleteHistoryTemp.toMutableList())
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
                deletedFoodHistoryCacheString?.let {
                    MultiPersistData.set("history", keyHistoryForDeleteCache, it)
                }

                refreshData()
            }
        }
    }

    override fun cleanHistory() {
        // Pending deletions are dropped in memory and in storage before the base clean runs, so no
        // request is resent afterwards.
        deleteHistoryTemp.clear()
        MultiPersistData.remove("history", keyHistoryForDeleteCache)
        super.cleanHistory()
    }
}
