package com.zaldanor.app

import com.zaldanor.android.core.route.analysis.LogEventRequest

object AppHelper {
    /** Records that the security provider could not be installed, so TLS may fall back to the system's. */
    fun reportSslFailure() {
        LogEventRequest("ssl_provider_install_failed").post()
    }
}
