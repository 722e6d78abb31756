/*
 * Holds one daily entry of icon, key, reason, score and description read from a JSON object.
 * Unlike the dashboard models, every property is nullable, and a missing key never makes the JSON
 * constructor throw; an absent or null key simply leaves the property null. getJsonMap drops null
 * properties unless keepNull asks to keep them, and equals and hashCode compare all five. clone
 * copies through cloneTo into an instance made with the internal constructor.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase

import java.io.Serializable

import org.json.JSONObject

data class DailyDetail internal constructor(
    private val unused: Int = 0
) : APIModelBase<DailyDetail>(), Serializable, Cloneable {
    var icon: String? = null
    var key: String? = null
    var reason: String? = null
    var score: Int? = null
    var description: String? = null


    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        run {
            if ((obj.has("icon") && !obj.isNull("icon"))) {
                this.icon = obj.getString("icon")
            } else {
                this.icon =  null
            }
        }
        run {
            if ((obj.has("key") && !obj.isNull("key"))) {
                this.key = obj.getString("key")
            } else {
                this.key =  null
            }
        }
        run {
            if ((obj.has("reason") && !obj.isNull("reason"))) {
                this.reason = obj.getString("reason")
            } else {
                this.reason =  null
            }
        }
        run {
            if ((obj.has("score") && !obj.isNull("score"))) {
                this.score = obj.getInt("score")
            } else {
                this.score =  null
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
     * With keepNull false, an all-null instance maps to an empty map; with keepNull true, it maps
     * to five keys that each hold null. As a mixed case, key "a" and score 3 with keepNull false
     * give {key=a, score=3}.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val map =  HashMap<String, Any?>()
        if (this.icon != null) {
            map["icon"] = this.icon as Any
        } else if (keepNull) {
            map["icon"] = null
        }
        if (this.key != null) {
            map["key"] = this.key as Any
        } else if (keepNull) {
            map["key"] = null
        }
        if (this.reason != null) {
            map["reason"] = this.reason as Any
        } else if (keepNull) {
            map["reason"] = null
        }
        if (this.score != null) {
            map["score"] = this.score as Any
        } else if (keepNull) {
            map["score"] = null
        }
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
        if (other !is DailyDetail) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        if (this.key != other.key) {
            return false
        }
        if (this.reason != other.reason) {
            return false
        }
        if (this.score != other.score) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For an all-null instance each step adds 0, so the result is the class hash times 31^5 =
        // 28629151, wrapping on Int overflow.
        var result = javaClass.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * Warning: Make sure to call cloneTo() when override this function
     */
    public override fun clone(): Any {
        val o = DailyDetail()
        this.cloneTo(o)
        return o
    }

    /**
     * Warning: Make sure to call cloneTo() in the parent class when override this function
     */
    override fun cloneTo(o: Any) {
        val clone = o as DailyDetail
        super.cloneTo(clone)
        // ?.let keeps a null property null in the clone instead of passing null to cloneField.
        clone.icon = this.icon?.let { cloneField(it) }
        clone.key = this.key?.let { cloneField(it) }
        clone.reason = this.reason?.let { cloneField(it) }
        clone.score = this.score?.let { cloneField(it) }
        clone.description = this.description?.let { cloneField(it) }
    }

    companion object {
        /**
         * Null input gives an empty list; each element goes through getJsonMap(), so null
         * properties are dropped from its map.
         */
        fun getDailyDetailJsonArrayMap(array: List<DailyDetail>?): List<Map<String, Any>> {
            val result = ArrayList<Map<String, Any>>()
            if (array == null) {
                return result
            }
            array.forEach { obj -> result.add(obj.getJsonMap()) }
            return result
        }

        fun getComponentTypes(): Map<String, Class<out Any>> {
            // The map is empty because none of the five properties is a list.
            val map =  HashMap<String, Class<out Any>>()
            return map
        }
    }
}
