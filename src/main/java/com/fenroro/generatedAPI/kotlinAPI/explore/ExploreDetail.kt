/*
 * Holds one explore entry: a numeric item id, a cover string, a secondary class string and a
 * PrimaryClz enum. The JSONObject constructor reads the snake_case keys into these fields.
 * getJsonMap writes them back under the same keys and turns primaryClz into its value, so both
 * directions match. equals and hashCode cover the four fields, and clone fills a fresh instance
 * through cloneTo. Explore uses this class for its guidelines entry and for each element of its
 * three lists.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import com.fenroro.generatedAPI.kotlinAPI.enums.PrimaryClz
import java.io.Serializable
import org.json.JSONObject

data class ExploreDetail(
    private val unused:Int = 0
) : APIModelBase<ExploreDetail>(), Serializable, Cloneable {
    var itemId: Long? = null
    var cover: String? = null
    var secondClz: String? = null
    var primaryClz: PrimaryClz? = null

    /**
     * A missing or JSON-null key leaves the field null; getLong and getInt throw JSONException
     * when the value present cannot be read as a number.
     */
    constructor(obj: JSONObject) : this() {
                    if (obj.has("item_id") && !obj.isNull("item_id")){
                        this.itemId = obj.getLong("item_id")
                    } else {
                        this.itemId = null
                    }
                
                if (obj.has("cover") && !obj.isNull("cover")){
                        this.cover = obj.getString("cover")
                    } else {
                        this.cover = null
                    }
                
                if (obj.has("second_clz") && !obj.isNull("second_clz")){
                        this.secondClz = obj.getString("second_clz")
                    } else {
                        this.secondClz = null
                    }
                
                if (obj.has("primary_clz") && !obj.isNull("primary_clz")){
                        // primary_clz arrives as an int and becomes the enum through
                        // PrimaryClz.fromValue; getJsonMap writes primaryClz.value back, so the
                        // key round-trips as a number.
                        this.primaryClz = PrimaryClz.fromValue(obj.getInt("primary_clz"))
                    } else {
                        this.primaryClz = null
                    }
                
    }

    override fun getJsonMap(): Map<String, Any?> = getJsonMap(false)

    /**
     * keepNull decides whether a null field is written as a null entry or left out. For example,
     * itemId 5 with everything else null gives {item_id=5}, or, with keepNull true, item_id plus
     * three null keys.
     */
    fun getJsonMap(keepNull : Boolean): Map<String, Any?> {
        val body = HashMap<String, Any?>()

                        if(itemId != null){
                    body["item_id"] = itemId
                    } else {
                    if(keepNull){
                        body["item_id"] = null
                    }
                }
    
                        if(cover != null){
                    body["cover"] = cover
                    } else {
                    if(keepNull){
                        body["cover"] = null
                    }
                }
    
                        if(secondClz != null){
                    body["second_clz"] = secondClz
                    } else {
                    if(keepNull){
                        body["second_clz"] = null
                    }
                }
    
                        if(primaryClz != null){
                    body["primary_clz"] = primaryClz?.value
                    } else {
                    if(keepNull){
                        body["primary_clz"] = null
                    }
                }
    


        return body
    }

    override fun equals(other: Any?): Boolean {
        if(other == null) return false
        if(other !is ExploreDetail) return false
        var newOther = other as ExploreDetail
                if(this.itemId != newOther.itemId){
                        return false
                    }
                
                if(this.cover != newOther.cover){
                        return false
                    }
                
                if(this.secondClz != newOther.secondClz){
                        return false
                    }
                
                if(this.primaryClz != newOther.primaryClz){
                        return false
                    }
                

        return true
    }

 /**
  * Same scheme as equals: seed with the class hash, then fold each field in by 31 and use 0 for
  * null, so objects that are equal under equals hash alike.
  */
 override fun hashCode(): Int {
        var hash = javaClass.hashCode()
        hash = hash * 31 + (itemId?.hashCode() ?: 0)
        hash = hash * 31 + (cover?.hashCode() ?: 0)
        hash = hash * 31 + (secondClz?.hashCode() ?: 0)
        hash = hash * 31 + (primaryClz?.hashCode() ?: 0)
        return hash
    }

    public companion object {
        fun getExploreDetailJsonArrayMap(array: List<ExploreDetail>?): List<Map<String, Any?>> {
            return if(array == null) arrayListOf() else array.map { it.jsonMap }
        }

        
 /**
  * Empty because none of the four fields is a list; the getter still builds a new map on each
  * read.
  */
 val componentTypes: Map<String, Class<*>>
     get() = hashMapOf(
 )
 
    }

 override fun clone(): Any {
        val obj = ExploreDetail()
        this.cloneTo(obj)
            return obj
    }

 override fun cloneTo(clone: Any) {
        val obj = clone as ExploreDetail
        super.cloneTo(clone)
                // ?.let skips cloneField for null fields, so a null stays null on the copy.
                obj.itemId = this.itemId?.let{ cloneField(it) }
            obj.cover = this.cover?.let{ cloneField(it) }
            obj.secondClz = this.secondClz?.let{ cloneField(it) }
            obj.primaryClz = this.primaryClz?.let{ cloneField(it) }
    }

}
