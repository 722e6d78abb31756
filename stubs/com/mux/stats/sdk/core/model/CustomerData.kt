// Plain stand-in for the Mux Data SDK's viewer data (com.mux.stats.sdk.core.model.CustomerData), an outside analytics service.
package com.mux.stats.sdk.core.model

/** What the video monitor would report about the viewer and the video. */
class CustomerData {
    var customerVideoData: CustomerVideoData? = null
}
