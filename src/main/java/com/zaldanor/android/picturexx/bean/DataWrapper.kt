/*
 * Wraps one day of workout content so it can be played, downloaded, saved and passed between
 * Android components. ActionDataWrapper holds a day's video actions and the walking audio lists,
 * and AudioDataWrapper holds a day's meditation audios. Both implement Parcelable by hand, so each
 * writeToParcel must write fields in exactly the order its CREATOR reads them. The action wrapper
 * turns its actions into DownloadGroupInfo lists, MediaSourceInfo lists for mixing walking audio,
 * colour configs, and ExerciseHistory or FavoriteRecord entries, with per-index lookups going
 * through getAction. Many results read PlanManager, AbtestManager, ResourceManager or
 * ExerciseHistoryManager at call time, while the action wrapper's displayDay and isMainPlan are
 * fixed when the object is built.
 */
package com.zaldanor.android.picturexx.bean

import android.content.res.Configuration
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.MediaItem
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfo
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfoType
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.getBigCoverImageUrl
import com.zaldanor.android.picturexx.ext.getDubDownloadInfo
import com.zaldanor.android.picturexx.ext.getHPreviewVideoDownloadInfo
import com.zaldanor.android.picturexx.ext.getHVideoDownloadInfo
import com.zaldanor.android.picturexx.ext.getPreviewVideoDownloadInfo
import com.zaldanor.android.picturexx.ext.getSmallCoverImageUrl
import com.zaldanor.android.picturexx.ext.getStepAudioDownloadInfo
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.getVPreviewVideoDownloadInfo
import com.zaldanor.android.picturexx.ext.getVVideoDownloadInfo
import com.zaldanor.android.picturexx.ext.isDancing
import com.zaldanor.android.picturexx.ext.isPlan
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.isWalking
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.ext.toMediaItem
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.utils.data.EncryptUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2
import com.fenroro.generatedAPI.kotlinAPI.workout.Audio
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2
import java.util.Date
import kotlin.jvm.JvmField
import kotlin.math.max
import kotlin.math.min

/**
 * 聚合AudioDataWrapper，ActionDataWrapper
 */
interface DataWrapper : Parcelable {

    /**
     * Zero-based in both implementations: displayDay formats day + 1 and needVip compares against
     * day, so day 0 is shown as day 1.
     */
    val day: Int

    /**
     * Both checks are plain type tests against the two nested implementations, so any other
     * DataWrapper implementation answers false to both.
     */
    fun isAudio(): Boolean = this is AudioDataWrapper
    fun isVideo(): Boolean = this is ActionDataWrapper

    val planType: PlanType

    val displayDay: String

    val coverUrl: String

    val backgroundUrl: String

    fun needVip(): Boolean

