/*
 * Represents a user as returned by the server: a numeric id, guest flag and creation time that
 * must be present, plus optional profile text, a gender enum, a list of login methods and a
 * free-form properties map. The JSONObject constructor validates and converts each wire value, and
 * getJsonMap reverses those conversions. It turns the Date into epoch seconds, the guest flag into
 * 1 or 0, the gender into its integer value and each login method into its own map. Because
 * createdAt is lateinit, the no-argument instance lacks it, and getJsonMap, hashCode, equals and
 * cloneTo can all read it. getComponentTypes reports the element class of the one model list,
 * login_methods.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import java.util.Date

/**
 * 用户
 * 
 * field list:
 * 
 * long 用户id userId getter:getUserId() setter:setUserId()
 * String 邮箱 email getter:getEmail() setter:setEmail()
 * String 昵称 nickname getter:getNickname() setter:setNickname()
 * String 头像 avatarUrl getter:getAvatarUrl() setter:setAvatarUrl()
 * enum 性别 gender getter:getGender() setter:setGender()
 * boolean 是否游客 guestUser getter:getGuestUser() setter:setGuestUser()
 * date 创建时间 createdAt getter:getCreatedAt() setter:setCreatedAt()
 * String 首次使用的应用版本 appInitVersion getter:getAppInitVersion() setter:setAppInitVersion()
 * List<LoginMethod> 登录方式 loginMethods getter:getLoginMethods() setter:setLoginMethods()
 * map 用户属性 properties getter:getProperties() setter:setProperties()
 */
data class User(private val unused: Int = 0) : com.zaldanor.android.core.definition.APIModelBase<User>(), java.io.Serializable, Cloneable {

    /**
     * 用户id
     * field id: user_id
     */
    var userId: Long = 0L

    /**
     * 邮箱
     * field id: email
     */
    var email: String? = null

    /**
     * 昵称
     * field id: nickname
     */
    var nickname: String? = null

    /**
     * 头像
     * field id: avatar_url
     */
    var avatarUrl: String? = null

    /**
     * 性别
     * field id: gender
     */
    var gender: com.zaldanor.component.generatedAPI.kotlinAPI.enums.UserGender? = null

    /**
     * 是否游客
     * field id: guest_user
     */
    var guestUser: Boolean = false

    /**
     * 创建时间
     * field id: created_at
     */
    lateinit var createdAt: java.util.Date

    /**
     * 首次使用的应用版本
     * field id: app_init_version
     */
    var appInitVersion: String? = null

    /**
     * 登录方式
     * field id: login_methods
     */
    var loginMethods: List<com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginMethod>? = null

    /**
     * 用户属性
     * field id: properties
     */
    var properties: Map<String, Any>? = null

