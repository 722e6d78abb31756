// Stands in for the maker's analytics module (Firebase and its own analysis host, outside hosts): events are kept on the device, in the log and in memory, and sent nowhere.
package com.zaldanor.base.routers.analysis

import android.os.Bundle
import android.util.Log
import java.util.Collections

/**
 * Every analytics event the app reported since start, oldest first.
 */
object AnalyticsLog {
    private const val TAG = "Analytics"

    class Event(val name: String, val params: Map<String, Any?>, val time: Long)

    private val events = Collections.synchronizedList(ArrayList<Event>())

    val recorded: List<Event>
        get() = synchronized(events) { ArrayList(events) }

    fun record(name: String, params: Map<String, Any?> = emptyMap()) {
        events.add(Event(name, params, System.currentTimeMillis()))
        Log.i(TAG, if (params.isEmpty()) name else "$name $params")
    }

    @Suppress("DEPRECATION")
    fun record(name: String, bundle: Bundle?) {
        record(name, bundle?.keySet()?.associateWith { bundle.get(it) } ?: emptyMap())
    }

    fun clear() {
        events.clear()
    }
}
