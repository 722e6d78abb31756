// Replaces com.zaldanor.utils.app.AppUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.app

import android.os.Build

object AppUtils {

    /** True on Android 5.0 and 5.1 (Lollipop, API 21 and 22). */
    @JvmStatic
    fun isLollipop(): Boolean =
        Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
}
