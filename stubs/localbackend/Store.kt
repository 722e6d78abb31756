// Part of the backend replacement (see BackendServer): the accounts and what each user has sent, kept in memory.
package localbackend

import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.UUID

class User(val userId: String, var guest: Boolean) {
    var email: String? = null
    var passwordHash: String? = null
    var deviceId: String? = null
    val tokens = HashSet<String>()
    val properties = JSONObject()
    var profile: JSONObject? = null
    /** Named lists of records (eating, drink, walk, exercise_histories, moods, ...), each record a JSON object. */
    val lists = HashMap<String, MutableList<JSONObject>>()
    /** Small named values (subscribe modules, survey answers, background music per plan, ...). */
    val values = JSONObject()
    /** The subscription sku a store confirmed, null while unpaid. Billing is a stand-in that never completes a purchase, so nothing here sets it; only tests do. */
    var paidSku: String? = null
    /** The paid subscription's start and the date it is paid up to (its next billing), epoch seconds; null when unknown. */
    var paidFrom: Long? = null
    var paidUntil: Long? = null
    private var nextId = 1L

    fun list(name: String): MutableList<JSONObject> = lists.getOrPut(name) { ArrayList() }
    fun newId(): Long = nextId++

    /** When the account was made, epoch seconds. */
    val createdAt: Long = System.currentTimeMillis() / 1000
    /** The user id as the app's User model carries it (a number). */
    val numericId: Long get() = userId.filter { it.isDigit() }.toLong()

    fun toJson(): JSONObject = JSONObject().put("user_id", numericId).put("email", email ?: JSONObject.NULL)
        .put("guest_user", if (guest) 1 else 0).put("created_at", createdAt).put("properties", properties)
        .put("login_methods", JSONArray().apply { email?.let { put(JSONObject().put("type", LoginType.EMAIL.value).put("login_name", it)) } })
}

class Store {
    private val users = LinkedHashMap<String, User>()
    private val byToken = HashMap<String, User>()
    /** Verification codes sent by mail, by e-mail address. */
    val verifyCodes = HashMap<String, String>()
    /** Support tickets as they came in. */
    val tickets = ArrayList<JSONObject>()

    fun userByToken(token: String): User? = byToken[token]

    fun userByEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun userById(id: Long): User? = users.values.firstOrNull { it.numericId == id }

    fun userByDevice(deviceId: String): User? = users.values.firstOrNull { it.guest && it.deviceId == deviceId }

    private var lastUser = 0

    fun newUser(guest: Boolean): User = User("u" + (++lastUser), guest).also { users[it.userId] = it }

    /** Deletes [user]: its login (e-mail, password, tokens) and all it stored go with it. */
    fun remove(user: User) {
        users.remove(user.userId)
        user.tokens.forEach { byToken.remove(it) }
        user.email?.let { verifyCodes.remove(it) }
    }

    fun issueToken(user: User): String = UUID.randomUUID().toString().also { user.tokens += it; byToken[it] = user }

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Stores [record] in the user's [list] under a new [idKey] unless it has one; a record with the id replaces the old. */
    fun upsert(user: User, list: String, idKey: String, record: JSONObject, sameKey: String? = null): JSONObject {
        val items = user.list(list)
        val old = items.indexOfFirst {
            (!record.isNull(idKey) && it.opt(idKey)?.toString() == record.opt(idKey)?.toString()) ||
                (sameKey != null && !record.isNull(sameKey) && it.optString(sameKey) == record.optString(sameKey))
        }
        if (record.isNull(idKey)) record.put(idKey, if (old >= 0) items[old].get(idKey) else user.newId())
        if (old >= 0) items[old] = record else items += record
        return record
    }

    /** Page [page] (from 1) of [items], newest first by [dateKey]. */
    fun page(items: List<JSONObject>, page: Int?, size: Int?, dateKey: String): JSONArray {
        val sorted = items.sortedByDescending { it.optLong(dateKey) }
        val n = size ?: 200
        val from = ((page ?: 1) - 1) * n
        return JSONArray(sorted.drop(from).take(n))
    }
}
