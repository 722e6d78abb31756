/*
 * Decides whether to show a rating prompt and, if so, whether it is the platform review dialog or
 * the app's own dialog. checkAndShowScoreDialog is the entry point: it returns early when the A/B
 * switch is off. Otherwise checkAbConditions parses a config string into a list of ScoreCondition
 * and requires a gap since the last prompt and a free system-dialog slot. It then tests positive
 * conditions (any one must pass) and refusal conditions (all must pass) against exercise, favorite
 * and mood histories and VIP info, and logs each result. Counters and timestamps persist across
 * launches through PersistData keys, while the condition list and the two condition flags live
 * only in memory.
 */
package com.zaldanor.android.picturexx.manager

import com.zaldanor.android.picturexx.ext.getActionSetSourceInfo
import android.text.format.DateUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ScoreCondition
import com.zaldanor.android.picturexx.bean.ScoreConditionType
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfoType
import com.zaldanor.android.picturexx.ext.actionSetSourceInfo
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.history.MoodHistoryManager
import com.zaldanor.android.picturexx.util.LazyFitMonitorUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.util.SkuConfig
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.reviewpopview.RequestRatingDialog
import com.zaldanor.reviewpopview.base.RatingDialogListener
import com.zaldanor.utils.stability.LogUtils

import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * One process-wide instance holds both the in-memory flags and the parsed condition list, so every
 * caller shares the same state.
 */
object ScoreManager {
    val KEY_SCORE_TRIGGER_COUNT = "key_score_score_trigger_count"//触发时机的次数
    val KEY_HAS_SCORE_IN_FIRST_4 = "key_score_has_score_in_first_4" //前四次触发时机是否有评分事件
    /**
     * Holds the persisted trigger count taken at the last prompt; checkCondition1Extra measures
     * its every-9 gap from this base.
     */
    val KEY_LAST_SHOW_IN_COUNT = "key_score_last_show_in_count"   //记录上次弹窗的触发时机
    /**
     * Set by openDialog only when the key is absent, and removed by canShowSystemDialog once a
     * year has passed, so it marks the start of the current one-year window.
     */
    val KEY_FIRST_SYSTEM_DIALOG_TIME = "key_score_first_system_dialog_time" //记录首次弹出系统弹窗的时间
    val KEY_SYSTEM_DIALOG_COUNT = "key_score_system_dialog_count" //记录已经弹出系统弹窗的次数
    val KEY_LAST_SHOW_TIME = "key_score_last_show_time"     //记录上次出弹窗的时间
    /**
     * Cleared and refilled by parseScoreConditions on every checkAbConditions call;
     * scoreConditions returns this same list typed as read-only, so readers see each rebuild.
     */
    private val scoreConditionList = mutableListOf<ScoreCondition>()
    val scoreConditions: List<ScoreCondition>
        get() = scoreConditionList

    /**
     * One listener is shared by both dialog kinds; isAppStyleShowed is true after the app-style
     * dialog shows and false after the platform dialog shows, and it starts as true.
     */
    private val ratingDialogListener by lazy {
        object : RatingDialogListener {
            var isAppStyleShowed = true

            override fun onAppDialogShow() {
                isAppStyleShowed = true
            }

            override fun onGoogleDialogShow() {
                isAppStyleShowed = false
            }

            override fun onDismiss(isComplete: Boolean) {
            }
        }
    }


    /**
     * condition1 and condition2 exclude each other: whichever is set first blocks the other until
     * resetConditions clears both.
     */
    private var condition1 = false//有看完视频。
    /**
     * Each call overwrites condition1, so a later lower value can clear it: 85f sets it to true,
     * and a following 50f sets it back to false, as long as condition2 is still false.
     */
    fun checkCondition1(videoWatchTimePercent: Float) {
        if (condition2) {
            return//有点击不喜欢相关，不再触发
        }
        condition1 = videoWatchTimePercent > 80f//观看进度超过80%
    }

