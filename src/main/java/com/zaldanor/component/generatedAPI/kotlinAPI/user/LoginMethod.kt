/*
 * Models one login method as a value holding a LoginType and a login name, read from and written
 * to JSON under the keys "type" and "login_name". The JSON constructor fails fast when either key
 * is absent or null, and getJsonMap writes the same keys back. clone creates an empty instance and
 * fills it through cloneTo. equals and hashCode use only the two fields.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.user

import com.zaldanor.android.core.definition.APIModelBase
import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import java.io.Serializable
import org.json.JSONObject

/**
 * 用户登录方式
 * @property type 授权方式
 * @property loginName 授权名称
 */
data class LoginMethod(
    private val unused: Int = 0
) : APIModelBase<LoginMethod>(), Serializable, Cloneable {

    /**
     * Both fields are lateinit, so reading them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: LoginType
    lateinit var loginName: String

    // secondary constructor for json object
    @Throws(Exception::class)
    constructor(obj: JSONObject) : this() {
        if (!obj.has("type") || obj.isNull("type")) {
            throw ParameterCheckFailException("type is missing in model LoginMethod")
        }
        // The stored integer is converted through LoginType.fromValue, and getJsonMap writes back
        // type.value.
        type = LoginType.fromValue(obj.getInt("type"))
        if (!obj.has("login_name") || obj.isNull("login_name")) {
            throw ParameterCheckFailException("loginName is missing in model LoginMethod")
        }
        loginName = obj.getString("login_name")
    }

    override fun clone(): Any {
        val new = LoginMethod()
        this.cloneTo(new)
        return new
    }

    override fun cloneTo(o: Any) {
        // The cast throws ClassCastException for any other target type.
        val c = o as LoginMethod
        super.cloneTo(c)
        c.type = cloneField(this.type)
        c.loginName = cloneField(this.loginName)
    }

    override fun getJsonMap(): Map<String, Any> = getJsonMap(false)

    fun getJsonMap(keepNull: Boolean): Map<String, Any> {
        return hashMapOf(
            "type" to type.value
            , "login_name" to loginName
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LoginMethod) return false
        if (this.type != other.type) return false
        if (this.loginName != other.loginName) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the class hash and folds in each field with a multiplier of 31.
        return (javaClass.hashCode() * 31 + type.hashCode()) * 31 + loginName.hashCode()
    }

    companion object {

        fun getComponentTypes(): Map<String, Class<*>> = hashMapOf(

        )

        fun getLoginMethodJsonArrayMap(
            array: List<LoginMethod>?): List<Map<String, Any>> =
            mutableListOf<Map<String, Any>>().apply {
                // A null list yields an empty result instead of failing.
                array?.forEach { m -> add(m.getJsonMap()) }
            }
    }
}
