/*
 * Keeps the user's favorite action sets in one app-wide object that hands storing, syncing and
 * deleting to a BaseDeletableHistoryManager set up with favorite-specific blocks. Server records
 * are fetched in pages of 200 and gathered into one list, saved as Gson JSON under the
 * "favorite_history" key, and uploaded and deleted through HistoryRepository. Callers read records
 * through historyData or the keyed map, add them through setFavorite or commitHistory, and remove
 * them through deleteHistory. Every lookup matches a record on its action-id string together with
 * its source type name, compared without regard to case.
 */
package com.zaldanor.android.picturexx.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.actionSetSourceInfo
import com.zaldanor.android.picturexx.ext.allActionIdString
import com.zaldanor.android.picturexx.ext.getAllActionIdString
import com.zaldanor.android.picturexx.ext.allActionIdsString
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.repository.HistoryRepository
import com.zaldanor.android.picturexx.util.PagerLoader
import com.zaldanor.android.picturexx.util.PagerLoaderState
import com.zaldanor.network.model.Status
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FavoriteHistoryManager {

    /**
     * Each block passed here tells the shared manager how favorites are fetched, turned to and
     * from text, uploaded, compared, sorted, recognised as server records and deleted.
     */
    private val historyManager = BaseDeletableHistoryManager(
        cacheKey = "favorite_history",
        fetchDataBlock = {
            val newlyFavoriteHistoryList = ArrayList<FavoriteRecord>()
            val preFetchProcess = PagerLoader(
                pageSize = 200,
                getTargetValue = { it.records },
                loader = { pageNo -> HistoryRepository.getFavoriteHistory(pageNo) }
            ).load()
            preFetchProcess.collect {
                // Complete and Success states both add their records to the list. Any other state
                // adds nothing, so the block returns only the records that were delivered.
                when (it) {
                    is PagerLoaderState.Complete -> {
                        newlyFavoriteHistoryList.addAll(it.result)
                    }
                    is PagerLoaderState.Success -> {
                        newlyFavoriteHistoryList.addAll(it.data)
                    }
                    else -> {
                        // nothing
                    }
                }
            }
            newlyFavoriteHistoryList
        },
        serializeBlock = {
            Gson().toJson(it)
        },
        deserializeBlock = {
            Gson().fromJson(it, Array<FavoriteRecord>::class.java).toMutableList()
        },
        uploadHistoryBlock = {
            val relList = ArrayList<FavoriteRecord>()
            val resource = HistoryRepository.uploadFavoriteHistory(it)
            when (resource.status) {
                // Records come back only on a successful upload. Any other status, or a null data
                // or records field, yields an empty list.
                Status.SUCCESS -> {
                    resource.data?.records?.let {
                        relList.addAll(it)
                    }
                }
                else -> {
                    // do nothing
                }
            }
            relList
        },
        historyCompareBlock = { f1, f2 ->
            var sameData = true
            if (f1.favoriteRecordId == null || f1.favoriteRecordId!! != f2.favoriteRecordId) {
                // This check runs only when f1 has no favoriteRecordId or its id differs from
                // f2's. The records still count as the same if the action-id strings and the
                // lowercased source types both match, or if dateActionHash is equal. For example,
                // a local record with a null id counts as the same as a server record for the same
                // actions and type.
                if (f1.simpleActionSet.allActionIdsString != f2.simpleActionSet.allActionIdsString || f1.actionSetSourceInfo.type.rawTypeName.lowercase() != f2.actionSetSourceInfo.type.rawTypeName.lowercase()) {
                    if (f1.dateActionHash != f2.dateActionHash) {
                        sameData = false
                    }
                }
            }
            sameData
        },
        sortBy = {
            if (it.size > 1) {
                // Sorts newest first by date. Lists with zero or one element are left as they are.
                it.sortByDescending { f ->
                    f.date
                }
            }
        },
        isServerHistory = {
            it.favoriteRecordId != null
        },
        deleteHistoryBlock = {
            val res = HistoryRepository.deleteFavoriteHistory(it.favoriteRecordId!!)
            res.status == Status.SUCCESS
        }
    )

    val historyData
        get() = historyManager.historyData

    /**
     * Built on first access from historyData. It maps each record's action-id string to the
     * record, so when two records share a string, the one later in the list replaces the earlier.
     * The key ignores source type, unlike the hasSetFavorite checks.
     */
    val historyMapData: MutableLiveData<HashMap<String, FavoriteRecord?>> by lazy {
        historyData.map {
            val relMap = HashMap<String, FavoriteRecord?>()
            it.forEach { pastHistory ->
                relMap[pastHistory.simpleActionSet.allActionIdsString] = pastHistory
            }
            relMap
        } as MutableLiveData<HashMap<String, FavoriteRecord?>>
    }

    /**
     * All hasSetFavorite and getFavoriteRecord overloads search this collection rather than
     * historyData.
     */
    val curCachedHistoryAndTempHistory
        get() = historyManager.curCachedHistoryAndTempHistory

    suspend fun loadOrFetchData() = historyManager.loadOrFetchData()

    private fun preloadFavoriteRecordActions() {
        // Runs toActionDataWrapper on each current record on the IO dispatcher and discards the
        // results. If historyData holds no value yet, the coroutine ends without doing anything.
        CoroutineScope(Dispatchers.IO).launch {
            historyData.value?.forEach {
                it.toActionDataWrapper()
            } ?: return@launch
        }
    }

    fun commitHistory(history: FavoriteRecord) {
        historyManager.commitHistory(history)
    }


    fun deleteHistory(history: FavoriteRecord) {
        historyManager.requestDeleteHistory(history)
    }

    /** Marks the action set as a favorite: a set already in the favorites is left as it is. */
    fun setFavorite(actionDataWrapper: DataWrapper.ActionDataWrapper) {
        if (!hasSetFavorite(actionDataWrapper)) {
            // The wrapper's event is the type the duplicate check compares against.
            commitHistory(actionDataWrapper.toFavoriteRecord())
        }
    }

    fun hasSetFavorite(actionDataWrapper: DataWrapper.ActionDataWrapper): Boolean {
        // The event is matched without regard to case, so an event of "Yoga" matches a record
        // whose type name is "YOGA".
        val event = actionDataWrapper.event
        val allActionIdsString = actionDataWrapper.getAllActionIdString()
        return curCachedHistoryAndTempHistory.any {
            it.simpleActionSet.allActionIdsString == allActionIdsString
                    && it.actionSetSourceInfo.type.rawTypeName.lowercase() == event.lowercase()
        }
    }

    /**
     * Audio groups always match against the fixed type name below, lowercased, rather than a type
     * supplied by the caller.
     */
    fun hasSetFavorite(audioDataWrapper: DataWrapper.AudioDataWrapper): Boolean {
        val allActionIdsString = audioDataWrapper.getAllActionIdString()
        return curCachedHistoryAndTempHistory.any {
            it.simpleActionSet.allActionIdsString == allActionIdsString
                    && it.actionSetSourceInfo.type.rawTypeName.lowercase() == "MEDITIATION".lowercase()
        }
    }

    /**
     * planType.name is the enum constant's name, compared in lowercase with the record's raw type
     * name.
     */
    fun hasSetFavorite(simpleAction: SimpleActionGroupV2, planType: PlanType): Boolean {
        val allActionIdsString = simpleAction.getAllActionIdString()
        return curCachedHistoryAndTempHistory.any {
            it.simpleActionSet.allActionIdsString == allActionIdsString
                    && it.actionSetSourceInfo.type.rawTypeName.lowercase() == planType.name.lowercase()
        }
    }

    /**
     * The same match as the PlanType overload, for callers that hold the type as a plain string.
     */
    fun hasSetFavorite(simpleAction: SimpleActionGroupV2, key: String): Boolean {
        val allActionIdsString = simpleAction.getAllActionIdString()
        return curCachedHistoryAndTempHistory.any {
            it.simpleActionSet.allActionIdsString == allActionIdsString
                    && it.actionSetSourceInfo.type.rawTypeName.lowercase() == key.lowercase()
        }
    }

    /**
     * The same fixed type name as the audio wrapper overload. The action-id string is read from a
     * property here instead of a function call.
     */
    fun hasSetFavorite(simpleAudio: SimpleAudioGroupV2): Boolean {
        val allActionIdsString = simpleAudio.allActionIdString
        return curCachedHistoryAndTempHistory.any {
            it.simpleActionSet.allActionIdsString == allActionIdsString
                    && it.actionSetSourceInfo.type.rawTypeName.lowercase() == "MEDITIATION".lowercase()
        }
    }

    /**
     * Returns the first record in iteration order that matches both the action ids and the plan
     * type, or null when none does. It uses the same test as hasSetFavorite with the same
     * arguments.
     */
    fun getFavoriteRecord(simpleAction: SimpleActionGroupV2, planType: PlanType): FavoriteRecord? {
        curCachedHistoryAndTempHistory.forEach {
            // The action-id string of simpleAction is worked out again for each record the loop
            // visits.
            if (it.simpleActionSet.allActionIdsString == simpleAction.getAllActionIdString() &&
                it.actionSetSourceInfo.type.rawTypeName.lowercase() == planType.name.lowercase()
            ) {
                return it
            }
        }
        return null
    }

    fun getFavoriteRecord(simpleAction: SimpleActionGroupV2, key: String): FavoriteRecord? {
        curCachedHistoryAndTempHistory.forEach {
            if (it.simpleActionSet.allActionIdsString == simpleAction.getAllActionIdString() &&
                it.actionSetSourceInfo.type.rawTypeName.lowercase() == key.lowercase()
            ) {
                return it
            }
        }
        return null
    }

    /**
     * Matches on the wrapper's event in the same way as hasSetFavorite(actionDataWrapper),
     * returning the first hit or null.
     */
    fun getFavoriteRecord(actionDataWrapper: DataWrapper.ActionDataWrapper): FavoriteRecord? {
        curCachedHistoryAndTempHistory.forEach {
            if (it.simpleActionSet.allActionIdsString == actionDataWrapper.getAllActionIdString() &&
                it.actionSetSourceInfo.type.rawTypeName.lowercase() == actionDataWrapper.event.lowercase()
            ) {
                return it
            }
        }
        return null
    }

    /**
     * Finds the first record under the fixed audio type name, or null when none matches.
     */
    fun getFavoriteRecord(simpleAudio: SimpleAudioGroupV2): FavoriteRecord? {
        curCachedHistoryAndTempHistory.forEach {
            if (it.simpleActionSet.allActionIdsString == simpleAudio.allActionIdString &&
                it.actionSetSourceInfo.type.rawTypeName.lowercase() == "MEDITIATION".lowercase()
            ) {
                return it
            }
        }
        return null
    }

    /**
     * Hands clearing of the favorites to the shared manager.
     */
    fun cleanHistory() {
        historyManager.cleanHistory()
    }
}
