/*
 * Models one exercise history record as read from and written back to a JSON object. The
 * JSONObject constructor reads each key and throws ParameterCheckFailException when a required key
 * is missing or null. getJsonMap builds the reverse map with the same snake_case keys, turning the
 * date into whole seconds. equals, hashCode and cloneTo each go through the same nine fields. The
 * required fields are lateinit, so on an instance built with the no-argument constructor they must
 * be set before getJsonMap, equals, hashCode or cloneTo is called, or those calls throw
 * UninitializedPropertyAccessException.
 */
package com.fenroro.generatedAPI.kotlinAPI.exercise

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * The unused parameter defaults to 0, which gives the no-argument constructor that clone and the
 * JSONObject constructor delegate to. equals, hashCode, getJsonMap and cloneTo ignore it, and it
 * is the only value toString prints.
 */
public data class ExerciseHistory(private var unused: Int = 0) : APIModelBase<ExerciseHistory>(), Serializable, Cloneable {

     /** Exercise History Id, may be null. **/
     public var exerciseHistoryId: Long? = null
     /**
      * Required; read from the integer key "type" through ActionSetSourceType.fromValue and
      * written back as its value.
      */
     public lateinit var type: ActionSetSourceType
     public lateinit var simpleActionSet: SimpleActionSet
     /** date **/
     public lateinit var date: Date
     public lateinit var source: ActionSetSource
     /** duration **/
     public var duration: Double = 0.0
     /** burned calories **/
     public var burnedCal: Double = 0.0
     public lateinit var dateActionHash: String
     /**
      * Optional like exerciseHistoryId: stays null when the key is missing or JSON null.
      */
     public var rounds: Int? = null

     override fun getJsonMap(): Map<String, Any?> {
          return this.getJsonMap(false)
     }

     /**
      * With needExportNil false, null optional fields are left out of the map; with true they
      * appear as keys mapped to null. Required fields are always written, and nested models use
      * their own getJsonMap.
      */
     public fun getJsonMap(needExportNil: Boolean): Map<String, Any?> {
          val map = HashMap<String, Any?>()
          if (exerciseHistoryId != null) {
               map["exercise_history_id"] = exerciseHistoryId
          } else if (needExportNil) {
               map["exercise_history_id"] = null
          }

          map["type"] = type.value

          map["simple_action_set"] = simpleActionSet.getJsonMap()

          // Stored in milliseconds but sent as whole seconds. Integer division truncates, so 90500
          // ms becomes 90 and parsing it back gives 90000 ms.
          map["date"] = date.time / 1000

          map["source"] = source.getJsonMap()

          map["duration"] = duration

          map["burned_cal"] = burnedCal

          map["date_action_hash"] = dateActionHash

          if (rounds != null) {
               map["rounds"] = rounds
          } else if (needExportNil) {
               map["rounds"] = null
          }
          return map
     }

     constructor(obj: JSONObject) : this() {
          if (obj.has("exercise_history_id") && !obj.isNull("exercise_history_id")) {
               exerciseHistoryId = obj.getLong("exercise_history_id")
          } else {
               exerciseHistoryId = null
          }

          if (!obj.has("type") || obj.isNull("type")) {
               throw ParameterCheckFailException("type is missing in model ExerciseHistory")
          }

          type = obj.getInt("type").let { 
               ActionSetSourceType.fromValue(it)
          }

          if (!obj.has("simple_action_set") || obj.isNull("simple_action_set")) {
               throw ParameterCheckFailException("simpleActionSet is missing in model ExerciseHistory")
          }

          // The check above already rejected a missing or null key, so opt is non-null here and
          // the trailing !! only narrows the type. An empty JSON array is taken as an empty
          // object; any other non-object value fails the cast with ClassCastException rather than
          // ParameterCheckFailException.
          simpleActionSet = obj.opt("simple_action_set")?.let {
               var realValue = it
               if (realValue is JSONArray && realValue.length() == 0) {
                    realValue = JSONObject()
               }
               val targetObj = realValue as JSONObject // 强转以触发错误
               SimpleActionSet(targetObj)
          }!!

          if (!obj.has("date") || obj.isNull("date")) {
               throw ParameterCheckFailException("date is missing in model ExerciseHistory")
          }

          // The key holds seconds; multiplying by 1000 gives the milliseconds Date expects, e.g.
          // 90 becomes 90000.
          date = obj.getLong("date").let { it -> Date(it * 1000) }

          if (!obj.has("source") || obj.isNull("source")) {
               throw ParameterCheckFailException("source is missing in model ExerciseHistory")
          }

          // Same empty-array rule and cast as simple_action_set.
          source = obj.opt("source")?.let {
               var realValue = it
               if (realValue is JSONArray && realValue.length() == 0) {
                    realValue = JSONObject()
               }
               val targetObj = realValue as JSONObject // 强转以触发错误
               ActionSetSource(targetObj)
          }!!

          if (!obj.has("duration") || obj.isNull("duration")) {
               throw ParameterCheckFailException("duration is missing in model ExerciseHistory")
          }

          duration = obj.getDouble("duration")

          if (!obj.has("burned_cal") || obj.isNull("burned_cal")) {
               throw ParameterCheckFailException("burnedCal is missing in model ExerciseHistory")
          }

          burnedCal = obj.getDouble("burned_cal")

          if (!obj.has("date_action_hash") || obj.isNull("date_action_hash")) {
               throw ParameterCheckFailException("dateActionHash is missing in model ExerciseHistory")
          }

          dateActionHash = obj.getString("date_action_hash")

          if (obj.has("rounds") && !obj.isNull("rounds")) {
               rounds = obj.getInt("rounds")
          } else {
               rounds = null
          }
     }

