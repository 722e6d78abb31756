/*
 * Holds one compile-time string constant so every user of this key shares the same value.
 */
package com.zaldanor.android.picturexx.view.compose.nav

object NavKeys {
    const val NAV_KEY_NEED_AUTO_DOWNLOAD_IN_PLAN_DETAIL = "need_download_in_plan_detail"
}
