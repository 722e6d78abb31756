/*
 * Keeps one cached MultiDataStorage per storage name, each wrapping private SharedPreferences, and
 * forwards every call to it. Each public method first resolves the name through
 * getSharedPreferences, which builds the storage on first use, then delegates unchanged. The hex
 * and string conversion helpers also need a name, though they take no key.
 */
package com.zaldanor.android.picturexx.util

import android.content.Context
import com.zaldanor.android.core.app.AppContext
import java.util.concurrent.ConcurrentHashMap

object MultiPersistData {

    /**
     * Shared by all threads, so lookups and first-time creation go through a concurrent map.
     */
    private val sharedPreferencesMap = ConcurrentHashMap<String, MultiDataStorage>()

    // One storage per name, backed by "<packageName>_<name>" preferences
    private fun getSharedPreferences(name: String): MultiDataStorage {
        // On a ConcurrentMap, getOrPut stores with putIfAbsent, so a racing thread may build a
        // spare storage, but every caller gets the one kept in the map.
        return sharedPreferencesMap.getOrPut(name) {
            val sharedPreferences = AppContext.peekContext()
                .getSharedPreferences(AppContext.packageName.plus("_").plus(name), Context.MODE_PRIVATE)
            MultiDataStorage(name, sharedPreferences)
        }
    }

    /**
     * 获取数据
     */
    fun <T> get(name: String, key: String, defaultValue: T): T {
       return getSharedPreferences(name).get(key, defaultValue)
    }

    /**
     * Without a default, the result is nullable and the cast to T is left to the storage.
     */
    fun <T> get(name: String, key: String): T? {
        return getSharedPreferences(name).get(key)
    }

    /**
     * 保存数据
     */
    fun set(name: String, key: String, value: Any?) {
        getSharedPreferences(name).set(key, value)
    }

    /**
     * Omitting defaultValue passes null through to the storage.
     */
    fun <T> getCompat(name: String, key: String, defaultValue: T? = null): T? {
        return getSharedPreferences(name).getCompat(key, defaultValue)
    }

    /**
     * 如果没有该key返回false
     */
    fun contains(name: String, key: String): Boolean {
        return getSharedPreferences(name).contains(key)
    }

    /**
     * 删除信息
     */
    fun remove(name: String, key: String) {
        getSharedPreferences(name).remove(key)
    }

    /**
     * 删除所有数据
     */
    fun clear(name: String) {
        getSharedPreferences(name).clear()
    }

    /**
     * Here the name only selects which storage instance performs the conversion.
     */
    fun bytesToHex(name: String, bytes: ByteArray): String? {
        return getSharedPreferences(name).bytesToHex(bytes)
    }

    fun hexStringToByteArray(name: String, s: String): ByteArray? {
        return getSharedPreferences(name).hexStringToByteArray(s)
    }

    fun convertToString(name: String, obj: Any?): String? {
        return getSharedPreferences(name).convertToString(obj)
    }

    fun convertFromString(name: String, text: String): Any? {
        return getSharedPreferences(name).convertFromString(text)
    }

}
