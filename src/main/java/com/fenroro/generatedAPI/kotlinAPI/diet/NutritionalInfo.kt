/*
 * Holds one nutrient entry, a name with an amount and its unit, read from a JSON object and
 * written back out as a plain map. The JSON constructor checks each key before reading it, so it
 * either sets all three fields or throws ParameterCheckFailException. The unit crosses as an
 * integer: Unit.fromValue reads it in and unit.value writes it out. equals, hashCode and cloneTo
 * all work on the same three fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.diet

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import java.io.Serializable
import org.jetbrains.annotations.NotNull
import org.json.JSONObject

data class NutritionalInfo(private val unused: Int = 0) : APIModelBase<NutritionalInfo>(), Serializable, Cloneable {

    /**
     * On an instance made by the no-argument constructor, reading name or unit before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var name: String
    var count: Double = 0.toDouble()
    lateinit var unit: Unit

    constructor(@NotNull obj: JSONObject) : this() {
        // An absent key and a key holding JSON null both count as missing.
        if (!obj.has("name") || obj.isNull("name")) throw ParameterCheckFailException("name is missing in model NutritionalInfo")
        this.name = obj.getString("name")
        if (!obj.has("count") || obj.isNull("count")) throw ParameterCheckFailException("count is missing in model NutritionalInfo")
        this.count = obj.getDouble("count")
        if (!obj.has("unit") || obj.isNull("unit")) throw ParameterCheckFailException("unit is missing in model NutritionalInfo")
        this.unit = Unit.fromValue(obj.getInt("unit"))
    }

    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.put("name", name)
        map.put("count", count)
        map.put("unit", unit.value)
        return map
    }

    override fun getJsonMap(): Map<String, Any> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is NutritionalInfo) return false
        return name == other.name && count == other.count && unit == other.unit
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        // Each step multiplies by 31 and adds the next field, over the same fields equals
        // compares, so equal entries hash alike.
        result = 31 * result + name.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    public override fun clone(): Any {
        // The no-argument constructor leaves the fields unset, and cloneTo then copies the base
        // state and all three fields across.
        val ins = NutritionalInfo()
        cloneTo(ins)
        return ins
    }

    override protected fun cloneTo(@NotNull obj: Any) {
        val ins = obj as NutritionalInfo
        super.cloneTo(ins)
        ins.name = cloneField<String>(this.name)
        ins.count = cloneField<Double>(this.count)
        ins.unit = cloneField<Unit>(this.unit)
    }

    companion object {
        @NotNull
        fun getNutritionalInfoJsonArrayMap(arr: List<NutritionalInfo>?): List<Map<String, Any>> {
            var result = ArrayList<Map<String, Any>>()
            // A null list gives an empty list, not null.
            if (arr != null) {
                result = ArrayList<Map<String, Any>>()
                arr.forEach {
                    result.add(it.getJsonMap())
                }
            }
            return result
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val map = HashMap<String, Class<*>>()
            return map
        }
    }
}
