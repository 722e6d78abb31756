package com.zaldanor.base.utils

import com.zaldanor.android.core.app.AppContext

/** Switches of the build config (AppContext config) read as typed values. */
object BaseConfigUtils {

    /** The config value of key as a Boolean ("true"/"false"); default when the config has no such value. */
    @JvmStatic
    fun getValue(key: String, default: Boolean): Boolean {
        return when (AppContext.getConfig(key).lowercase()) {
            "true" -> true
            "false" -> false
            else -> default
        }
    }
}