    /**
     * Holds one day's video workout. Only normalActions feed actions, the round expansion, the
     * totals, the downloads and the per-index lookups. Warm-up and cool-down actions are only
     * carried into parcels and into the id lists built by toSimpleActionGroupV2.
     */
    data class ActionDataWrapper(
        override val day: Int,
        val createFrom: ActionCreateFrom,
        val actionSetSourceType: ActionSetSourceType,
        val normalActions: List<ActionV2>,
        val warmUpActions: MutableList<ActionV2> = mutableListOf(),
        val coolDownActions: MutableList<ActionV2> = mutableListOf(),
        val name: String,
        override val coverUrl: String,
        override val backgroundUrl: String,
        val resourceType: ActionSetType,
        val rounds: Int,
        val createPlanSettingId: Int = PlanManager.planSettingsId,
        override val planType: PlanType = PlanType.MAT,
        val key: WorkoutCategoryKey = WorkoutCategoryKey.TAILOR_MADE_FITNESS_BONUSES,
        /**
         * 步行运动，每个action的audio url
         */
        val walkingNextUpUrls: List<String> = mutableListOf(),
        val walkingCountdownUrls: List<String> = mutableListOf(),
        val walkingBgmUrls: List<String> = mutableListOf(),
        /**
         * 每段背景音乐走了多少个动作，需要与walkingBgmUrls一一对应
         */
        val walkingBgmSections: List<Int> = mutableListOf(),

        /**
         * motivational
         */
        val walkingMotivationalMusicUrls: List<String> = mutableListOf(),
        val walkingMotivationalSections: List<Int> = mutableListOf(),

        ) : DataWrapper {

        companion object {
            const val DOWNLOAD_COUNT_TO_PLAY = 1

            /**
             * Must read fields in the exact order writeToParcel writes them. Reordering either
             * side shifts every later read.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ActionDataWrapper> =
                object : Parcelable.Creator<ActionDataWrapper> {
                    override fun createFromParcel(parcel: Parcel): ActionDataWrapper {
                        val day = parcel.readInt()
                        val createFrom = ActionCreateFrom.CREATOR.createFromParcel(parcel)
                        // Enums travel by name, so valueOf throws IllegalArgumentException if a
                        // constant name no longer exists on read, and the !! throws if a null
                        // string comes back.
                        val actionSetSourceType = ActionSetSourceType.valueOf(parcel.readString()!!)

                        // Each action list is count-prefixed: the int gives how many serialized
                        // ActionV2 entries follow.
                        val normalActionsCount = parcel.readInt()
                        val normalActions = List(normalActionsCount) {
                            parcel.readSerializable() as ActionV2
                        }

                        val warmUpActionsCount = parcel.readInt()
                        val warmUpActions = MutableList(warmUpActionsCount) {
                            parcel.readSerializable() as ActionV2
                        }

                        val coolDownActionsCount = parcel.readInt()
                        val coolDownActions = MutableList(coolDownActionsCount) {
                            parcel.readSerializable() as ActionV2
                        }

                        val name = parcel.readString()!!
                        val coverUrl = parcel.readString()!!
                        val backgroundUrl = parcel.readString()!!
                        val resourceType = ActionSetType.valueOf(parcel.readString()!!)
                        val rounds = parcel.readInt()
                        val createPlanSettingId = parcel.readInt()
                        val planType = PlanType.valueOf(parcel.readString()!!)

                        // key was written with key.name, the enum constant name rather than
                        // key.key, which is what valueOf matches.
                        val key = WorkoutCategoryKey.valueOf(parcel.readString()!!)

                        // These lists were written with writeStringList. createStringArrayList
                        // gives null only for a list written as null, and the !! below turns that
                        // into an exception.
                        val walkingNextUpUrls = parcel.createStringArrayList()
                        val walkingCountdownUrls = parcel.createStringArrayList()
                        val walkingBgmUrls = parcel.createStringArrayList()

                        // Section lists are written as a size followed by that many ints, not as a
                        // list object, so they are rebuilt the same way.
                        val walkingBgmSectionsCount = parcel.readInt()
                        val walkingBgmSections = List(walkingBgmSectionsCount) {
                            parcel.readInt()
                        }

                        val walkingMotivationalMusicUrls = parcel.createStringArrayList()

                        val walkingMotivationalSectionsCount = parcel.readInt()
                        val walkingMotivationalSections = List(walkingMotivationalSectionsCount) {
                            parcel.readInt()
                        }

                        // Arguments are positional and follow the constructor order, which differs
                        // from the parcel order only in where nothing is skipped; every field read
                        // above is passed through.
                        return ActionDataWrapper(
                            day,
                            createFrom,
                            actionSetSourceType,
                            normalActions,
                            warmUpActions,
                            coolDownActions,
                            name,
                            coverUrl,
                            backgroundUrl,
                            resourceType,
                            rounds,
                            createPlanSettingId,
                            planType,
                            key,
                            walkingNextUpUrls!!,
                            walkingCountdownUrls!!,
                            walkingBgmUrls!!,
                            walkingBgmSections,
                            walkingMotivationalMusicUrls!!,
                            walkingMotivationalSections
                        )
                    }

                    override fun newArray(size: Int): Array<ActionDataWrapper?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * 预览页面使用
             */
            val composePreviewDefaultData: ActionDataWrapper = ActionDataWrapper(
                day = 0,
                createFrom = ActionCreateFrom.FROM_NORMAL,
                actionSetSourceType = ActionSetSourceType.PLAN,
                normalActions = listOf(
                    ActionV2().apply {
                        // Every URL here is left empty and every list is empty; only the name and
                        // the difficulty carry data.
                        name = "preview_action_preview_action_preview_action_"
                        focusedAreas = mutableListOf()
                        injuryAreas = mutableListOf()
                        difficulty = Difficulty.DIFFICULT
                        videoUrl = ""
                        verticalVideoUrl = ""
                        dubUrl = ""
                        coverUrl = ""
                        benefits = mutableListOf()
                        actionSteps = mutableListOf()
                        commonMistakes = mutableListOf()
                    },
                ).toMutableList(),
                warmUpActions = mutableListOf(),
                coolDownActions = mutableListOf(),
                name = "preview_test",
                coverUrl = "",
                backgroundUrl = "",
                resourceType = ActionSetType.VIDEO,
                rounds = 1,
                planType = PlanType.MAT,
            )

            /**
             * A wrapper with no actions: actionsCount is 0, getAction returns null for every
             * index, and with one round both totals sum to 0.
             */
            val empty: ActionDataWrapper = ActionDataWrapper(
                day = 0,
                createFrom = ActionCreateFrom.FROM_NORMAL,
                actionSetSourceType = ActionSetSourceType.PLAN,
                normalActions = mutableListOf(),
                warmUpActions = mutableListOf(),
                coolDownActions = mutableListOf(),
                name = "",
                coverUrl = "",
                backgroundUrl = "",
                resourceType = ActionSetType.VIDEO,
                rounds = 1,
                planType = PlanType.MAT,
            )
        }

        /**
         * Computed once at construction with day + 1, so day 0 formats as day 1, and the string is
         * not refreshed afterwards.
         */
        override val displayDay = AppContext.getString(R.string.lft_day_n, day + 1)
        /**
         * Snapshot taken at construction. It is true only for plan sources whose planType matches
         * the plan type selected at that moment, and later changes in PlanManager are not
         * reflected.
         */
        val isMainPlan = actionSetSourceType.isPlan && planType.isSame(PlanManager.selectedPlanType)

        /**
         * Refers to the same list as normalActions; no copy is made.
         */
        val actions: List<ActionV2> = normalActions
        /**
         * Repeats the action list rounds times. With rounds 3 and actions [a, b] it gives [a, b,
         * a, b, a, b], and rounds of 0 or less gives an empty list.
         */
        val roundActions: List<ActionV2> = buildList {
            repeat(rounds) {
                addAll(actions)
            }
        }

        /**
         * Both counts are taken once at construction. getAction and the range clamps rely on
         * actionsCount.
         */
        val actionsCount = actions.count()
        val roundActionsCount = roundActions.count()

        val event: String
            get() = if (actionSetSourceType.isPlan) {
                planType.name.lowercase()
            } else {
                key.key.lowercase()
            }

        private val downloadTaskId: String
            get() {
                return planType.name + "_" + key.key + "_" + day + "_" + name
            }

        /**
         * if toIndex == null or fromIndex == null, then return all
         */
        private fun getActionsForDownloadResources(
            fromIndex: Int? = null,
            toIndex: Int? = null
        ): MutableList<ActionV2> {
            // Works on a copy, so the returned subList view never aliases actions. Both indices
            // are clamped into 0..count and a reversed pair is swapped. With 5 actions, (4, 1)
            // gives items 1 to 3, (7, 9) clamps to (5, 5) and gives an empty list, and equal
            // indices also give an empty list.
            val allActions = actions.toMutableList()
            if (fromIndex != null && toIndex != null) {
                val clampedStartIndex = max(0, min(fromIndex, allActions.count()))
                val clampedEndIndex = max(0, min(toIndex, allActions.count()))
                if (clampedStartIndex < clampedEndIndex) {
                    return allActions.subList(clampedStartIndex, clampedEndIndex)
                }

                val actuallStartIndex = clampedEndIndex
                val actuallEndIndex = clampedStartIndex

                return allActions.subList(actuallStartIndex, actuallEndIndex)
            }
            return allActions
        }

        private fun getAllVideoDownloadInfo(
            fromIndex: Int? = null,
            toIndex: Int? = null
        ): List<DownloadSourceInfo> {
            val downloadList = mutableListOf<DownloadSourceInfo>()
            // Uses the same clamp and swap as getActionsForDownloadResources, but slices actions
            // directly, so the slice is a view of the wrapper's own list.
            var allActions = actions
            if (fromIndex != null && toIndex != null) {
                val clampedStartIndex = max(0, min(fromIndex, actionsCount))
                val clampedEndIndex = max(0, min(toIndex, actionsCount))
                if (clampedStartIndex < clampedEndIndex) {
                    allActions = actions.subList(clampedStartIndex, clampedEndIndex)
                } else {
                    val actuallStartIndex = clampedEndIndex
                    val actuallEndIndex = clampedStartIndex

                    allActions = actions.subList(actuallStartIndex, actuallEndIndex)
                }
            }

            // An action repeated in the slice is downloaded once, keyed by actionId. Each one
            // contributes its vertical video, then its horizontal video. Preview videos are added
            // only for dancing plans and only when the action has them.
            allActions.distinctBy { it.actionId }.forEach { action ->
                downloadList.add(action.getVVideoDownloadInfo())
                downloadList.add(action.getHVideoDownloadInfo())
                // Dancing is checked through getFixedPlanType, so custom workouts whose key maps
                // to a dancing plan also get preview videos.
                if (getFixedPlanType().isDancing) {
                    action.getVPreviewVideoDownloadInfo()?.let {
                        downloadList.add(it)
                    }
                    action.getHPreviewVideoDownloadInfo()?.let {
                        downloadList.add(it)
                    }
                }
            }
            return downloadList
        }

        private fun getAllDubAndStepAudioDownloadInfo(): List<DownloadSourceInfo> {
            val dubList = mutableListOf<DownloadSourceInfo>()
            val stepAudioList = mutableListOf<DownloadSourceInfo>()

            // Deduplicates by actionId and returns every dub before any step audio. Step audio is
            // skipped entirely for dancing plans.
            actions.distinctBy { it.actionId }.forEach { action ->
                action.getDubDownloadInfo()?.let {
                    dubList.add(it)
                }
                if (!getFixedPlanType().isDancing) {
                    action.getStepAudioDownloadInfo()?.let {
                        stepAudioList.add(it)
                    }
                }
            }

            return mutableListOf<DownloadSourceInfo>().apply {
                addAll(dubList)
                addAll(stepAudioList)
            }
        }

        /**
         * Builds the full download group in this order: dubs, step audios, videos for all actions,
         * the plan's prepare audio for plan sources, then every walking audio for walking plans. A
         * call with no arguments resolves to this overload rather than the defaulted one below,
         * because Kotlin prefers the candidate that needs no default values.
         */
        fun getDownloadGroupInfo() = DownloadGroupInfo(
            taskId = downloadTaskId,
            resourceList = mutableListOf<DownloadSourceInfo>().apply {
                addAll(getAllDubAndStepAudioDownloadInfo())
                addAll(getAllVideoDownloadInfo())
                // Here the prepare audio comes after all videos, unlike the ranged overload, which
                // adds it before any per-action entry.
                if (actionSetSourceType.isPlan) {
                    ResourceManager.getPrepareAudioDownloadInfo(
                        planType,
                        day
                    )?.let { add(it) }
                }
                // Walking audio is added only for walking plans here, and it covers every distinct
                // URL whatever its position.
                if (planType.isWalking) {
                    addAll(getAllWalkingDownloadInfo())
                }
            }
        )

        /**
         * Builds the same group as the full version, with two differences. It always appends every
         * walking audio, whatever the plan type, and it limits videos to the fromIndex..toIndex
         * range. Dubs and step audios still cover every action.
         */
        fun getWalkingDownloadGroupInfo(
            fromIndex: Int?,
            toIndex: Int?
        ) = DownloadGroupInfo(
            taskId = downloadTaskId,
            resourceList = mutableListOf<DownloadSourceInfo>().apply {
                addAll(getAllDubAndStepAudioDownloadInfo())
                if (actionSetSourceType.isPlan) {
                    ResourceManager.getPrepareAudioDownloadInfo(
                        planType,
                        day
                    )?.let { add(it) }
                }
                addAll(getAllWalkingDownloadInfo())
                // Videos are sliced by fromIndex..toIndex, clamped and swapped. If either index is
                // null, all actions are used.
                addAll(getAllVideoDownloadInfo(fromIndex, toIndex))
            }
        )

        /**
         * Lists each distinct URL of the four walking lists once, grouped by list: next-up,
         * countdown, background music, then motivational.
         */
        private fun getAllWalkingDownloadInfo(): List<DownloadSourceInfo> {
            val downloadList = mutableListOf<DownloadSourceInfo>()
            walkingNextUpUrls.distinct().forEach {
                downloadList.add(
                    DownloadSourceInfo(
                        it,
                        SourceType.WALKING_NEXT_UP_AUDIO
                    )
                )
            }
            walkingCountdownUrls.distinct().forEach {
                downloadList.add(
                    DownloadSourceInfo(
                        it,
                        SourceType.WALKING_COUNTDOWN_AUDIO
                    )
                )
            }
            walkingBgmUrls.distinct().forEach {
                downloadList.add(
                    DownloadSourceInfo(
                        it,
                        SourceType.WALKING_BGM
                    )
                )
            }
            walkingMotivationalMusicUrls.distinct().forEach {
                downloadList.add(
                    DownloadSourceInfo(
                        it,
                        SourceType.WALKING_MOTIVATION_AUDIO
                    )
                )
            }
            return downloadList
        }

        /**
         * Walking plans index actions directly and get null past the end. Other plans wrap with
         * modulo, so with 4 actions index 5 gives action 1, and round-expanded indices map back to
         * the base list. A negative index leaves a negative remainder, which getOrNull turns into
         * null.
         */
        fun getAction(index: Int): ActionV2? {
            if (actionsCount == 0) return null
            return if (planType.isWalking) {
                actions.getOrNull(index)
            } else {
                actions.getOrNull(index % actionsCount)
            }
        }

        fun getActionStepAudioDownloadInfo(index: Int): DownloadSourceInfo? {
            // Returns null for dancing plans even when the action has step audio.
            return if (getFixedPlanType().isDancing) null else getAction(
                index
            )?.getStepAudioDownloadInfo()
        }

        fun getVVideoDownloadInfo(index: Int): DownloadSourceInfo? {
            return getAction(index)?.getVVideoDownloadInfo()
        }

        fun getHVideoDownloadInfo(index: Int): DownloadSourceInfo? {
            return getAction(index)?.getHVideoDownloadInfo()
        }

        /**
         * Unlike the private video collector, these keep one entry per action, repeats included,
         * and add no preview videos.
         */
        fun getAllVVideoDownloadInfos(): List<DownloadSourceInfo> {
            return actions.map { it.getVVideoDownloadInfo() }
        }

        fun getAllHVideoDownloadInfos(): List<DownloadSourceInfo> {
            return actions.map { it.getHVideoDownloadInfo() }
        }

        fun getAllVideoDownloadInfos(): List<DownloadSourceInfo> {
            return mutableListOf<DownloadSourceInfo>().apply {
                addAll(getAllVVideoDownloadInfos())
                addAll(getAllHVideoDownloadInfos())
            }
        }

        fun getActionName(index: Int): String {
            // Returns an empty string when the index has no action.
            return getAction(index)?.name ?: ""
        }

        fun getActionId(index: Int): Int {
            // actionId is narrowed to Int, and the result is 0 when the index has no action.
            return getAction(index)?.actionId?.toInt() ?: 0
        }

        fun getDubDownloadInfo(index: Int): DownloadSourceInfo? = getAction(index)?.getDubDownloadInfo()
        fun getPreviewVideoDownloadInfo(index: Int): DownloadSourceInfo? = getAction(index)?.getPreviewVideoDownloadInfo()
        fun getPreviewVideoDownloadInfo(index: Int, orientation: Int): DownloadSourceInfo? {
            // Non-dancing plans ignore orientation and use the action's single preview video.
            // Dancing plans pick horizontal for landscape and vertical for portrait. Any other
            // orientation value, such as ORIENTATION_UNDEFINED, gives null.
            if (!getFixedPlanType().isDancing) {
                return getPreviewVideoDownloadInfo(index)
            }
            return when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> getHPreviewVideoDownloadInfo(index)
                Configuration.ORIENTATION_PORTRAIT -> getVPreviewVideoDownloadInfo(index)
                else -> null
            }
        }

