/*
 * Maps a workout record between a JSON object and a key-value map for the API layer. The JSON
 * constructor requires all four keys, converting group_type through GroupType.fromValue and
 * record_time from seconds into a millisecond Date. getJsonMap reverses both conversions. Equality
 * and hashing use the four body properties, and clone copies them onto a fresh instance through
 * cloneTo. The companion turns lists of records into lists of maps.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.GroupType
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

data class WorkoutRecord(
    private val unused: Int = 0 // 添加一个虚拟字段
) : APIModelBase<WorkoutRecord>(), Serializable, Cloneable {
    var dayNumber: Int = 0

    lateinit var groupType: GroupType

    var userPlanId: Long = 0L

    lateinit var recordTime: Date

    /**
     * Each key is rejected both when absent and when explicitly JSON null, throwing
     * ParameterCheckFailException; keys are checked in order, so the first missing one is
     * reported.
     */
    constructor(obj: JSONObject) : this() {
        if (!obj.has("day_number") || obj.isNull("day_number")) {
            throw ParameterCheckFailException("dayNumber is missing in model WorkoutRecord")
        } else {
            this.dayNumber = obj.getInt("day_number")
        }
        if (!obj.has("group_type") || obj.isNull("group_type")) {
            throw ParameterCheckFailException("groupType is missing in model WorkoutRecord")
        } else {
            this.groupType = GroupType.fromValue(obj.getInt("group_type"))
        }
        if (!obj.has("user_plan_id") || obj.isNull("user_plan_id")) {
            throw ParameterCheckFailException("userPlanId is missing in model WorkoutRecord")
        } else {
            this.userPlanId = obj.getLong("user_plan_id")
        }
        if (!obj.has("record_time") || obj.isNull("record_time")) {
            throw ParameterCheckFailException("recordTime is missing in model WorkoutRecord")
        } else {
            // The value is seconds, so 1700 becomes a Date of 1700000 milliseconds.
            this.recordTime = Date(obj.getLong("record_time") * 1000L)
        }
    }

    override fun getJsonMap(): Map<String, Any> {
        return this.getJsonMap(false)
    }

    /**
     * Reading groupType or recordTime throws UninitializedPropertyAccessException if they were
     * never assigned, as on an instance from the no-argument constructor.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val ret = HashMap<String, Any>()
        ret["day_number"] = this.dayNumber
        ret["group_type"] = this.groupType.value
        ret["user_plan_id"] = this.userPlanId
        // Integer division drops sub-second milliseconds, e.g. 1700999 ms gives 1700, so a round
        // trip through JSON loses them.
        ret["record_time"] = this.recordTime.time / 1000
        return ret
    }

    override fun equals(o: Any?): Boolean {
        return if (o != null && o is WorkoutRecord) {
            if (this.dayNumber != o.dayNumber) {
                false
            } else if (this.groupType != o.groupType) {
                false
            } else if (this.userPlanId != o.userPlanId) {
                false
            } else {
                this.recordTime == o.recordTime
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Seeding with the class hash and multiplying by 31 per step mixes the same four
        // properties that equals compares, keeping the two consistent.
        var result = this.javaClass.hashCode()
        result = result * 31 + this.dayNumber.hashCode()
        result = result * 31 + this.groupType.hashCode()
        result = result * 31 + this.userPlanId.hashCode()
        result = result * 31 + this.recordTime.hashCode()
        return result
    }

    public override fun clone(): Any {
        // The lateinit properties stay unset here until cloneTo assigns them.
        val newInstance = WorkoutRecord()
        cloneTo(newInstance)
        return newInstance
    }

    override fun cloneTo(R: Any?) {
        // Throws ClassCastException if R is not a WorkoutRecord; base-class state is copied before
        // each property goes through cloneField.
        val newInstance = R as WorkoutRecord
        super.cloneTo(newInstance)
        newInstance.dayNumber = cloneField(dayNumber)
        newInstance.groupType = cloneField(groupType)
        newInstance.userPlanId = cloneField(userPlanId)
        newInstance.recordTime = cloneField(recordTime)
    }

    companion object {
        fun getWorkoutRecordJsonArrayMap(array: List<WorkoutRecord>?): List<Map<String, Any>> {
            val ret = ArrayList<Map<String, Any>>()
            // A null list yields an empty list rather than null.
            if (array != null) {
                for (item in array) {
                    ret.add(item.getJsonMap())
                }
            }

            return ret
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            return HashMap<String, Class<*>>()
        }
    }
}
