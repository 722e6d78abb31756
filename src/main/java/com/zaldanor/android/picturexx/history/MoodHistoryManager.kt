/*
 * Keeps the user's mood-record history by configuring a generic BaseHistoryManager with
 * mood-specific blocks. These blocks fetch every page from HistoryRepository, convert the list to
 * and from JSON with Gson, upload records, decide when two records are the same entry and sort the
 * list. Two records count as the same when both share a non-null moodRecordId or have equal
 * createdAt times. The public members pass straight through to that manager, and commitHistory and
 * cleanHistory also tell HistoryManager that the history changed.
 */
package com.zaldanor.android.picturexx.history

import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.picturexx.repository.HistoryRepository
import com.zaldanor.android.picturexx.util.PagerLoader
import com.zaldanor.android.picturexx.util.PagerLoaderState
import com.zaldanor.network.model.Status
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord

object MoodHistoryManager {

    private val historyManager = BaseHistoryManager<MoodRecord>(
        cacheKey = "mood_history",
        fetchDataBlock = {
            val historyExerciseList = mutableListOf<MoodRecord>()
            val pagerLoader = PagerLoader(
                pageSize = 200,
                getTargetValue = { response ->
                    response.records
                },
                loader = { page ->
                    HistoryRepository.getMoodHistory(page)
                })
            pagerLoader.load().collect { state ->
                if (state is PagerLoaderState.Complete) {
                    // Complete and Success states both append their records, so records from every
                    // emitted state end up in one list, in the order they arrive.
                    historyExerciseList.addAll(state.result)
                } else if (state is PagerLoaderState.Success) {
                    historyExerciseList.addAll(state.data)
                }
            }
            historyExerciseList
        },
        serializeBlock = {
            Gson().toJson(it)
        },
        deserializeBlock = { content ->
            Gson().fromJson(content, Array<MoodRecord>::class.java).toMutableList()
        },
        uploadHistoryBlock = {
            val historyExerciseList = mutableListOf<MoodRecord>()
            val response = HistoryRepository.uploadMoodHistory(it)
            when (response.status) {
                // Only a SUCCESS response contributes records, taken from its data; any other
                // status, or null data or records, returns an empty list.
                Status.SUCCESS -> {
                    response.data?.records?.let { historyExerciseList.addAll(it) }
                }
                else -> {
                }
            }
            historyExerciseList
        },
        historyCompareBlock = { one, two ->
            (one.moodRecordId != null
                    && one.moodRecordId == two.moodRecordId)
                    || one.createdAt.time == two.createdAt.time
        },
        sortBy = { dataList ->
            if(dataList.size > 1) {
                // Sorts in place so the newest createdAt comes first; lists of zero or one element
                // are left untouched.
                dataList.sortByDescending { it.createdAt }
            }
        }
    )

    val curCachedHistoryAndTempHistory
        get() = historyManager.curCachedHistoryAndTempHistory

    fun commitHistory(history: MoodRecord) {
        // The notification comes after the commit so listeners see the updated history.
        historyManager.commitHistory(history)
        HistoryManager.notifyHistoryChanged()
    }

    val historyData: MutableLiveData<List<MoodRecord>>
        get() = historyManager.historyData

    suspend fun loadOrFetchData(): List<MoodRecord> {
        return historyManager.loadOrFetchData()
    }

    fun cleanHistory() {
        // As with commitHistory, listeners are notified only after the history has been cleared.
        historyManager.cleanHistory()
        HistoryManager.notifyHistoryChanged()
    }
}