     override fun toString(): String {
          return "ExerciseHistory(unused=${unused})"
     }

     override fun equals(other: Any?): Boolean {
          // Compares the nine data fields one by one, with nested models using their own equals;
          // unused is not compared.
          if (other == null || other !is ExerciseHistory) {
               return false
          }

          val otherModel: ExerciseHistory = other
          if (exerciseHistoryId != otherModel.exerciseHistoryId) {
               return false
          }

          if (type != otherModel.type) {
               return false
          }

          if (simpleActionSet != otherModel.simpleActionSet) {
               return false
          }

          if (date != otherModel.date) {
               return false
          }

          if (source != otherModel.source) {
               return false
          }

          if (duration != otherModel.duration) {
               return false
          }

          if (burnedCal != otherModel.burnedCal) {
               return false
          }

          if (dateActionHash != otherModel.dateActionHash) {
               return false
          }

          if (rounds != otherModel.rounds) {
               return false
          }

          return true
     }

     override fun hashCode(): Int {
          // Seeded with the class hash and folded over the same fields as equals, with null
          // optionals adding 0, so equal objects hash alike.
          var result = this.javaClass.hashCode()
          result = 31 * result + (exerciseHistoryId?.hashCode() ?: 0)
          result = 31 * result + type.hashCode()
          result = 31 * result + simpleActionSet.hashCode()
          result = 31 * result + date.hashCode()
          result = 31 * result + source.hashCode()
          result = 31 * result + duration.hashCode()
          result = 31 * result + burnedCal.hashCode()
          result = 31 * result + dateActionHash.hashCode()
          result = 31 * result + (rounds?.hashCode() ?: 0)
          return result
     }

     /**
      * Builds a blank instance and lets cloneTo fill it; throws if any required field of this
      * object was never set.
      */
     override fun clone(): Any {
          val result = ExerciseHistory()
          cloneTo(result)
          return result
     }

     /**
      * target must be an ExerciseHistory or the cast throws. The base class copies its state
      * first, then each field goes through cloneField; null optional fields stay null without
      * being passed to it.
      */
     override fun cloneTo(target: Any?) {
          val other = target as ExerciseHistory
          super.cloneTo(other)

          other.exerciseHistoryId = exerciseHistoryId?.let { cloneField(it) }

          other.type = cloneField(this.type)

          other.simpleActionSet = cloneField(this.simpleActionSet)

          other.date = cloneField(this.date)

          other.source = cloneField(this.source)

          other.duration = cloneField(this.duration)

          other.burnedCal = cloneField(this.burnedCal)

          other.dateActionHash = cloneField(this.dateActionHash)

          other.rounds = rounds?.let { cloneField(it) }
     }

    companion object {

        /**
         * A null list yields an empty list. Each element is written with needExportNil false, so
         * its null optional fields are omitted.
         */
        public fun getExerciseHistoryJsonArrayMap(array: List<ExerciseHistory>?): List<Map<String, Any?>> {
            val result = mutableListOf<Map<String, Any?>>()
            array?.let {
                array.forEach {
                    result.add(it.getJsonMap())
                }
            }
            return result
        }

        /**
         * Returns a new empty map on every call.
         */
        public fun getComponentTypes(): Map<String, Class<*>> {
            return HashMap<String, Class<*>>()
        }
    }

}
