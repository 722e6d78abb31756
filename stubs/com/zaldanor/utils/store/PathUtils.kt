// Replaces com.zaldanor.utils.store.PathUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.store

import com.zaldanor.utils.UtilsApp

object PathUtils {

    /** The app's private data directory, e.g. /data/data/<package>. */
    @JvmStatic
    fun getInternalAppDataPath(): String = UtilsApp.getApp().applicationInfo.dataDir
}
