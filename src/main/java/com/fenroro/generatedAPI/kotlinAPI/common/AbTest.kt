/*
 * Turns a JSON object with two required string fields, "key" and "value", into a model and back
 * into a map. The JSON constructor throws ParameterCheckFailException when either field is absent
 * or null, so every instance it returns has both fields set. Equality and hashing use only those
 * two strings. clone() makes a blank instance with the no-argument constructor and then fills it
 * through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.common

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

// ----- Auto-generated: DO NOT MODIFY -----

data class AbTest(
    private var unused: Int = 0
) : APIModelBase<AbTest>(), Serializable, Cloneable {

    /**
     * Instances made with AbTest() leave this unset until the JSON constructor or cloneTo assigns
     * it, and reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var value: String

    constructor(obj: JSONObject) : this() {
        // An absent key and an explicit JSON null both take the exception branch.
        if (obj.has("key") && !obj.isNull("key")) {
            val elem = obj.getString("key")
                this.key = elem
        } else {
            throw ParameterCheckFailException("key is missing in model AbTest")
        }
        if (obj.has("value") && !obj.isNull("value")) {
            val elem = obj.getString("value")
                this.value = elem
        } else {
            throw ParameterCheckFailException("value is missing in model AbTest")
        }
    }

    /**
     * The map always holds both entries whatever keepNull is, because neither field can be null
     * once set.
     */
    fun getJsonMap( keepNull: Boolean ): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["key"] = key
        map["value"] = value
        return map
    }

    override fun getJsonMap(): Map<String, Any> = getJsonMap(false)

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AbTest) return false
        if (this.key != other.key) return false
        if (this.value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Starting from the class hash makes a model of another class with equal strings hash
        // differently. With class hash h and field hashes a and b, the result is 961h + 31a + b,
        // with Int overflow wrapping.
        var result = this::class.java.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + value.hashCode()

        return result
    }

    public override fun clone(): Any {
        // The blank copy has no key or value yet, so cloneTo must run before it is returned.
        val newModel = AbTest()
        cloneTo( newModel )
        return newModel
    }

    override fun cloneTo(obj: Any?) {
        // The cast throws if obj is null or is not an AbTest.
        val model = obj as AbTest
        // The base cloneTo runs on the same target before the two fields are copied.
        super.cloneTo(model)

        model.key = cloneField(this.key)
        model.value = cloneField(this.value)
    }

    companion object {
        /**
         * Returns a new empty map on each call, since neither field is a nested model type.
         */
        fun getComponentTypes(): MutableMap<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            return map
        }

        fun getAbTestJsonArrayMap( array : List<AbTest>? ): List<Map<String, Any>> {
            // A null input gives an empty list, not null; otherwise each model's map is added in
            // list order.
            if (array == null) return arrayListOf()
            val list = ArrayList<Map<String, Any>>()
            array.forEach{
                list.add(it.getJsonMap())
            }
            return list
        }
    }
}
