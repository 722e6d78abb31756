/*
 * Collects each round's training records and sums them into distinct actions, calories, exercise
 * seconds and a challenge pass flag. Call commitTrainingRecord after a round to store its records
 * and recompute over all rounds, increaseRound before committing the next round, and clear to
 * reset round, records and badges; the summary, progress and rounds stay until the next commit.
 * findNewAchievedBadge uses the latest progress.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.picturexx.bean.WorkoutTrainingRecord
import com.zaldanor.android.picturexx.bean.badge.AfterTrainingBadgeConditionData
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfoType
import com.zaldanor.android.picturexx.ext.Triple4
import com.zaldanor.android.picturexx.ext.toWorkoutCategoryKey
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import java.util.Date
import kotlin.math.ceil
import kotlin.math.max

object TryOnceMoreHelper {

    private var round = 0
    /**
     * Keyed by round number; committing twice without increaseRound replaces that round's list.
     */
    private val roundTrainingRecordMap = LinkedHashMap<Int, List<WorkoutTrainingRecord>>()
    private var actionGroupSourceType: ActionSetSourceInfoType? = null
    private var exerciseStartTime: Date = Date()
    private var trainingRecordResult: Triple4<Int, Float, Float, Boolean>? = null
    /**
     * Best completed share of a round, set by each commit and read by findNewAchievedBadge; 0
     * before any commit.
     */
    private var maxTrainingProgressPercent: Float = 0f
    /**
     * Rounds of the committed workout. Above 1 its allActionsTime holds 10 s per repeated action.
     */
    private var rounds = 1
    fun increaseRound() {
        round++
    }

    fun commitTrainingRecord(
        actionGroupSourceType: ActionSetSourceInfoType,
        trainingRecord: List<WorkoutTrainingRecord>,
        exerciseStartTime: Date,
        rounds: Int
    ) {
        this.exerciseStartTime = exerciseStartTime
        this.rounds = rounds
        this.actionGroupSourceType = actionGroupSourceType
        // Stored under the current round, then the summary is recomputed from all rounds, not only
        // this one.
        roundTrainingRecordMap[round] = trainingRecord
        trainingRecordResult = calcTrainingRecordResult()
    }

    /**
     * Grows across calls and holds each badge once, by equals, until clear.
     */
    private val newAchievedBadgeList = mutableListOf<BadgeInfoData>()


    fun findNewAchievedBadge(): List<BadgeInfoData> {
        val totalBurnedCal =
            ExerciseHistoryManager.totalBurnedCal + LogActivitiesManager.totalBurnedCal
        val exerciseDays = ExerciseHistoryManager.exerciseDays
        val exerciseTime = ExerciseHistoryManager.exerciseTime
        val maybePlanId = actionGroupSourceType?.rawTypeName?.toWorkoutCategoryKey()
        val maybePlanIdTrained = maybePlanId

        BadgeCollectManager.findNewAchievedBadges(
            AfterTrainingBadgeConditionData(
                maybePlanIdTrained,
                maxTrainingProgressPercent,
                totalBurnedCal.toFloat(),
                exerciseDays,
                exerciseTime.toFloat()
            )
        ).forEach { newBadge ->
            if (!newAchievedBadgeList.contains(newBadge)) {
                newAchievedBadgeList.add(newBadge)
            }
        }
        // Returns the whole accumulated list, including badges found by earlier calls.
        return newAchievedBadgeList
    }

    private fun calcTrainingRecordResult(): Triple4<Int, Float, Float, Boolean> {
        val actionIndexList = mutableSetOf<Int>()
        var allActionsTime = 0f
        var moveCount = 0
        var moveAllActionsTime = 0f
        var burnedCalorie = 0f
        var actualExerciseTime = 0f
        var maxExerciseProgressPercent = 0f

        // 遍历每一轮训练记录
        roundTrainingRecordMap.entries.sortedBy { it.key }.forEach { (currentRound, trainingRecordList) ->
            var currentRoundCompletedTrainingSecond = 0L
            var currentRoundTotalCalorie = 0f

            // 遍历每个训练记录
            trainingRecordList.indices.forEach { index ->
                trainingRecordList.getOrNull(index)?.let { trainingRecord ->
                    allActionsTime = trainingRecord.allActionsTime.toFloat()
                    // 计算当前训练的完成进度
                    val currentExerciseCompleteProgress =
                        trainingRecord.trainingTime.toFloat() / trainingRecord.totalTime

                    // A set, so an action index repeated in later rounds counts once toward the
                    // first result.
                    actionIndexList.add(trainingRecord.index)
                    // 计算当前轮次的总热量消耗
                    currentRoundTotalCalorie += trainingRecord.actionV2.newCalories * currentExerciseCompleteProgress
                    // 计算实际运动时间
                    actualExerciseTime += trainingRecord.trainingTime
                    currentRoundCompletedTrainingSecond += trainingRecord.trainingTime

                    // 判断是否为最后一轮
                    if (currentRound == roundTrainingRecordMap.size - 1) {
                        moveAllActionsTime += trainingRecord.trainingTime.toFloat()
                        moveCount++
                    }
                }
            }

            // 计算当前轮次的最大训练进度
            val exerciseProgress = max(
                maxExerciseProgressPercent,
                currentRoundCompletedTrainingSecond / allActionsTime
            )
            // 更新最大训练进度
            maxExerciseProgressPercent = exerciseProgress
            // 累计总热量消耗
            burnedCalorie += ceil(currentRoundTotalCalorie)
        }
        maxTrainingProgressPercent = maxExerciseProgressPercent

        // 判断是否通过挑战
        val isPassChallenge = allActionsTime > 0 && if (rounds > 1) {
            (moveAllActionsTime + moveCount * 10000L) / allActionsTime.toFloat() > 0.8
        } else {
            // Zero allActionsTime fails before dividing. One round passes above 80%, e.g. 250 of
            // 300 s is 0.83. With more rounds of the workout each last-round move adds 10000 ms,
            // the 10 s its allActionsTime holds per repeated action.
            moveAllActionsTime / allActionsTime.toFloat() > 0.8
        }

        // Order: distinct actions, calories, exercise seconds, pass flag.
        return Triple4(actionIndexList.size, burnedCalorie, actualExerciseTime, isPassChallenge)
    }

    /**
     * Before the first commit returns zeros and false.
     */
    fun getTrainingRecordResult() = trainingRecordResult ?: Triple4(0, 0f, 0f, false)


    fun clear() {
        round = 0
        roundTrainingRecordMap.clear()
        newAchievedBadgeList.clear()
    }
}
