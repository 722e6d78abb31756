/*
 * Default analytics logging that wraps an event name and an optional Bundle into a LogEventRequest
 * and posts it.
 */
package com.zaldanor.base.presenter

import android.os.Bundle
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.analysis.LogEventRequest

interface ILogEvent {

    fun logEvent(event: String, bundle: Bundle? = null) {
        // A non-null bundle is flattened into key/value pairs and rebuilt with logEventBundleOf; a
        // null bundle is posted unchanged.
        bundle?.let {
            LogEventRequest(
                event,
                logEventBundleOf(*it.keySet().map { key -> key to it[key] }.toTypedArray())
            ).post()
        } ?: run { LogEventRequest(eventName = event, bundle).post() }
    }

}
