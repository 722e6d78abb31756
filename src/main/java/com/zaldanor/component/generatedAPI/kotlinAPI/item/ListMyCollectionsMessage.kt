/*
 * Describes a GET request to v1/item/list_my_collections that sends no parameters and requires
 * authentication over HTTPS, and holds the parsed reply. updateWithJson fills items from a
 * response object and stamps _response_at; until then items is uninitialised, which equals and
 * hashCode check for explicitly.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.item

import java.io.File

/**
 * 列出当前用户的收藏
 * 
 * field list:
 * 
 * List<SimpleItem>  items get:getItems() set:setItems()
 */
data class ListMyCollectionsMessage(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        val api: String
            get() = "v1/item/list_my_collections"
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("get")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    /**
     * Keys are the snake_case wire names; null optional fields are left out.
     */
    override fun getParams(): Map<String, Any> {
        // There are no request fields, so the map is always empty.
        val paramMap = HashMap<String, Any>()
        return paramMap
    }

    override fun getFiles(): Map<String, File> {
        val fileMap = HashMap<String, File>()
        return fileMap
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    /**
     * Only request fields are compared, not the response fields.
     */
    override fun requestEquals(other: Any?): Boolean {
        // With no request fields, any two instances are equal as requests.
        if (other !is ListMyCollectionsMessage) return false
        return true
    }

    /**
     * 
     * field id: items
     */
    lateinit var items: List<com.zaldanor.component.generatedAPI.kotlinAPI.item.SimpleItem>

    override fun updateWithJson(obj: org.json.JSONObject) {
        // The items key is required, but an empty array is accepted and gives an empty list.
        if (!obj.has("items") || obj.isNull("items")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("items is missing in api ListMyCollections")
        val itemsArray = obj.getJSONArray("items")
        val itemsList = mutableListOf<com.zaldanor.component.generatedAPI.kotlinAPI.item.SimpleItem>()
        for (i in 0 until itemsArray.length()) {
            // Each element goes through SimpleItem's JSON constructor, so one entry without
            // item_id throws and aborts the whole parse.
            itemsList.add(com.zaldanor.component.generatedAPI.kotlinAPI.item.SimpleItem(itemsArray.getJSONObject(i)))
        }
        // The list is assigned only after every element parsed, so a failure leaves any earlier
        // items untouched.
        this.items = itemsList
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ListMyCollectionsMessage) return false
        // An unparsed message equals only another unparsed one; testing isInitialized first avoids
        // reading the lateinit field before it is set.
        if (this::items.isInitialized != other::items.isInitialized) return false
        if (this::items.isInitialized && this.items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + (if (this::items.isInitialized) items.hashCode() else 0)
        return result
    }

}