        fun getVPreviewVideoDownloadInfo(index: Int): DownloadSourceInfo? = getAction(index)?.getVPreviewVideoDownloadInfo()
        fun getHPreviewVideoDownloadInfo(index: Int): DownloadSourceInfo? = getAction(index)?.getHPreviewVideoDownloadInfo()

        fun getActionSteps(index: Int): List<String> {
            // A missing action yields a fresh empty list rather than null. Benefits and common
            // mistakes below behave the same way.
            return getAction(index)?.actionSteps ?: mutableListOf()
        }

        fun getAllActionStepAudioDownloadInfos(): List<DownloadSourceInfo> {
            // Empty for dancing plans. Otherwise there is one entry per action that has step
            // audio, with repeats kept.
            if (getFixedPlanType().isDancing)
                return listOf()

            return actions.mapNotNull { it.getStepAudioDownloadInfo() }
        }

        fun getActionBenefits(index: Int): List<String> {
            return getAction(index)?.benefits ?: mutableListOf()
        }

        fun getActionCommonMistakes(index: Int): List<String> {
            return getAction(index)?.commonMistakes ?: mutableListOf()
        }

        fun toSimpleActionGroupV2(): SimpleActionGroupV2 {
            return SimpleActionGroupV2().apply {
                name = this@ActionDataWrapper.name
                // An empty cover or background URL falls back to images for the currently selected
                // plan type at this day, not for this wrapper's planType.
                coverUrl = this@ActionDataWrapper.coverUrl.ifEmpty { PlanManager.selectedPlanType.getSmallCoverImageUrl(day) }
                backgroundUrl = this@ActionDataWrapper.backgroundUrl.ifEmpty { PlanManager.selectedPlanType.getBigCoverImageUrl(day) }
                actionIds = normalActions.map { it.actionId.toInt() }.toMutableList()
                warmUpActionIds = warmUpActions.map { it.actionId.toInt() }.toMutableList()
                coolDownActionIds = coolDownActions.map { it.actionId.toInt() }.toMutableList()
                // Duration and calories come from getTotalSeconds and getTotalCalories, so rounds
                // are already applied to them.
                duration = getTotalSeconds()
                burnedCal = getTotalCalories()
                nextupUrls = walkingNextUpUrls.toMutableList()
                countdownUrls = walkingCountdownUrls.toMutableList()
                backgroundMusicUrls = walkingBgmUrls.toMutableList()
                walkingSections = walkingBgmSections.toMutableList()
                walkingMotivationalMusicUrls = this@ActionDataWrapper.walkingMotivationalMusicUrls.toMutableList()
                walkingMotivationalSections = this@ActionDataWrapper.walkingMotivationalSections.toMutableList()
            }
        }

