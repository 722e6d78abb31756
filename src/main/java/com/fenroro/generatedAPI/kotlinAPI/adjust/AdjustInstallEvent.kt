/*
 * Holds an install-attribution record with a required adjustId and optional network and campaign
 * names. The JSON constructor reads them from snake_case keys, and getJsonMap writes them back
 * under the same keys. clone starts from a blank instance and copies the fields through cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.adjust

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import java.io.Serializable
import org.json.JSONObject

/**
 * The unused parameter with a default gives the data class a no-argument constructor, which both
 * the JSON constructor and clone start from.
 */
data class AdjustInstallEvent(private var unused: Int = 0
):APIModelBase<AdjustInstallEvent>(),Serializable,Cloneable{

/**
 * The no-argument constructor leaves this unset, so reading it before the JSON constructor or
 * cloneTo assigns it throws.
 */
lateinit var adjustId: String

var networkName: String? = null

var campaignName: String? = null

    /**
     * Json 对象转Model 对象的构造函数
     */
    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
    // A missing key and an explicit JSON null are both rejected here. The optional fields below
    // map either case to null instead.
    if (!obj.has("adjust_id") || obj.isNull("adjust_id"))
        throw ParameterCheckFailException("adjustId is missing in model AdjustInstallEvent")
    adjustId = obj.getString("adjust_id")
    networkName = when {
    (!obj.has("network_name") || obj.isNull("network_name")) -> null
    else -> obj.getString("network_name")
    }
    campaignName = when {
    (!obj.has("campaign_name") || obj.isNull("campaign_name")) -> null
    else -> obj.getString("campaign_name")
    }
    }

    companion object {

    fun getComponentTypes():Map<String,Class<*>>{
    return HashMap<String,Class<*>>()
    }
    
    fun getAdjustInstallEventJsonArrayMap(array:List<AdjustInstallEvent>?):List<Map<String, Any?>>{
    return array?.map { it->
    it.jsonMap
    } ?: listOf()
    }
    
    }

    /**
     * With keepNull false, a null name is left out of the map. With keepNull true, it appears as a
     * key mapped to null; for example, a null networkName gives "network_name" to null.
     */
    fun getJsonMap(keepNull:Boolean):Map<String, Any?> {
    return HashMap<String, Any?>().apply {
    
            put("adjust_id", adjustId)
            val networkNameValue = networkName
            if (networkNameValue != null)
            put("network_name", networkNameValue)
            else if (keepNull)
            put("network_name", null)
    
            val campaignNameValue = campaignName
            if (campaignNameValue != null)
            put("campaign_name", campaignNameValue)
            else if (keepNull)
            put("campaign_name", null)
    
    }
    }
    
    override fun getJsonMap():Map<String, Any?> {
    return getJsonMap(false)
    }

    /**
     * override equals
     */
    override fun equals(other: Any?): Boolean {
    if(other !is AdjustInstallEvent){
    return false
    }
    if(adjustId != other.adjustId)
    return false
    
    if(networkName != other.networkName)
    return false
    
    if(campaignName != other.campaignName)
    return false
    
    return true
    
    }

    /**
     * override hashCode
     */
    override fun hashCode():Int {
    // Seeds with the class hash, then folds in the same three fields that equals compares,
    // multiplying by 31 at each step and counting a null name as 0.
    var hashcode: Int = javaClass.hashCode()

    hashcode = hashcode * 31+adjustId.hashCode()

    hashcode = hashcode * 31+(networkName?.hashCode()?:0)

    hashcode = hashcode * 31+(campaignName?.hashCode()?:0)

    return hashcode
    }

    override fun clone(): Any {
    val cloneObject = AdjustInstallEvent()

    cloneTo(cloneObject)

    return cloneObject
    }

    override fun cloneTo(cloneObject: Any?) {
    val target = cloneObject as AdjustInstallEvent
    // The base class copies its own state first, then the block copies this class's three fields.
    super.cloneTo(target)
    target.apply{
    this.adjustId = cloneField(this@AdjustInstallEvent.adjustId)
    this.networkName = this@AdjustInstallEvent.networkName?.let { cloneField(it) }
    this.campaignName = this@AdjustInstallEvent.campaignName?.let { cloneField(it) }
    }
    
    }
}
