/*
 * Keeps an in-memory and persisted copy of the activity catalogue, the user's logged activities
 * and a short recently-logged list, and sends every change through LogActivitiesRepository. init
 * loads the catalogue (cache first, then network), the user's log and the saved recent list. Only
 * getUserActivities recomputes totalBurnedCal and dailyBurnedCalMap, so after an add, update, AI
 * add or delete, callers must call it again before totals and date queries change. All caches are
 * Gson JSON stored under the log_activities store of MultiPersistData.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.calories
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.repository.LogActivitiesRepository
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.explore.Activity
import com.fenroro.generatedAPI.kotlinAPI.explore.AddUserActivity
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

object LogActivitiesManager {
    private const val SP_LOG_ACTIVITIES = "log_activities"
    private const val KEY_ALL_ACTIVITIES = "all_activities"
    private const val KEY_USER_ACTIVITIES = "user_activities"
    private const val KEY_RECENT_ACTIVITIES = "recent_activities" // Key for recent activities
    /**
     * Limit for recentActivityList, applied both when loading from storage and after each insert.
     */
    private const val MAX_RECENT_ACTIVITIES = 5 // Maximum number of recent activities to store

    val allActivities = mutableListOf<Activity>()  //全部活动列表
    /**
     * Copy-on-write list; the readers below take a toMutableList snapshot before filtering,
     * grouping or summing.
     */
    private val userActivities = CopyOnWriteArrayList<UserActivity>() //用户打卡的活动列表
    private val recentActivityList = mutableListOf<RecentActivity>() // Recently logged activities, newest first
    /**
     * Per-day calorie sums keyed by each user activity's local date; rebuilt only inside
     * getUserActivities.
     */
    var dailyBurnedCalMap: Map<LocalDate, Double> = emptyMap()
        private set
    var totalBurnedCal: Double = 0.0
        private set
    /**
     * Returns a copy, so callers cannot change the backing list.
     */
    val recentActivities: List<RecentActivity>
        get() = recentActivityList.toList() // Public getter for recent activities

    /**
     * init returns only after both repository calls have returned their results.
     */
    fun init() {
        fetchAllActivities()
        getUserActivities()
        loadRecentActivities() // Load recent activities on init
    }

    fun fetchAllActivities() {
        // Load from SP
        MultiPersistData.get(
            SP_LOG_ACTIVITIES,
            KEY_ALL_ACTIVITIES,
            ""
        ).takeIf { it.isNotEmpty() }?.let { cachedJson ->
            try {
                // The Array type gives Gson a concrete element class; a malformed cache is logged
                // in debug builds and the list is left as it was.
                val cachedList = Gson().fromJson(cachedJson, Array<Activity>::class.java).toList()
                allActivities.apply {
                    clear()
                    addAll(cachedList)
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            }
        }

        // Update from network
        val networkResult = LogActivitiesRepository.getAllActivities()
        // Any non-success status keeps whatever the cache step put in allActivities, which is
        // empty if nothing was cached.
        when (networkResult.status) {
            Status.SUCCESS -> {
                networkResult.data?.let { data ->
                    allActivities.apply {
                        clear()
                        // The network list fully replaces the cached one and is written back, so
                        // the next start has it even without a response.
                        addAll(data.activities)
                    }
                    // Save to SP
                    MultiPersistData.set(
                        SP_LOG_ACTIVITIES,
                        KEY_ALL_ACTIVITIES,
                        Gson().toJson(allActivities.toMutableList())
                    )
                }
            }

            else -> {} // Use cached data
        }
    }

    fun addNewActivity(activity: AddUserActivity): Boolean {
        // Only a successful server add updates the recent list; a missing name becomes an empty
        // string and a missing MET becomes 0.0.
        val result = LogActivitiesRepository.addUserActivities(activity).status == Status.SUCCESS

        if (result) {
            addToRecentActivities(
                id = activity.activityId,
                name = activity.activityName ?: "",
                duration = activity.duration,
                met = activity.met ?: 0.0
            )
        }
        return  result
    }

    /**
     * 更新用户活动的时长。
     *
     * @param userActivityId 要更新的用户活动ID。
     * @param duration 新的时长。
     * @return 如果操作成功，返回 true，否则返回 false。
     */
    fun updateUserActivity(
        userActivityId: Long,
        duration: Int
    ): Boolean {
        // The local userActivities list and calorie totals are not changed here; they change when
        // getUserActivities next succeeds.
        val updateResult = LogActivitiesRepository.updateUserActivities(
            userActivityId,
            duration
        )

        return updateResult.status == Status.SUCCESS
    }

    fun addAiActivity(desc: String, date: Date): Boolean {
        val result = LogActivitiesRepository.addAiActivity(desc, date)
        // Success needs both a SUCCESS status and a non-null parsed result, so a SUCCESS with no
        // result returns false.
        val isSuccess = result.status == Status.SUCCESS && result.data?.result != null
        if (isSuccess) {
            result.data?.result?.let { aiResult ->
                addToRecentActivities(
                    id = -1L, // AI activities have no catalogue ID
                    name = aiResult.activityName,
                    duration = aiResult.duration,
                    met = aiResult.met
                )
            }
        }
        return isSuccess
    }

    fun deleteActivity(userActivityId: Long): Boolean {
        // Like updateUserActivity, this leaves the cached list and totals untouched.
        return LogActivitiesRepository.deleteUserActivity(userActivityId).status == Status.SUCCESS
    }

    fun getUserActivities(): Boolean {
        val result = LogActivitiesRepository.getUserActivities()
        return when (result.status) {
            Status.SUCCESS -> {
                // If the response has no list, the cached list, totals and map stay as they were,
                // yet the method still returns true.
                result.data?.userActivities?.let { list ->
                    userActivities.run {
                        clear()
                        addAll(list)
                    }
                    // Save to SP
                    try {
                        MultiPersistData.set(
                            SP_LOG_ACTIVITIES,
                            KEY_USER_ACTIVITIES,
                            Gson().toJson(userActivities.toMutableList())
                        )
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
                    }

                    // Example: two activities on the same day with 120.0 and 80.0 calories give a
                    // 200.0 map entry for that date, and totalBurnedCal sums every day.
                    totalBurnedCal = userActivities.toMutableList().sumOf { it.calories }

                    // 计算每天的总燃烧卡路里
                    dailyBurnedCalMap = userActivities.toMutableList()
                        .groupBy { it.date.toLocalDate() }
                        .mapValues { (_, activities) ->
                            activities.fold(0.0) { acc, activity -> acc + activity.calories }
                        }
                }
                // The widget refresh is started in a new IO scope on every success and is not
                // awaited, so true is returned before it finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    val planToDay = ExerciseHistoryManager.mainPlanTargetDay
                    PlanManager.updateWidgetPlanContent(planToDay)
                }
                true
            }

            else -> false
        }
    }

    fun getUserActivitiesByDate(localDate: LocalDate): List<UserActivity> {
        // Matches by calendar date after toLocalDate and orders that day's entries by ascending
        // activityPrimaryId; a day with no entries gives an empty list.
        return userActivities.toMutableList()
            .filter { it.date.toLocalDate().isEqual(localDate) }
            .sortedBy { it.activityPrimaryId }
    }

    fun getBurnedCalByDate(localDate: LocalDate): Double {
        // Days missing from the map, including all days before the first successful fetch, read as
        // 0.0.
        return dailyBurnedCalMap[localDate] ?: 0.0
    }

    fun getNewestUserActivity(): UserActivity? {
        // Picks the entry with the greatest date; null when the list is empty.
        return userActivities.toMutableList().maxByOrNull { it.date }
    }

    private fun loadRecentActivities() {
        MultiPersistData.get(
            SP_LOG_ACTIVITIES,
            KEY_RECENT_ACTIVITIES,
            ""
        ).takeIf { it.isNotEmpty() }?.let { cachedJson ->
            try {
                val loadedList = Gson().fromJson(cachedJson, Array<RecentActivity>::class.java).toList()
                recentActivityList.apply {
                    clear()
                    // Trimming on load keeps the list within MAX_RECENT_ACTIVITIES even if the
                    // stored data holds more.
                    addAll(loadedList.take(MAX_RECENT_ACTIVITIES)) // Ensure we only load up to MAX
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Moves the activity to the front: an earlier entry with the same id (or the same name when id
     * is null) is removed first, so each appears once. Example: with [A,B,C,D,E], adding C gives
     * [C,A,B,D,E]; adding a new F then gives [F,C,A,B,D] after E is trimmed.
     */
    private fun addToRecentActivities(id: Long?, name: String, duration: Int, met: Double) {
        // Attempt to find iconUrl from allActivities if id is available
        val foundIconUrl = if (id != null) {
            // The icon comes from the catalogue, so it stays null if allActivities has no match or
            // has not been loaded yet.
            allActivities.find { it.activityId == id }?.iconUrl
        } else {
            null
        }

        val newActivity = RecentActivity(
            id = id,
            name = name,
            duration = duration,
            iconUrl = foundIconUrl, // Populate iconUrl
            met = met
        )

        // Remove any existing entry that matches this activity (by ID if present, otherwise by name)
        recentActivityList.removeAll { recent ->
            if (id != null) {
                recent.id == id
            } else {
                recent.name == name
            }
        }

        // Add the new activity to the top of the list
        recentActivityList.add(0, newActivity)

        // Trim the list to MAX_RECENT_ACTIVITIES
        while (recentActivityList.size > MAX_RECENT_ACTIVITIES) {
            recentActivityList.removeAt(recentActivityList.size - 1)
        }

        // Every change is persisted at once, so the list survives a restart.
        saveRecentActivities()
    }

    private fun saveRecentActivities() {
        try {
            // Storage failures are only logged, and only in debug builds; the in-memory list keeps
            // the change.
            MultiPersistData.set(
                SP_LOG_ACTIVITIES,
                KEY_RECENT_ACTIVITIES,
                Gson().toJson(recentActivityList.toList())
            )
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
        }
    }

    /**
     * Resets user-specific state only; the catalogue list and its KEY_ALL_ACTIVITIES cache are
     * kept.
     */
    fun clean() {
        // 清空持久化存储
        MultiPersistData.remove(SP_LOG_ACTIVITIES, KEY_USER_ACTIVITIES)
        MultiPersistData.remove(SP_LOG_ACTIVITIES, KEY_RECENT_ACTIVITIES)
        userActivities.clear()
        recentActivityList.clear()
        dailyBurnedCalMap = emptyMap()
        totalBurnedCal = 0.0
    }

}