        fun toSimpleActionData(): SimpleActionData {
            // Keeps coverUrl and backgroundUrl exactly as given, without the fallback images that
            // toSimpleActionGroupV2 applies.
            return SimpleActionData(
                day = day,
                planType = planType,
                totalCalories = getTotalCalories(),
                totalSeconds = getTotalSeconds(),
                coverUrl = coverUrl,
                backgroundUrl = backgroundUrl
            )
        }

        fun getDateActionHash(date: Date = Date()): String {
            // Hashes with MD5 the date's epoch milliseconds, an underscore and the comma-joined
            // action ids. At time 1000 with actions 12 and 34 it hashes 1000_12,34. Only normal
            // actions are included, and the default date is the moment of the call.
            return EncryptUtils.md5("${date.time}_${getAllActionIdString()}")
        }

        fun getTotalSeconds(): Int {
            // Single-round and walking workouts sum each action's time once. Otherwise every
            // action in every round is summed and 10 is added per round action: 3 actions of 30
            // with rounds 2 give 6 × 30 + 6 × 10 = 240. Every action's time must be non-null, or
            // !! throws.
            return if (rounds == 1 || planType.isWalking) {
                actions.sumOf { it.time!! }
            } else {
                roundActions.sumOf { it.time!! } + roundActionsCount * 10
            }
        }

        fun getTotalCalories(): Int {
            // Uses the same round rule as getTotalSeconds but adds nothing per action. 2 actions
            // of 5 calories with rounds 3 give 30, while a walking plan gives 10 whatever rounds
            // is.
            return if (rounds == 1 || planType.isWalking) {
                actions.sumOf { it.newCalories }
            } else {
                roundActions.sumOf { it.newCalories }
            }
        }

