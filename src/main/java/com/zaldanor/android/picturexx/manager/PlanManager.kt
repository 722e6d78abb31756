/*
 * PlanManager keeps workout plans per plan type, workout categories, the target-area module and
 * single actions in two layers: in-memory maps and lists, and JSON strings in MultiPersistData
 * under the "plan" and "actions" stores. Each load function tries memory, then parses the stored
 * JSON into memory, and, only when needFetch is set, calls a fetch function that asks
 * PlanRepository and writes both layers. The needReFetch checks look at stored keys alone, so
 * callers can decide whether to fetch before loading. The workout tab filters and day lookups read
 * only the in-memory layer, so a load or fetch must run first, and the clean functions drop both
 * layers.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.utils.data.EventLiveData
import com.zaldanor.android.picturexx.R
import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.data.room.AppDatabase
import com.zaldanor.android.picturexx.ext.getAllIdList
import com.zaldanor.android.picturexx.ext.calcPlanType
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.isNotEmpty
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.availablePlanTypes
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sortOrder
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.ext.toActionGroupWrapper
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.ext.toWorkoutCategoryKey
import com.zaldanor.android.picturexx.glance.WidgetUtil
import com.zaldanor.android.picturexx.glance.data.room.TodayPlanContent
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.repository.PlanRepository
import com.zaldanor.android.picturexx.repository.WidgetModelRepository
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.base.utils.toInteger
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaModule
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlanDay
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.firstOrNull
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus

object PlanManager {

    private const val KEY_PLAN_SETTINGS_ID = "key_plan_settings_id"
    private const val KEY_SELECTED_PLAN_TYPE = "key_selected_plan_type"
    /**
     * The plan type's enum name is appended to this prefix, so the MAT plan is stored under
     * "key_plan_cache_type_MAT".
     */
    private const val KEY_PLAN_CACHE_PREFIX = "key_plan_cache_type_"
    private const val KEY_WORKOUT_CATEGORY_CACHE = "key_workout_category_cache"
    private const val KEY_TARGET_AREA_MODULE = "key_target_area_info"
    private const val SP_PLAN = "plan"
    private const val SP_ACTIONS = "actions"

    const val KEY_OLD_LOGIC_PLAN_SETTING_ID = "key_old_logic_plan_setting_id"
    const val KEY_OLD_LOGIC_HISTORY_DATE = "key_old_logic_history_date"
    const val MAX_TRAINING_DAY = 28

    val allPlanLoaded = EventLiveData<Boolean>()

    /**
     * Values are declared nullable, but ConcurrentHashMap rejects null values, and every put in
     * this object stores a non-null plan.
     */
    val cachedPlans = ConcurrentHashMap<PlanType, WorkoutPlan?>()
    /**
     * Filled only by clear-then-addAll in loadCachedWorkoutCategory and fetchWorkoutCategory; an
     * empty list is read as "not loaded yet".
     */
    val cachedWorkoutCategories = mutableListOf<WorkoutCategory>()

    var cachedTargetAreaModule: TargetAreaModule? = null

    /**
     * Memory copy of the "actions" store, where each action is saved as JSON under its id as a
     * string.
     */
    private val actionByIdMap = ConcurrentHashMap<Int, ActionV2?>()

    /**
     * A persisted value always overrides the in-memory field on read. The setter posts
     * planSettingIdChanged only when the value differs from the current one, and it posts before
     * persisting.
     */
    var planSettingsId: Int = 0
        get() {
            if (MultiPersistData.contains(SP_PLAN, KEY_PLAN_SETTINGS_ID)) {
                field = MultiPersistData.get(SP_PLAN, KEY_PLAN_SETTINGS_ID, 0) as Int
            }
            return field
        }
        set(value) {
            // This compares against the getter rather than the backing field, so the persisted
            // value is what decides whether anything changes.
            if (planSettingsId == value) return
            GlobalEvent.planSettingIdChanged.postValue(value)
            field = value
            MultiPersistData.set(SP_PLAN, KEY_PLAN_SETTINGS_ID, value)
        }

    /**
     * The getter never returns the backing field: a positive stored count wins; otherwise one is
     * computed and stored, so later profile changes have no effect until the key is removed. For
     * example, a user aged 45 with DIFFICULT gets 3, a user aged 45 with MODERATE gets 2, and
     * anyone aged 60 or more gets 1.
     */
    var actionRounds = 1
        get() {
            // The default -1 and a stored 0 both fail takeIf, so either counts as "no customized
            // value".
            val customized = (PersistData.get("key_user_custom_duration", -1) as Int).takeIf { it > 0 }
            if (customized != null) {
                return customized
            }
            // This check runs before the profile rule, so users it matches always get 1, whatever
            // their age or difficulty.
            if (LazyFitUtil.isOldUserOfDuration()) {
                return 1.also {
                    PersistData.set("key_user_custom_duration", it)
                }
            }
            return if (UserProfileManager.userProfile.let { it.age < 60 && it.difficulty == Difficulty.DIFFICULT }) {
                3
            } else if (UserProfileManager.userProfile.let { it.age < 60 && it.difficulty == Difficulty.MODERATE }) {
                2
            } else {
                1
            }.also {
                PersistData.set("key_user_custom_duration", it)
            }
        }
        set(value) {
            PersistData.set("key_user_custom_duration", value)
            field = value
        }

    /**
     * Read priority: a stored type id from the plan store; when that id cannot be converted, the
     * previous field value is kept; when no id is stored and the profile id is not 0, the type is
     * derived from the profile on every read without being saved; otherwise the field stays as it
     * is, which starts as MAT.
     */
    var selectedPlanType: PlanType = PlanType.MAT
        get() {
            if (MultiPersistData.contains(SP_PLAN, KEY_SELECTED_PLAN_TYPE)) {
                val selectedTypeId =
                    MultiPersistData.get(
                        SP_PLAN,
                        KEY_SELECTED_PLAN_TYPE,
                        0
                    ) as Int
                val selectedType = try {
                    PlanType.fromValue(selectedTypeId)
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
                    null
                }
                if (selectedType != null) {
                    field = selectedType
                }
            } else {
                if (UserProfileManager.userProfile.profilesId != 0L) {
                    field = UserProfileManager.userProfile.calcPlanType()
                }
            }
            return field
        }
        set(value) {
            field = value
            // The type is written to two stores, but the getter reads only the MultiPersistData
            // copy.
            PersistData.set("key_main_plan_type", value.value)
            MultiPersistData.set(SP_PLAN, KEY_SELECTED_PLAN_TYPE, value.value)
        }

    var oldLogicPlanSettingId = 0
    var oldLogicHistoryDate: Long = 0

    /**
     * Recomputed on every read from the exercise history of whatever plan type is selected at that
     * moment.
     */
    val trainingDay: Int
        get() {
            return ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(selectedPlanType).targetExerciseIndex
        }

    var needShowSecondSurvey = true

    /**
     * True when any available plan type has no stored JSON; it checks neither the memory map nor
     * whether the stored JSON parses.
     */
    fun needReFetchPlanData(): Boolean {
        return PlanType.availablePlanTypes.any {
            val key = "$KEY_PLAN_CACHE_PREFIX${it.name}"
            !MultiPersistData.contains(SP_PLAN, key)
        }
    }

    /**
     * Returns true when the stored category JSON is missing or blank, or parses to a list that is
     * empty or lacks a required key. TAICHI_WALKING, TRENDING_CHAIR_AEROBICS and
     * SEATED_WATER_BOTTLE_WORKOUTS are always required, and cardio, indoor walking and Kegel are
     * required only while their feature checks pass. For example, with Kegel enabled and no
     * KEGEL_WORKOUTS entry, the stored JSON is removed and the result is true.
     */
    fun needReFetchWorkoutCategories(): Boolean {
        if (!MultiPersistData.contains(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)) {
            return true
        }
        val cachedData = MultiPersistData.get(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE, "") as String
        if (cachedData.isEmpty()) {
            return true
        }
        val workoutCategories = try {
            Gson().fromJson(
                cachedData,
                Array<WorkoutCategory>::class.java
            ).toMutableList()
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            null
        }
        if (workoutCategories != null) {
            if (workoutCategories.isEmpty()) {
                // Each branch that returns true deletes the stored JSON first, so a later
                // loadCachedWorkoutCategory with needFetch goes straight to the network instead of
                // reusing the stale list.
                MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
                return true
            }
            if (UserProfileManager.isCardioExerciseAvailable() && !workoutCategories.map { it.key }
                    .contains(WorkoutCategoryKey.CARDIO_EXERCISE.key)
            ) {
                MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
                return true
            }
            if (AbtestManager.isWalkingEnable() && !workoutCategories.map { it.key }
                    .contains(WorkoutCategoryKey.INDOOR_WALKING.key)
            ) {
                MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
                return true
            }
            if (!workoutCategories.map { it.key }
                    .contains(WorkoutCategoryKey.TAICHI_WALKING.key)
            ) {
                MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
                return true
            }
            if (LazyFitUtil.isKegelEnabled() && !workoutCategories.map { it.key }
                    .contains(WorkoutCategoryKey.KEGEL_WORKOUTS.key)) {
                MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
                return true
            }
            if (!workoutCategories.map { it.key }
                    .contains(WorkoutCategoryKey.TRENDING_CHAIR_AEROBICS.key)) {
                MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
                return true
            }
            if (!workoutCategories.map { it.key }
                    .contains(WorkoutCategoryKey.SEATED_WATER_BOTTLE_WORKOUTS.key)) {
                MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
                return true
            }
        }
        return false
    }

    fun needReFetchTargetAreaModule(): Boolean {
        return !MultiPersistData.contains(SP_PLAN, KEY_TARGET_AREA_MODULE)
    }

    /**
     * A memory hit returns at once even when needFetch is true. A stored plan that parses is put
     * into memory, and fetchPlan runs its repository call on the caller's thread.
     */
    fun loadCachedPlan(
        planType: PlanType,
        needFetch: Boolean = false,
    ): WorkoutPlan? {
        val cachedPlan = cachedPlans[planType]
        if (cachedPlan != null) {
            return cachedPlan
        }
        val key = "$KEY_PLAN_CACHE_PREFIX${planType.name}"
        if (!MultiPersistData.contains(SP_PLAN, key)) {
            if (needFetch) {
                return fetchPlan(planType)
            }
            return null
        }
        val planData = MultiPersistData.get(SP_PLAN, key, "") as String
        val plan = try {
            Gson().fromJson(planData, WorkoutPlan::class.java)
        } catch (e: Exception) {
            //json parse error
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            null
        }
        return if (plan != null) {
            cachedPlans[planType] = plan
            plan
        } else {
            if (needFetch) {
                fetchPlan(planType)
            } else {
                null
            }
        }
    }

    /**
     * Only a SUCCESS response that carries a plan updates the memory map and the stored JSON and
     * sends the load event; every other outcome returns null and leaves both caches unchanged. In
     * the event, integer1 is 1 when the fetched type is the selected one and 0 otherwise, and
     * count is the number of plan days.
     */
    fun fetchPlan(
        planType: PlanType,
    ): WorkoutPlan? {
        LogUtils.e("lfttest fetchPlan start planType = ${planType}")
        val response = PlanRepository.getWorkoutPlanV3(planType, null, null)
        LogUtils.e("lfttest fetchPlan end planType = ${planType}")
        when (response.status) {
            Status.SUCCESS -> {
                val workoutPlan = response.data?.workoutPlan
                if (workoutPlan != null) {
                    cachedPlans[planType] = workoutPlan
                    val key = "$KEY_PLAN_CACHE_PREFIX${planType.name}"
                    MultiPersistData.set(SP_PLAN, key, Gson().toJson(workoutPlan))
                    val contentSb = Gson().toJson(workoutPlan.getAllIdList())
                    send(
                        "plans_loaded_click",
                        logEventBundleOf(
                            "content" to contentSb,
                            "type" to planType.name.lowercase(),
                            "count" to workoutPlan.workoutPlanDays.size,
                            "integer1" to (selectedPlanType isSame planType).toInteger(),
                            "string1" to UserProfileManager.trackContent,
                        )
                    )
                    return workoutPlan
                }
            }

            else -> {}
        }
        return null
    }

    /**
     * On a memory hit this returns the shared cachedWorkoutCategories list itself, so a caller
     * holding it sees later clears; the stored-JSON path returns the separately parsed list.
     */
    fun loadCachedWorkoutCategory(needFetch: Boolean = false): List<WorkoutCategory> {
        if (cachedWorkoutCategories.isNotEmpty()) {
            return cachedWorkoutCategories
        }

        if (!MultiPersistData.contains(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)) {
            if (needFetch) {
                return fetchWorkoutCategory()
            }
            return mutableListOf()
        }
        val cachedData = MultiPersistData.get(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE, "") as String
        val workoutCategories = try {
            Gson().fromJson(
                cachedData,
                Array<WorkoutCategory>::class.java
            ).toMutableList()
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            null
        }
        return if (workoutCategories != null) {
            cachedWorkoutCategories.run {
                clear()
                addAll(workoutCategories)
                workoutCategories
            }
        } else {
            if (needFetch) {
                fetchWorkoutCategory()
            } else {
                mutableListOf()
            }
        }

    }

    /**
     * Starts as an empty list, so a failed request or a null body returns an empty list and leaves
     * both caches as they were.
     */
    fun fetchWorkoutCategory(): List<WorkoutCategory> {
        var categories: List<WorkoutCategory> = mutableListOf()
        val response = PlanRepository.getWorkoutCategory()
        when (response.status) {
            Status.SUCCESS -> {
                val data = response.data
                if (data != null) {
                    categories = data.workoutCategories
                    cachedWorkoutCategories.run {
                        clear()
                        addAll(categories)
                    }
                    MultiPersistData.set(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE, Gson().toJson(categories))
                }
            }

            else -> {}
        }
        return categories
    }

    /**
     * Same memory, then stored JSON, then optional fetch sequence as loadCachedPlan, with a single
     * module in place of a map.
     */
    fun loadTargetAreaModule(needFetch: Boolean = false): TargetAreaModule? {
        if (cachedTargetAreaModule != null) {
            return cachedTargetAreaModule
        }

        if (!MultiPersistData.contains(SP_PLAN, KEY_TARGET_AREA_MODULE)) {
            if (needFetch) {
                return fetchTargetAreaModule()
            }
            return null
        }
        val cachedData = MultiPersistData.get(SP_PLAN, KEY_TARGET_AREA_MODULE, "") as String
        val targetAreaModule = try {
            Gson().fromJson(cachedData, TargetAreaModule::class.java)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            null
        }
        return if (targetAreaModule != null) {
            targetAreaModule.also {
                cachedTargetAreaModule = targetAreaModule
            }
        } else {
            if (needFetch) {
                fetchTargetAreaModule()
            } else {
                null
            }
        }

    }

    fun fetchTargetAreaModule(): TargetAreaModule? {
        val response = PlanRepository.getTargetAreaActions()
        when (response.status) {
            Status.SUCCESS -> {
                val data = response.data
                if (data != null) {
                    // The fetch time is recorded before the module is cached, and only when the
                    // response has a body.
                    PersistData.set(
                        "key_fetch_target_area_time",
                        System.currentTimeMillis()
                    )
                    val targetAreaModule = data.targetAreaModule
                    cachedTargetAreaModule = targetAreaModule
                    MultiPersistData.set(SP_PLAN, KEY_TARGET_AREA_MODULE, Gson().toJson(targetAreaModule))
                    return targetAreaModule
                }
            }

            else -> {}
        }
        return null
    }

    /**
     * Reads the memory list only, so it is empty until categories have been loaded. It drops
     * new-home or inappropriate keys, empty categories, LAZY_PILATES, and cardio while cardio is
     * unavailable; a key that toWorkoutCategoryKey cannot map is kept when the category is not
     * empty.
     */
    fun getWorkoutTabCategories(): List<WorkoutCategory> {
        val workoutCategories = mutableListOf<WorkoutCategory>()
        for (category in cachedWorkoutCategories) {
            val categoryKey = category.key.toWorkoutCategoryKey()
            if (categoryKey?.isNewHome == true || (categoryKey?.isInAppropriate == true)) {
                continue
            }
            if (category.isNotEmpty()) {
                if (categoryKey == WorkoutCategoryKey.LAZY_PILATES) {
                    continue
                } else if (categoryKey == WorkoutCategoryKey.CARDIO_EXERCISE && !UserProfileManager.isCardioExerciseAvailable()) {
                    continue
                }
                workoutCategories.add(category)
            }
        }
        return workoutCategories
    }

    fun getFilteredWorkoutTabCategories(): List<WorkoutCategory> {
        return getWorkoutTabCategories()
            .filter { shouldShowCategoryInWorkoutTab(it) }
            .sortedBy { if (it.key == WorkoutCategoryKey.TAICHI_WALKING.key) 0 else 1 }
    }

    /**
     * Two different language sources are used: cardio and seated water bottle follow
     * LazyFitUtil.languageCode(), while mindful release follows the device default locale.
     */
    private fun shouldShowCategoryInWorkoutTab(category: WorkoutCategory): Boolean {
        val isEnglishSystem =
            LazyFitUtil.languageCode() == Locale.ENGLISH.language
        val isEnglish = Locale.getDefault().language == Locale.ENGLISH.language
        return when (category.key) {
            WorkoutCategoryKey.CARDIO_EXERCISE.key -> isEnglishSystem
            WorkoutCategoryKey.INDOOR_WALKING.key -> AbtestManager.isWalkingEnable()
            WorkoutCategoryKey.TAICHI_WALKING.key -> true
            WorkoutCategoryKey.KEGEL_WORKOUTS.key -> LazyFitUtil.isKegelEnabled()
            WorkoutCategoryKey.MINDFUL_RELEASE.key -> isEnglish
            WorkoutCategoryKey.SEATED_WATER_BOTTLE_WORKOUTS.key -> isEnglishSystem
            else -> true
        }
    }

    /**
     * Works on the plans currently in memory. The second distinctBy keeps the first entry, in map
     * iteration order, for each plan's own planType, entries with null values are dropped after
     * mapping, and the result is ordered by the plan type's sortOrder.
     */
    fun getFilteredWorkoutPlans(): List<ActionGroupWrapper> {
        return cachedPlans.entries.asSequence()
            .filter { shouldShowPlanInWorkoutTab(it.key, it.value) }
            .distinctBy { it.key }
            .distinctBy { it.value?.planType }
            .map { it.value?.toActionGroupWrapper() }
            .filterNotNull()
            .sortedBy { it.planType.sortOrder }
            .toList()

    }

    /**
     * Checks run in order: pilates, or the selected type matched by either the map key or the
     * plan's own type, comes first, then cardio availability, then the MAT pair, then language and
     * A/B switches. For example, with MAT selected, a MAT_WITHOUT_STRETCHING plan is hidden, and
     * with another type selected, CARDIO is shown only on an English device locale.
     */
    private fun shouldShowPlanInWorkoutTab(planType: PlanType, workoutPlan: WorkoutPlan?): Boolean {
        val isEnglishSystem =
            Locale.getDefault().language == Locale.ENGLISH.language
        val isJapanese =
            Locale.getDefault().language == Locale.JAPANESE.language

        if ((planType isSame PlanType.PILATES) ||
            (planType isSame selectedPlanType) ||
            (workoutPlan?.planType isSame selectedPlanType)
        ) {
            // 不显示 lazy pilates & 当前计划
            return false
        }

        if (planType isSame PlanType.CARDIO && !UserProfileManager.isCardioExerciseAvailable()) {
            return false
        }


        if ((selectedPlanType isSame PlanType.MAT || selectedPlanType isSame PlanType.MAT_WITHOUT_STRETCHING) &&
            (planType isSame PlanType.MAT || planType isSame PlanType.MAT_WITHOUT_STRETCHING)
        ) {
            // 当前计划是 MAT，隐藏 MAT 训练计划
            return false
        }

        return when (planType) {
            PlanType.CARDIO, // 中文不显示
            PlanType.MEDITIATION
                -> isEnglishSystem

            PlanType.CHAIR_CARDIO // 日文不显示
                -> !isJapanese

            PlanType.WALKING -> AbtestManager.isWalkingEnable()
            PlanType.TAICHI -> AbtestManager.isTaiChiEnable()

            else -> true
        }
    }

    /**
     * Each id is looked up in memory, then in the stored JSON; the misses go out in one request.
     * Ids that neither the caches nor the server supply are dropped. For example, ids [5, 9, 5]
     * where 9 is not cached fetch [9] and return [a5, a9, a5]. When nothing needs fetching, the
     * result already follows the requested order.
     */
    suspend fun loadActionByIds(
        ids: List<Int>,
    ): List<ActionV2> {
        val cachedActions = mutableListOf<ActionV2>()
        if (ids.isEmpty()) {
            return cachedActions
        }
        val needFetchIds = mutableListOf<Int>()
        ids.forEach {
            val actionV2 = getCachedActionById(it)
            if (actionV2 != null) {
                cachedActions += actionV2
            } else {
                needFetchIds += it
            }
        }

        val needFetch = needFetchIds.isNotEmpty()
        if (needFetch) {
            // The flow emits at most once and runs on IO, so this suspends until the repository
            // call ends.
            fetchActionByIds(needFetchIds).collect {
                cachedActions += it
            }
            // keep the order of the requested ids
            return ids.mapNotNull { id ->
                cachedActions.firstOrNull { it.actionId == id.toLong() }
            }
        }
        return cachedActions
    }

    private fun getCachedActionById(actionId: Int): ActionV2? {
        val cachedAction = actionByIdMap[actionId]
        if (cachedAction != null) {
            return cachedAction
        }
        // Stored actions are keyed by the id's string, the same key persistActions writes.
        val actionData = MultiPersistData.get(SP_ACTIONS, actionId.toString(), "") as String
        val action = try {
            Gson().fromJson(actionData, ActionV2::class.java)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            null
        }
        // A parsed action is kept in memory so later lookups skip the JSON parse.
        if (action != null) {
            actionByIdMap[actionId] = action
            return action
        }
        return null
    }

    /**
     * Emits a single list: the fetched actions on success, or an empty list on success without
     * actions, on ERROR, or when an exception is thrown; any other status emits nothing, and
     * loadActionByIds then adds no actions.
     */
    private fun fetchActionByIds(
        actionIds: List<Int>,
    ): Flow<List<ActionV2>> {
        val actions = mutableListOf<ActionV2>()

        return flow {
            val response = PlanRepository.getActionByIds(actionIds)
            when (response.status) {
                Status.SUCCESS -> {
                    val responseActions = response.data?.actions
                    if (responseActions != null) {
                        actions.clear()
                        actions += responseActions
                        // Fetched actions go only to the stored JSON here; actionByIdMap picks
                        // them up when getCachedActionById next reads them.
                        persistActions(responseActions)
                    }
                    emit(actions)
                }

                Status.ERROR -> {
                    emit(actions)
                }

                else -> {}
            }
        }
            .catch {
                emit(mutableListOf())
            }
            .flowOn(Dispatchers.IO)
    }

    private fun persistActions(
        actions: List<ActionV2>,
    ) {
        actions.forEach { action ->
            MultiPersistData.set(SP_ACTIONS, action.actionId.toString(), Gson().toJson(action))
        }
    }

    /**
     * Downloads the resources the next plan day needs to start playing (its first actions), so that day
     * opens without waiting; returns when that download has ended. The download shares its task with the
     * plan page's, so opening that day meanwhile joins it.
     */
    suspend fun preloadPlanActionDataVideo(actionDataWrapper: DataWrapper.ActionDataWrapper) {
        val groupInfo = actionDataWrapper.getDownloadGroupInfo(0, DataWrapper.ActionDataWrapper.DOWNLOAD_COUNT_TO_PLAY)
        if (groupInfo.allCached()) {
            return
        }
        // firstOrNull stops collecting at the first Complete status; if the flow ends without one,
        // the null result is ignored.
        DownloadManager.loadAllResources(groupInfo).firstOrNull { it is SourceGroupDownloadStatus.Complete }
    }

    /**
     * Reads the memory map only, so def is returned until the plan for that type has been loaded.
     */
    fun getPlanActionGroupCount(
        planType: PlanType,
        def: Int = 0,
    ): Int {
        return cachedPlans[planType]?.workoutPlanDays?.size ?: def
    }

    fun getPlanActionGroup(
        planType: PlanType,
        targetDayIndex: Int,
    ): WorkoutPlanDay? {
        // getOrNull returns null for an out-of-range day, such as index 28 in a plan with 28 days.
        return cachedPlans[planType]?.workoutPlanDays?.getOrNull(targetDayIndex)
    }

    fun getPlanActionDataWrapper(
        planType: PlanType,
        targetDayIndex: Int,
    ): DataWrapper.ActionDataWrapper? {
        return getPlanActionGroup(planType, targetDayIndex)?.toActionDataWrapper(
            targetDayIndex,
            ActionCreateFrom.FROM_NORMAL,
            planType
        )
    }

    /**
     * Returns the plan type of the first loaded category whose key matches, or null when
     * categories are not loaded or none match.
     */
    fun getPlanTypeByWorkoutCategoryKey(key: String): PlanType? {
        return cachedWorkoutCategories.find { it.key == key }?.planType
    }

    /**
     * Does nothing unless the selected plan is in memory and targetDay exists in it. It writes one
     * TodayPlanContent row, whose id is always 0, through the widget repository, and only then
     * redraws the widgets so they read the new row.
     */
    suspend fun updateWidgetPlanContent(
        targetDay: Int
    ) {
        LogUtils.e("LazyFitWidgetTest updateWidgetPlanContent targetDay = ${targetDay}")
        val context = AppContext.peekContext()
        val cachedPlan = cachedPlans[selectedPlanType] ?: return
        val workoutPlanDays = cachedPlan.workoutPlanDays ?: return
        val cacheActionGroup = workoutPlanDays.getOrNull(targetDay) ?: return

        val dataWrapper =
            cacheActionGroup.toActionDataWrapper(targetDay, ActionCreateFrom.FROM_NORMAL, selectedPlanType)


        val dao =
            AppDatabase.getDatabase(context).widgetDao()
        val repository = WidgetModelRepository(
            dao
        )
        val planContent =
            TodayPlanContent(
                id = 0,
                targetDay = targetDay,
                coverUrl = dataWrapper.backgroundUrl,
                dayContent = AppContext.getString(R.string.lft_day_n, targetDay + 1),
                kcal = "${dataWrapper.getTotalCalories()} ${AppContext.getString(R.string.lft_kcal)}",
                time = "${dataWrapper.getTotalSeconds().getMinutes().toMinuteString()}",
                todayKcalValue = "${
                    kotlin.math.ceil(
                        (ExerciseHistoryManager.todayBurnedCal + LogActivitiesManager.getBurnedCalByDate(
                            LocalDate.now()
                        ))
                    ).toInt()
                }",
                todayCalories = AppContext.getString(R.string.lft_widget_today_calories),
                kcalBurned = AppContext.getString(R.string.lft_widget_calories_burned),
                updateTime = Date()
            )

        LogUtils.e("LazyFitWidgetTest updateWidgetPlanContent planContent = ${planContent}")

        repository.updatePlanContent(
            planContent
        )
        WidgetUtil.updateAllWidgets(context)
    }

    fun cleanCache() {
        // Setting actionRounds to 0 stores 0, which the getter ignores. Removing the key then
        // makes the next read recompute the default. Resetting planSettingsId posts a change event
        // unless it is already 0.
        planSettingsId = 0
        actionRounds = 0
        PersistData.remove("key_user_custom_duration")
    }

    /**
     * Removes the stored key for every PlanType value, not just the available ones, so
     * needReFetchPlanData returns true afterwards; actions and the target-area module have their
     * own clean functions.
     */
    fun cleanPlanCache() {
        cachedPlans.clear()
        cachedWorkoutCategories.clear()
        PlanType.values().forEach {
            MultiPersistData.remove(SP_PLAN, "$KEY_PLAN_CACHE_PREFIX${it.name}")
        }
        MultiPersistData.remove(SP_PLAN, KEY_WORKOUT_CATEGORY_CACHE)
    }

    fun cleanActionCache() {
        actionByIdMap.clear()
        // Clears the whole "actions" store, which holds nothing but actions saved by
        // persistActions.
        MultiPersistData.clear(SP_ACTIONS)
    }

    fun cleanTargetAreaModuleCache() {
        cachedTargetAreaModule = null
        // With the key gone, needReFetchTargetAreaModule returns true and loadTargetAreaModule
        // falls through to a fetch when needFetch is set.
        MultiPersistData.remove(SP_PLAN, KEY_TARGET_AREA_MODULE)
    }
}
