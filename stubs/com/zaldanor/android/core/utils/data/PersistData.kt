// Replaces the maker's key-value store (com.zaldanor.android.core.utils.data.PersistData), missing from the first commit.
package com.zaldanor.android.core.utils.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zaldanor.android.core.app.AppContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The app's SharedPreferences. Booleans, numbers and strings are stored as they are; other values
 * (profiles, lists, cached messages) are stored as their Java serialisation in hex.
 */
object PersistData {

    private const val TAG = "PersistData"

    /** Every Java serialisation stream starts with these bytes (magic and version). */
    private const val SERIAL_PREFIX = "aced0005"

    /** Looked up on each use (the platform caches it), so it is always the current application's. */
    private val preferences: SharedPreferences
        get() {
            val context = AppContext.applicationContext
            return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }

    /** The stored value, or defaultValue when nothing of defaultValue's kind is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        val raw = preferences.all[key] ?: return defaultValue
        return when (defaultValue) {
            null -> decode(raw) as T
            is String -> (raw as? String ?: raw.toString()) as T
            is Boolean -> (raw as? Boolean ?: defaultValue) as T
            is Int -> ((raw as? Number)?.toInt() ?: defaultValue) as T
            is Long -> ((raw as? Number)?.toLong() ?: defaultValue) as T
            is Float -> ((raw as? Number)?.toFloat() ?: defaultValue) as T
            is Double -> ((decode(raw) as? Number)?.toDouble() ?: defaultValue) as T
            else -> {
                val value = decode(raw)
                if ((defaultValue as Any).javaClass.isInstance(value)) value as T else defaultValue
            }
        }
    }

    /** The stored value, or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? {
        return decode(preferences.all[key] ?: return null) as T?
    }

    /** Like get(key), but a stored value of another kind than defaultValue gives defaultValue. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getCompat(key: String, defaultValue: T? = null): T? {
        val value = get<Any>(key) ?: return defaultValue
        if (defaultValue != null && !(defaultValue as Any).javaClass.isInstance(value)) {
            return defaultValue
        }
        return value as T
    }

    /** Stores value under key; null removes the key. */
    fun <T> set(key: String, value: T) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, convertToString(value))
        }
        editor.apply()
    }

    fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /** The Java serialisation of obj in hex, or null when obj is null or cannot be serialised. */
    fun convertToString(obj: Any?): String? {
        if (obj == null) {
            return null
        }
        return try {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(obj) }
            bytesToHex(bytes.toByteArray())
        } catch (e: Exception) {
            Log.e(TAG, "cannot serialise ${obj.javaClass.name}", e)
            null
        }
    }

    /** The object whose serialisation text holds, or null when it cannot be read. */
    fun convertFromString(text: String): Any? {
        return try {
            ObjectInputStream(ByteArrayInputStream(hexStringToByteArray(text))).use { it.readObject() }
        } catch (e: Exception) {
            Log.e(TAG, "cannot deserialise", e)
            null
        }
    }

    private fun decode(raw: Any): Any? {
        if (raw is String && raw.length % 2 == 0 && raw.startsWith(SERIAL_PREFIX)) {
            return convertFromString(raw) ?: raw
        }
        return raw
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            hex.append(Character.forDigit((b.toInt() shr 4) and 0xf, 16))
            hex.append(Character.forDigit(b.toInt() and 0xf, 16))
        }
        return hex.toString()
    }

    private fun hexStringToByteArray(s: String): ByteArray {
        val bytes = ByteArray(s.length / 2)
        for (i in bytes.indices) {
            bytes[i] = ((Character.digit(s[i * 2], 16) shl 4) + Character.digit(s[i * 2 + 1], 16)).toByte()
        }
        return bytes
    }
}