    /**
     * Required keys: user_id, guest_user, created_at. A missing or JSON-null required key throws ParameterCheckFailException; an optional one reads as null.
     */
    constructor(obj: org.json.JSONObject): this() {
        // The presence check makes a missing or null id a ParameterCheckFailException rather than
        // a JSONException from getLong.
        if (!obj.has("user_id") || obj.isNull("user_id")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("userId is missing in model User")
        this.userId = obj.getLong("user_id")
        if (!obj.has("email") || obj.isNull("email")) {
            this.email = null
        } else {
            this.email = obj.getString("email")
        }
        if (!obj.has("nickname") || obj.isNull("nickname")) {
            this.nickname = null
        } else {
            this.nickname = obj.getString("nickname")
        }
        if (!obj.has("avatar_url") || obj.isNull("avatar_url")) {
            this.avatarUrl = null
        } else {
            this.avatarUrl = obj.getString("avatar_url")
        }
        if (!obj.has("gender") || obj.isNull("gender")) {
            this.gender = null
        } else {
            // Gender is optional; when present, the integer is mapped through
            // UserGender.fromValue.
            this.gender = com.zaldanor.component.generatedAPI.kotlinAPI.enums.UserGender.fromValue(obj.getInt("gender"))
        }
        if (!obj.has("guest_user") || obj.isNull("guest_user")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("guestUser is missing in model User")
        // Read through the base class's parseBoolean rather than getBoolean; getJsonMap writes it
        // back as 1 or 0.
        this.guestUser = parseBoolean(obj, "guest_user")
        if (!obj.has("created_at") || obj.isNull("created_at")) throw com.zaldanor.android.core.definition.ParameterCheckFailException("createdAt is missing in model User")
        // The wire value is epoch seconds and Date wants milliseconds: 1500 becomes a Date of
        // 1500000 ms.
        this.createdAt = java.util.Date(obj.getLong("created_at") * 1000)
        if (!obj.has("app_init_version") || obj.isNull("app_init_version")) {
            this.appInitVersion = null
        } else {
            this.appInitVersion = obj.getString("app_init_version")
        }
        if (!obj.has("login_methods") || obj.isNull("login_methods")) {
            this.loginMethods = null
        } else {
            // getJSONArray throws JSONException if the value is not an array, and getJSONObject
            // throws for any element that is not an object; an empty array gives an empty list,
            // not null.
            val loginMethodsArray = obj.getJSONArray("login_methods")
            val loginMethodsList = mutableListOf<com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginMethod>()
            for (i in 0 until loginMethodsArray.length()) {
                loginMethodsList.add(com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginMethod(loginMethodsArray.getJSONObject(i)))
            }
            this.loginMethods = loginMethodsList
        }
        if (!obj.has("properties") || obj.isNull("properties")) {
            this.properties = null
        } else {
            // An empty array is accepted as {}, giving an empty map; any other non-object value
            // fails the cast.
            val propertiesJson = obj.get("properties").let { if (it is org.json.JSONArray && it.length() == 0) org.json.JSONObject() else it as org.json.JSONObject }
            val propertiesMap = HashMap<String, Any>()
            for (key in propertiesJson.keys()) {
                // JSON-null entries are skipped, so {"a": null} yields a map without key a rather
                // than a null value.
                if (propertiesJson.isNull(key)) continue
                val item = propertiesJson.get(key)
                // Strings, numbers and booleans keep their type; nested objects or arrays are
                // stored as their JSON text, so {"b":1} under key a is kept as the String {"b":1}.
                propertiesMap[key] = if (item is String || item is Number || item is Boolean) item else item.toString()
            }
            this.properties = propertiesMap
        }
    }

    /**
     * With keepNull false, null optional fields are left out; with true they appear as null.
     */
    fun getJsonMap(keepNull: Boolean): Map<String, Any?> {
        val jsonMap = HashMap<String, Any?>()
        // Required fields are always written; the optional ones follow the keepNull rule.
        jsonMap["user_id"] = this.userId
        val emailValue = this.email
        if (emailValue != null) {
            jsonMap["email"] = emailValue
        } else if (keepNull) {
            jsonMap["email"] = null
        }
        val nicknameValue = this.nickname
        if (nicknameValue != null) {
            jsonMap["nickname"] = nicknameValue
        } else if (keepNull) {
            jsonMap["nickname"] = null
        }
        val avatarUrlValue = this.avatarUrl
        if (avatarUrlValue != null) {
            jsonMap["avatar_url"] = avatarUrlValue
        } else if (keepNull) {
            jsonMap["avatar_url"] = null
        }
        val genderValue = this.gender
        if (genderValue != null) {
            jsonMap["gender"] = genderValue.value
        } else if (keepNull) {
            jsonMap["gender"] = null
        }
        // Sent as an integer: true becomes 1, false 0.
        jsonMap["guest_user"] = if (this.guestUser) 1 else 0
        // Integer division drops milliseconds: 1500999 ms becomes 1500. A Date built by the
        // constructor is a whole number of seconds, so it survives the round trip unchanged.
        jsonMap["created_at"] = this.createdAt.time / 1000
        val appInitVersionValue = this.appInitVersion
        if (appInitVersionValue != null) {
            jsonMap["app_init_version"] = appInitVersionValue
        } else if (keepNull) {
            jsonMap["app_init_version"] = null
        }
        val loginMethodsValue = this.loginMethods
        if (loginMethodsValue != null) {
            // Each element is serialized by LoginMethod's array helper; a non-null empty list
            // still writes the key.
            jsonMap["login_methods"] = com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginMethod.getLoginMethodJsonArrayMap(loginMethodsValue)
        } else if (keepNull) {
            jsonMap["login_methods"] = null
        }
        val propertiesValue = this.properties
        if (propertiesValue != null) {
            // The map itself is placed in the result, so later changes to properties show through
            // the returned map.
            jsonMap["properties"] = propertiesValue
        } else if (keepNull) {
            jsonMap["properties"] = null
        }
        return jsonMap
    }

    override fun getJsonMap(): Map<String, Any?> {
        return getJsonMap(false)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is User) return false
        if (this.userId != other.userId) return false
        if (this.email != other.email) return false
        if (this.nickname != other.nickname) return false
        if (this.avatarUrl != other.avatarUrl) return false
        if (this.gender != other.gender) return false
        if (this.guestUser != other.guestUser) return false
        if (this.createdAt != other.createdAt) return false
        if (this.appInitVersion != other.appInitVersion) return false
        if (this.loginMethods != other.loginMethods) return false
        // Map equality compares values with equals, so an Integer 1 parsed from JSON differs from
        // a Long 1 set in code.
        if (this.properties != other.properties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + userId.hashCode()
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (nickname?.hashCode() ?: 0)
        result = result * 31 + (avatarUrl?.hashCode() ?: 0)
        result = result * 31 + (gender?.hashCode() ?: 0)
        result = result * 31 + guestUser.hashCode()
        // createdAt has no null fallback; on an instance that never got it, this line throws
        // UninitializedPropertyAccessException.
        result = result * 31 + createdAt.hashCode()
        result = result * 31 + (appInitVersion?.hashCode() ?: 0)
        result = result * 31 + (loginMethods?.hashCode() ?: 0)
        result = result * 31 + (properties?.hashCode() ?: 0)
        return result
    }

    override public fun clone(): Any {
        // The fresh instance lacks createdAt until cloneTo sets it from this one, so cloning a
        // User whose createdAt was never set throws.
        val obj = User()
        cloneTo(obj)
        return obj
    }

    override protected fun cloneTo(obj: Any) {
        obj as User
        super.cloneTo(obj)
        obj.userId = cloneField(userId)
        obj.email = email?.let { cloneField(it) }
        obj.nickname = nickname?.let { cloneField(it) }
        obj.avatarUrl = avatarUrl?.let { cloneField(it) }
        obj.gender = gender?.let { cloneField(it) }
        obj.guestUser = cloneField(guestUser)
        obj.createdAt = cloneField(createdAt)
        obj.appInitVersion = appInitVersion?.let { cloneField(it) }
        // The list and map go through cloneField like the scalar fields; a null one stays null.
        obj.loginMethods = loginMethods?.let { cloneField(it) }
        obj.properties = properties?.let { cloneField(it) }
    }

    companion object {
        fun getUserJsonArrayMap(modelObjectList: List<User>?): List<Map<String, Any?>> {
            val jsonMapList = mutableListOf<Map<String, Any?>>()
            if (modelObjectList != null) {
                for (modelObject in modelObjectList) {
                    jsonMapList.add(modelObject.getJsonMap())
                }
            }
            return jsonMapList
        }

        fun getComponentTypes(): Map<String, Class<*>> {
            val componentTypes = HashMap<String, Class<*>>()
            // login_methods is the only field holding a list of models, so it is the only entry.
            componentTypes["login_methods"] = com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginMethod::class.java
            return componentTypes
        }
    }
}
