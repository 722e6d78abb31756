/*
 * Models one workout action that is read from and written back to JSON. The JSONObject constructor
 * checks each snake_case key in field order, fails fast on a required key and leaves optional keys
 * null. getJsonMap reverses that mapping, writing the same keys. equals and hashCode cover every
 * field in one shared order. clone and cloneTo copy an instance into a fresh one, rebuilding each
 * list. An instance made with ActionV2() has its lateinit fields unset, so getJsonMap, equals,
 * hashCode and cloneTo throw UninitializedPropertyAccessException until every lateinit field is
 * assigned, either by the JSON constructor or by cloneTo.
 */
package com.fenroro.generatedAPI.kotlinAPI.workout

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import java.io.Serializable
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * The defaulted primary-constructor property lets ActionV2() build an empty instance, which clone
 * uses as its copy target. The data-class equals and hashCode that would be based on it are
 * replaced by the overrides below, which compare the body fields.
 */
data class ActionV2(
            private var unused : Int = 0
) : APIModelBase<ActionV2>(), Serializable, Cloneable{
    /** 动作id */
    var actionId : Long = 0
    /** 动作名称 */
    lateinit var name : String
    /** 动作时长 */
    var time : Int = 0
    /** 热量 */
    var calories : Int = 0
    /**
     * Required in the JSON under new_calories and read as an Int, separately from calories.
     */
    var newCalories : Int = 0
    /** 动作聚焦部位 */
    lateinit var focusedAreas : MutableList<Int>
    /** 动作局限部位 */
    lateinit var injuryAreas : MutableList<Int>
    /**
     * Read from an integer code through Difficulty.fromValue, and written back as
     * difficulty.value, so the JSON form stays a number.
     */
    lateinit var difficulty : Difficulty
    /** 横向视频url */
    lateinit var videoUrl : String
    /** 横向视频md5 */
    var videoMd5 : String? = null
    /** 纵向视频url */
    lateinit var verticalVideoUrl : String
    /** 纵向视频md5 */
    var verticalVideoMd5 : String? = null
    /** 预览视频url */
    lateinit var previewUrl : String
    /** 纵向预览视频url */
    var verticalPreviewUrl : String? = null
    /** 横向预览视频url */
    var horizonalPreviewUrl : String? = null
    /** 指导语音频URL */
    lateinit var dubUrl : String
    /** 指导语音频MD5 */
    var dubMd5 : String? = null
    /** 封面url */
    lateinit var coverUrl : String
    /**
     * Optional. The key action_step_audio_url is absent from getJsonMap output when this is null,
     * unless keepNull is set.
     */
    var actionStepAudioUrl : String? = null
    /**
     * Optional. It is copied and serialized independently of actionStepAudioUrl, so either one can
     * be null without the other.
     */
    var actionStepAudioMd5 : String? = null
    /** 视频大小 */
    var videoSize : Long = 0
    /** 动作dub音频大小 */
    var dubSize : Long = 0
    /**
     * Required list of text items. An empty JSON array is accepted and gives an empty list.
     */
    lateinit var benefits : MutableList<String>
    /** 动作步骤 */
    lateinit var actionSteps : MutableList<String>
    /** 动作易犯错误 */
    lateinit var commonMistakes : MutableList<String>
    /**
     * Optional colour text, stored as given with no format check.
     */
    var backgroundColor : String? = null
    /**
     * Optional colour text, treated the same way as backgroundColor.
     */
    var foregroundColor : String? = null

    /**
     * Each required key must be present and not JSON null. An explicit null is rejected the same
     * way as a missing key, and the first failure throws ParameterCheckFailException naming the
     * camelCase field. Optional keys fall back to null. A value org.json cannot convert to the
     * requested type raises JSONException, which is why the constructor is declared to throw
     * Exception.
     */
    @Throws(Exception::class)
    constructor(obj: JSONObject): this(){
        // Checked first, so a payload missing several keys reports actionId before any other
        // field.
        if(obj.has("action_id") && !obj.isNull("action_id")){
            this.actionId = obj.getLong("action_id")
        } else {
            throw ParameterCheckFailException("actionId is missing in model ActionV2")
        }
        if(obj.has("name") && !obj.isNull("name")){
            this.name = obj.getString("name")
        } else {
            throw ParameterCheckFailException("name is missing in model ActionV2")
        }
        if(obj.has("time") && !obj.isNull("time")){
            this.time = obj.getInt("time")
        } else {
            throw ParameterCheckFailException("time is missing in model ActionV2")
        }
        if(obj.has("calories") && !obj.isNull("calories")){
            this.calories = obj.getInt("calories")
        } else {
            throw ParameterCheckFailException("calories is missing in model ActionV2")
        }
        if(obj.has("new_calories") && !obj.isNull("new_calories")){
            this.newCalories = obj.getInt("new_calories")
        } else {
            throw ParameterCheckFailException("newCalories is missing in model ActionV2")
        }
        if(obj.has("focused_areas") && !obj.isNull("focused_areas")){
            // Copies the array element by element into a new list. For [3, 5], j is 2, the range
            // is 0..1 and the list becomes [3, 5]. For [], j is 0, the range 0..-1 is empty and
            // the list is empty.
            var jsonArray : JSONArray = obj.getJSONArray("focused_areas")
            var j: Int = jsonArray!!.length()
            var _result : MutableList<Int> = mutableListOf()
            for(k in 0..(j -1)) {
                // getInt fails on an element it cannot convert to an Int, which aborts the whole
                // constructor.
                var item = jsonArray!!.getInt(k)
                _result!!.add(item)
            }
            this.focusedAreas = _result
        } else {
            throw ParameterCheckFailException("focusedAreas is missing in model ActionV2")
        }
        if(obj.has("injury_areas") && !obj.isNull("injury_areas")){
            // Same copy loop as focused_areas, giving a separate list object.
            var jsonArray : JSONArray = obj.getJSONArray("injury_areas")
            var j: Int = jsonArray!!.length()
            var _result : MutableList<Int> = mutableListOf()
            for(k in 0..(j -1)) {
                var item = jsonArray!!.getInt(k)
                _result!!.add(item)
            }
            this.injuryAreas = _result
        } else {
            throw ParameterCheckFailException("injuryAreas is missing in model ActionV2")
        }
        if(obj.has("difficulty") && !obj.isNull("difficulty")){
            // fromValue is applied to the raw integer. Its result for an unknown code depends on
            // Difficulty.
            this.difficulty = Difficulty.fromValue(obj.getInt("difficulty"))
        } else {
            throw ParameterCheckFailException("difficulty is missing in model ActionV2")
        }
        if(obj.has("video_url") && !obj.isNull("video_url")){
            this.videoUrl = obj.getString("video_url")
        } else {
            throw ParameterCheckFailException("videoUrl is missing in model ActionV2")
        }
        // Optional fields follow this pattern: a present, non-null value is stored, otherwise the
        // field is set to null explicitly.
        if(obj.has("video_md5") && !obj.isNull("video_md5")){
            this.videoMd5 = obj.getString("video_md5")
        } else {
            this.videoMd5 = null
        }
        if(obj.has("vertical_video_url") && !obj.isNull("vertical_video_url")){
            this.verticalVideoUrl = obj.getString("vertical_video_url")
        } else {
            throw ParameterCheckFailException("verticalVideoUrl is missing in model ActionV2")
        }
        if(obj.has("vertical_video_md5") && !obj.isNull("vertical_video_md5")){
            this.verticalVideoMd5 = obj.getString("vertical_video_md5")
        } else {
            this.verticalVideoMd5 = null
        }
        if(obj.has("preview_url") && !obj.isNull("preview_url")){
            this.previewUrl = obj.getString("preview_url")
        } else {
            throw ParameterCheckFailException("previewUrl is missing in model ActionV2")
        }
        if(obj.has("vertical_preview_url") && !obj.isNull("vertical_preview_url")){
            this.verticalPreviewUrl = obj.getString("vertical_preview_url")
        } else {
            this.verticalPreviewUrl = null
        }
        // 兼容 horizontal_preview_url 拼写
        if(obj.has("horizonal_preview_url") && !obj.isNull("horizonal_preview_url")){
            this.horizonalPreviewUrl = obj.getString("horizonal_preview_url")
        } else if(obj.has("horizontal_preview_url") && !obj.isNull("horizontal_preview_url")){
            this.horizonalPreviewUrl = obj.getString("horizontal_preview_url")
        } else {
            this.horizonalPreviewUrl = null
        }
        if(obj.has("dub_url") && !obj.isNull("dub_url")){
            this.dubUrl = obj.getString("dub_url")
        } else {
            throw ParameterCheckFailException("dubUrl is missing in model ActionV2")
        }
        if(obj.has("dub_md5") && !obj.isNull("dub_md5")){
            this.dubMd5 = obj.getString("dub_md5")
        } else {
            this.dubMd5 = null
        }
        if(obj.has("cover_url") && !obj.isNull("cover_url")){
            this.coverUrl = obj.getString("cover_url")
        } else {
            throw ParameterCheckFailException("coverUrl is missing in model ActionV2")
        }
        if(obj.has("action_step_audio_url") && !obj.isNull("action_step_audio_url")){
            this.actionStepAudioUrl = obj.getString("action_step_audio_url")
        } else {
            this.actionStepAudioUrl = null
        }
        if(obj.has("action_step_audio_md5") && !obj.isNull("action_step_audio_md5")){
            this.actionStepAudioMd5 = obj.getString("action_step_audio_md5")
        } else {
            this.actionStepAudioMd5 = null
        }
        // Read as a Long, like actionId, so values beyond the Int range are kept.
        if(obj.has("video_size") && !obj.isNull("video_size")){
            this.videoSize = obj.getLong("video_size")
        } else {
            throw ParameterCheckFailException("videoSize is missing in model ActionV2")
        }
        if(obj.has("dub_size") && !obj.isNull("dub_size")){
            this.dubSize = obj.getLong("dub_size")
        } else {
            throw ParameterCheckFailException("dubSize is missing in model ActionV2")
        }
        if(obj.has("benefits") && !obj.isNull("benefits")){
            // Same copy loop as the integer lists, but each element is read with getString.
            var jsonArray : JSONArray = obj.getJSONArray("benefits")
            var j: Int = jsonArray!!.length()
            var _result : MutableList<String> = mutableListOf()
            for(k in 0..(j -1)) {
                var item = jsonArray!!.getString(k)
                _result!!.add(item)
            }
            this.benefits = _result
        } else {
            throw ParameterCheckFailException("benefits is missing in model ActionV2")
        }
        if(obj.has("action_steps") && !obj.isNull("action_steps")){
            var jsonArray : JSONArray = obj.getJSONArray("action_steps")
            var j: Int = jsonArray!!.length()
            var _result : MutableList<String> = mutableListOf()
            for(k in 0..(j -1)) {
                var item = jsonArray!!.getString(k)
                _result!!.add(item)
            }
            this.actionSteps = _result
        } else {
            throw ParameterCheckFailException("actionSteps is missing in model ActionV2")
        }
        if(obj.has("common_mistakes") && !obj.isNull("common_mistakes")){
            var jsonArray : JSONArray = obj.getJSONArray("common_mistakes")
            var j: Int = jsonArray!!.length()
            var _result : MutableList<String> = mutableListOf()
            for(k in 0..(j -1)) {
                var item = jsonArray!!.getString(k)
                _result!!.add(item)
            }
            this.commonMistakes = _result
        } else {
            throw ParameterCheckFailException("commonMistakes is missing in model ActionV2")
        }
        if(obj.has("background_color") && !obj.isNull("background_color")){
            // An empty string is stored as given. Only an absent key or JSON null gives null.
            this.backgroundColor = obj.getString("background_color")
        } else {
            this.backgroundColor = null
        }
        if(obj.has("foreground_color") && !obj.isNull("foreground_color")){
            this.foregroundColor = obj.getString("foreground_color")
        } else {
            this.foregroundColor = null
        }
    }

    /**
     * The base-class entry point omits absent optional keys entirely instead of writing nulls.
     */
    override fun getJsonMap() : Map<String, Any?> {
        return getJsonMap(false)
    }
    /**
     * Builds a map whose keys match the ones the JSON constructor reads. For example, with
     * videoMd5 null, keepNull false leaves out the video_md5 key, and keepNull true adds video_md5
     * mapped to null. Required fields are always written. The list fields are put in as the same
     * list objects this instance holds, so later changes to those lists show through the map.
     */
    fun getJsonMap(keepNull : Boolean) : Map<String, Any?> {
        var map: MutableMap<String, Any?> = HashMap<String, Any?>()

        map.put("action_id", this.actionId)
        map.put("name", this.name)
        map.put("time", this.time)
        map.put("calories", this.calories)
        map.put("new_calories", this.newCalories)
        map.put("focused_areas", this.focusedAreas)
        map.put("injury_areas", this.injuryAreas)
        // Stores the integer code rather than the enum, mirroring the getInt read in the
        // constructor.
        map.put("difficulty", this.difficulty.value)
        map.put("video_url", this.videoUrl)
        if(this.videoMd5 != null){
            map.put("video_md5", this.videoMd5!!)
        } else if(keepNull){
            map.put("video_md5", null)
        }
        map.put("vertical_video_url", this.verticalVideoUrl)
        if(this.verticalVideoMd5 != null){
            map.put("vertical_video_md5", this.verticalVideoMd5!!)
        } else if(keepNull){
            map.put("vertical_video_md5", null)
        }
        map.put("preview_url", this.previewUrl)
        if(this.verticalPreviewUrl != null){
            map.put("vertical_preview_url", this.verticalPreviewUrl!!)
        } else if(keepNull){
            map.put("vertical_preview_url", null)
        }
        // Written under the horizonal spelling only, even when the value came from
        // horizontal_preview_url.
        if(this.horizonalPreviewUrl != null){
            map.put("horizonal_preview_url", this.horizonalPreviewUrl!!)
        } else if(keepNull){
            map.put("horizonal_preview_url", null)
        }
        map.put("dub_url", this.dubUrl)
        if(this.dubMd5 != null){
            map.put("dub_md5", this.dubMd5!!)
        } else if(keepNull){
            map.put("dub_md5", null)
        }
        map.put("cover_url", this.coverUrl)
        if(this.actionStepAudioUrl != null){
            map.put("action_step_audio_url", this.actionStepAudioUrl!!)
        } else if(keepNull){
            map.put("action_step_audio_url", null)
        }
        if(this.actionStepAudioMd5 != null){
            map.put("action_step_audio_md5", this.actionStepAudioMd5!!)
        } else if(keepNull){
            map.put("action_step_audio_md5", null)
        }
        map.put("video_size", this.videoSize)
        map.put("dub_size", this.dubSize)
        map.put("benefits", this.benefits)
        map.put("action_steps", this.actionSteps)
        map.put("common_mistakes", this.commonMistakes)
        if(this.backgroundColor != null){
            map.put("background_color", this.backgroundColor!!)
        } else if(keepNull){
            map.put("background_color", null)
        }
        if(this.foregroundColor != null){
            map.put("foreground_color", this.foregroundColor!!)
        } else if(keepNull){
            map.put("foreground_color", null)
        }

        return map
    }

    companion object{
        /**
         * Converts each element with the no-argument getJsonMap, so null optional fields are
         * omitted. A null input list gives an empty result instead of null.
         */
        fun getActionV2JsonArrayMap(array : List<ActionV2>?) : List<Map<String, Any?>> {
            return if(array == null){
                mutableListOf<Map<String, Any?>>()
            } else {
                var result = mutableListOf<Map<String, Any?>>()
                for(item in array){
                    result.add(item.getJsonMap())
                }
                result
            }
        }

        /**
         * Maps property names, not JSON keys, to the element class of each list field. Only the
         * five list fields appear. Int::class.java is the primitive int class.
         */
        fun getComponentTypes() : Map<String, Class<*>>{
            return hashMapOf<String, Class<*>>(
                "focusedAreas" to Int::class.java,
                "injuryAreas" to Int::class.java,
                "benefits" to String::class.java,
                "actionSteps" to String::class.java,
                "commonMistakes" to String::class.java
            )
        }
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. Lists are
     * equal when they hold equal elements in the same order. Two null optional strings count as
     * equal. Any object that is not an ActionV2 gives false.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null || other !is ActionV2){
            return false
        }

        if(this.actionId != other.actionId){
            return false
        }

        if(this.name != other.name){
            return false
        }

        if(this.time != other.time){
            return false
        }

        if(this.calories != other.calories){
            return false
        }

        if(this.newCalories != other.newCalories){
            return false
        }

        if(this.focusedAreas != other.focusedAreas){
            return false
        }

        if(this.injuryAreas != other.injuryAreas){
            return false
        }

        if(this.difficulty != other.difficulty){
            return false
        }

        if(this.videoUrl != other.videoUrl){
            return false
        }

        if(this.videoMd5 != other.videoMd5){
            return false
        }

        if(this.verticalVideoUrl != other.verticalVideoUrl){
            return false
        }

        if(this.verticalVideoMd5 != other.verticalVideoMd5){
            return false
        }

        if(this.previewUrl != other.previewUrl){
            return false
        }

        if(this.verticalPreviewUrl != other.verticalPreviewUrl){
            return false
        }

        if(this.horizonalPreviewUrl != other.horizonalPreviewUrl){
            return false
        }

        if(this.dubUrl != other.dubUrl){
            return false
        }

        if(this.dubMd5 != other.dubMd5){
            return false
        }

        if(this.coverUrl != other.coverUrl){
            return false
        }

        if(this.actionStepAudioUrl != other.actionStepAudioUrl){
            return false
        }

        if(this.actionStepAudioMd5 != other.actionStepAudioMd5){
            return false
        }

        if(this.videoSize != other.videoSize){
            return false
        }

        if(this.dubSize != other.dubSize){
            return false
        }

        if(this.benefits != other.benefits){
            return false
        }

        if(this.actionSteps != other.actionSteps){
            return false
        }

        if(this.commonMistakes != other.commonMistakes){
            return false
        }

        if(this.backgroundColor != other.backgroundColor){
            return false
        }

        if(this.foregroundColor != other.foregroundColor){
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with the class's hash, then folds in each field as 31 * result + field
        // hash, in the same order equals uses. A null optional string contributes 0 through
        // Kotlin's nullable hashCode. Because both methods cover the same fields, equal instances
        // always produce the same hash.
        var result = this.javaClass.hashCode()
        result = 31 * result + this.actionId.hashCode()

        result = 31 * result + this.name.hashCode()

        result = 31 * result + this.time.hashCode()

        result = 31 * result + this.calories.hashCode()

        result = 31 * result + this.newCalories.hashCode()

        result = 31 * result + this.focusedAreas.hashCode()

        result = 31 * result + this.injuryAreas.hashCode()

        result = 31 * result + this.difficulty.hashCode()

        result = 31 * result + this.videoUrl.hashCode()

        result = 31 * result + this.videoMd5.hashCode()

        result = 31 * result + this.verticalVideoUrl.hashCode()

        result = 31 * result + this.verticalVideoMd5.hashCode()

        result = 31 * result + this.previewUrl.hashCode()

        result = 31 * result + this.verticalPreviewUrl.hashCode()

        result = 31 * result + this.horizonalPreviewUrl.hashCode()

        result = 31 * result + this.dubUrl.hashCode()

        result = 31 * result + this.dubMd5.hashCode()

        result = 31 * result + this.coverUrl.hashCode()

        result = 31 * result + this.actionStepAudioUrl.hashCode()

        result = 31 * result + this.actionStepAudioMd5.hashCode()

        result = 31 * result + this.videoSize.hashCode()

        result = 31 * result + this.dubSize.hashCode()

        result = 31 * result + this.benefits.hashCode()

        result = 31 * result + this.actionSteps.hashCode()

        result = 31 * result + this.commonMistakes.hashCode()

        result = 31 * result + this.backgroundColor.hashCode()

        result = 31 * result + this.foregroundColor.hashCode()

        return result
    }

    /**
     * Builds an empty instance with the default constructor, then fills every field through
     * cloneTo.
     */
    public override fun clone(): Any {
        var _v= ActionV2()
        cloneTo(_v)
        return _v
    }

    /**
     * The target must be an ActionV2, otherwise the cast throws. The base class's cloneTo runs
     * first, then each field of this instance is assigned on the target, overwriting whatever it
     * held.
     */
    override fun cloneTo(o:Any?): Unit {
        var _v: ActionV2 = o as ActionV2
        super.cloneTo(_v)
        _v!!.actionId = cloneField(this.actionId)
        _v!!.name = cloneField(this.name)
        _v!!.time = cloneField(this.time)
        _v!!.calories = cloneField(this.calories)
        _v!!.newCalories = cloneField(this.newCalories)
        // Gives the target a fresh list, so later changes to either instance's list do not affect
        // the other. Each element still passes through cloneField.
        _v!!.focusedAreas = mutableListOf()
        for(item_0 in this!!.focusedAreas!!){
            _v!!.focusedAreas!!.add(cloneField(item_0))
        }
        _v!!.injuryAreas = mutableListOf()
        for(item_0 in this!!.injuryAreas!!){
            _v!!.injuryAreas!!.add(cloneField(item_0))
        }
        // The enum value passes through cloneField like the other scalar fields.
        _v!!.difficulty = cloneField(this.difficulty)
        _v!!.videoUrl = cloneField(this.videoUrl)
        // A null optional value is copied as null without calling cloneField. Otherwise the
        // non-null value is cloned.
        _v!!.videoMd5 = if(this.videoMd5 != null){
            cloneField(this.videoMd5!!)
        }else{
            null
        }
        _v!!.verticalVideoUrl = cloneField(this.verticalVideoUrl)
        _v!!.verticalVideoMd5 = if(this.verticalVideoMd5 != null){
            cloneField(this.verticalVideoMd5!!)
        }else{
            null
        }
        _v!!.previewUrl = cloneField(this.previewUrl)
        _v!!.verticalPreviewUrl = if(this.verticalPreviewUrl != null){
            cloneField(this.verticalPreviewUrl!!)
        }else{
            null
        }
        _v!!.horizonalPreviewUrl = if(this.horizonalPreviewUrl != null){
            cloneField(this.horizonalPreviewUrl!!)
        }else{
            null
        }
        _v!!.dubUrl = cloneField(this.dubUrl)
        _v!!.dubMd5 = if(this.dubMd5 != null){
            cloneField(this.dubMd5!!)
        }else{
            null
        }
        _v!!.coverUrl = cloneField(this.coverUrl)
        _v!!.actionStepAudioUrl = if(this.actionStepAudioUrl != null){
            cloneField(this.actionStepAudioUrl!!)
        }else{
            null
        }
        _v!!.actionStepAudioMd5 = if(this.actionStepAudioMd5 != null){
            cloneField(this.actionStepAudioMd5!!)
        }else{
            null
        }
        _v!!.videoSize = cloneField(this.videoSize)
        _v!!.dubSize = cloneField(this.dubSize)
        // Like focusedAreas, the three text lists are rebuilt as new lists in the target,
        // preserving element order.
        _v!!.benefits = mutableListOf()
        for(item_0 in this!!.benefits!!){
            _v!!.benefits!!.add(cloneField(item_0))
        }
        _v!!.actionSteps = mutableListOf()
        for(item_0 in this!!.actionSteps!!){
            _v!!.actionSteps!!.add(cloneField(item_0))
        }
        _v!!.commonMistakes = mutableListOf()
        for(item_0 in this!!.commonMistakes!!){
            _v!!.commonMistakes!!.add(cloneField(item_0))
        }
        // The colour fields are copied last, using the same null check as the other optional
        // fields.
        _v!!.backgroundColor = if(this.backgroundColor != null){
            cloneField(this.backgroundColor!!)
        }else{
            null
        }
        _v!!.foregroundColor = if(this.foregroundColor != null){
            cloneField(this.foregroundColor!!)
        }else{
            null
        }
        return
    }


}
