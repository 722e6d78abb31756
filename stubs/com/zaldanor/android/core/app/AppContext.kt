// Replaces the maker's app context holder (com.zaldanor.android.core.app.AppContext), missing from the first commit.
package com.zaldanor.android.core.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import com.google.gson.JsonObject
import java.lang.ref.WeakReference

/**
 * The live contexts, newest last (activities as they come to the front, and the contexts that
 * screens push), the application, and the app's config (BuildConfig fields by name).
 */
object AppContext {

    private val contexts = ArrayList<WeakReference<Context>>()

    private var app: Application? = null

    private val config = HashMap<String, String>()

    /** Called once by the application with its BuildConfig as JSON. */
    fun init(application: Application, buildConfig: JsonObject) {
        app = application
        // contexts of an application created before this one are gone with it
        synchronized(contexts) { contexts.clear() }
        synchronized(config) {
            config.clear()
            for ((key, value) in buildConfig.entrySet()) {
                config[key] = when {
                    value.isJsonNull -> ""
                    value.isJsonPrimitive -> value.asString
                    else -> value.toString()
                }
            }
        }
    }

    val application: Application
        get() = app ?: throw IllegalStateException("AppContext.init was not called")

    val applicationContext: Context
        get() = application.applicationContext

    val packageName: String
        get() = application.packageName

    /** Puts the context on top; one already held moves to the top. */
    fun pushContext(context: Context) {
        synchronized(contexts) {
            contexts.removeAll { it.get().let { held -> held == null || held === context } }
            contexts.add(WeakReference(context))
        }
    }

    /** Takes the context off the stack, e.g. when its activity is destroyed. */
    fun popContext(context: Context) {
        synchronized(contexts) {
            contexts.removeAll { it.get().let { held -> held == null || held === context || findActivity(held) === context } }
        }
    }

    /** The newest live context, or the application when none is held. */
    fun peekContext(): Context {
        synchronized(contexts) {
            for (i in contexts.indices.reversed()) {
                val context = contexts[i].get() ?: continue
                val activity = findActivity(context)
                if (activity == null || !activity.isDestroyed) {
                    return context
                }
            }
        }
        return application
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /** The config value for key, or "" when the config has no such key. */
    fun getConfig(key: String): String {
        return synchronized(config) { config[key] } ?: ""
    }

    fun isDebugMode(): Boolean = getConfig("DEBUG") == "true"

    val isDebugMode: Boolean
        @JvmName("isDebugModeValue") get() = isDebugMode()

    fun isStage(): Boolean = getConfig("ENV") == "stage"

    fun getVersionName(): String = getConfig("VERSION_NAME")
}
