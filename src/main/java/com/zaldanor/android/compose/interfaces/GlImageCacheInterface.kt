package com.zaldanor.android.compose.interfaces

/**
 * Lets the app give GlImage a locally cached copy of an image (for example a file it has already
 * downloaded) to load in place of the image's address.
 */
interface GlImageCacheInterface {
    /**
     * The model to load for [data], or null to load [data] itself.
     */
    fun getCache(data: Any): Any?
}
