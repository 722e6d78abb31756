/*
 * Describes a GET request to the "v3/creative/get_creative_tags" path. The request is built from a
 * required creative name and an optional tag name. getParams turns these into request parameters,
 * and updateWithJson later fills tags from the response's "tags" array and records the response
 * time. requestEquals compares only the request fields, while equals and hashCode also include
 * tags, so two messages for the same request differ once their responses differ.
 */
package com.fenroro.generatedAPI.kotlinAPI.creative

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.File
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

// ----- Auto-generated: DO NOT MODIFY -----

data class GetCreativeTagsMessage(
    var creativeName: String
,     var tagName: String? = null
) : APIBase(), APIDefinition, Serializable {

    var tags: List<CreativeTag>? = null

    override fun updateWithJson(obj: JSONObject) {
        if (obj.has("tags") && !obj.isNull("tags"))  {
            val elem = obj.getJSONArray("tags")
            val array = ArrayList<CreativeTag>()
            for (i in 0 until elem.length()) {
                // Entries that are not JSON objects give null here and are skipped. An object
                // lacking "name" makes the CreativeTag constructor throw, which leaves tags and
                // _response_at unchanged because both are assigned after the loop.
                val elemInArray = elem.optJSONObject(i)
                if (elemInArray != null) {
                    array.add(CreativeTag(elemInArray))
                }
            }
            // An empty array, or one with no object entries, stores null, so tags is either null
            // or non-empty.
            this.tags = if (array.isNotEmpty()) array else null
        } else {
            this.tags = null
        }
        // Stamped only when parsing finishes without throwing.
        _response_at = Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        // Always throws; binaryResponse() returns false for this message.
        throw ParameterCheckFailException("this message does not have binary response")
    }

    override fun getParams(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["creative_name"] = creativeName
        // A null tagName is left out. GetCreativeTagsMessage("c") gives {creative_name=c}, and
        // with tagName "t" it also gives tag_name=t.
        if ( tagName != null ) {
            // A mutable property cannot be smart-cast after the null check, so the check is
            // repeated with !!.
            map["tag_name"] = tagName!!
        }
        return map
    }

    override fun getFiles(): Map<String, File> {
        return  HashMap()
    }

    override fun api(): String = Companion.api
    /**
     * Leaves out tags, so a message matches the same request before and after its response
     * arrives.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is GetCreativeTagsMessage) return false
        if (this.creativeName != other.creativeName) return false
        if (this.tagName != other.tagName) return false

        return true
    }

    override fun methods(): Array<String> = arrayOf("get")
    override fun binaryResponse(): Boolean = false
    override fun forceHttps(): Boolean = true
    override fun mustAuth(): Boolean = true
    override fun needAuth(): Boolean = true
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is GetCreativeTagsMessage) return false
        if (this.creativeName != other.creativeName) return false
        if (this.tagName != other.tagName) return false
        if (this.tags != other.tags) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this::class.java.hashCode()
        result = 31 * result + creativeName.hashCode()
        // The nullable hashCode() extension returns 0 for null, so a missing tagName or tags does
        // not throw here.
        result = 31 * result + tagName.hashCode()
        result = 31 * result + tags.hashCode()

        return result
    }

    companion object {
        /**
         * The getter returns the same path literal on each access, and api() reads it from here.
         */
        val api: String
            get() = "v3/creative/get_creative_tags"
    }
}
