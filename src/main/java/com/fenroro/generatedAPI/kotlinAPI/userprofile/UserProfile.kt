/*
 * Maps a user profile between an org.json object, a plain key/value map and a Kotlin object, and
 * supports equality, hashing and deep copying. The JSONObject constructor reads snake_case keys
 * into camelCase properties, decoding enum fields from ints and copying the integer arrays into
 * fresh lists. getJsonMap reverses this, writing enums back as their value and the boolean as 1 or
 * 0. clone and cloneTo build a copy through the no-argument constructor and then assign every
 * property, so all lateinit fields of the source must be set before copying, comparing, hashing or
 * serializing.
 */
package com.fenroro.generatedAPI.kotlinAPI.userprofile

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.ClimbStairLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WalkingLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import java.io.Serializable
import org.json.JSONObject

/**
 * The single defaulted constructor parameter lets UserProfile() be called with no arguments, which
 * both the JSON constructor and clone rely on; every real property lives in the body and starts
 * unset or at zero.
 */
data class UserProfile(private var unused : Int = 0) : APIModelBase<UserProfile>(), Serializable, Cloneable {

    var profilesId : Long = 0
    var userId : Long = 0
    var age : Int = 0
    /**
     * Reading any lateinit property such as this one before it is assigned throws
     * UninitializedPropertyAccessException, so a bare UserProfile() cannot be passed to
     * getJsonMap, equals, hashCode or cloneTo until these are filled.
     */
    lateinit var gender : UserGender
    var height : Double = 0.0
    lateinit var heightUnit : Unit
    var currentWeight : Double = 0.0
    var targetWeight : Double = 0.0
    lateinit var weightUnit : Unit
    lateinit var activityLevel : ActivityLevel
    /**
     * Holds raw integers exactly as read from the JSON array, in array order; duplicates are kept.
     */
    lateinit var focusedAreas : MutableList<Int>
    lateinit var injuryAreas : MutableList<Int>
    lateinit var difficulty : Difficulty
    lateinit var workoutPlace : WorkoutPlace
    lateinit var goal : Goal
    /**
     * One of only two properties whose JSON keys may be absent or null; both stay null in that
     * case instead of causing the constructor to throw.
     */
    var walkingLevel : WalkingLevel? = null
    var climbStairLevel : ClimbStairLevel? = null
    lateinit var projects : MutableList<Int>
    var ignoreStretching : Boolean = false

    companion object {
        /**
         * Returns the element class for each list property, Integer.TYPE being the primitive int
         * class; the three keys match the list property names.
         */
        fun getComponentTypes() : Map<String, Class<*>> {
            val retMap : MutableMap<String, Class<*>> = HashMap()
            retMap.put("focusedAreas", Integer.TYPE)
            retMap.put("injuryAreas", Integer.TYPE)
            retMap.put("projects", Integer.TYPE)
            return retMap
        }
        /**
         * A null input yields an empty list rather than null; otherwise each profile becomes one
         * map from getJsonMap() without null entries, in input order.
         */
        fun getUserProfileJsonArrayMap(array : List<UserProfile>?) : List<Map<String, Any?>> {
            val retList : MutableList<Map<String, Any?>> = ArrayList()
            array?.map { item -> retList.add(item.getJsonMap()) }
            return retList
        }
    }

