/*
 * Holds one dub entry read from a JSON object. The constructor requires "point" and "dub_url" and
 * reads "size" only when it is present and non-null; a missing required key throws
 * ParameterCheckFailException. getJsonMap writes the same snake_case keys back. equals and
 * hashCode use all three fields. clone fills a fresh no-arg instance through cloneTo, after the
 * base class has run its own cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/**
 * The defaulted unused parameter gives the data class a no-arg primary constructor, which clone
 * needs to make an empty target.
 */
data class ActionDubs(
  private val unused: Int = 0
):
        APIModelBase<ActionDubs>(),
        Serializable,
        Cloneable {

    var point: Int = 0
    /**
     * This is lateinit, so reading it on a no-arg instance before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dubUrl: String
    var size: Int? = null

    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        if (!obj.has("point") || obj.isNull("point")) {
            throw ParameterCheckFailException("point is missing in model ActionDubs")
        }
        this.point = obj.getInt("point")

        if (!obj.has("dub_url") || obj.isNull("dub_url")) {
            throw ParameterCheckFailException("dubUrl is missing in model ActionDubs")
        }
        this.dubUrl = obj.getString("dub_url")

        // A missing key and an explicit JSON null both leave size as null, so the two cases cannot
        // be told apart afterwards.
        if (obj.has("size") && !obj.isNull("size")) {
            this.size = obj.getInt("size")
        } else {
            this.size = null
        }
    }

    /**
     * outputNull only affects size. For point=3, dubUrl="a" and size=null, false gives {point=3,
     * dub_url=a}, and true adds size=null.
     */
    fun getJsonMap(outputNull: Boolean): Map<String, Any?> {
      val map = HashMap<String, Any?>()
      map["point"] = this.point
      map["dub_url"] = this.dubUrl
      if (this.size != null) {
         map["size"] = this.size!!
      } else if (outputNull) {
         map["size"] = null
      }
      return map
    }

    override fun getJsonMap() = getJsonMap(false)

    override fun equals(other: Any?): Boolean {
      if(other == null || other !is ActionDubs) {
        return false
      }
      if(this.point != other.point){
        return false
      }
      if(this.dubUrl != other.dubUrl){
        return false
      }
      if(this.size != other.size){
        return false
      }
      return true
    }

    override fun hashCode(): Int {
        var result = this.javaClass.hashCode().hashCode()
        result = result * 31 + point.hashCode()
        result = result * 31 + dubUrl.hashCode()
        result = result * 31 + (size?.hashCode() ?: 0)
        return result
    }

    override fun clone(): Any {
        val cloneObj = ActionDubs()
        cloneTo(cloneObj)
        return cloneObj
    }

    override fun cloneTo(obj: Any?) {
        // An argument that is not an ActionDubs makes this cast throw ClassCastException.
        val cloneObj = obj as ActionDubs
        super.cloneTo(cloneObj)
        cloneObj.point = cloneField(this.point)
        cloneObj.dubUrl = cloneField<String?>(this.dubUrl) as String
        cloneObj.size = this.size?.let{ cloneField(it) }
    }

    companion object {
        /**
         * A null list gives an empty list, never null.
         */
        fun getActionDubsJsonArrayMap(array: List<com.fenroro.generatedAPI.kotlinAPI.workout.ActionDubs>?): List<Map<String, Any?>> {
            val jsonArray = ArrayList<Map<String, Any?>>()
            if (array != null) {
                for (obj in array) {
                    jsonArray.add(obj.getJsonMap())
                }
            }
            return jsonArray
        }

        /**
         * There are no list-of-model fields, so this map stays empty.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            return map
        }
    }
}
