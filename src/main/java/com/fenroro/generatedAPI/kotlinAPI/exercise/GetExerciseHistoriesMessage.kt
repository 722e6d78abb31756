/*
 * Describes a paged GET request for exercise histories and holds its parsed reply. getParams sends
 * pageNumber and pageSize as page_number and page_size, and the request requires HTTPS and
 * authentication. When a response arrives, updateWithJson turns each element of exercise_histories
 * into an ExerciseHistory and records the response time in _response_at, so exerciseHistories can
 * be read only after that call succeeds. requestEquals compares just the two paging values, while
 * equals also compares the parsed list.
 */
package com.fenroro.generatedAPI.kotlinAPI.exercise

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * v3/exercise/get_exercise_histories
 */
public data class GetExerciseHistoriesMessage(public var pageNumber: Int, public var pageSize: Int) : APIBase(), APIDefinition, Serializable {

    public override fun api(): String {
        return api
    }

    public override fun methods(): Array<String> {
        return arrayOf("get")
    }

     public override fun forceHttps(): Boolean {
          return true
     }

     public override fun mustAuth(): Boolean {
          return true
     }

     public override fun needAuth(): Boolean {
          return true
     }

     public override fun binaryResponse(): Boolean {
          return false
     }

     public override fun getParams(): Map<String, Any?> {
          val map = HashMap<String, Any?>()
          map["page_number"] = pageNumber
          map["page_size"] = pageSize
          return map
     }

     public override fun getFiles(): Map<String, File> {
          return HashMap<String, File>()
     }

     public override fun requestEquals(other: Any?): Boolean {
          if (other == null) {
               return false
          }
          if (other !is GetExerciseHistoriesMessage) {
               return false
          }

          if (this.pageNumber != other.pageNumber) {
               return false
          }

          if (this.pageSize != other.pageSize) {
               return false
          }

          return true
     }

     /**
      * Set only by updateWithJson. Reading it before a successful parse throws
      * UninitializedPropertyAccessException; equals and hashCode check whether it is set first.
      */
     public lateinit var exerciseHistories : MutableList<ExerciseHistory> 
     /**
      * The list is replaced before the loop. If an element fails to parse, the exception leaves a
      * partial list behind and _response_at keeps its previous value.
      */
     public override fun updateWithJson(responseObj: JSONObject) {
          if (!responseObj.has("exercise_histories") || responseObj.isNull("exercise_histories")) {
               throw ParameterCheckFailException("exercise_histories is missing in api GetExerciseHistories")
          }
          val exerciseHistoriesArray = responseObj.getJSONArray("exercise_histories")
          exerciseHistories =  mutableListOf<ExerciseHistory>()
          for (i in 0 until exerciseHistoriesArray.length()) {
               // Each element follows the ExerciseHistory rule: an empty array counts as an empty
               // object, any other non-object fails the cast, and a missing required key inside
               // throws ParameterCheckFailException. The array order is kept.
               val exerciseHistoriesitem = exerciseHistoriesArray.opt(i)?.let {
                    var realValue = it
                    if (realValue is JSONArray && realValue.length() == 0) {
                         realValue = JSONObject()
                    }
                    val targetObj = realValue as JSONObject // 强转以触发错误
                    ExerciseHistory(targetObj)
               }!!
               this.exerciseHistories.add(exerciseHistoriesitem)
          }

          // Only reached when every element has parsed.
          this._response_at = Date()
     }

     /**
      * binaryResponse returns false, so this path always throws.
      */
     public override fun updateWithBinary(bytes: ByteArray) {
          throw ParameterCheckFailException("this message does not have binary response")
     }

     override fun toString(): String {
          return "GetExerciseHistoriesMessage(pageNumber=$pageNumber, pageSize=$pageSize)"
     }

     override fun equals(other: Any?): Boolean {
          if (other == null || other !is GetExerciseHistoriesMessage) {
               return false
          }

          val otherModel: GetExerciseHistoriesMessage = other
          if (pageNumber != otherModel.pageNumber) {
               return false
          }

          if (pageSize != otherModel.pageSize) {
               return false
          }

          // Two messages with unset lists pass this check. If only one list is set, they differ.
          // If both are set, the lists are compared element by element with
          // ExerciseHistory.equals.
          if (this::exerciseHistories.isInitialized != otherModel::exerciseHistories.isInitialized ||
              (this::exerciseHistories.isInitialized && exerciseHistories != otherModel.exerciseHistories)) {
               return false
          }

          return true
     }

     override fun hashCode(): Int {
          var result = this.javaClass.hashCode()
          result = 31 * result + pageNumber.hashCode()
          result = 31 * result + pageSize.hashCode()
          // An unset list adds 0, which matches how equals treats it.
          result = 31 * result + (if (this::exerciseHistories.isInitialized) exerciseHistories.hashCode() else 0)
          return result
     }


    public companion object {

        public val api : String = "v3/exercise/get_exercise_histories"

    }
}
