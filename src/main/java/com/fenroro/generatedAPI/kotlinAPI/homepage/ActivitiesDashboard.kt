/*
 * Holds one activity summary read from a JSON object and turns it back into a key-value map. The
 * JSON constructor maps snake_case keys to camelCase properties. It throws
 * ParameterCheckFailException when active_time, week_active_time or week_active_detail is absent
 * or null, while score and description fall back to null. getJsonMap writes the same keys back,
 * and equals and hashCode compare all five properties. clone builds a bare instance through the
 * internal constructor and fills it with cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException

import java.io.Serializable

import org.json.JSONObject

data class ActivitiesDashboard internal constructor(
    private val unused: Int = 0
) : APIModelBase<ActivitiesDashboard>(), Serializable, Cloneable {
    var score: Int? = null
    var activeTime: Int = 0
    var weekActiveTime: Int = 0
    /**
     * lateinit: it is assigned only by the JSON constructor or cloneTo, so an instance made with
     * the bare constructor must have it set before getJsonMap, equals, hashCode or cloneTo reads
     * it.
     */
    lateinit var weekActiveDetail: MutableList<Int>
    var description: String? = null


    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        run {
            if ((obj.has("score") && !obj.isNull("score"))) {
                this.score = obj.getInt("score")
            } else {
                this.score =  null
            }
        }
        run {
            if ((obj.has("active_time") && !obj.isNull("active_time"))) {
                this.activeTime = obj.getInt("active_time")
            } else {
                throw ParameterCheckFailException("activeTime is missing in model ActivitiesDashboard")
            }
        }
        run {
            if ((obj.has("week_active_time") && !obj.isNull("week_active_time"))) {
                this.weekActiveTime = obj.getInt("week_active_time")
            } else {
                throw ParameterCheckFailException("weekActiveTime is missing in model ActivitiesDashboard")
            }
        }
        run {
            if ((obj.has("week_active_detail") && !obj.isNull("week_active_detail"))) {
            val jsonArray = obj.getJSONArray("week_active_detail")
            val jsonArrayLength: Int = jsonArray.length()
            this.weekActiveDetail = ArrayList()
            // An empty array gives the range 0..-1, which has no steps, so the result is an empty
            // list and nothing is thrown.
            for (index in 0..jsonArrayLength - 1) {
              val value = jsonArray.getInt(index)
                this.weekActiveDetail.add(value)
            }
            } else {
                throw ParameterCheckFailException("weekActiveDetail is missing in model ActivitiesDashboard")
            }
        }
        run {
            if ((obj.has("description") && !obj.isNull("description"))) {
                this.description = obj.getString("description")
            } else {
                this.description =  null
            }
        }
    }

    /**
     * When keepNull is false, a null score or description is left out of the map; when it is true,
     * the key is written with a null value. The three required properties are always written.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val map =  HashMap<String, Any?>()
        if (this.score != null) {
            map["score"] = this.score as Any
        } else if (keepNull) {
            map["score"] = null
        }
        map["active_time"] = this.activeTime as Any
        map["week_active_time"] = this.weekActiveTime as Any
        // The map holds the model's own list, not a copy, so later changes to weekActiveDetail
        // show up in a map already returned.
        map["week_active_detail"] = this.weekActiveDetail as Any
        if (this.description != null) {
            map["description"] = this.description as Any
        } else if (keepNull) {
            map["description"] = null
        }
        return map as Map<String, Any>
    }

    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ActivitiesDashboard) {
            return false
        }
        if (this.score != other.score) {
            return false
        }
        if (this.activeTime != other.activeTime) {
            return false
        }
        if (this.weekActiveTime != other.weekActiveTime) {
            return false
        }
        if (this.weekActiveDetail != other.weekActiveDetail) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the class hash and folds in each property as 31 * result + its
        // hash, with a null property adding 0; with score null, the second step gives the class
        // hash times 31.
        var result = javaClass.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + activeTime.hashCode()
        result = 31 * result + weekActiveTime.hashCode()
        result = 31 * result + weekActiveDetail.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * Warning: Make sure to call cloneTo() when override this function
     */
    public override fun clone(): Any {
        val o = ActivitiesDashboard()
        this.cloneTo(o)
        return o
    }

    /**
     * Warning: Make sure to call cloneTo() in the parent class when override this function
     */
    override fun cloneTo(o: Any) {
        val clone = o as ActivitiesDashboard
        super.cloneTo(clone)
        clone.score = this.score?.let { cloneField(it) }
        clone.activeTime = cloneField(this.activeTime)
        clone.weekActiveTime = cloneField(this.weekActiveTime)
        // A fresh ArrayList means the clone and the original never share one list, so adding to
        // one leaves the other unchanged.
        clone.weekActiveDetail = ArrayList()
        this.weekActiveDetail.forEach { item -> clone.weekActiveDetail.add(cloneField(item)) }
        clone.description = this.description?.let { cloneField(it) }
    }

    companion object {
        /**
         * Null input gives an empty list; each element is mapped with getJsonMap(), that is, with
         * keepNull false.
         */
        fun getActivitiesDashboardJsonArrayMap(array: List<ActivitiesDashboard>?): List<Map<String, Any>> {
            val result = ArrayList<Map<String, Any>>()
            if (array == null) {
                return result
            }
            array.forEach { obj -> result.add(obj.getJsonMap()) }
            return result
        }

        fun getComponentTypes(): Map<String, Class<out Any>> {
            val map =  HashMap<String, Class<out Any>>()
            // The key is the Kotlin property name, not the JSON key, and the value is the int
            // class of the list's elements.
            map["weekActiveDetail"] = Int::class.java
            return map
        }
    }
}
