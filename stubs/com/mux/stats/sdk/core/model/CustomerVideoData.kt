// Plain stand-in for the Mux Data SDK's video data (com.mux.stats.sdk.core.model.CustomerVideoData), an outside analytics service.
package com.mux.stats.sdk.core.model

class CustomerVideoData {
    var videoId: String? = null
    var videoTitle: String? = null
}
