/*
 * Holds the activity name, met value and duration parsed from a result object, and getJsonMap
 * turns them back into a map keyed by the same JSON names. The JSONObject constructor fills all
 * three fields or throws. clone starts from the no-argument constructor and copies each field
 * through cloneTo. Because activityName has no default, it must be set before cloneTo, equals or
 * hashCode run on an instance.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

data class AiActivityResult constructor(
    private val unused: Int = 0
) : APIModelBase<AiActivityResult>(), Serializable, Cloneable {

    /**
     * Set only by the JSON constructor or by cloneTo. Reading it on an instance built with the
     * no-argument constructor and never filled throws UninitializedPropertyAccessException.
     */
    lateinit var activityName: String
    var met: Double = 0.0
    var duration: Int = 0

    override fun cloneTo(o: Any?) {
        val cloned = o as AiActivityResult
        super.cloneTo(cloned)
        cloned.activityName = cloneField(activityName)
        cloned.met = cloneField(met)
        cloned.duration = cloneField(duration)
    }

    /**
     * Each key must be present and non-null, checked in the order activity_name, met, duration.
     * The first missing key throws ParameterCheckFailException, and the rest are not parsed.
     */
    constructor(obj: JSONObject) : this() {
        if (obj.has("activity_name") && !obj.isNull("activity_name")) {
            this.activityName = obj.getString("activity_name")
        } else { throw ParameterCheckFailException("activityName is missing in model AiActivityResult") }
        if (obj.has("met") && !obj.isNull("met")) {
            this.met = obj.getDouble("met")
        } else { throw ParameterCheckFailException("met is missing in model AiActivityResult") }
        if (obj.has("duration") && !obj.isNull("duration")) {
            // getInt coerces numeric values, so a duration of 30.9 in the JSON is stored as 30.
            this.duration = obj.getInt("duration")
        } else { throw ParameterCheckFailException("duration is missing in model AiActivityResult") }
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["activity_name"] = activityName
        params["met"] = met
        params["duration"] = duration
        return params
    }

    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AiActivityResult) return false
        if (this.activityName != other.activityName) return false
        if (this.met != other.met) return false
        if (this.duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = this.javaClass.hashCode()
        hash = 31 *hash + this.activityName.hashCode()
        hash = 31 *hash + this.met.hashCode()
        hash = 31 *hash + this.duration.hashCode()
        return hash
    }

    /**
     * The new instance gets its fields only from cloneTo, so the copy is complete only if this
     * instance has all three fields set.
     */
    public override fun clone(): Any {
        val res = AiActivityResult()
        this.cloneTo(res)
        return res
    }

    companion object {
        val componentTypes: Map<String, Class<*>> get() = HashMap()

        fun getAiActivityResultJsonArrayMap(arr: List<AiActivityResult>?): List<Map<String, Any>> {
            // A null list yields an empty list rather than null, and each element is converted
            // through its own getJsonMap.
            return arr?.map { it.getJsonMap() } ?: ArrayList()
        }
    }
}
