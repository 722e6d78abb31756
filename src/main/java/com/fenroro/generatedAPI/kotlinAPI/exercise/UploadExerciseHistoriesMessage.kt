/*
 * Describes one authenticated POST that uploads ExerciseHistory entries and holds the server's
 * reply. getParams serializes exerciseHistories under exercise_histories through
 * ExerciseHistory.getExerciseHistoryJsonArrayMap. The method and flag overrides fix the endpoint
 * and transport rules. updateWithJson later parses the reply's histories array into the separate
 * histories property and stamps _response_at. requestEquals looks only at the uploaded list, while
 * equals and hashCode also cover the parsed reply when it exists.
 */
package com.fenroro.generatedAPI.kotlinAPI.exercise

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.util.HashMap
import org.json.JSONObject

data class UploadExerciseHistoriesMessage(
    var exerciseHistories: List<ExerciseHistory>
) : APIBase(), APIDefinition, java.io.Serializable {
    /**
     * Set only by updateWithJson. Until then, equals and hashCode treat it as absent.
     */
    lateinit var histories: List<ExerciseHistory>

    /**
     * Throws ParameterCheckFailException for a missing or null histories key, before any state
     * changes, so an earlier reply survives. An empty array gives an empty list.
     */
    override fun updateWithJson(obj: JSONObject) {
        if (!obj.has("histories") || obj.isNull("histories")) {
            throw ParameterCheckFailException("histories is missing in api UploadExerciseHistories")
        }
        val historiesTempJSONArray = obj.getJSONArray("histories")
        val histories = mutableListOf<ExerciseHistory>()
        // The local list shadows the property, so the qualified this is needed to assign the
        // field. Because the list is published before parsing, a failing element leaves histories
        // partly filled.
        this@UploadExerciseHistoriesMessage.histories = histories
        for (idx in 0..historiesTempJSONArray.length() - 1) {
            var item = historiesTempJSONArray.get(idx)
            // An empty nested array is read as an empty object before it is handed to
            // ExerciseHistory. Any other non-object item fails the cast.
            if (item is org.json.JSONArray && item.length() == 0) item = org.json.JSONObject()
            histories.add(ExerciseHistory(item as JSONObject))
        }
        _response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw ParameterCheckFailException("this message does not have binary response")
    }

    /**
     * The whole upload goes under a single key as a list holding one map per entry. Two histories
     * give exercise_histories=[{...}, {...}], with each map's contents decided by ExerciseHistory.
     */
    override fun getParams(): Map<String, Any> {
        val ret = HashMap<String, Any>()
        ret.put(
            "exercise_histories",
            com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory.getExerciseHistoryJsonArrayMap(exerciseHistories)
        )
        return ret
    }

    override fun getFiles(): Map<String, File> {
        val ret = HashMap<String, File>()
        return ret
    }

    /**
     * Two uploads match when their outgoing lists are equal element by element, whatever replies
     * they hold.
     */
    override fun requestEquals(anotherMsg: Any?): Boolean {
        if (anotherMsg !is UploadExerciseHistoriesMessage) return false

        if (exerciseHistories != anotherMsg.exerciseHistories) return false
        return true
    }

    override fun api(): String {
        return Companion.getApi()
    }

    override fun methods(): Array<String> {
        return kotlin.arrayOf("post")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    companion object {
        fun getApi(): String {
            return "v3/exercise/upload_exercise_histories"
        }
    }

    /**
     * The isInitialized checks on both sides keep an answered message from ever equalling an
     * unanswered one, and they avoid reading an unset property.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UploadExerciseHistoriesMessage) return false

        if (exerciseHistories != other.exerciseHistories) return false
        if (this::histories.isInitialized != other::histories.isInitialized) return false
        if (this::histories.isInitialized && histories != other.histories) return false

        return true
    }

    /**
     * An unparsed reply adds 0, in line with equals treating two unparsed replies as equal.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + exerciseHistories.hashCode()
        result = result * 31 + (if (this::histories.isInitialized) histories.hashCode() else 0)
        return result
    }

}
