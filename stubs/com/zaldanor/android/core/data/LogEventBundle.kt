// Replaces the maker's analytics bundle helpers (com.zaldanor.android.core.data.logEventBundleOf / logEventBundleAdd), missing from the first commit.
@file:JvmName("LogEventBundleKt")

package com.zaldanor.android.core.data

import android.os.Bundle
import java.io.Serializable

/** A bundle of analytics parameters ("content", "from", "string1", "integer1", ...). */
fun logEventBundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    return Bundle(pairs.size).logEventBundleAdd(*pairs)
}

/** Adds the pairs to this bundle and returns it. */
fun Bundle.logEventBundleAdd(vararg pairs: Pair<String, Any?>): Bundle {
    for ((key, value) in pairs) {
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Short -> putShort(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Bundle -> putBundle(key, value)
            is Serializable -> putSerializable(key, value)
            else -> putString(key, value.toString())
        }
    }
    return this
}

/** Adds the pairs to bundle and returns it. */
@JvmName("logEventBundleAddTo")
fun logEventBundleAdd(bundle: Bundle, vararg pairs: Pair<String, Any?>): Bundle {
    return bundle.logEventBundleAdd(*pairs)
}
