// Part of the backend replacement (see BackendServer): accounts (guest, e-mail, password reset), the user, the
// client config, the VIP card, support tickets and collections (the app's component messages, v1/...).
package localbackend

import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginAction
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import org.json.JSONArray
import org.json.JSONObject
import java.security.SecureRandom

object AccountApi {
    private val random = SecureRandom()

    fun register(s: BackendServer) {
        val store = s.store
        // start-up: the stored guest login, else the signed-in user whose token the app sends, else this device's
        // guest account, else a new guest
        s.route("v1/user/initialise", auth = false) { c ->
            val info = c.obj("login_info")
            val deviceId = c.obj("device_info")?.optString("device_id")?.takeIf { it.isNotEmpty() }
            val known = info?.takeIf { it.optInt("login_type") == LoginType.GUEST.value }?.optString("login_key")
                ?.toLongOrNull()?.let { store.userById(it) }?.takeIf { it.guest }
            val user = known ?: c.userOrNull?.takeIf { !it.guest } ?: deviceId?.let { store.userByDevice(it) }
            if (user != null) login(store, user, false)
            else login(store, store.newUser(guest = true).also { it.deviceId = deviceId }, true)
        }
        s.route("v1/user/login_or_create", auth = false) { c ->
            val info = c.obj("login_info") ?: throw ApiError(Errors.BAD_REQUEST, "missing login_info")
            val deviceId = c.obj("device_info")?.optString("device_id")?.takeIf { it.isNotEmpty() }
            when (info.optInt("login_type")) {
                LoginType.EMAIL.value -> emailLogin(store, info, deviceId, c.int("action") ?: LoginAction.ONLY_LOGIN.value)
                LoginType.GUEST.value -> deviceId?.let { store.userByDevice(it) }?.let { login(store, it, false) }
                    ?: login(store, store.newUser(guest = true).also { it.deviceId = deviceId }, true)
                // a restore logs in with the secret a purchase restore hands out; nobody has paid here
                LoginType.RESTORE.value -> throw ApiError(Errors.USER_PASSWORD_ERROR, "no purchase to restore")
                else -> throw ApiError(Errors.BAD_REQUEST, "login type ${info.optInt("login_type")} is not supported")
            }
        }
        // password reset: a code per e-mail, written to the server log for a person to type in
        s.route("v1/user/get_verify_code", auth = false) { c ->
            val email = account(store, c).email!!
            val code = (100000 + random.nextInt(900000)).toString()
            store.verifyCodes[email] = code
            BackendServer.log("verification code for $email: $code")
            null
        }
        s.route("v1/user/check_verify_code", auth = false) { c -> checkCode(store, c); null }
        s.route("v1/user/reset_password_and_login", auth = false) { c ->
            val user = checkCode(store, c)
            user.passwordHash = store.hash(c.require("password"))
            store.verifyCodes.remove(user.email)
            login(store, user, false)
        }
        s.route("v1/user/get_user") { c -> JSONObject().put("user", c.user.toJson()) }
        s.route("v1/user/update_user_properties") { c ->
            c.user.properties.put(c.require("key"), c.str("value") ?: JSONObject.NULL)
            JSONObject().put("user", c.user.toJson())
        }
        s.route("v1/user/get_config", auth = false) { JSONObject().put("client_config", s.content.obj("client_config")) }
        // billing is a stand-in that answers unpaid, so no user is a VIP unless a test made the user paid
        s.route("v1/vip/get_vip_card") { c ->
            // the card's dates are the subscription's start and its paid-up-to date; past that date the user is no VIP
            val u = c.user
            val sku = u.paidSku
            val paid = sku != null && (u.paidUntil ?: Long.MAX_VALUE) > System.currentTimeMillis() / 1000
            JSONObject().put("vip_info", JSONObject().put("user_id", u.numericId).put("is_vip", if (paid) 1 else 0)
                .put("sku", sku ?: JSONObject.NULL).put("start_at", u.paidFrom ?: JSONObject.NULL)
                .put("expire_at", u.paidUntil ?: JSONObject.NULL))
        }
        s.route("v1/support/send_support_ticket") { c ->
            store.tickets += JSONObject(c.params.toString()).put("user_id", c.user.numericId)
                .put("created_at", System.currentTimeMillis() / 1000)
            BackendServer.log("support ticket from ${c.str("email")}: ${c.str("content") ?: ""}")
            // the app asks to delete an account with a ticket tagged delete_account: a signed-in user's account goes
            val tags = c.array("tags")
            if (!c.user.guest && (0 until tags.length()).any { tags.optString(it) == "delete_account" }) store.remove(c.user)
            null
        }
        // collections belong to picture identification, which this app never fills
        s.route("v1/item/list_my_collections") { JSONObject().put("items", JSONArray()) }
    }

    /**
     * E-mail login. An account's password must match; with CREATE_THEN_LOGIN an unknown address gets an account
     * (this device's guest account becomes it, keeping what the guest recorded) and a known one is an error.
     */
    private fun emailLogin(store: Store, info: JSONObject, deviceId: String?, action: Int): JSONObject {
        val email = info.optString("login_key").trim().lowercase()
        val password = info.optString("login_password")
        if (email.isEmpty() || password.isEmpty()) throw ApiError(Errors.BAD_REQUEST, "e-mail and password required")
        val user = store.userByEmail(email)
        if (action == LoginAction.CREATE_THEN_LOGIN.value) {
            if (user != null) throw ApiError(Errors.USER_ALREADY_EXIST, "an account for $email exists")
            val created = deviceId?.let { store.userByDevice(it) } ?: store.newUser(guest = false)
            created.guest = false
            created.email = email
            created.passwordHash = store.hash(password)
            return login(store, created, true)
        }
        if (user == null) throw ApiError(Errors.USER_PASSWORD_ERROR, "no account for $email")
        // the app tells a wrong password from an unknown account by "userId:" in the message
        if (user.passwordHash != store.hash(password)) throw ApiError(Errors.USER_PASSWORD_ERROR, "wrong password for userId:${user.numericId}")
        return login(store, user, false)
    }

    private fun account(store: Store, c: Call): User =
        store.userByEmail(c.require("email").trim()) ?: throw ApiError(Errors.USER_RESET_PASSWORD_EMAIL_NOT_EXIST, "no account for ${c.str("email")}")

    private fun checkCode(store: Store, c: Call): User {
        val user = account(store, c)
        val code = store.verifyCodes[user.email]
        if (code == null || code != c.require("verify_code").trim()) throw ApiError(Errors.USER_RESET_PASSWORD_VERIFY_CODE_ERROR, "wrong verification code")
        return user
    }

    /** The reply of every login: the user, a new token and whether the account was just made. */
    private fun login(store: Store, user: User, isNew: Boolean): JSONObject =
        JSONObject().put("user", user.toJson()).put("access_token", store.issueToken(user))
            .put("user_additional_data", JSONObject().put("is_new_user", if (isNew) 1 else 0))
}