    /**
     * Adds 1 so the current trigger is counted. With a stored count of 0 the result is false.
     * Stored counts 1 to 3 give triggers 2 to 4, which return true through triggerCount < 5. At
     * trigger 5 with no score recorded, the stored count 4 becomes the new base and the result is
     * false. After that, trigger 13 gives a gap of 13 - 4 = 9, which returns true.
     */
    private fun checkCondition1Extra(): Boolean {
        //第一次触发时不弹出评分弹窗
        val triggerCount = getTriggerCount() + 1//包含本次触发
        if (triggerCount == 1) return false
        val inCount = PersistData.get(KEY_LAST_SHOW_IN_COUNT, 0)
        val hasScore = PersistData.get(KEY_HAS_SCORE_IN_FIRST_4, false)
        if (triggerCount == 5) { //第5次触发时，若前四次没有评分事件，记录本次并不弹窗
            if (!hasScore) {
                setLastShowInCount()
                return false
            }
        }
        // The gap must be positive and a multiple of 9; with a base of 0, trigger 9 passes and
        // trigger 5 does not.
        val gap = triggerCount - inCount
        //前四次可弹出，之后距上次记录每隔9次弹出
        return triggerCount < 5 || (gap > 0 && gap % 9 == 0)
    }

    private var condition2 = false//有点击不喜欢相关。
    /**
     * Only takes effect while condition1 is still false; once set, it stays true until
     * resetConditions.
     */
    fun checkCondition2() {
        if (condition1) {
            return//有看完视频，不再触发
        }
        condition2 = true
    }

    /**
     * Any one of four gates returns false. Memory is truncated to whole GB, so 7.9 passes and 6.9
     * fails. A last-show time of 0 falls on the epoch day, so a user who has never been prompted
     * is not blocked by the same-day rule.
     */
    private fun commonCondition(): Boolean {
        if (PersistData.get(
                "key_user_has_clicked_video_dislike",
                false
            )
        ) {//有点击不喜欢的情况下, 不进行弹窗
            return false
        }
        if (PersistData.get("key_has_trigger_video_play_failed", false)) {//有切到不可播放的视频，不进行弹窗
            return false
        }
        //设置要大于等于7G才显示
        if (LazyFitMonitorUtil.getMemoInfo().totalGb.toInt() < 7) {
            return false
        }

        //当天不进行弹窗
        if (DateUtils.isToday(getLastShowTime())) {
            return false
        }
        return true
    }

