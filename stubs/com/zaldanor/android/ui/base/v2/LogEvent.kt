// Replaces the top-level com.zaldanor.android.ui.base.v2.logEvent of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base.v2

import android.os.Bundle
import com.zaldanor.base.presenter.ILogEvent

private val logger = object : ILogEvent {}

/** Logs an analytics event the way ILogEvent.logEvent does, for code outside a page. */
fun logEvent(event: String, bundle: Bundle? = null) {
    logger.logEvent(event, bundle)
}
