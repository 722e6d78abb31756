/*
 * Holds one of the user's activities as read from a JSON object, with IDs, name, date, MET value,
 * icon URL and duration. The JSON constructor first calls the no-argument form, then fills each
 * field in turn and throws ParameterCheckFailException on the first key that is absent or null, so
 * an object it returns has every field set. getJsonMap writes the same seven keys back, turning
 * the date into Unix seconds again. Copies go through clone, which makes an empty instance and
 * hands it to cloneTo to copy field by field. The companion turns a list of models into a list of
 * maps.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import org.json.JSONObject

/**
 * An activity of the user.<br>
 activity_name: activity name<br>
 date: activity date<br>
 icon_url: icon url<br>
 activity_primary_id: Activity Primary ID<br>
 activity_id: Activity ID<br>
 met: met value<br>
 duration: activity duration<br>
 */
data class UserActivity(private var unused: Int = 0) : APIModelBase<UserActivity>(), Serializable, Cloneable {

    var activityPrimaryId: Long = 0
    var activityId: Long = 0
    /**
     * The lateinit properties stay unset after the no-argument constructor; reading one before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activityName: String
    lateinit var date: Date
    var met: Double = 0.0
    lateinit var iconUrl: String
    var duration: Int = 0

    /**
     * Checks run in this order, so the exception message names the first missing or null key, and
     * no key after it is read.
     */
    constructor (obj: JSONObject) : this () {
        
        if (obj.has("activity_primary_id") && !obj.isNull("activity_primary_id")) {
            val activityPrimaryId = java.lang.Long.valueOf(obj.getLong("activity_primary_id"))
            
                    this.activityPrimaryId = activityPrimaryId
                
        } else {
            throw ParameterCheckFailException("activityPrimaryId is missing in model UserActivity")
        }

        if (obj.has("activity_id") && !obj.isNull("activity_id")) {
            val activityId = java.lang.Long.valueOf(obj.getLong("activity_id"))
            
                    this.activityId = activityId
                
        } else {
            throw ParameterCheckFailException("activityId is missing in model UserActivity")
        }

        if (obj.has("activity_name") && !obj.isNull("activity_name")) {
            val activityName = obj.getString("activity_name")
            
                    this.activityName = activityName
                
        } else {
            throw ParameterCheckFailException("activityName is missing in model UserActivity")
        }

        if (obj.has("date") && !obj.isNull("date")) {
            // The JSON holds Unix seconds; multiplying by 1000 gives the milliseconds Date
            // expects, so 1700000000 becomes 1700000000000.
            val date = java.util.Date(obj.getLong("date") * 1000)
            
                    this.date = date
                
        } else {
            throw ParameterCheckFailException("date is missing in model UserActivity")
        }

        if (obj.has("met") && !obj.isNull("met")) {
            val met = obj.getDouble("met")
            
                    this.met = met
                
        } else {
            throw ParameterCheckFailException("met is missing in model UserActivity")
        }

        if (obj.has("icon_url") && !obj.isNull("icon_url")) {
            val iconUrl = obj.getString("icon_url")
            
                    this.iconUrl = iconUrl
                
        } else {
            throw ParameterCheckFailException("iconUrl is missing in model UserActivity")
        }

        if (obj.has("duration") && !obj.isNull("duration")) {
            val duration = obj.getInt("duration")
            
                    this.duration = duration
                
        } else {
            throw ParameterCheckFailException("duration is missing in model UserActivity")
        }

        
    }

    /**
     * Writes all seven fields; on an instance made with the no-argument constructor and never
     * filled, reading a lateinit property here throws.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val obj: MutableMap<String, Any> = HashMap<String, Any>()
            obj.put("activity_primary_id", this.activityPrimaryId)

            obj.put("activity_id", this.activityId)

            obj.put("activity_name", this.activityName)

            // Integer division back to seconds drops any milliseconds, so a date of 1700000000999
            // ms is written as 1700000000.
            obj.put("date", this.date.time / 1000)

            obj.put("met", this.met)

            obj.put("icon_url", this.iconUrl)

            obj.put("duration", this.duration)

        return obj
    }
            
    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UserActivity) return false

        if (this.activityPrimaryId != other.activityPrimaryId) return false

        if (this.activityId != other.activityId) return false

        if (this.activityName != other.activityName) return false

        if (this.date != other.date) return false

        if (this.met != other.met) return false

        if (this.iconUrl != other.iconUrl) return false

        if (this.duration != other.duration) return false

        return true
    }

    /**
     * Starts from the class's hash and folds in each field with the factor 31, over the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = this::class.java.hashCode()
        result = 31 * result + this.activityPrimaryId.hashCode()

        result = 31 * result + this.activityId.hashCode()

        result = 31 * result + this.activityName.hashCode()

        result = 31 * result + this.date.hashCode()

        result = 31 * result + this.met.hashCode()

        result = 31 * result + this.iconUrl.hashCode()

        result = 31 * result + this.duration.hashCode()

        return result
    }
    
    override fun clone(): Any {
        // The no-argument call uses the default for the primary constructor's Int, leaving the
        // lateinit fields for cloneTo to set.
        val model = UserActivity()
        this.cloneTo(model)
        return model
    }

    override fun cloneTo(o: Any?) {
        // The unchecked cast fails for null or for any other type.
        val model = o as UserActivity
        // The base class copies its own state first; then each field is copied through cloneField.
        super.cloneTo(model)
        model.activityPrimaryId = cloneField(this.activityPrimaryId)
        model.activityId = cloneField(this.activityId)
        model.activityName = cloneField(this.activityName)
        model.date = cloneField(this.date)
        model.met = cloneField(this.met)
        model.iconUrl = cloneField(this.iconUrl)
        model.duration = cloneField(this.duration)
        
    }

    companion object {

        /**
         * A null list gives an empty result; otherwise each model becomes one map via
         * getJsonMap(), in list order.
         */
        fun getUserActivityJsonArrayMap(models: List<UserActivity>?): List<Map<String, Any>> {
            var list: MutableList<Map<String, Any>> = ArrayList<Map<String, Any>>()

            if (models != null) {
                list = ArrayList<Map<String, Any>>()
                for (model in models) {
                    list.add(model.getJsonMap())
                }
            }

            return list
        }

        /**
         * Always returns a new, empty map.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val result = HashMap<String, Class<*>>()
            
            return result
        }

    }
}
