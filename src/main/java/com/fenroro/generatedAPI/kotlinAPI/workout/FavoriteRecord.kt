/*
 * Models one favorite record parsed from a JSON object and written back out as a key/value map.
 * The JSON constructor fills every field and throws ParameterCheckFailException when type,
 * simple_action_set, date, source or date_action_hash is absent or null, while favorite_record_id
 * and rounds stay null when missing. getJsonMap, equals, hashCode and cloneTo all read the
 * lateinit fields. An instance made with the no-argument constructor must have them set first, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.util.Date

data class FavoriteRecord(
    private val unused: Int = 0
) : APIModelBase<FavoriteRecord>(),
        Serializable,
        Cloneable {

    /**
     * Optional: left null when the JSON lacks the key, and written out as null only when keepNull
     * is true.
     */
    var favoriteRecordId: Long? = null
    lateinit var type: ActionSetSourceType
    lateinit var simpleActionSet: SimpleActionSet
    lateinit var date: Date
    lateinit var source: ActionSetSource
    lateinit var dateActionHash: String
    var rounds: Int? = null

    /**
     * API Response Processor
     */
    constructor(obj: JSONObject) : this() {
        if (obj.has("favorite_record_id") && !obj.isNull("favorite_record_id")) {
            favoriteRecordId = obj.getLong("favorite_record_id")
        }

        if (obj.has("type") && !obj.isNull("type")) {
            type = ActionSetSourceType.fromValue(obj.getInt("type"))
        } else {
            throw ParameterCheckFailException("type is missing in model FavoriteRecord")
        }

        if (obj.has("simple_action_set") && !obj.isNull("simple_action_set")) {
            val jsonObj = obj.get("simple_action_set")
            // An empty JSON array is accepted in place of an object and parsed as an empty object;
            // any other non-object value fails the cast with ClassCastException.
            val jsonSubObject = if (jsonObj is JSONArray && jsonObj.length() == 0) JSONObject() else (jsonObj as JSONObject)
            simpleActionSet = SimpleActionSet(jsonSubObject)
        } else {
            throw ParameterCheckFailException("simpleActionSet is missing in model FavoriteRecord")
        }

        if (obj.has("date") && !obj.isNull("date")) {
            // The JSON holds seconds and Date wants milliseconds, so 90 becomes 90000.
            date = Date(1000 * obj.getLong("date"))
        } else {
            throw ParameterCheckFailException("date is missing in model FavoriteRecord")
        }

        if (obj.has("source") && !obj.isNull("source")) {
            val jsonObj = obj.get("source")
            val jsonSubObject = if (jsonObj is JSONArray && jsonObj.length() == 0) JSONObject() else (jsonObj as JSONObject)
            source = ActionSetSource(jsonSubObject)
        } else {
            throw ParameterCheckFailException("source is missing in model FavoriteRecord")
        }

        if (obj.has("date_action_hash") && !obj.isNull("date_action_hash")) {
            dateActionHash = obj.getString("date_action_hash")
        } else {
            throw ParameterCheckFailException("dateActionHash is missing in model FavoriteRecord")
        }

        if (obj.has("rounds") && !obj.isNull("rounds")) {
            rounds = obj.getInt("rounds")
        }

    }
    
    /**
     * Required fields are always written. favorite_record_id and rounds are written when set,
     * written as explicit nulls only when keepNull is true, and otherwise left out.
     */
    fun getJsonMap(keepNull:Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()

        if (favoriteRecordId != null) {
            jsonMap.put("favorite_record_id", favoriteRecordId)
        } else if (keepNull) {
            jsonMap.put("favorite_record_id", null)
        }

        jsonMap.put("type", type.value)

        jsonMap.put("simple_action_set", simpleActionSet.getJsonMap())

        // Converts back to seconds with integer division, so any sub-second part is dropped: 90999
        // ms is written as 90.
        jsonMap.put("date", date.time / 1000)

        jsonMap.put("source", source.getJsonMap())

        jsonMap.put("date_action_hash", dateActionHash)

        if (rounds != null) {
            jsonMap.put("rounds", rounds)
        } else if (keepNull) {
            jsonMap.put("rounds", null)
        }

        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        // The no-argument form leaves out unset optional keys rather than writing nulls.
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is FavoriteRecord) return false
        
        var isEqual  = true

        isEqual = isEqual && (favoriteRecordId == other.favoriteRecordId)

        isEqual = isEqual && (type == other.type)

        isEqual = isEqual && (simpleActionSet == other.simpleActionSet)

        isEqual = isEqual && (date == other.date)

        isEqual = isEqual && (source == other.source)

        isEqual = isEqual && (dateActionHash == other.dateActionHash)

        isEqual = isEqual && (rounds == other.rounds)

        return isEqual
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31, in the same order equals checks them,
        // and a null optional field adds 0.
        return ((((((javaClass.hashCode() * 31 +
            (favoriteRecordId?.hashCode() ?: 0)) * 31 +
            type.hashCode()) * 31 +
            simpleActionSet.hashCode()) * 31 +
            date.hashCode()) * 31 +
            source.hashCode()) * 31 +
            dateActionHash.hashCode()) * 31 +
            (rounds?.hashCode() ?: 0)
    }
    
    override fun clone(): Any {
        // The blank instance has none of its lateinit fields set; cloneTo assigns every one of
        // them before the copy is returned.
        val cloned = FavoriteRecord()
        cloneTo(cloned)
        return cloned
    }

    override fun cloneTo(copy: Any?) {
        // The cast comes first, so a copy target of any other type fails with ClassCastException
        // before anything is written.
        val cloned = copy as FavoriteRecord
        super.cloneTo(cloned)

        // Optional fields are passed to cloneField only when non-null; a null stays null in the
        // copy.
        cloned.favoriteRecordId = if (favoriteRecordId != null) cloneField(favoriteRecordId!!) else null

        cloned.type = cloneField(type)

        cloned.simpleActionSet = cloneField(simpleActionSet)

        cloned.date = cloneField(date)

        cloned.source = cloneField(source)

        cloned.dateActionHash = cloneField(dateActionHash)

        cloned.rounds = if (rounds != null) cloneField(rounds!!) else null

    }

    
    companion object {
        
        /**
         * Always returns an empty map, because none of this model's fields is registered here.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()

            return componentTypes
        }

        fun getFavoriteRecordJsonArrayMap(array: List<FavoriteRecord>?): List<Map<String, Any?>> {
            // A null list yields an empty list rather than null, and each record is converted with
            // keepNull false.
            val jsonArray: MutableList<Map<String, Any?>> = if (array != null) {
                array.map { it.getJsonMap() }.toMutableList()
            } else {
                ArrayList<Map<String, Any?>>()
            }

            return jsonArray
        }
    }
}