    /**
     * Checks keys in declaration order, so when several are missing only the first one is named; a
     * key that is present but holds JSON null counts as missing.
     */
    @Throws(Exception::class)
    constructor(obj : JSONObject) : this() {
        if (obj.has("profiles_id") && !obj.isNull("profiles_id")) {
            profilesId = obj.getLong("profiles_id")
        } else throw ParameterCheckFailException("profilesId is missing in model UserProfile")

        if (obj.has("user_id") && !obj.isNull("user_id")) {
            userId = obj.getLong("user_id")
        } else throw ParameterCheckFailException("userId is missing in model UserProfile")

        if (obj.has("age") && !obj.isNull("age")) {
            age = obj.getInt("age")
        } else throw ParameterCheckFailException("age is missing in model UserProfile")

        if (obj.has("gender") && !obj.isNull("gender")) {
            // The int is decoded through the enum's fromValue, and getJsonMap writes .value back,
            // so a round trip keeps the same number.
            gender = UserGender.fromValue(obj.getInt("gender"))
        } else throw ParameterCheckFailException("gender is missing in model UserProfile")

        if (obj.has("height") && !obj.isNull("height")) {
            height = obj.getDouble("height")
        } else throw ParameterCheckFailException("height is missing in model UserProfile")

        if (obj.has("height_unit") && !obj.isNull("height_unit")) {
            heightUnit = Unit.fromValue(obj.getInt("height_unit"))
        } else throw ParameterCheckFailException("heightUnit is missing in model UserProfile")

        if (obj.has("current_weight") && !obj.isNull("current_weight")) {
            currentWeight = obj.getDouble("current_weight")
        } else throw ParameterCheckFailException("currentWeight is missing in model UserProfile")

        if (obj.has("target_weight") && !obj.isNull("target_weight")) {
            targetWeight = obj.getDouble("target_weight")
        } else throw ParameterCheckFailException("targetWeight is missing in model UserProfile")

        if (obj.has("weight_unit") && !obj.isNull("weight_unit")) {
            weightUnit = Unit.fromValue(obj.getInt("weight_unit"))
        } else throw ParameterCheckFailException("weightUnit is missing in model UserProfile")

        if (obj.has("activity_level") && !obj.isNull("activity_level")) {
            activityLevel = ActivityLevel.fromValue(obj.getInt("activity_level"))
        } else throw ParameterCheckFailException("activityLevel is missing in model UserProfile")

        if (obj.has("focused_areas") && !obj.isNull("focused_areas")) {
            val arr = obj.getJSONArray("focused_areas")
            // A new list is built on each parse, so the profile does not share storage with the
            // JSONArray; for example [3, 5] becomes a list holding 3 and 5.
            focusedAreas = ArrayList()
            val len = arr.length()
            repeat(len) { i -> focusedAreas.add(arr.getInt(i)) }
        } else throw ParameterCheckFailException("focusedAreas is missing in model UserProfile")

        if (obj.has("injury_areas") && !obj.isNull("injury_areas")) {
            val arr = obj.getJSONArray("injury_areas")
            injuryAreas = ArrayList()
            val len = arr.length()
            repeat(len) { i -> injuryAreas.add(arr.getInt(i)) }
        } else throw ParameterCheckFailException("injuryAreas is missing in model UserProfile")

        if (obj.has("difficulty") && !obj.isNull("difficulty")) {
            difficulty = Difficulty.fromValue(obj.getInt("difficulty"))
        } else throw ParameterCheckFailException("difficulty is missing in model UserProfile")

        if (obj.has("workout_place") && !obj.isNull("workout_place")) {
            workoutPlace = WorkoutPlace.fromValue(obj.getInt("workout_place"))
        } else throw ParameterCheckFailException("workoutPlace is missing in model UserProfile")

        if (obj.has("goal") && !obj.isNull("goal")) {
            goal = Goal.fromValue(obj.getInt("goal"))
        } else throw ParameterCheckFailException("goal is missing in model UserProfile")

        // Unlike the required fields, a missing or null walking_level leaves the property null
        // rather than throwing.
        walkingLevel = if (obj.has("walking_level") && !obj.isNull("walking_level")) {
            WalkingLevel.fromValue(obj.getInt("walking_level"))
        } else null

        climbStairLevel = if (obj.has("climb_stair_level") && !obj.isNull("climb_stair_level")) {
            ClimbStairLevel.fromValue(obj.getInt("climb_stair_level"))
        } else null

        if (obj.has("projects") && !obj.isNull("projects")) {
            val arr = obj.getJSONArray("projects")
            projects = ArrayList()
            val len = arr.length()
            repeat(len) { i -> projects.add(arr.getInt(i)) }
        } else throw ParameterCheckFailException("projects is missing in model UserProfile")

        // The value is read through parseBoolean from the base class instead of getBoolean; the
        // key is still required.
        if (obj.has("ignore_stretching") && !obj.isNull("ignore_stretching")) {
            ignoreStretching = parseBoolean(obj, "ignore_stretching")
        } else throw ParameterCheckFailException("ignoreStretching is missing in model UserProfile")
    }

    /**
     * Default serialization omits optional fields that are null.
     */
    override fun getJsonMap(): MutableMap<String, Any?> {
        return getJsonMap(false)
    }

    /**
     * With hasNull false, a null walkingLevel produces no "walking_level" key; with hasNull true
     * the key is present with a null value. Either way all other keys are always written.
     */
    fun getJsonMap(hasNull:Boolean): MutableMap<String, Any?> {
        val objMap = HashMap<String, Any?>()

        objMap["profiles_id"] = this.profilesId

        objMap["user_id"] = this.userId

        objMap["age"] = this.age

        // Enum fields are written as their int value, the same form the JSON constructor reads.
        objMap["gender"] = this.gender.value

        objMap["height"] = this.height

        objMap["height_unit"] = this.heightUnit.value

        objMap["current_weight"] = this.currentWeight

        objMap["target_weight"] = this.targetWeight

        objMap["weight_unit"] = this.weightUnit.value

        objMap["activity_level"] = this.activityLevel.value

        // The map stores this profile's own list instance, not a copy, so later changes to the
        // list show up in the returned map and the reverse.
        objMap["focused_areas"] = this.focusedAreas

        objMap["injury_areas"] = this.injuryAreas

        objMap["difficulty"] = this.difficulty.value

        objMap["workout_place"] = this.workoutPlace.value

        objMap["goal"] = this.goal.value

        val walkingLevel = this.walkingLevel
        if (walkingLevel != null) {
            objMap["walking_level"] = walkingLevel.value
        } else {
            if (hasNull) {
                objMap["walking_level"] = null
            }
        }

        val climbStairLevel = this.climbStairLevel
        if (climbStairLevel != null) {
            objMap["climb_stair_level"] = climbStairLevel.value
        } else {
            if (hasNull) {
                objMap["climb_stair_level"] = null
            }
        }

        objMap["projects"] = this.projects

        // The boolean is written as an int, for example true becomes 1 and false becomes 0.
        objMap["ignore_stretching"] = if (this.ignoreStretching) 1 else 0

        return objMap
    }