        fun toFavoriteRecord(): FavoriteRecord {
            // A single Date is used for the hash, so the hash reflects the moment of the call.
            // Plan sources store the plan type and day, and other sources store the category key
            // and day. Both are tagged with the plan settings id the wrapper was created under.
            val date = Date()
            return FavoriteRecord.create(
                actionSetSourceType = actionSetSourceType,
                simpleActionSet = SimpleActionSet.create(
                    ActionSetType.VIDEO,
                    toSimpleActionGroupV2(),
                    null
                ),
                dateActionHash = getDateActionHash(date),
                source = ActionSetSource.create(
                    type = actionSetSourceType,
                    info = ActionSetSourceInfo(
                        planSettingsId = createPlanSettingId,
                        type = if (actionSetSourceType.isPlan
                        ) ActionSetSourceInfoType.plan(
                            planType,
                            day
                        ) else ActionSetSourceInfoType.custom(key.key, day)
                    ).toJsonString()
                ),
                rounds = rounds
            )
        }

        fun getAllActionIdString(): String {
            // Gives the comma-joined ids of the normal actions, in order and with repeats; the
            // date hash is built from it.
            return actions.joinToString(",") { it.actionId.toString() }
        }

        override fun needVip(): Boolean {
            // For the selected plan type, days 0 to 2 are free when the stuck-spot test is enabled
            // and days 0 to 6 otherwise. For any other plan type, or any non-plan source, only day
            // 0 is free.
            return if (actionSetSourceType.isPlan) {
                if (planType.isSame(PlanManager.selectedPlanType)) {
                    if (AbtestManager.isStuckSpotEnable()) {
                        day >= 3
                    } else {
                        day >= 7
                    }
                } else {
                    day >= 1
                }
            } else {
                day >= 1
            }
        }

        fun toHistoryRecord(exerciseStartDate: Date, seconds: Int, kcal: Long): ExerciseHistory {
            // The hash and the creation date come from exerciseStartDate. The record's duration
            // and burnedCal are the caller's seconds and kcal, while the embedded action group
            // still carries the computed totals.
            return ExerciseHistory.create(
                actionSetSourceType = actionSetSourceType,
                simpleActionSet = SimpleActionSet.create(
                    ActionSetType.VIDEO,
                    toSimpleActionGroupV2(),
                    null
                ),
                dateActionHash = getDateActionHash(exerciseStartDate),
                source = ActionSetSource.create(
                    type = actionSetSourceType,
                    info = ActionSetSourceInfo(
                        planSettingsId = createPlanSettingId,
                        type = if (actionSetSourceType.isPlan) {
                            ActionSetSourceInfoType.plan(
                                planType,
                                day
                            )
                        } else {
                            ActionSetSourceInfoType.custom(
                                key.key,
                                day
                            )
                        }
                    ).toJsonString()
                ),
                rounds = rounds,
                duration = seconds.toDouble(),
                burnedCal = kcal.toDouble(),
                createDate = exerciseStartDate
            )
        }

