/*
 * Holds five optional strings about an author and a license, with their links, and maps them to
 * and from JSON under snake_case keys such as author_link and cert_url. The JSONObject constructor
 * fills the fields, getJsonMap turns them back into a map, and getCopyrightJsonArrayMap does the
 * same for a list. equals, hashCode and cloneTo each walk the same five fields, so a new field has
 * to be added to all of them and to both JSON methods to stay consistent.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.cms

import java.util.Date

/**
 * 图片版权
 * 
 * field list:
 * 
 * String 作者 author getter:getAuthor() setter:setAuthor()
 * String 作者链接 authorlink getter:getAuthorlink() setter:setAuthorlink()
 * String 许可 license getter:getLicense() setter:setLicense()
 * String 许可链接 certUrl getter:getCertUrl() setter:setCertUrl()
 * String 详情链接 detailUrl getter:getDetailUrl() setter:setDetailUrl()
 */
data class Copyright(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<Copyright>(), java.io.Serializable, Cloneable {

    /**
     * 作者
     * field id: author
     */
    var author: String? = null

    /**
     * 作者链接
     * field id: author_link
     */
    var authorlink: String? = null

    /**
     * 许可
     * field id: license
     */
    var license: String? = null

    /**
     * 许可链接
     * field id: cert_url
     */
    var certUrl: String? = null

    /**
     * 详情链接
     * field id: detail_url
     */
    var detailUrl: String? = null

    /**
     * Every key is optional; a missing or JSON-null key reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // A key that is present but holds JSON null takes the null branch, so it never reaches
        // getString.
        if (!obj.has("author") || obj.isNull("author")) {
            this.author = null
        } else {
            this.author = obj.getString("author")
        }
        if (!obj.has("author_link") || obj.isNull("author_link")) {
            this.authorlink = null
        } else {
            this.authorlink = obj.getString("author_link")
        }
        if (!obj.has("license") || obj.isNull("license")) {
            this.license = null
        } else {
            this.license = obj.getString("license")
        }
        if (!obj.has("cert_url") || obj.isNull("cert_url")) {
            this.certUrl = null
        } else {
            this.certUrl = obj.getString("cert_url")
        }
        if (!obj.has("detail_url") || obj.isNull("detail_url")) {
            this.detailUrl = null
        } else {
            this.detailUrl = obj.getString("detail_url")
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        // Each field is copied to a local first so the null check and the put see one value; with
        // author null and keepNull true the map holds author mapped to null, with keepNull false
        // the key is absent.
        val jsonMap = HashMap<String, Any?>()
        val authorValue = this.author
        if (authorValue != null) {
            jsonMap["author"] = authorValue
        } else if (keepNull) {
            jsonMap["author"] = null
        }
        val authorlinkValue = this.authorlink
        if (authorlinkValue != null) {
            jsonMap["author_link"] = authorlinkValue
        } else if (keepNull) {
            jsonMap["author_link"] = null
        }
        val licenseValue = this.license
        if (licenseValue != null) {
            jsonMap["license"] = licenseValue
        } else if (keepNull) {
            jsonMap["license"] = null
        }
        val certUrlValue = this.certUrl
        if (certUrlValue != null) {
            jsonMap["cert_url"] = certUrlValue
        } else if (keepNull) {
            jsonMap["cert_url"] = null
        }
        val detailUrlValue = this.detailUrl
        if (detailUrlValue != null) {
            jsonMap["detail_url"] = detailUrlValue
        } else if (keepNull) {
            jsonMap["detail_url"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Copyright) return false
        if (this.author != other.author) return false
        if (this.authorlink != other.authorlink) return false
        if (this.license != other.license) return false
        if (this.certUrl != other.certUrl) return false
        if (this.detailUrl != other.detailUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeding with the class hash and folding in each field with factor 31 keeps hashCode in
        // step with equals; a null field adds 0.
        var result = javaClass.hashCode()
        result = result * 31 + (author?.hashCode() ?: 0)
        result = result * 31 + (authorlink?.hashCode() ?: 0)
        result = result * 31 + (license?.hashCode() ?: 0)
        result = result * 31 + (certUrl?.hashCode() ?: 0)
        result = result * 31 + (detailUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Starts from the default constructor, so the unused value of the copy is 0 whatever the
     * source held.
     */
    override public fun clone(): Any {
        val obj = Copyright()
        cloneTo(obj)
        return obj
    }

    /**
     * The base part is copied first, then each field passes through cloneField; null fields stay
     * null because the let block is skipped.
     */
    override protected fun cloneTo(obj: Any) {
        obj as Copyright
        super.cloneTo(obj)
        obj.author = author?.let { cloneField(it) }
        obj.authorlink = authorlink?.let { cloneField(it) }
        obj.license = license?.let { cloneField(it) }
        obj.certUrl = certUrl?.let { cloneField(it) }
        obj.detailUrl = detailUrl?.let { cloneField(it) }
    }

    companion object {
        /**
         * A null list gives an empty list, not null; elements are mapped in order with null fields
         * left out.
         */
        fun getCopyrightJsonArrayMap(modelObjectList: List<Copyright>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        /**
         * Returns a new empty map on each call.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            return componentTypes
        }
    }
}