    /**
     * Compares every body property, including list contents, so two separately parsed profiles
     * with identical JSON are equal; the constructor parameter is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UserProfile) return false
        return profilesId == other.profilesId &&
                userId == other.userId &&
                age == other.age &&
                gender == other.gender &&
                height == other.height &&
                heightUnit == other.heightUnit &&
                currentWeight == other.currentWeight &&
                targetWeight == other.targetWeight &&
                weightUnit == other.weightUnit &&
                activityLevel == other.activityLevel &&
                focusedAreas == other.focusedAreas &&
                injuryAreas == other.injuryAreas &&
                difficulty == other.difficulty &&
                workoutPlace == other.workoutPlace &&
                goal == other.goal &&
                walkingLevel == other.walkingLevel &&
                climbStairLevel == other.climbStairLevel &&
                projects == other.projects &&
                ignoreStretching == other.ignoreStretching
    }

    /**
     * Combines the class hash with every property compared in equals, in the same order and with
     * the usual multiply-by-31 step, so equal profiles hash equally.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result + profilesId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + heightUnit.hashCode()
        result = 31 * result + currentWeight.hashCode()
        result = 31 * result + targetWeight.hashCode()
        result = 31 * result + weightUnit.hashCode()
        result = 31 * result + activityLevel.hashCode()
        result = 31 * result + focusedAreas.hashCode()
        result = 31 * result + injuryAreas.hashCode()
        result = 31 * result + difficulty.hashCode()
        result = 31 * result + workoutPlace.hashCode()
        result = 31 * result + goal.hashCode()
        // A null optional level contributes 0, matching how equals treats two nulls as equal.
        result = 31 * result + (walkingLevel?.hashCode() ?: 0)
        result = 31 * result + (climbStairLevel?.hashCode() ?: 0)
        result = 31 * result + projects.hashCode()
        result = 31 * result + ignoreStretching.hashCode()
        return result
    }

    /**
     * Creates an empty profile and lets cloneTo assign every property, so the source's lateinit
     * fields must all be set.
     */
    public override fun clone() : Any {
        val copy = UserProfile()
        cloneTo(copy)
        return copy
    }

    /**
     * The argument is cast to UserProfile without a check, so passing null or another type throws
     * before anything is copied.
     */
    override fun cloneTo(other : Any?) {
        val src = this
        val tar = other as UserProfile
        // The base class copies its own state first, then each property of this class is assigned.
        super.cloneTo(tar)
        tar.profilesId = cloneField(src.profilesId)
        tar.userId = cloneField(src.userId)
        tar.age = cloneField(src.age)
        tar.gender = cloneField(src.gender)
        tar.height = cloneField(src.height)
        tar.heightUnit = cloneField(src.heightUnit)
        tar.currentWeight = cloneField(src.currentWeight)
        tar.targetWeight = cloneField(src.targetWeight)
        tar.weightUnit = cloneField(src.weightUnit)
        tar.activityLevel = cloneField(src.activityLevel)
        // The list is replaced with a new ArrayList and refilled element by element, so source and
        // copy never share a list and editing one leaves the other unchanged.
        tar.focusedAreas = ArrayList()
        val focusedAreas = src.focusedAreas
        focusedAreas.map { item ->
            tar.focusedAreas.add(cloneField(item))
        }
        tar.injuryAreas = ArrayList()
        val injuryAreas = src.injuryAreas
        injuryAreas.map { item ->
            tar.injuryAreas.add(cloneField(item))
        }
        tar.difficulty = cloneField(src.difficulty)
        tar.workoutPlace = cloneField(src.workoutPlace)
        tar.goal = cloneField(src.goal)
        // A null optional level stays null in the copy; cloneField is called only for a present
        // value.
        tar.walkingLevel = src.walkingLevel?.let { cloneField(it) }
        tar.climbStairLevel = src.climbStairLevel?.let { cloneField(it) }
        tar.projects = ArrayList()
        val projects = src.projects
        projects.map { item ->
            tar.projects.add(cloneField(item))
        }
        // The last assignment; after it every lateinit property of the target has been set.
        tar.ignoreStretching = cloneField(src.ignoreStretching)
    }

}
