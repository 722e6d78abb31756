/*
 * Pairs a plan type with a background music id, read from a JSON object and written back as a map.
 * The JSON constructor requires both keys and converts plan_type through PlanType.fromValue.
 * getJsonMap writes the enum's value back, so a round trip keeps the same integer. clone creates
 * an empty instance and fills it through cloneTo, which runs the base class copy before copying
 * both fields.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import java.io.Serializable
import org.json.JSONObject

data class PlanBackgroundMusic(
    private var unused: Int = 0
) : APIModelBase<PlanBackgroundMusic>(), Serializable, Cloneable {
    /**
     * An instance made with the no-argument constructor has no planType. getJsonMap, equals and
     * hashCode then throw UninitializedPropertyAccessException until planType is assigned.
     */
    lateinit var planType: PlanType
    var backgroundMusicId: Int = 0

    constructor(obj: JSONObject) : this() {
        if (!obj.has("plan_type") || obj.isNull("plan_type")) {
            throw ParameterCheckFailException("planType is missing in model " + "PlanBackgroundMusic")
        }
        // A value that getInt cannot read as an integer throws JSONException rather than
        // ParameterCheckFailException.
        planType = PlanType.fromValue(obj.getInt("plan_type"))

        if (!obj.has("background_music_id") || obj.isNull("background_music_id")) {
            throw ParameterCheckFailException("backgroundMusicId is missing in model " + "PlanBackgroundMusic")
        }
        backgroundMusicId = obj.getInt("background_music_id")
    }

    /**
     * Neither field can be null, so the output is the same whichever keepNull is passed.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any>()
        jsonMap["plan_type"] = planType.value
        jsonMap["background_music_id"] = backgroundMusicId
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> = getJsonMap(false)

    override fun clone(): Any {
        val clone = PlanBackgroundMusic()
        cloneTo(clone)
        return clone
    }

    override fun cloneTo(that: Any?) {
        val clone = that as PlanBackgroundMusic
        // The base class copy runs first, and the field copies follow it.
        super.cloneTo(clone)
        clone.planType = cloneField<PlanType>(planType)
        clone.backgroundMusicId = cloneField<Int>(backgroundMusicId)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj == null || !(obj is PlanBackgroundMusic)) {
            return false
        }
        if (planType != obj.planType) {
            return false
        }

        if (backgroundMusicId != obj.backgroundMusicId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + planType.hashCode()
        result = 31 * result + backgroundMusicId.hashCode()
        return result
    }

    companion object {
        val componentTypes: Map<String, Class<*>>
            get() = HashMap()

        /**
         * A null list gives an empty list, not null. Each element is written with
         * getJsonMap(false).
         */
        fun getPlanBackgroundMusicJsonArrayMap(planBackgroundMusicList: List<PlanBackgroundMusic>?):
                List<Map<String, Any?>> {
            if (planBackgroundMusicList == null) {
                return ArrayList()
            }

            val jsonArray = ArrayList<Map<String, Any?>>()
            for (obj in planBackgroundMusicList) {
                jsonArray.add(obj.jsonMap)
            }
            return jsonArray
        }
    }
}