        /**
         * Builds a download group for the fromIndex..toIndex slice of actions, with entries
         * interleaved per action. For walking plans, a toIndex of 0 or 1 adds only the first
         * background track and the first motivational track; a larger or null toIndex adds every
         * distinct one. Because every parameter has a default, a call must pass at least one
         * argument to reach this overload.
         */
        fun getDownloadGroupInfo(
            fromIndex: Int? = null,
            toIndex: Int? = null,
        ): DownloadGroupInfo {
            val downloadList = mutableListOf<DownloadSourceInfo>()
            if (planType.isWalking) {
                // Elvis binds tighter than <=, so this reads (toIndex ?: Int.MAX_VALUE) <= 1, and
                // a null toIndex never takes this branch.
                if (toIndex ?: Int.MAX_VALUE <= 1) {
                    walkingBgmUrls.firstOrNull()?.let {
                        downloadList.add(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_BGM
                            )
                        )
                    }
                    walkingMotivationalMusicUrls.firstOrNull()?.let {
                        downloadList.add(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_MOTIVATION_AUDIO
                            )
                        )
                    }
                } else {
                    walkingBgmUrls.distinct().forEach {
                        downloadList.add(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_BGM
                            )
                        )
                    }
                    walkingMotivationalMusicUrls.distinct().forEach {
                        downloadList.add(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_MOTIVATION_AUDIO
                            )
                        )
                    }
                }
            }


            // The prepare audio is added before any per-action entry, only for plan sources, and
            // only when ResourceManager returns one.
            if (actionSetSourceType.isPlan) {
                ResourceManager.getPrepareAudioDownloadInfo(
                    planType,
                    day
                )?.let {
                    downloadList.add(it)
                }
            }

            // Position in the walking url lists of the first action returned below.
            val urlStartIndex = if (fromIndex != null && toIndex != null) {
                // Matches the start that getActionsForDownloadResources picks after clamping and
                // swapping. With 5 actions and (4, 1) both give 1, so local index 0 reads walking
                // URL index 1.
                max(0, min(min(fromIndex, toIndex), actionsCount))
            } else {
                0
            }

            // Each action adds its entries in this order: dub, step audio (not for dancing),
            // walking next-up and countdown for its position, vertical and horizontal video, then
            // dancing preview videos. Repeated actions are not deduplicated here.
            getActionsForDownloadResources(fromIndex, toIndex).forEachIndexed { index, action ->

                val vVideoDownloadInfo = action.getVVideoDownloadInfo()
                val hVideoDownloadInfo = action.getHVideoDownloadInfo()

                val vPreviewVideoDownloadInfo = action.getVPreviewVideoDownloadInfo()
                val hPreviewVideoDownloadInfo = action.getHPreviewVideoDownloadInfo()

                val dubDownloadInfo = action.getDubDownloadInfo()

                val stepAudioDownloadInfo =
                    if (getFixedPlanType().isDancing) null else action.getStepAudioDownloadInfo()

                //audio
                if (dubDownloadInfo != null) {
                    downloadList.add(dubDownloadInfo)
                }

                if (stepAudioDownloadInfo != null) {
                    downloadList.add(stepAudioDownloadInfo)
                }

                // The walking lists are indexed by absolute action position, so a URL list shorter
                // than actions simply skips the missing positions.
                if (planType.isWalking) {
                    // 步行运动，需要下载nextup audio
                    walkingNextUpUrls.getOrNull(index + urlStartIndex)?.let {
                        downloadList.add(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_NEXT_UP_AUDIO
                            )
                        )
                    }

                    walkingCountdownUrls.getOrNull(index + urlStartIndex)?.let {
                        downloadList.add(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_COUNTDOWN_AUDIO
                            )
                        )
                    }
                }

                // video
                downloadList.add(vVideoDownloadInfo)
                downloadList.add(hVideoDownloadInfo)

                if (getFixedPlanType().isDancing) {
                    vPreviewVideoDownloadInfo?.let {
                        downloadList.add(it)
                    }
                    hPreviewVideoDownloadInfo?.let {
                        downloadList.add(it)
                    }
                }
            }

            return DownloadGroupInfo(downloadTaskId, downloadList)
        }

        // 强制转换为正确的plantype
        fun getFixedPlanType(): PlanType {
            // Plan sources keep planType. Other sources map the category key through PlanManager
            // and fall back to MAT when no plan type matches. Every dancing check in this class
            // goes through here, while walking checks read planType directly.
            return if (actionSetSourceType.isPlan) {
                planType
            } else {
                PlanManager.getPlanTypeByWorkoutCategoryKey(key.key) ?: PlanType.MAT
            }
        }

        /**
         * Ids from 1643 up to, but not including, 1673 are always enabled. Otherwise BED plans are
         * disabled, and target-area workouts are disabled while PlanManager has no cached
         * target-area module. Everything else is enabled.
         */
        private fun immersiveEnabled(actionId: Long): Boolean {
            if (actionId in 1643L..<1673L) {
                return true
            }
            if (getFixedPlanType() == PlanType.BED) {
                return false
            }
            if (key == WorkoutCategoryKey.TARGET_AREAS && PlanManager.cachedTargetAreaModule == null) {
                return false
            }
            return true
        }

        /**
         * Returns the immersive flag, the foreground colour and the background colour for the
         * action at index.
         */
        fun getActionColorConfig(index: Int): ActionColorConfig {
            val action = getAction(index)
            return if (action != null) {
                var background = action.backgroundColor
                var foreground = action.foregroundColor
                // Dancing plans replace both colours with one fixed pair when either colour is
                // missing, so a background is never paired with an empty foreground.
                if (getFixedPlanType().isDancing) {
                    if (background.isNullOrEmpty()) {
                        background = "#AB9583"
                        foreground = "#FFFFFF"
                    } else {
                        if (foreground.isNullOrEmpty()) {
                            background = "#AB9583"
                            foreground = "#FFFFFF"
                        }
                    }
                } else {
                    // Other plans take both colours from the per-id table when either is missing
                    // or contains 0x. If the table has no entry, the original values, possibly
                    // null, are kept. The pair's second value becomes the background and its first
                    // the foreground.
                    if (background.isNullOrEmpty() || foreground.isNullOrEmpty()
                        || (background.contains("0x") || foreground.contains("0x"))
                    ) {
                        ActionColorConfig.getActionColorForOldUserById(action.actionId)?.let {
                            background = it.component2()
                            foreground = it.component1()
                        }
                    }
                }

                // Constructor order is the immersive flag, then foreground, then background.
                ActionColorConfig(immersiveEnabled(action.actionId), foreground, background)
            } else {
                // With no action, id 1 falls outside the always-on range, so the flag depends only
                // on the plan and category checks. Both colours are empty.
                ActionColorConfig(immersiveEnabled(1L), "", "")
            }
        }

        /**
         * 获取背景音乐资源
         */
        fun getWalkingBgmSourceInfo(index: Int): Pair<MediaSourceInfo?, Boolean> {
            // Walks the cumulative section ends. Index 0, or an index equal to a running total,
            // returns the track that starts there with true. An index inside a section returns
            // that section's track with false. With sections [3, 4] and URLs [A, B]: 0 gives (A,
            // true), 3 gives (B, true), 2 gives (A, false), and 7 and 9 give (null, false). An
            // empty sections list gives (null, false) even for index 0.
            var totalSections = 0
            var pre: MediaSourceInfo? = null
            walkingBgmSections.forEachIndexed { idx, section ->
                totalSections += section
                if (index == 0) {
                    walkingBgmUrls.firstOrNull()?.let {
                        return Pair(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_BGM
                            ).toMediaSourceInfo(isAutoCreateSilentAudio = true), true
                        )
                    }
                    return Pair(null, false)
                } else if (index == totalSections) {
                    // At a boundary the following section starts, hence idx + 1.
                    walkingBgmUrls.getOrNull(idx + 1)?.let {
                        return Pair(
                            DownloadSourceInfo(
                                it,
                                SourceType.WALKING_BGM
                            ).toMediaSourceInfo(isAutoCreateSilentAudio = true), true
                        )
                    }
                    return Pair(null, false)
                } else if (index < totalSections && pre == null) {
                    // Only the first section that contains index sets pre, and later sections
                    // cannot overwrite it.
                    pre = walkingBgmUrls.getOrNull(idx)?.let {
                        DownloadSourceInfo(
                            it,
                            SourceType.WALKING_BGM
                        )
                    }?.toMediaSourceInfo(isAutoCreateSilentAudio = true)
                }
            }
            return Pair(pre, false)
        }

        /**
         * 获取所有的用于混合音效的下一个动作的音频
         */
        fun getAllWalkingNextUpSourceInfo(): MutableList<MediaSourceInfo> {
            // Takes each distinct next-up URL once and converts it to MediaSourceInfo. Entries
            // whose conversion gives null are dropped, so the result can be shorter than the
            // distinct URL list.
            val downloadList = mutableListOf<DownloadSourceInfo>()
            (walkingNextUpUrls.distinct()).forEach {
                downloadList.add(
                    DownloadSourceInfo(
                        it,
                        SourceType.WALKING_NEXT_UP_AUDIO
                    )
                )
            }

            return downloadList
                .map { it.toMediaSourceInfo() }
                .filterNotNull()
                .toMutableList()
        }

        /**
         * 获取所有的用于混合音效的下一个动作的321countdown音频
         */
        fun getAllWalkingCountdownSourceInfo(): MutableList<MediaSourceInfo> {
            // Works the same way as the next-up variant, for the distinct countdown URLs.
            val downloadList = mutableListOf<DownloadSourceInfo>()
            (walkingCountdownUrls.distinct()).forEach {
                downloadList.add(
                    DownloadSourceInfo(
                        it,
                        SourceType.WALKING_COUNTDOWN_AUDIO
                    )
                )
            }

            return downloadList
                .map { it.toMediaSourceInfo() }
                .filterNotNull()
                .toMutableList()
        }

        /**
         * 获取用于混合音效的下一个动作的nextup audio，prepare audio,321countdown音频数据
         */
        fun getWalkingNextUpAnd321SourceInfo(index: Int): List<MediaSourceInfo> {
            val list = mutableListOf<MediaSourceInfo>()

            // Next-up and countdown audio are taken at this index, while the prepare dub belongs
            // to the following action.
            val nextUp =
                walkingNextUpUrls.getOrNull(index)?.let {
                    DownloadSourceInfo(
                        it,
                        SourceType.WALKING_NEXT_UP_AUDIO
                    )
                }?.toMediaSourceInfo()

            // Only the dub's URL is reused, rebuilt as a DUB source. For walking plans getAction
            // does not wrap, so at the last action this is null.
            val prepare = getDubDownloadInfo(index + 1)?.let { dubDownloadInfo ->
                DownloadSourceInfo(
                    dubDownloadInfo.url,
                    SourceType.DUB
                )
            }?.toMediaSourceInfo()

            val count321 = walkingCountdownUrls.getOrNull(index)?.let {
                DownloadSourceInfo(
                    it,
                    SourceType.WALKING_COUNTDOWN_AUDIO
                )
            }?.toMediaSourceInfo()

            // Without a prepare dub the list stays empty, even if next-up or countdown audio
            // exists. Otherwise the order is next-up, prepare, countdown, with missing ones
            // skipped.
            if (prepare != null) {
                nextUp?.let { list.add(it) }
                list.add(prepare)
                count321?.let { list.add(it) }
            }

            return list
        }


        /**
         * 获取用于混合音效的下一个动作的nextup audio，prepare audio,321countdown音频数据
         * duration + 800ms
         */
        fun getWalkingNextUpAnd321AudioDuration(index: Int): Long {
            // Stays 0 when the list is empty or its measured total is not positive. Otherwise it
            // is the total plus 800, so 2500 becomes 3300.
            var duration = 0L
            val list = getWalkingNextUpAnd321SourceInfo(index)
            MediaDurationCalculator.getTotalDuration(list).let {
                if (it > 0) {
                    duration += it + 800L
                }
            }

            return duration

        }

        fun getWalkingMotivationalMusicSourceInfo(index: Int): MediaSourceInfo? {
            // Unlike the background-music lookup, this returns a track only at index 0 or exactly
            // at a section boundary. With sections [2, 3] and URLs [M, N]: 0 gives M, 2 gives N, 5
            // gives null because no third URL exists, and 1 gives null. An empty sections list
            // gives null.
            var totalSections = 0
            walkingMotivationalSections.forEachIndexed { idx, section ->
                totalSections += section
                if (index == 0) {
                    return walkingMotivationalMusicUrls.firstOrNull()?.let {
                        DownloadSourceInfo(
                            it,
                            SourceType.WALKING_MOTIVATION_AUDIO
                        )
                    }?.toMediaSourceInfo()
                } else if (index == totalSections) {
                    return walkingMotivationalMusicUrls.getOrNull(idx + 1)?.let {
                        DownloadSourceInfo(
                            it,
                            SourceType.WALKING_MOTIVATION_AUDIO
                        )
                    }?.toMediaSourceInfo()
                }
            }
            return null
        }

        fun getActionSetSourceInfoType(): ActionSetSourceInfoType {
            // Makes the same plan-or-custom choice that toFavoriteRecord and toHistoryRecord embed
            // in their source info.
            if (actionSetSourceType.isPlan) {
                return ActionSetSourceInfoType.plan(planType, day)
            } else {
                return ActionSetSourceInfoType.custom(key.key, day)
            }
        }

        fun getTargetActionDataWrapper(): ActionDataWrapper? {
            // Applies only to plan sources that were created normally, or created from a favorite
            // saved under the current plan settings id.
            if (actionSetSourceType.isPlan && (createFrom == ActionCreateFrom.FROM_NORMAL || (createFrom == ActionCreateFrom.FROM_FAVORITE && createPlanSettingId == PlanManager.planSettingsId))) {
                val workoutExerciseInfo = ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(planType)
                // If the recorded target index for this plan is earlier than this day, and the
                // plan is not completed under the current settings, it returns a fresh wrapper for
                // the target day. Every other case gives null, including a missing action group.
                if (workoutExerciseInfo.targetExerciseIndex < day && !workoutExerciseInfo.hasCompleteInCurPlanSettingsId) {
                    val planActionGroup = PlanManager.getPlanActionGroup(
                        planType,
                        workoutExerciseInfo.targetExerciseIndex
                    )
                    planActionGroup?.let {
                        return planActionGroup.toActionDataWrapper(
                            workoutExerciseInfo.targetExerciseIndex,
                            ActionCreateFrom.FROM_NORMAL,
                            planType
                        )
                    }
                }
            }
            return null
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is the contract that CREATOR reads back, so a new field must go at the
         * same position in both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(day)
            // createFrom writes itself inline, and ActionCreateFrom.CREATOR reads it back at the
            // same position.
            createFrom.writeToParcel(parcel, flags)
            parcel.writeString(actionSetSourceType.name)

            parcel.writeInt(normalActions.size)
            for (action in normalActions) {
                parcel.writeSerializable(action)
            }

            parcel.writeInt(warmUpActions.size)
            for (action in warmUpActions) {
                parcel.writeSerializable(action)
            }

            parcel.writeInt(coolDownActions.size)
            for (action in coolDownActions) {
                parcel.writeSerializable(action)
            }

            parcel.writeString(name)
            parcel.writeString(coverUrl)
            parcel.writeString(backgroundUrl)
            parcel.writeString(resourceType.name)
            parcel.writeInt(rounds)
            parcel.writeInt(createPlanSettingId)
            parcel.writeString(planType.name)

            // Writes the enum constant name, which is what WorkoutCategoryKey.valueOf expects on
            // read.
            parcel.writeString(key.name)

            // writeStringList writes a size and then each string, matching createStringArrayList
            // on the read side.
            parcel.writeStringList(walkingNextUpUrls)
            parcel.writeStringList(walkingCountdownUrls)
            parcel.writeStringList(walkingBgmUrls)

            parcel.writeInt(walkingBgmSections.size)
            for (section in walkingBgmSections) {
                parcel.writeInt(section)
            }

            parcel.writeStringList(walkingMotivationalMusicUrls)

            parcel.writeInt(walkingMotivationalSections.size)
            for (section in walkingMotivationalSections) {
                parcel.writeInt(section)
            }



        }

    }

    /**
     * Holds one day's meditation audio set. It has no rounds or walking data, its plan type is
     * fixed, and its history records always name a plan source.
     */
    data class AudioDataWrapper(
        override val day: Int,
        val actionSetSourceType: ActionSetSourceType,
        val audios: MutableList<Audio>,
        val name: String,
        override val coverUrl: String,
        override val backgroundUrl: String,
        val playingPageBg: String,
        val duration: Int
    ) : DataWrapper {

        /**
         * Fixed for every instance and not written to the parcel, so it is the same after a round
         * trip.
         */
        override val planType: PlanType = PlanType.MEDITIATION

        /**
         * Built once at construction from each audio URL, in list order. Later changes to the
         * mutable audios list do not update it.
         */
        val audioMediaItemList: List<MediaItem> = audios.map {
            Uri.parse(it.audioUrl).toMediaItem()
        }

        /**
         * The companion itself is the CREATOR, so Parcelable finds it through the CREATOR field.
         * Reads must follow writeToParcel's order.
         */
        companion object CREATOR : Parcelable.Creator<AudioDataWrapper> {
            override fun createFromParcel(parcel: Parcel): AudioDataWrapper {
                val day = parcel.readInt()
                val actionSetSourceType = ActionSetSourceType.valueOf(parcel.readString()!!)
                // Reads a count-prefixed list of serialized Audio entries.
                val audioListSize = parcel.readInt()
                val audios = mutableListOf<Audio>()
                for (i in 0 until audioListSize) {
                    audios.add(parcel.readSerializable() as Audio)
                }
                val name = parcel.readString()!!
                val coverUrl = parcel.readString()!!
                val backgroundUrl = parcel.readString()!!
                val playingPageBg = parcel.readString()!!
                val duration = parcel.readInt()
                return AudioDataWrapper(
                    day = day,
                    actionSetSourceType = actionSetSourceType,
                    audios = audios,
                    name = name,
                    coverUrl = coverUrl,
                    backgroundUrl = backgroundUrl,
                    playingPageBg = playingPageBg,
                    duration = duration
                )
            }

            override fun newArray(size: Int): Array<AudioDataWrapper?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Unlike in the action wrapper, this is a getter, so the string is resolved on every read.
         */
        override val displayDay: String
            get() {
                return AppContext.getString(R.string.lft_day_n, day + 1)
            }

        private fun toSimpleAudioGroupV2(): SimpleAudioGroupV2 {
            return SimpleAudioGroupV2().apply {
                name = this@AudioDataWrapper.name
                // An empty URL falls back to the selected plan type's images at this day.
                coverUrl = this@AudioDataWrapper.coverUrl.ifEmpty { PlanManager.selectedPlanType.getSmallCoverImageUrl(day) }
                backgroundUrl = this@AudioDataWrapper.backgroundUrl.ifEmpty { PlanManager.selectedPlanType.getBigCoverImageUrl(day) }
                audioIds = audios.map { it.audioId }.toMutableList()
                duration = this@AudioDataWrapper.duration
            }
        }

        /**
         * Hashes with MD5 the epoch milliseconds and the comma-joined audio ids, in the same
         * format as the action wrapper.
         */
        private fun getDateActionHash(date: Date = Date()): String {
            return EncryptUtils.md5("${date.time}_${getAllActionIdString()}")
        }

        fun getAllActionIdString(): String {
            return audios.joinToString(",") { it.audioId.toString() }
        }

        override fun needVip(): Boolean {
            // Only day 0 is free.
            return day >= 1
        }

        fun toHistoryRecord(audioStartDate: Date, listenDuration: Int): ExerciseHistory {
            // The source type, plan type and plan settings id are fixed to PLAN, MEDITIATION and
            // the current PlanManager value, whatever actionSetSourceType holds. Calories are
            // always 0 and rounds is always 1.
            return ExerciseHistory.create(
                actionSetSourceType = ActionSetSourceType.PLAN,
                simpleActionSet = SimpleActionSet.create(
                    ActionSetType.AUDIO,
                    null,
                    toSimpleAudioGroupV2()
                ),
                dateActionHash = getDateActionHash(audioStartDate),
                source = ActionSetSource.create(
                    type = ActionSetSourceType.PLAN,
                    info = ActionSetSourceInfo(
                        planSettingsId = PlanManager.planSettingsId,
                        type = ActionSetSourceInfoType.plan(
                            PlanType.MEDITIATION,
                            day
                        )
                    ).toJsonString()
                ),
                rounds = 1,
                duration = listenDuration.toDouble(),
                burnedCal = 0.0,
                createDate = audioStartDate
            )
        }

        fun getAudioDownloadInfoList(): List<DownloadSourceInfo> {
            // Creates one entry per audio, repeats included, each cached under its audio id with
            // an mp3 extension, so id 7 becomes 7.mp3.
            return audios.map { audio ->
                DownloadSourceInfo(
                    url = audio.audioUrl,
                    sourceType = SourceType.MEDITATION_AUDIO,
                    cacheNameWithExtension = "${audio.audioId}.mp3"
                )
            }
        }

        fun getDownloadGroupInfo(): DownloadGroupInfo {
            return DownloadGroupInfo(
                taskId = "audio_${getAllActionIdString()}",
                resourceList = getAudioDownloadInfoList()
            )
        }

        /**
         * Returns true for an empty audio list, since all on an empty list is true.
         */
        fun isAllAudioCached() = getAudioDownloadInfoList().all { it.hasCached }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Must mirror CREATOR.createFromParcel field for field. planType and audioMediaItemList
         * are derived and are not written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(day)
            parcel.writeString(actionSetSourceType.name)
            parcel.writeInt(audios.size)
            for (audio in audios) {
                parcel.writeSerializable(audio)
            }
            parcel.writeString(name)
            parcel.writeString(coverUrl)
            parcel.writeString(backgroundUrl)
            parcel.writeString(playingPageBg)
            parcel.writeInt(duration)
        }
    }
}