    /**
     * abFinished starts false and turns true once any positive condition passes. commonFinished
     * starts true and turns false on the first failing refusal condition. The result is true only
     * when both hold and nothing has thrown.
     */
    private fun checkAbConditions(): Boolean {
        var abFinished = false
        var commonFinished = true
        try {
            // The list is rebuilt from the current A/B variable on every call, so config changes
            // apply on the next check.
            parseScoreConditions()
            //非法配置，无条件配置,不进行弹窗
            if (scoreConditions.isEmpty()) return false

            // A last-show time of 0 gives the epoch date, so the day difference is very large and
            // the 7-day rule passes for a user who has never been prompted.
            val lastShowDate = Date(getLastShowTime())
            val diffDays =
                com.zaldanor.base.utils.DateUtils.differentDays(lastShowDate, Date())
            if (diffDays < 7) return false
            // When the system-dialog quota for the year is used up, no prompt of either kind is
            // shown. This call can also reset the quota as a side effect once a year has passed.
            if (!canShowSystemDialog()) return false

            val result = JSONObject()
            //如果配置了忽略条件且点击过喜欢，则不用处理心情的拒绝判断逻辑
            val forceSupported = scoreConditions.firstOrNull {
                it.type == ScoreConditionType.CONDITION_IGNORE_BAD_MOOD_WHEN_FEEDBACK_GOOD.type
            }?.let {
                val feedbackGood = PersistData.get(
                    "key_user_has_clicked_video_like",
                    false
                )
                result.put("feedback_good_${it.day}_${it.value.firstOrNull() ?: 0}", feedbackGood)
                return@let feedbackGood ?: false && it.value.getOrNull(0) == 1
            } ?: false

            //满足任一正向条件即可
            scoreConditions.filter { !it.isRefuseCondition() }.forEach {
                when (it.type) {
                    ScoreConditionType.CONDITION_FREQUENCY.type -> {
                        val pair = checkFrequencyCondition(it)
                        result.put("frequency_${it.day}_${it.value.firstOrNull() ?: 0}", pair.second)
                        if (!abFinished) {
                            if (!pair.first) return@forEach
                        }
                        abFinished = true
                    }

                    ScoreConditionType.CONDITION_TRAINING_AVERAGE_TIME.type -> {
                        val pair = checkTrainingAverageTimeCondition(it)
                        result.put(
                            "training_average_time_${it.day}_${it.value.firstOrNull() ?: 0}",
                            pair.second
                        )
                        if (!abFinished) {
                            if (!pair.first) return@forEach
                        }
                        abFinished = true
                    }

                    ScoreConditionType.CONDITION_FAVORITE_COUNT.type -> {
                        val pair = checkFavoriteCountCondition(it)
                        result.put(
                            "favorite_count_${it.day}_${it.value.firstOrNull() ?: 0}",
                            pair.second
                        )
                        if (!abFinished) {
                            if (!pair.first) return@forEach
                        }
                        abFinished = true
                    }

                    ScoreConditionType.CONDITION_REAL_VIP_HAS_TRAINING.type -> {
                        val pair = checkRealVipHasTrained(it)
                        result.put(
                            "real_vip_has_trained_${it.day}_${it.value.firstOrNull() ?: 0}",
                            pair.second
                        )
                        if (!abFinished) {
                            if (!pair.first) return@forEach
                        }
                        abFinished = true
                    }

                    ScoreConditionType.CONDITION_HAS_COMPLETE_TARGET_DAY.type -> {
                        val pair = checkHasCompleteTargetDay(it)
                        result.put(
                            "has_complete_target_day_${it.day}_${it.value.firstOrNull() ?: 0}",
                            pair.second
                        )
                        if (!abFinished) {
                            if (!pair.first) return@forEach
                        }
                        abFinished = true
                    }

                    else -> {}
                }
            }

            //拒绝条件需全部通过
            scoreConditions.filter { it.isRefuseCondition() }.forEach {
                when (it.type) {
                    ScoreConditionType.CONDITION_NO_FEEDBACK_BAD.type -> {
                        // The dislike rule is enforced only when its first value is 1; any other
                        // value or an empty list leaves it passing, and nothing is logged for it.
                        val ok = it.value.firstOrNull()?.let { v -> v == 1 } ?: false
                        if (ok) {
                            val clickedDislike = PersistData.get(
                                "key_user_has_clicked_video_dislike",
                                false
                            )
                            result.put(
                                "no_feedback_bad_${it.day}_${it.value.firstOrNull() ?: 0}",
                                clickedDislike
                            )
                            if (commonFinished && clickedDislike) {//有点击不喜欢，不满足条件
                                commonFinished = false
                            }
                        }
                    }

                    ScoreConditionType.CONDITION_NO_VIDEO_PLAY_FAILED.type -> {
                        // Like the dislike rule, this check is enforced only when the first value
                        // is 1.
                        val ok = it.value.firstOrNull()?.let { v -> v == 1 } ?: false
                        if (ok) {
                            val playFailed = PersistData.get(
                                "key_has_trigger_video_play_failed",
                                false
                            )
                            result.put(
                                "no_video_play_failed_${it.day}_${it.value.firstOrNull() ?: 0}",
                                playFailed
                            )
                            if (commonFinished && playFailed) {//有视频播放失败，不满足条件
                                commonFinished = false
                            }
                        }
                    }

                    ScoreConditionType.CONDITION_NO_BAD_MOOD.type -> {
                        val pair = checkMoodCondition(it)
                        result.put(
                            "no_bad_mood_${it.day}_${it.value.joinToString("_")}",
                            pair.second
                        )
                        // When forceSupported is true, a bad mood is still logged but cannot fail
                        // the check.
                        if (!forceSupported) {
                            if (commonFinished && !pair.first) {
                                commonFinished = false//有坏心情，不满足条件
                            }
                        }
                    }

                    ScoreConditionType.CONDITION_DEVICE_MEMORY.type -> {
                        val pass = checkMemoryCondition(it)
                        // The log records the device's whole-GB memory rather than the pass flag.
                        result.put(
                            "device_memory_${it.day}_${it.value.firstOrNull() ?: 0}",
                            LazyFitMonitorUtil.getMemoInfo().totalGb.toInt().toString()
                        )
                        if (commonFinished && !pass) {//内存不达标，不满足条件
                            commonFinished = false
                        }
                    }
                    ScoreConditionType.CONDITION_TRIAL_FINISH_INTERVAL.type -> {
                        val pair = checkTrialFinishIntervalCondition(it)
                        result.put(
                            "trial_finish_interval_${it.day}_${it.value.firstOrNull() ?: 0}",
                            pair.second
                        )
                        if (commonFinished && !pair.first) {//试用结束间隔不足，不满足条件
                            commonFinished = false
                        }
                    }
                }
            }
            // content is a JSON object with one entry per evaluated condition, keyed by type, day
            // and first value, and type is the final outcome as "true" or "false".
            send(
                "lft_scorecollection_exposure", logEventBundleOf(
                    "content" to result.toString(),
                    "type" to (abFinished && commonFinished).toString()
                )
            )
        } catch (e: Throwable) {
            // Any throwable in parsing or evaluation is reported with its stack trace, and the
            // check returns false.
            send(
                "lft_scorecollectionerror_exposure", logEventBundleOf(
                    "content" to e.stackTraceToString()
                )
            )
            return false
        }
        return abFinished && commonFinished
    }

