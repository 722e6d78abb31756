/*
 * Keeps the user's weight history by configuring a BaseHistoryManager with fetch, upload, JSON,
 * matching and sorting blocks for WeightChangeRecord. After each load or commit,
 * resetWeightRecordData merges the cached and temporary history with Health Connect weights. It
 * uses that merged list to refresh initWeight from the oldest record and newestWeightRecord from
 * the newest. getThirtyDaysRecords splits the same merged list, newest first, into back-to-back
 * 31-day windows ending today and returns them oldest first. When the backend returns no records,
 * a record built from the profile weight and dated at account creation is committed.
 */
package com.zaldanor.android.picturexx.history

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.bean.WeightThirtyDaysData
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.ext.toWeightChangeRecord
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.repository.HistoryRepository
import com.zaldanor.android.picturexx.util.PagerLoader
import com.zaldanor.android.picturexx.util.PagerLoaderState
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord
import java.time.LocalDate
import java.util.Date

object WeightHistoryManager {
    /**
     * Two records count as the same entry when both carry the same non-null recordId, or when
     * their createdAt values match to the millisecond even without ids.
     */
    private val historyManager = BaseHistoryManager(
        cacheKey = "weight_history",
        fetchDataBlock = {
            val curData = mutableListOf<WeightChangeRecord>()
            //get weight history from backend
            val loader =
                PagerLoader(200, { it.records }) { HistoryRepository.getWeightChangeHistory(it) }
            loader.load().collect {
                // Records from both the Complete and Success states are collected; every other
                // state is ignored.
                when (it) {
                    is PagerLoaderState.Complete -> {
                        curData.addAll(it.result)
                    }
                    is PagerLoaderState.Success<WeightChangeRecord> -> {
                        curData.addAll(it.data)
                    }
                    else -> {}
                }
            }
            if (curData.isEmpty()) {
                // The seed record is committed separately, and this fetch still returns the empty
                // list.
                fixFirstWeightRecord()
            }
            curData
        },
        serializeBlock = { Gson().toJson(it) },
        deserializeBlock = {
            Gson().fromJson<Array<WeightChangeRecord>>(
                it,
                Array<WeightChangeRecord>::class.java
            ).toMutableList()
        },
        uploadHistoryBlock = {mutableList: MutableList<WeightChangeRecord> ->
            val curPosted = mutableListOf<WeightChangeRecord>()
            //submit weight history to backend
            val resource = HistoryRepository.uploadWeightChangeHistory(mutableList)
            if (resource.status == Status.SUCCESS) {
                // A non-success status, or a success with no records, yields an empty list,
                // meaning nothing counts as posted.
                resource.data?.records?.let {
                    curPosted.addAll(it)
                }
            }
            curPosted
        },
        historyCompareBlock = {h1, h2 ->
            ((h1.recordId != null && h1.recordId == h2.recordId) || (h1.createdAt.time == h2.createdAt.time))
        },
        sortBy = {
            try {
                // The list is sorted in place, newest createdAt first.
                if (it.size > 1) {
                    it.sortByDescending { it.createdAt }
                }
            } catch (e: Exception) {
                // A sorting exception is logged only in debug mode and is otherwise swallowed, so
                // the list keeps whatever order it has.
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        },
    )
    val historyData get() = historyManager.historyData
    suspend fun loadOrFetchData() = historyManager.loadOrFetchData()
    suspend fun loadAndForceFetchData(): List<WeightChangeRecord> {
        val result = historyManager.loadAndForceFetchData()
        // Runs after the fetch so initWeight and newestWeightRecord reflect the fresh cache.
        resetWeightRecordData()
        return result
    }
    fun getCurCachedHistoryAndTempHistory() = historyManager.curCachedHistoryAndTempHistory
    suspend fun commitHistory(history: WeightChangeRecord) {
        historyManager.commitHistory(history)
        resetWeightRecordData()
    }

    /**
     * Logs one weight: the record is kept and uploaded at once. The result holds true when the server has not
     * taken it yet (it stays queued for the next upload); it fails only when the record cannot be kept.
     */
    suspend fun addWeightRecord(record: WeightChangeRecord): Result<Boolean> = runCatching {
        // The Boolean from commitHistoryBlocking is inverted, and any exception it throws becomes
        // a failed Result.
        !commitHistoryBlocking(record)
    }

    /**
     * The derived weight fields are reset after the commit so the new record is included.
     */
    suspend fun commitHistoryBlocking(history: WeightChangeRecord): Boolean {
        val result = historyManager.commitHistoryBlocking(mutableListOf(history))
        resetWeightRecordData()
        return result
    }

    /**
     * With a list given, that list is used as is; otherwise cached plus temporary history is
     * combined with Health Connect weights. Both sources are concatenated without matching.
     */
    private suspend fun resetWeightRecordData(historyList: List<WeightChangeRecord>? = null){
        val totalHistoryList = mutableListOf<WeightChangeRecord>().apply {
            if (historyList != null) {
                addAll(historyList)
            } else {
                addAll(getCurCachedHistoryAndTempHistory())
                val healthConnectManager = HealthConnectManager(AppContext.peekContext())
                val healthConnectWeightList = healthConnectManager.requestWeightRecord()
                if (healthConnectWeightList.isNotEmpty()) {
                    addAll(healthConnectWeightList.map { it.toWeightChangeRecord() })
                }
            }
        }
        // On an empty list, initWeight and newestWeightRecord keep their previous values.
        if (totalHistoryList.isNotEmpty()) {
            if (totalHistoryList.size > 1) {
                totalHistoryList.sortByDescending { it.createdAt }
            }
            // After the descending sort, last() is the oldest record and first() is the newest.
            initWeight = Weight(
                totalHistoryList.last().weight,
                totalHistoryList.last().weightUnit
            )
            newestWeightRecord = totalHistoryList.first()
        }
    }
    /**
     * Remains Weight.default until a reset finds at least one record.
     */
    var initWeight:Weight = Weight.default

     var newestWeightRecord:WeightChangeRecord? = null

    fun cleanHistory() {
        historyManager.cleanHistory()
    }

    //get the weight list thirty days data
    suspend fun getThirtyDaysRecords(): List<WeightThirtyDaysData> {
        val totalHistoryList = mutableListOf<WeightChangeRecord>()
        val historyList = getCurCachedHistoryAndTempHistory()
        totalHistoryList.addAll(historyList)
        val healthConnectManager = HealthConnectManager(AppContext.peekContext())
        val healthConnectWeightList = healthConnectManager.requestWeightRecord()
        if (healthConnectWeightList.isNotEmpty()) {
            totalHistoryList.addAll(healthConnectWeightList.map { it.toWeightChangeRecord() })
        }
        if (totalHistoryList.isNotEmpty()) {
            if (totalHistoryList.size > 1) {
                totalHistoryList.sortByDescending { it.createdAt }
            }
        }
        // The list passed here is already merged and sorted, so the reset does not query Health
        // Connect a second time.
        resetWeightRecordData(totalHistoryList)
        if (totalHistoryList.isEmpty()) {
            // With no history at all, a single window from today minus 30 days to today is
            // returned, holding one record built from the profile weight and stamped with the
            // current time.
            val weightChange = WeightChangeRecord.create(
                UserProfileManager.userProfile.currentWeight,
                UserProfileManager.userProfile.weightUnit,
                Date()
            )
            val endDate = LocalDate.now()
            val startDate = endDate.minusDays(30)
            return listOf(
                WeightThirtyDaysData(
                    startDate,
                    endDate,
                    weightChange,
                    listOf(weightChange)
                )
            )
        } else {
            /** calculate the thirty days data*/
            val weightThirtyDaysList = mutableListOf<WeightThirtyDaysData>()
            // Despite the names, firstRecord is the oldest record and initialRecord is the newest.
            val firstRecord = totalHistoryList.last()
            val initialRecord = totalHistoryList.first()
            var currentEndDate = LocalDate.now()
            // Both ends are inclusive, so each window spans 31 days, and each step back ends the
            // next window one day before the current start.
            var currentStartDate = currentEndDate.minusDays(30)
            val firstRecordDate = initialRecord.createdAt.toLocalDate()

            // beginning
            var cachedList = mutableListOf<WeightChangeRecord>()
            // Adds empty windows until one reaches the newest record. Example: the newest record
            // is 70 days old. Windows [T-30,T] and [T-61,T-31] are added with that record, and the
            // loop stops at [T-92,T-62].
            while (firstRecordDate.isBefore(currentStartDate)) {
                weightThirtyDaysList.add(
                    WeightThirtyDaysData(
                        currentStartDate,
                        currentEndDate,
                        initialRecord,
                        emptyList<WeightChangeRecord>()
                    )
                )
                currentEndDate = currentStartDate.minusDays(1)
                currentStartDate = currentEndDate.minusDays(30)
            }
            // middle
            for (i in 0 until totalHistoryList.size) {
                val weightChange = totalHistoryList[i]
                val date = weightChange.createdAt.toLocalDate()
                // Records walk from newest to oldest. The first record outside the window closes
                // it, with that record as the third argument and the cached records reversed to
                // oldest first.
                if ((date.isAfter(currentStartDate) || date.isEqual(currentStartDate)) && (date.isBefore(currentEndDate) || date.isEqual(currentEndDate))) {
                    // within the interval
                    cachedList.add(weightChange)
                } else {
                    // not within the interval
                    weightThirtyDaysList.add(
                        WeightThirtyDaysData(
                            currentStartDate,
                            currentEndDate,
                            weightChange,
                            cachedList.reversed()
                        )
                    )
                    currentEndDate = currentStartDate.minusDays(1)
                    currentStartDate = currentEndDate.minusDays(30)

                    // Each 31-day gap with no records becomes an empty window carrying the same
                    // older record.
                    while (date.isBefore(currentStartDate)) {
                        weightThirtyDaysList.add(
                            WeightThirtyDaysData(
                                currentStartDate,
                                currentEndDate,
                                weightChange,
                                emptyList<WeightChangeRecord>()
                            )
                        )
                        currentEndDate = currentStartDate.minusDays(1)
                        currentStartDate = currentEndDate.minusDays(30)
                    }
                    // The record that closed the previous window opens the cache of the window
                    // that now contains it.
                    cachedList.clear()
                    cachedList.add(weightChange)
                }
            }
            // end
            if (cachedList.isNotEmpty()) {
                // With a non-empty history the cache is never empty here, so the oldest window
                // always closes with the oldest record. The final reversal orders all windows
                // oldest first.
                weightThirtyDaysList.add(
                    WeightThirtyDaysData(
                        currentStartDate,
                        currentEndDate,
                        firstRecord,
                        cachedList.reversed()
                    )
                )
            }
            // final
            return weightThirtyDaysList.reversed()
        }
    }

    private suspend fun fixFirstWeightRecord() {
        // If the user or its createdAt is null, no seed record is committed.
        val createdDate = (AppViewModel.getInstance().user.value as User?)?.createdAt
        if(createdDate != null) {
            val  weightChangeRecord = WeightChangeRecord.create(UserProfileManager.userProfile.currentWeight, UserProfileManager.userProfile.weightUnit, createdDate)
            // commitHistory also refreshes initWeight and newestWeightRecord.
            WeightHistoryManager.commitHistory(weightChangeRecord)
        }
    }
}
