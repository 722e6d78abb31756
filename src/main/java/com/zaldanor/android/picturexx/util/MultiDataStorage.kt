package com.zaldanor.android.picturexx.util

import android.content.SharedPreferences
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * One named key-value storage of [MultiPersistData], kept the way [PersistData] keeps the app's default one:
 * booleans, numbers and strings as they are, other values as their Java serialisation in hex.
 */
class MultiDataStorage(val name: String, private val preferences: SharedPreferences) {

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

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? {
        return decode(preferences.all[key] ?: return null) as T?
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getCompat(key: String, defaultValue: T? = null): T? {
        val value = get<Any>(key) ?: return defaultValue
        if (defaultValue != null && !(defaultValue as Any).javaClass.isInstance(value)) {
            return defaultValue
        }
        return value as T
    }

    /** Stores value under key; null removes the key. */
    fun set(key: String, value: Any?) {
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

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun convertToString(obj: Any?): String? {
        if (obj == null) {
            return null
        }
        return try {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(obj) }
            bytesToHex(bytes.toByteArray())
        } catch (e: Exception) {
            Log.e(TAG, "$name: cannot serialise ${obj.javaClass.name}", e)
            null
        }
    }

    fun convertFromString(text: String): Any? {
        return try {
            ObjectInputStream(ByteArrayInputStream(hexStringToByteArray(text) ?: return null)).use { it.readObject() }
        } catch (e: Exception) {
            Log.e(TAG, "$name: cannot deserialise", e)
            null
        }
    }

    fun bytesToHex(bytes: ByteArray): String? {
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            hex.append(Character.forDigit((b.toInt() shr 4) and 0xf, 16))
            hex.append(Character.forDigit(b.toInt() and 0xf, 16))
        }
        return hex.toString()
    }

    fun hexStringToByteArray(s: String): ByteArray? {
        if (s.length % 2 != 0) {
            return null
        }
        val bytes = ByteArray(s.length / 2)
        for (i in bytes.indices) {
            val hi = Character.digit(s[i * 2], 16)
            val lo = Character.digit(s[i * 2 + 1], 16)
            if (hi < 0 || lo < 0) {
                return null
            }
            bytes[i] = ((hi shl 4) + lo).toByte()
        }
        return bytes
    }

    private fun decode(raw: Any): Any? {
        if (raw is String && raw.length % 2 == 0 && raw.startsWith(SERIAL_PREFIX)) {
            return convertFromString(raw) ?: raw
        }
        return raw
    }

    private companion object {
        const val TAG = "MultiDataStorage"
        /** Every Java serialisation stream starts with these bytes (magic and version). */
        const val SERIAL_PREFIX = "aced0005"
    }
}
