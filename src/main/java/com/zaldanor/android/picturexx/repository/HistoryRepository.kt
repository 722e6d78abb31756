/*
 * Pages and uploads four kinds of user records through appServer: exercise histories, mood
 * records, favorite records and weight-change records. Each get method sends the caller's page
 * number together with the fixed HISTORY_PAGE_SIZE. Each upload sends the whole list in one
 * message, without splitting it. Favorites also have a delete by record id. Every method returns
 * the server's Resource directly, so the caller waits for it.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.android.picturexx.ext.sendMessageBlockingWithRetry
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.exercise.GetExerciseHistoriesMessage
import com.fenroro.generatedAPI.kotlinAPI.exercise.GetMoodRecordsMessage
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import com.fenroro.generatedAPI.kotlinAPI.exercise.UploadExerciseHistoriesMessage
import com.fenroro.generatedAPI.kotlinAPI.exercise.UploadMoodRecordsMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetWeightChangeRecordsMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UploadWeightChangeRecordsMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.DeleteFavoriteRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.GetFavoriteRecordsMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.UploadFavoriteRecordsMessage

object HistoryRepository : BaseRepository() {
    /**
     * All four paged gets share this size. For pageNumber 3, each message carries 3 and 200, so
     * changing this value changes every page size at once.
     */
    const val HISTORY_PAGE_SIZE = 200 // records requested per page

    /**
     * pageNumber is not checked here, and its base and range are left to the server.
     */
    fun getExerciseHistory(
        pageNumber: Int
    ): Resource<GetExerciseHistoriesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetExerciseHistoriesMessage(pageNumber, HISTORY_PAGE_SIZE)
        )
    }

    fun uploadExerciseHistory(
        exerciseHistories: List<ExerciseHistory>
    ): Resource<UploadExerciseHistoriesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            UploadExerciseHistoriesMessage(exerciseHistories)
        )
    }

    fun getMoodHistory(pageNumber: Int): Resource<GetMoodRecordsMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetMoodRecordsMessage(pageNumber, HISTORY_PAGE_SIZE)
        )
    }

    fun uploadMoodHistory(moodRecords: List<MoodRecord>): Resource<UploadMoodRecordsMessage> {
        return appServer.sendMessageBlockingWithRetry(
            UploadMoodRecordsMessage(moodRecords)
        )
    }

    /**
     * The third argument is always null when the request comes from this method.
     */
    fun getFavoriteHistory(
        pageNumber: Int
    ): Resource<GetFavoriteRecordsMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetFavoriteRecordsMessage(pageNumber, HISTORY_PAGE_SIZE, null)
        )
    }

    /**
     * Unlike the other uploads, the favorites are copied into a new mutable list, and the second
     * argument is always null.
     */
    fun uploadFavoriteHistory(
        favoriteRecords: List<FavoriteRecord>
    ): Resource<UploadFavoriteRecordsMessage> {
        return appServer.sendMessageBlockingWithRetry(
            UploadFavoriteRecordsMessage(favoriteRecords.toMutableList(), null)
        )
    }

    /**
     * Only sends the delete request; any copy of the record the caller keeps is left untouched.
     */
    fun deleteFavoriteHistory(favoriteRecordId: Long): Resource<DeleteFavoriteRecordMessage> {
        return appServer.sendMessageBlockingWithRetry(
            DeleteFavoriteRecordMessage(favoriteRecordId)
        )
    }

    fun getWeightChangeHistory(pageNumber: Int): Resource<GetWeightChangeRecordsMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetWeightChangeRecordsMessage(pageNumber, HISTORY_PAGE_SIZE)
        )
    }

    /**
     * The list goes into the message as given, without being copied.
     */
    fun uploadWeightChangeHistory(weightChangeRecords: List<WeightChangeRecord>): Resource<UploadWeightChangeRecordsMessage> {
        return appServer.sendMessageBlockingWithRetry(
            UploadWeightChangeRecordsMessage(weightChangeRecords)
        )
    }

}
