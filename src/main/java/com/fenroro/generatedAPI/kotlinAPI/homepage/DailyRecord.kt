/*
 * Holds two optional lists of DailyDetail items, additions and subtractions, and converts them
 * between JSON and in-memory form. The JSONObject constructor fills each list from the array with
 * the same key. getJsonMap writes the lists back as lists of maps, and cloneTo builds new lists
 * item by item through cloneField. A null list stands for a key that was missing or JSON null, and
 * it is left out of the map unless keepNull is true. equals and hashCode look only at the two
 * lists, so the unused constructor value plays no part.
 */
package com.fenroro.generatedAPI.kotlinAPI.homepage

import com.zaldanor.android.core.definition.APIModelBase
import java.util.HashMap

data class DailyRecord(private val unused: Int = 0): APIModelBase<DailyRecord>() , java.io.Serializable, Cloneable {



    /**
     * Null when the source JSON lacked the key or held null there; an empty list when the array
     * was present but empty.
     */
    var additions: MutableList<DailyDetail>? = null



    var subtractions: MutableList<DailyDetail>? = null



    companion object {

        // converts a list of DailyRecord to a list of json maps
        fun getDailyRecordJsonArrayMap(array: List<DailyRecord>?): List<Map<String, Any?>> {
            if(array == null){
                return java.util.ArrayList()
            } else {
                val list = java.util.ArrayList<Map<String, Any?>>()
                array!!.forEach {
                    list.add(it.getJsonMap())
                }
                return list
            }
        }




        /**
         * Maps each list-valued JSON key to the class of its elements; both keys map to
         * DailyDetail.
         */
        fun getComponentTypes(): Map<String, Class<*>> {
            val map: MutableMap<String, Class<*>> = HashMap()
            map["additions"] = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail::class.java
            map["subtractions"] = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail::class.java
            return map
        }
    }


    constructor(obj: org.json.JSONObject) : this(){
        if(obj.has("additions") && !obj.isNull("additions")){
            var array = obj.getJSONArray("additions")
            this.additions = java.util.ArrayList()
            // For an empty array the range 0 .. -1 is empty, so the list stays empty rather than
            // null.
            for(i in 0 .. array.length()-1 ) {
                var originJson : Any? = array[i]
                if(originJson is org.json.JSONArray && originJson.length() == 0){
                    // an empty array is treated as an empty object
                    originJson = org.json.JSONObject()
                }
                // An element that is neither a JSONObject nor an empty JSONArray fails this cast
                // with ClassCastException, and construction is aborted.
                val json = originJson as org.json.JSONObject
                val component = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail(json)
                this.additions!!.add(component)
            }
        } else {
            this.additions = null
            }
    if(obj.has("subtractions") && !obj.isNull("subtractions")){
            var array = obj.getJSONArray("subtractions")
            this.subtractions = java.util.ArrayList()
            for(i in 0 .. array.length()-1 ) {
                var originJson : Any? = array[i]
                if(originJson is org.json.JSONArray && originJson.length() == 0){
                    // an empty array is treated as an empty object
                    originJson = org.json.JSONObject()
                }
                val json = originJson as org.json.JSONObject
                val component = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail(json)
                this.subtractions!!.add(component)
            }
        } else {
            this.subtractions = null
            }
    
    }

    // if you want to include the item if it's null, please set keepNull to true
    fun getJsonMap(keepNull: Boolean) : Map<String, Any?> {
        // A key appears only for a non-null list unless keepNull is set. For example, additions=[]
        // and subtractions=null with keepNull false gives {"additions": []}.
        var map = HashMap<String, Any?>()

        if (this.additions != null) {
            map["additions"] = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail.getDailyDetailJsonArrayMap(this.additions as MutableList<com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail>)
    } else if(keepNull) {
            map["additions"] = null
        }

        if (this.subtractions != null) {
            map["subtractions"] = com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail.getDailyDetailJsonArrayMap(this.subtractions as MutableList<com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail>)
    } else if(keepNull) {
            map["subtractions"] = null
        }

        return map
    }

    // by default null item is not included
    override fun  getJsonMap(): Map<String, Any?> = getJsonMap(false)


    override fun equals(other: Any?): Boolean {
        if (other == null || other !is DailyRecord) {
            return false
        }
        
            // List equality compares elements in order through DailyDetail.equals, and two null
            // lists count as equal.
            if (additions != other.additions) {
                return false
            }
        
            if (subtractions != other.subtractions) {
                return false
            }
        
        return true
    }

    override fun hashCode(): Int {
        // Starts from the class hash and folds in each list with the multiplier 31. A null list
        // adds 0, which matches the fields equals compares.
        var result = javaClass.hashCode()
        result = 31 * result + (additions?.hashCode() ?: 0)
    
        result = 31 * result + (subtractions?.hashCode() ?: 0)
    
        return result
    }

    override fun clone(): Any {
        // Builds an empty record and lets cloneTo fill it, so clone and cloneTo share one copy
        // path.
        val nc = DailyRecord()
        cloneTo(nc)
        return nc

    }

    override fun cloneTo(o: Any) {
        val nc = o as DailyRecord

        // Base-class state is copied first, then the two lists.
        super.cloneTo(nc)

        if (additions == null) {
            nc.additions = null
        } else {
            // A new list is built, so the clone does not share the list object with this record.
            // Each item is passed through cloneField and cast back to DailyDetail.
            nc.additions = java.util.ArrayList()
            for (item in this.additions!!) {
                val citem = cloneField(item) as com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail
                nc.additions!!.add(citem)
            }
        }

        if (subtractions == null) {
            nc.subtractions = null
        } else {
            nc.subtractions = java.util.ArrayList()
            for (item in this.subtractions!!) {
                val citem = cloneField(item) as com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail
                nc.subtractions!!.add(citem)
            }
        }

    }


}
