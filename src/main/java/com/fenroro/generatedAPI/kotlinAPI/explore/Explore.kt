/*
 * Holds an explore payload made of one optional guidelines entry and three optional lists
 * (recipes, activities, insights), all built from ExploreDetail. The JSONObject constructor reads
 * each key and leaves a field null when the key is missing or JSON null. getJsonMap writes the
 * same keys back and nests each ExploreDetail's own map. equals and hashCode compare and hash
 * those four fields. clone hands a fresh instance to cloneTo, which rebuilds every list and passes
 * each element through cloneField; the companion maps each list key to its element class.
 */
package com.fenroro.generatedAPI.kotlinAPI.explore

import com.zaldanor.android.core.definition.APIModelBase
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The unused parameter is never read by equals or hashCode, which are overridden below, so two
 * instances with different unused values still compare equal when their four fields match.
 */
data class Explore(
    private val unused:Int = 0
) : APIModelBase<Explore>(), Serializable, Cloneable {
    var guidelines: ExploreDetail? = null
    var recipes: MutableList<ExploreDetail>? = null
    var activities: MutableList<ExploreDetail>? = null
    var insights: MutableList<ExploreDetail>? = null

    /**
     * Each value is read only when its key is present and not JSON null; otherwise the field is
     * set to null, so missing and null input give the same result.
     */
    constructor(obj: JSONObject) : this() {
                    if (obj.has("guidelines") && !obj.isNull("guidelines")){
                        var jsonObj = obj.get("guidelines");
                        // an empty JSON array stands for an empty object
                        if(jsonObj is JSONArray && jsonObj.length() == 0) {
                            jsonObj = JSONObject()
                        }
                        // Any other non-object value, such as a string or a non-empty array, makes
                        // this cast throw ClassCastException.
                        this.guidelines = ExploreDetail(jsonObj as JSONObject)
                    } else {
                        this.guidelines = null
                    }
                                if (obj.has("recipes") && !obj.isNull("recipes")){
                        // getJSONArray throws JSONException when the value is present but is not
                        // an array.
                        val jsonArray = obj.getJSONArray("recipes");
                        this.recipes = ArrayList()
                        // The list is created before the loop, so an empty array gives an empty
                        // list rather than null: with length 0 the range is 0..-1 and the body
                        // never runs.
                        for(idx in 0..(jsonArray.length() - 1)){
                            var jsonObj = jsonArray.get(idx);
                            if(jsonObj is JSONArray && jsonObj.length() == 0) {
                                jsonObj = JSONObject()
                            }
                            this.recipes!!.add(ExploreDetail(jsonObj as JSONObject))
                        }
                    } else {
                        this.recipes = null
                    }
                
                if (obj.has("activities") && !obj.isNull("activities")){
                        val jsonArray = obj.getJSONArray("activities");
                        this.activities = ArrayList()
                        for(idx in 0..(jsonArray.length() - 1)){
                            var jsonObj = jsonArray.get(idx);
                            if(jsonObj is JSONArray && jsonObj.length() == 0) {
                                jsonObj = JSONObject()
                            }
                            this.activities!!.add(ExploreDetail(jsonObj as JSONObject))
                        }
                    } else {
                        this.activities = null
                    }
                
                if (obj.has("insights") && !obj.isNull("insights")){
                        val jsonArray = obj.getJSONArray("insights");
                        this.insights = ArrayList()
                        for(idx in 0..(jsonArray.length() - 1)){
                            var jsonObj = jsonArray.get(idx);
                            if(jsonObj is JSONArray && jsonObj.length() == 0) {
                                jsonObj = JSONObject()
                            }
                            this.insights!!.add(ExploreDetail(jsonObj as JSONObject))
                        }
                    } else {
                        this.insights = null
                    }
                
    }

    override fun getJsonMap(): Map<String, Any?> = getJsonMap(false)

    /**
     * With keepNull false, the key of a null field is left out; with true, it is written with a
     * null value. For example, recipes set to an empty list with every other field null gives
     * {recipes=[]} when keepNull is false, and four keys, three of them null, when it is true.
     */
    fun getJsonMap(keepNull : Boolean): Map<String, Any?> {
        val body = HashMap<String, Any?>()

                        if(guidelines != null){
                    body["guidelines"] = guidelines?.jsonMap
                    } else {
                    if(keepNull){
                        body["guidelines"] = null
                    }
                }
    
                        if(recipes != null){
                    // Each element becomes its own map, in list order; the helper's empty-list
                    // result for null is not reached here because of the check above.
                    body["recipes"] = ExploreDetail.getExploreDetailJsonArrayMap(recipes)
                    } else {
                    if(keepNull){
                        body["recipes"] = null
                    }
                }
    
                        if(activities != null){
                    body["activities"] = ExploreDetail.getExploreDetailJsonArrayMap(activities)
                    } else {
                    if(keepNull){
                        body["activities"] = null
                    }
                }
    
                        if(insights != null){
                    body["insights"] = ExploreDetail.getExploreDetailJsonArrayMap(insights)
                    } else {
                    if(keepNull){
                        body["insights"] = null
                    }
                }
    


        return body
    }

    /**
     * Lists compare element by element, in order, through ExploreDetail.equals, so the same
     * details in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null) return false
        if(other !is Explore) return false
        var newOther = other as Explore
                if(this.guidelines != newOther.guidelines){
                        return false
                    }
                
                if(this.recipes != newOther.recipes){
                        return false
                    }
                
                if(this.activities != newOther.activities){
                        return false
                    }
                
                if(this.insights != newOther.insights){
                        return false
                    }
                

        return true
    }

 override fun hashCode(): Int {
        // Seeding with the class hash and folding each field in by 31 keeps the result in step
        // with equals; a null field adds 0, and Int overflow wraps silently.
        var hash = javaClass.hashCode()
        hash = hash * 31 + (guidelines?.hashCode() ?: 0)
        hash = hash * 31 + (recipes?.hashCode() ?: 0)
        hash = hash * 31 + (activities?.hashCode() ?: 0)
        hash = hash * 31 + (insights?.hashCode() ?: 0)
        return hash
    }

    public companion object {
        fun getExploreJsonArrayMap(array: List<Explore>?): List<Map<String, Any?>> {
            // A null list gives an empty list, so callers cannot tell null from empty afterwards.
            return if(array == null) arrayListOf() else array.map { it.jsonMap }
        }

        
 /**
  * The getter builds a new map on every read. Only the three list fields appear, each mapped to
  * its element class; guidelines is a single object and is not listed.
  */
 val componentTypes: Map<String, Class<*>>
     get() = hashMapOf(
     "recipes" to ExploreDetail::class.java,
     "activities" to ExploreDetail::class.java,
     "insights" to ExploreDetail::class.java,
 )
 
    }

 /**
  * The copy starts from the default constructor, and cloneTo then fills in every field.
  */
 override fun clone(): Any {
        val obj = Explore()
        this.cloneTo(obj)
            return obj
    }

 override fun cloneTo(clone: Any) {
        val obj = clone as Explore
        // super.cloneTo runs first, so whatever the base class sets is done before the fields here
        // are written.
        super.cloneTo(clone)
                if(this.guidelines == null){
                        obj.guidelines = null
                    } else {
                        obj.guidelines = cloneField(this.guidelines as APIModelBase<*>) as ExploreDetail
                    }
                if(this.recipes == null){
                        obj.recipes = null
                    } else {
                        // Each list is rebuilt as a new ArrayList, so adding to or removing from
                        // the clone's list leaves the original's list unchanged; the elements are
                        // whatever cloneField returns, cast back to ExploreDetail.
                        obj.recipes = ArrayList()
                        for(tmpe in this.recipes!!){
                val newE = cloneField(tmpe as APIModelBase<*>) as ExploreDetail
                obj.recipes!!.add(newE);
            }
                    }
                if(this.activities == null){
                        obj.activities = null
                    } else {
                        obj.activities = ArrayList()
                        for(tmpe in this.activities!!){
                val newE = cloneField(tmpe as APIModelBase<*>) as ExploreDetail
                obj.activities!!.add(newE);
            }
                    }
                if(this.insights == null){
                        obj.insights = null
                    } else {
                        obj.insights = ArrayList()
                        for(tmpe in this.insights!!){
                val newE = cloneField(tmpe as APIModelBase<*>) as ExploreDetail
                obj.insights!!.add(newE);
            }
                    }
                
    }

}
