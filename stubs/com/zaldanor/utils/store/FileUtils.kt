// Replaces com.zaldanor.utils.store.FileUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.store

import java.io.File

object FileUtils {

    /** Deletes the file, or the directory with everything in it. True when nothing is left. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        return file.deleteRecursively()
    }
}
