/*
 * Maps a CMS name record to and from JSON. The JSONObject constructor checks and reads uid, name
 * and taxonomies, which are all required, plus an optional main image, building nested Taxonomy
 * and CmsImage models. getJsonMap serializes those nested models through their own getJsonMap or
 * list helper, and cloneTo copies each field with cloneField. getComponentTypes reports the
 * element class of the list field.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.cms

import java.util.Date

/**
 * CMS 名称
 * 
 * field list:
 * 
 * String CMS 名称id uid getter:getUid() setter:setUid()
 * Taxonomy 名称 name getter:getName() setter:setName()
 * List<Taxonomy> 上级分类 taxonomies getter:getTaxonomies() setter:setTaxonomies()
 * CmsImage 主图 mainImage getter:getMainImage() setter:setMainImage()
 */
data class CmsName(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<CmsName>(), java.io.Serializable, Cloneable {

    /**
     * CMS 名称id
     * field id: uid
     */
    lateinit var uid: String

    /**
     * 名称
     * field id: name
     */
    lateinit var name: com.zaldanor.component.generatedAPI.kotlinAPI.cms.Taxonomy

    /**
     * 上级分类
     * field id: taxonomies
     */
    lateinit var taxonomies: List<com.zaldanor.component.generatedAPI.kotlinAPI.cms.Taxonomy>

    /**
     * 主图
     * field id: main_image
     */
    var mainImage: com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsImage? = null

    /**
     * Required keys: uid, name, taxonomies. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // Keys are checked in order and the first missing one throws, so a record lacking both uid
        // and name reports uid.
        if (!obj.has("uid") || obj.isNull("uid")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("uid is missing in model CmsName")
        this.uid = obj.getString("uid")
        // Any value other than a JSON object or an empty array fails the cast below with
        // ClassCastException.
        if (!obj.has("name") || obj.isNull("name")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("name is missing in model CmsName")
        // An empty array is read as an empty object.
        val nameJson = obj.get("name").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
        this.name = com.zaldanor.component.generatedAPI.kotlinAPI.cms.Taxonomy(nameJson)
        if (!obj.has("taxonomies") || obj.isNull("taxonomies")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("taxonomies is missing in model CmsName")
        // getJSONArray throws JSONException if the value is not an array.
        val taxonomiesArray = obj.getJSONArray("taxonomies")
        val taxonomiesList = mutableListOf<com.zaldanor.component.generatedAPI.kotlinAPI.cms.Taxonomy>()
        // An empty array gives an empty list, which passes the required check.
        for (i in 0 until taxonomiesArray.length()) {
            // Elements get no empty-array fallback: each one must be a JSON object or
            // getJSONObject throws.
            taxonomiesList.add(com.zaldanor.component.generatedAPI.kotlinAPI.cms.Taxonomy(taxonomiesArray.getJSONObject(i)))
        }
        this.taxonomies = taxonomiesList
        // An absent key and a JSON null both leave mainImage null. A present one goes through
        // CmsImage's own required-key checks, so a main image without image_url fails the whole
        // record.
        if (!obj.has("main_image") || obj.isNull("main_image")) {
            this.mainImage = null
        } else {
            // An empty array is read as an empty object.
            val mainImageJson = obj.get("main_image").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            this.mainImage = com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsImage(mainImageJson)
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        jsonMap["uid"] = this.uid
        // Required fields are written without null checks, so calling this on an instance whose
        // lateinit fields were never set throws UninitializedPropertyAccessException.
        jsonMap["name"] = this.name.getJsonMap()
        jsonMap["taxonomies"] = com.zaldanor.component.generatedAPI.kotlinAPI.cms.Taxonomy.getTaxonomyJsonArrayMap(this.taxonomies)
        val mainImageValue = this.mainImage
        if (mainImageValue != null) {
            // The nested image uses its no-argument getJsonMap, so its null optionals are left out
            // even when keepNull is true here.
            jsonMap["main_image"] = mainImageValue.getJsonMap()
        } else if (keepNull) {
            jsonMap["main_image"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CmsName) return false
        if (this.uid != other.uid) return false
        if (this.name != other.name) return false
        // List equality compares taxonomies element by element, in order.
        if (this.taxonomies != other.taxonomies) return false
        if (this.mainImage != other.mainImage) return false
        return true
    }

    override fun hashCode(): Int {
        // The identity hash of the class seeds the result, so hashes differ between processes and
        // must not be stored.
        var result = javaClass.hashCode()
        result = result * 31 + uid.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + taxonomies.hashCode()
        result = result * 31 + (mainImage?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        // This is a blank instance; its lateinit fields are set only by cloneTo.
        val obj = CmsName()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as CmsName
        super.cloneTo(obj)
        obj.uid = cloneField(uid)
        obj.name = cloneField(name)
        // cloneField is applied to the list as a whole.
        obj.taxonomies = cloneField(taxonomies)
        obj.mainImage = mainImage?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list yields an empty list.
         */
        fun getCmsNameJsonArrayMap(modelObjectList: List<CmsName>?): List<Map<String, Any?>> {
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
            // The entry is keyed by the field name and holds the element class of the taxonomies
            // list.
            componentTypes["taxonomies"] = com.zaldanor.component.generatedAPI.kotlinAPI.cms.Taxonomy::class.java
            return componentTypes
        }
    }
}
