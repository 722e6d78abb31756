/*
 * Models one weight change entry that is parsed from a JSON object and also rebuilt into a map for
 * sending. The JSON constructor requires weight, weight_unit and created_at and treats record_id
 * as optional. created_at arrives in seconds and is held as a Date in milliseconds, and getJsonMap
 * converts it back to seconds. Objects made with the no-argument constructor leave weightUnit and
 * createdAt unset, so getJsonMap, hashCode and cloneTo throw until both are assigned, and equals
 * may too.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

data class WeightChangeRecord(
    private var unused: Int = 0
) : APIModelBase<WeightChangeRecord>(), Serializable, Cloneable {
    public var recordId: Long? = null
    public var weight: Double = 0.0
    public lateinit var weightUnit: com.fenroro.generatedAPI.kotlinAPI.enums.Unit
    /**
     * timestamp
     */
    public lateinit var createdAt: Date

    /**
     * json parser
     */
    constructor(obj: JSONObject) : this() {
        // An absent key and an explicit null both give a null recordId, whereas the other three
        // keys throw when absent.
        if (!obj.has("record_id") || obj.isNull("record_id")) {
            recordId = null
        } else {
            this.recordId = obj.getLong("record_id")
        }
        if (!obj.has("weight") || obj.isNull("weight")) {
            throw ParameterCheckFailException("weight is missing in model WeightChangeRecord")
        }
        this.weight = obj.getDouble("weight")
        if (!obj.has("weight_unit") || obj.isNull("weight_unit")) {
            throw ParameterCheckFailException("weightUnit is missing in model WeightChangeRecord")
        }
        // getInt throws JSONException for a non-numeric weight_unit; the int is then mapped
        // through Unit.fromValue.
        this.weightUnit = Unit.fromValue(obj.getInt("weight_unit"))
        if (!obj.has("created_at") || obj.isNull("created_at")) {
            throw ParameterCheckFailException("createdAt is missing in model WeightChangeRecord")
        }
        // Seconds become milliseconds, so 1600000000 becomes 1600000000000 ms.
        this.createdAt = Date(obj.getLong("created_at") * 1000)
    }

    /**
     * json builder
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val json = HashMap<String, Any?>()
        // keepNull affects only record_id, since the other three fields are never null.
        if (this.recordId != null) {
            json["record_id"] = this.recordId
        } else {
            if (keepNull) {
                json["record_id"] = null
            }
        }
        json["weight"] = this.weight
        json["weight_unit"] = this.weightUnit.value
        // Integer division drops milliseconds, so a parsed value round-trips unchanged, but a Date
        // with a sub-second part does not.
        json["created_at"] = this.createdAt.time / 1000
        return json
    }

    override fun getJsonMap(): Map<String, Any?> {
        // The no-argument form leaves out a null record_id, and it is the form used to build the
        // upload list.
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is WeightChangeRecord) {
            if (recordId != other.recordId) {
                return false
            }else if (weight != other.weight) {
                return false
            }else if (weightUnit != other.weightUnit) {
                return false
            }else if (createdAt != other.createdAt) {
                return false
            }
            return true
        }
        return false
    }

    override fun clone(): Any {
        // The fresh instance has its lateinit fields unset until cloneTo fills them.
        val clone = WeightChangeRecord()
        this.cloneTo(clone)
        return clone
    }

    override fun cloneTo(clone: Any?) {
        // The cast throws for a null or differently typed argument.
        clone as WeightChangeRecord    
        super.cloneTo(clone)
        val recordId = this.recordId
        // recordId is copied into a local so the null check smart-casts it, and a null id stays
        // null in the clone.
        clone.recordId = if (recordId != null) cloneField(recordId) else null
        clone.weight = cloneField(weight)
        clone.weightUnit = cloneField(weightUnit) as Unit
        clone.createdAt = cloneField(createdAt)
    }

    companion object {
        /**
         * Returns a new empty map on each call.
         */
        fun getComponentTypes(): MutableMap<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            return map
        }
        fun getWeightChangeRecordJsonArrayMap(originRecords : List<WeightChangeRecord>?) : List<Map<String, Any?>> {
            // A null input yields an empty list rather than null.
            var records: List<Map<String, Any?>> = ArrayList()
            if (originRecords != null) {
                records = originRecords.map {
                    it.getJsonMap()
                }
            }
            return records
        }
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // A null recordId contributes 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + recordId.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + weightUnit.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }
}
