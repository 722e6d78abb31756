package com.zaldanor.android.compose

/**
 * The design width that the unit extensions (`w`, `fs`) scale to. The app hands its design width to
 * ResolutionManager.enable(…, designWidthDp); that value is kept here for Compose. While it is 0
 * (not set), sizes are not scaled.
 */
object ComposeResolution {
    @Volatile
    var designWidthDp: Int = 0
}
