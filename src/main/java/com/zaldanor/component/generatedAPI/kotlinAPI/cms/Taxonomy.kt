/*
 * Holds a name record with a rank, one required preferred name, an optional Latin name and an
 * optional list of other names, and maps it to and from JSON. The constructor turns the integer
 * type into an enum through TaxonomyType.fromValue and the common_names array into a List<String>;
 * getJsonMap writes the enum back as its integer. preferredName is lateinit, so an instance made
 * with the no-argument constructor must have it assigned before getJsonMap, equals, hashCode or
 * clone, which all read it.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.cms

import java.util.Date

/**
 * 分类名
 * 
 * field list:
 * 
 * enum 分类级别 type getter:getType() setter:setType()
 * String 常用名 preferredName getter:getPreferredName() setter:setPreferredName()
 * String 学名 latinName getter:getLatinName() setter:setLatinName()
 * List<String> 别名 commonNames getter:getCommonNames() setter:setCommonNames()
 */
data class Taxonomy(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<Taxonomy>(), java.io.Serializable, Cloneable {

    /**
     * 分类级别
     * field id: type
     */
    var type: com.zaldanor.component.generatedAPI.kotlinAPI.enums.TaxonomyType? = null

    /**
     * 常用名
     * field id: preferred_name
     */
    lateinit var preferredName: String

    /**
     * 学名
     * field id: latin_name
     */
    var latinName: String? = null

    /**
     * 别名
     * field id: common_names
     */
    var commonNames: List<String>? = null

    /**
     * Required keys: preferred_name. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        if (!obj.has("type") || obj.isNull("type")) {
            this.type = null
        } else {
            // An integer not matched by any TaxonomyType, such as 9, makes fromValue throw
            // ParameterCheckFailException, so the whole object fails to build.
            this.type = com.zaldanor.component.generatedAPI.kotlinAPI.enums.TaxonomyType.fromValue(obj.getInt("type"))
        }
        // The required key is checked before reading, so a missing name fails with a message
        // naming the model rather than with a JSON lookup error.
        if (!obj.has("preferred_name") || obj.isNull("preferred_name")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("preferredName is missing in model Taxonomy")
        this.preferredName = obj.getString("preferred_name")
        if (!obj.has("latin_name") || obj.isNull("latin_name")) {
            this.latinName = null
        } else {
            this.latinName = obj.getString("latin_name")
        }
        if (!obj.has("common_names") || obj.isNull("common_names")) {
            this.commonNames = null
        } else {
            // Elements are copied in array order into a fresh list; an empty array gives an empty
            // list, not null, so [] and a missing key stay distinguishable.
            val commonNamesArray = obj.getJSONArray("common_names")
            val commonNamesList = mutableListOf<String>()
            for (i in 0 until commonNamesArray.length()) {
                commonNamesList.add(commonNamesArray.getString(i))
            }
            this.commonNames = commonNamesList
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        val typeValue = this.type
        if (typeValue != null) {
            // The enum is written as its integer value, the same number fromValue reads; GENUS
            // becomes 1.
            jsonMap["type"] = typeValue.value
        } else if (keepNull) {
            jsonMap["type"] = null
        }
        // preferred_name is written whatever keepNull says.
        jsonMap["preferred_name"] = this.preferredName
        val latinNameValue = this.latinName
        if (latinNameValue != null) {
            jsonMap["latin_name"] = latinNameValue
        } else if (keepNull) {
            jsonMap["latin_name"] = null
        }
        val commonNamesValue = this.commonNames
        if (commonNamesValue != null) {
            // The field's list itself is put into the map, not a copy.
            jsonMap["common_names"] = commonNamesValue
        } else if (keepNull) {
            jsonMap["common_names"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Taxonomy) return false
        if (this.type != other.type) return false
        if (this.preferredName != other.preferredName) return false
        if (this.latinName != other.latinName) return false
        // Lists compare element by element in order, so the same names in another order make two
        // objects unequal.
        if (this.commonNames != other.commonNames) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + (type?.hashCode() ?: 0)
        // No null guard here because preferredName is non-null once set.
        result = result * 31 + preferredName.hashCode()
        result = result * 31 + (latinName?.hashCode() ?: 0)
        result = result * 31 + (commonNames?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        val obj = Taxonomy()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as Taxonomy
        super.cloneTo(obj)
        obj.type = type?.let { cloneField(it) }
        obj.preferredName = cloneField(preferredName)
        obj.latinName = latinName?.let { cloneField(it) }
        obj.commonNames = commonNames?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list gives an empty list; each element uses the no-argument getJsonMap, so null
         * optional fields are omitted.
         */
        fun getTaxonomyJsonArrayMap(modelObjectList: List<Taxonomy>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