    /**
     * Passes when the user is not VIP, when VIP info, SKU or start date is missing, or when the
     * SKU has no free trial; an unknown SKU counts as 0 trial days. Otherwise the days since start
     * minus the trial days must reach condition.day. Example: 7 trial days, day 3, started 12 days
     * ago, so 12 - 7 = 5 >= 3 and it passes.
     */
    private fun checkTrialFinishIntervalCondition(condition: ScoreCondition): Pair<Boolean, String> {
        //非会员，success
        if (!AppViewModel.isVip()) {
            return Pair(true, "not vip")
        }
        val vip = AppViewModel.getInstance().vipInfo.value ?: return Pair(true, "not vip")
        val sku = vip.sku ?: return Pair(true, "not vip")
        val skuConfig = SkuConfig()
        val trialPeriod = skuConfig.totalSkuList[sku]?.freeTrial ?: 0
        val vipFromTrial = (skuConfig.totalSkuList[sku]?.freeTrial ?: 0) > 0
        val startAt = vip.startAt ?: return Pair(true, "not vip")
        //会员不是试用转正的，success
        if (!vipFromTrial) {
            return Pair(true, "not vip")
        } else {//试用转正的用户，试用结束后满 day 天才满足
            val day = condition.day
            val diffDays =
                com.zaldanor.base.utils.DateUtils.differentDays(startAt, Date())
            val success = diffDays - trialPeriod >= day
            return Pair(success, diffDays.toString())
        }
    }

    /**
     * Needs exactly one value; the device's memory, truncated to whole GB, must be at least that
     * value.
     */
    private fun checkMemoryCondition(condition: ScoreCondition): Boolean {
        if (condition.value.size != 1) return false
        return LazyFitMonitorUtil.getMemoInfo().totalGb.toInt() >= condition.value[0].toInt()
    }

    /**
     * A day of -1 or less uses the whole history. Otherwise the window ends at 23:59:59 today and
     * goes back day × 24 h. With day 3, records after 23:59:59 three days ago are kept, which
     * covers today and the two days before it.
     */
    private fun checkMoodCondition(condition: ScoreCondition): Pair<Boolean, String> {
        //配置错误
        if (condition.value.isEmpty()) {
            return Pair(false, "config error")
        }
        val times = condition.day
        val moodValues = condition.value
        val moodList = MoodHistoryManager.curCachedHistoryAndTempHistory
        var filterList = if (times > -1) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            val today = calendar.timeInMillis
            //计算的天数从今天23:59:59开始倒推
            val startTimeMills =
                today - times * 24 * 60 * 60 * 1000L
            //过滤前n天内的心情记录
            moodList.filter {
                it.createdAt.time > startTimeMills
            }.toMutableList()
        } else {
            moodList
        }
        //没找到心情记录，返回无负面心情记录
        if (filterList.isEmpty()) {
            return Pair(true, "-1")
        }
        // The first record whose mood value is among the configured values fails the check, and
        // that value is logged.
        val match = filterList.find { moodValues.contains(it.mood.value) }
        if (match != null) {
            return Pair(false, "${match.mood.value}")
        } else {
            return Pair(true, "-1")
        }
    }

    //过去N天内训练记录至少 M 条
    private fun checkFrequencyCondition(condition: ScoreCondition): Pair<Boolean, String> {
        //配置错误
        if (condition.value.size != 1) {
            return Pair(false, "config error")
        }
        val times = condition.day
        val frequencyDiff = condition.value[0].toInt()
        val exerciseList = ExerciseHistoryManager.curCachedHistoryAndTempHistory
        val filterList = if (times > -1) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            val today = calendar.timeInMillis
            //计算的天数从今天23:59:59开始倒推
            val startTimeMills =
                today - times * 24 * 60 * 60 * 1000L
            //过滤前n天内的训练记录
            exerciseList.filter {
                it.date.time > startTimeMills
            }.toMutableList()
        } else {
            exerciseList
        }
        if (filterList.isNotEmpty()) {
            return Pair(filterList.size >= frequencyDiff, "${filterList.size}")
        } else {
            return Pair(false, "0")
        }
    }

    //过去N天内平均每次训练时长至少 X
    private fun checkTrainingAverageTimeCondition(condition: ScoreCondition): Pair<Boolean, String> {
        //配置错误
        if (condition.value.size != 1) {
            return Pair(false, "config error")
        }
        val times = condition.day
        val duration = condition.value[0].toInt()
        val exerciseList = ExerciseHistoryManager.curCachedHistoryAndTempHistory
        val filterList = if (times > -1) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            val today = calendar.timeInMillis
            //计算的天数从今天23:59:59开始倒推
            val startTimeMills =
                today - times * 24 * 60 * 60 * 1000L
            //过滤前n天内的训练记录
            exerciseList.filter {
                it.date.time > startTimeMills
            }.toMutableList()
        } else {
            exerciseList
        }
        if (filterList.isNotEmpty()) {
            var countDuration = 0.0
            filterList.forEach {
                countDuration += it.duration
            }
            return Pair(countDuration / filterList.size >= duration, "${countDuration / filterList.size}")
        } else {
            return Pair(false, "0")
        }
    }

    //过去N天内收藏了至少M个
    private fun checkFavoriteCountCondition(condition: ScoreCondition): Pair<Boolean, String> {
        //配置错误
        if (condition.value.size != 1) {
            return Pair(false, "config error")
        }
        val times = condition.day
        val count = condition.value[0].toInt()
        val favoriteList = FavoriteHistoryManager.curCachedHistoryAndTempHistory
        val filterList = if (times > -1) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            val today = calendar.timeInMillis
            //计算的天数从今天23:59:59开始倒推
            val startTimeMills =
                today - times * 24 * 60 * 60 * 1000L
            //过滤前n天内的收藏记录
            favoriteList.filter {
                it.date.time > startTimeMills
            }.toMutableList()
        } else {
            favoriteList
        }
        return Pair(filterList.size >= count, "${filterList.size}")
    }

    //非试用的vip用户，过去N天内训练至少M节课
    private fun checkRealVipHasTrained(condition: ScoreCondition): Pair<Boolean, String> {
        //配置错误
        if (condition.value.size != 1) {
            return Pair(false, "config error")
        }
        //非vip或者vip为体验用户
        if (!AppViewModel.isVip() || AppViewModel.isTrial()) {
            return Pair(false, if (!AppViewModel.isVip()) "not vip" else "trial vip")
        }
        val times = condition.day
        val count = condition.value[0].toInt()
        val exerciseList = ExerciseHistoryManager.curCachedHistoryAndTempHistory
        val filterList = if (times > -1) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            val today = calendar.timeInMillis
            //计算的天数从今天23:59:59开始倒推
            val startTimeMills =
                today - times * 24 * 60 * 60 * 1000L
            //过滤前n天内的训练记录
            exerciseList.filter {
                it.date.time > startTimeMills
            }.toMutableList()
        } else {
            exerciseList
        }
        return Pair(filterList.size >= count, "${filterList.size}")
    }

    //过去N天内完成的非自定义计划课程，最大课程序号是否达到 M
    private fun checkHasCompleteTargetDay(condition: ScoreCondition): Pair<Boolean, String> {
        //配置错误
        if (condition.value.size != 1) {
            return Pair(false, "config error")
        }
        val count = condition.value[0].toInt()
        if (count < 0) {
            return Pair(false, "config error")
        }
        val exerciseList = ExerciseHistoryManager.curCachedHistoryAndTempHistory

        val allExerciseList = exerciseList
        val times = condition.day
        val filterList = if (times > -1) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            val today = calendar.timeInMillis
            //计算的天数从今天23:59:59开始倒推
            val startTimeMills =
                today - times * 24 * 60 * 60 * 1000L
            //过滤前n天内的训练记录
            allExerciseList.filter {
                it.date.time > startTimeMills
            }
        } else {
            allExerciseList
        }
        var maxIndex = 0
        // An exception while reading source info stops the scan; it is logged only in debug mode,
        // and the result falls back to the highest index found so far.
        try {
            filterList.forEachIndexed { _, it ->
                val isPlanType = it.getActionSetSourceInfo().type
                if (!isPlanType.isCustom) {//非自定义计划
                    val isCompleteTarget =
                        (it.duration.toFloat() / (it.simpleActionSet.simpleActionGroup?.duration ?: 1).coerceAtLeast(
                            1
                        )) >= 0.8
                    if (isCompleteTarget) {//完成度达到80%，记录计划课程的最大index
                        if (isPlanType is ActionSetSourceInfoType.plan) {
                            if (isPlanType.index > maxIndex) {
                                maxIndex = isPlanType.index
                            }
                            if (maxIndex >= count) {
                                return Pair(true, "$maxIndex")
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

        return Pair(false, "$maxIndex")
    }

    /**
     * A missing key reads as 0, so the first trigger is counted from zero.
     */
    private fun getTriggerCount(): Int {
        return PersistData.get(KEY_SCORE_TRIGGER_COUNT, 0)
    }

    /**
     * Read-then-write with no locking; each call adds exactly one to the stored count.
     */
    private fun increaseTriggerCount() {
        val count = getTriggerCount()
        PersistData.set(KEY_SCORE_TRIGGER_COUNT, count + 1)
    }

    /**
     * Copies the stored trigger count as it is at call time; checkAndShowScoreDialog calls this
     * after increasing the count, so the current trigger is included.
     */
    private fun setLastShowInCount() {
        PersistData.set(KEY_LAST_SHOW_IN_COUNT, getTriggerCount())
    }

    private fun getLastShowTime(): Long {
        return PersistData.get(KEY_LAST_SHOW_TIME, 0L)
    }

    private fun setLastShowTime() {
        PersistData.set(KEY_LAST_SHOW_TIME, System.currentTimeMillis())
    }

    private fun getSystemDialogCount(): Int {
        return PersistData.get(KEY_SYSTEM_DIALOG_COUNT, 0)
    }

    private fun resetSystemDialogCount() {
        PersistData.set(KEY_SYSTEM_DIALOG_COUNT, 0)
    }

    /**
     * openDialog calls this only on the platform-dialog path; canShowSystemDialog compares the
     * stored count against 3.
     */
    private fun increaseSystemDialogCount() {
        val count = getSystemDialogCount()
        PersistData.set(KEY_SYSTEM_DIALOG_COUNT, count + 1)
    }

    private fun setFirstSystemDialogTime() {
        PersistData.set(KEY_FIRST_SYSTEM_DIALOG_TIME, System.currentTimeMillis())
    }

    private fun getFirstSystemDialogTime(): Long {
        return PersistData.get(KEY_FIRST_SYSTEM_DIALOG_TIME, 0L)
    }

    /**
     * Every call after the A/B switch counts one trigger, whether a prompt is shown or not. On
     * success it records the show time and the trigger base before the dialog opens, so the next
     * check's 7-day and same-day rules already apply.
     */
    fun checkAndShowScoreDialog(activity: FragmentActivity) {
        //1：不启用评分弹窗，直接退出即可
        if (!isAbEnable()) return
        //2：如果符合条件，弹窗
        if (checkAbConditions()) {
            setLastShowTime()
            setLastShowTime()
            increaseTriggerCount()
            setLastShowInCount()
            //满足条件，弹出评论弹窗
            openDialog(activity, canShowSystemDialog())
        } else {
            //3：不满足条件，只增加触发时机次数
            increaseTriggerCount()
        }
    }

    /**
     * On the platform path it adds one to the count and stamps the first-dialog time only if none
     * is stored, so the one-year window runs from the first platform dialog in it.
     */
    private fun openDialog(activity: FragmentActivity, system: Boolean) {
        if (system) {
            increaseSystemDialogCount()
            if (!PersistData.contains(KEY_FIRST_SYSTEM_DIALOG_TIME)) {
                setFirstSystemDialogTime()
            }
            RequestRatingDialog.showGoogleReviewDialog(activity, ratingDialogListener)
        } else {
            RequestRatingDialog.showAppReviewDialog(activity, ratingDialogListener)
        }

    }

    /**
     * Under 3 platform dialogs it returns true. Otherwise it compares against the first-dialog
     * time. Example: 3 dialogs with the first one 400 days ago exceeds 365 days, so the time is
     * removed, the count is reset to 0 and it returns true; with the first one 200 days ago it
     * returns false. If the time is absent, first is 0, the gap is huge and a reset follows.
     */
    private fun canShowSystemDialog(): Boolean {
        //当系统弹窗触发次数小于三次，肯定会弹出
        val count = getSystemDialogCount()
        if (count < 3) {
            return true
        }
        //已经存在三次以上，判断第一次触发的时间是否已经超过一年
        val first = getFirstSystemDialogTime()
        val gap = System.currentTimeMillis() - first
        //超过一年重置，第一次弹
        if (gap > 365 * 24 * 60 * 60 * 1000L) {
            PersistData.remove(KEY_FIRST_SYSTEM_DIALOG_TIME)
            resetSystemDialogCount()
            return true
        }
        //非上面情况，不能弹出系统弹窗
        return false
    }

    /**
     * Clears both flags so that whichever of checkCondition1 or checkCondition2 is set first wins
     * again.
     */
    fun resetConditions() {
        condition1 = false
        condition2 = false
    }

    /**
     * 是否启用评分弹窗
     */
    private fun isAbEnable(): Boolean {
        return AbtestManager.isAppRateEnable()
    }

    /**
     * 解析评价弹窗的条件参数，结果存入 scoreConditions
     * 每个条件包含：条件类型，条件参数列表，条件时限
     * 解析失败时清空条件列表
     */
    private fun parseScoreConditions() {
        val variable = AbtestManager.getAppRateVariable()
        // An empty variable leaves no conditions, which makes checkAbConditions return false.
        if (variable.isEmpty()) {
            scoreConditionList.clear()
            return
        }
        //ab平台的参数确定为如下格式：
        // 条件类型1(int):条件时限(int):参数1(int),参数2(int),...|条件类型2(int):条件时限(int):参数1(int),参数2(int),...
        try {
            scoreConditionList.clear()
            // Example: "1:7:3|5:30:1,2" yields type 1 with day 7 and values [3], and type 5 with
            // day 30 and values [1, 2]. Entries without exactly three parts are skipped, and
            // non-integer items in the value part are dropped.
            variable.split("|").forEach {
                val target = it.split(":")
                if (target.size == 3) {
                    // A non-integer type or day throws here; the catch then clears the whole list,
                    // including entries already added.
                    val condition = target[0].toInt()
                    val value = target[2]
                        .split(",")
                        .mapNotNull { v -> v.toIntOrNull() }
                        .toMutableList()
                    val dayRange = target[1].toInt()
                    scoreConditionList.add(
                        ScoreCondition(
                            condition,
                            value,
                            dayRange
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            scoreConditionList.clear()
        }
    }
}
