/*
 * Extracts a zip archive, either an app asset or a file on disk, into an output directory by
 * streaming each entry from a ZipInputStream into a file at the same relative path. Before
 * anything is written, isInside checks each entry's path, and entries that would land outside the
 * directory are skipped. Both extractors return true on success. On any exception they log the
 * error, delete the output directory and return false. After a complete extraction, unZip also
 * stores the archive's file name in PersistData under WEB_GUIDE_ZIP_CACHE.
 */
package com.zaldanor.android.picturexx.util

import android.content.Context
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.store.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipUtil {
    private const val WEB_GUIDE_ZIP_CACHE = "web_guide_zip_cache"

    /**
     * The result is the value of the try expression, and the catch deletes the whole output
     * directory, so a failure partway through leaves no partial output.
     */
    fun unZipAssets(context: Context, assetsPath: String, outPathString: String) = try {
        context.assets.open(assetsPath).use { input ->
            ZipInputStream(input).use { zis ->
                var ze: ZipEntry? = zis.nextEntry
                while (ze != null) {
                    val fileName = ze.name
                    val newFile = File(outPathString + File.separator + fileName)
                    if (!newFile.isInside(outPathString)) {
                        // entries resolving outside the output directory are skipped
                    } else if (ze.isDirectory) {
                        newFile.mkdirs()
                    } else {
                        newFile.parentFile?.mkdirs()
                        // If the file already exists, createNewFile returns false and
                        // FileOutputStream then truncates it, so extracting again overwrites the
                        // old content.
                        newFile.createNewFile()
                        FileOutputStream(newFile).use { fos ->
                            zis.copyTo(fos)
                        }
                    }

                    ze = zis.nextEntry
                }
            }
        }
        true
    } catch (e: Exception) {
        LogUtils.e("ZipUtil", "unZipAssets fail --> ${e.message}")
        FileUtils.deleteFile(File(outPathString))
        false
    }

    private fun unZip(zipFileString: String, outPathString: String) = try {
        val zipFile = File(zipFileString)
        zipFile.inputStream().use { fis ->
            ZipInputStream(fis).use { zis ->
                var ze: ZipEntry? = zis.nextEntry
                while (ze != null) {
                    val fileName = ze.name
                    val newFile = File(outPathString + File.separator + fileName)
                    if (!newFile.isInside(outPathString)) {
                        // entries resolving outside the output directory are skipped
                    } else if (ze.isDirectory) {
                        newFile.mkdirs()
                    } else {
                        newFile.parentFile?.mkdirs()
                        newFile.createNewFile()
                        FileOutputStream(newFile).use { fos ->
                            zis.copyTo(fos)
                        }
                    }
                    ze = zis.nextEntry
                }

                PersistData.set(WEB_GUIDE_ZIP_CACHE, zipFile.name)
            }
        }
        true
    } catch (e: Exception) {
        LogUtils.e("ZipUtil", "unZip fail --> ${e.message}")

        // A failure removes the source archive as well as the output directory.
        FileUtils.deleteFile(File(zipFileString))
        FileUtils.deleteFile(File(outPathString))

        false
    }

    private fun File.isInside(dirPath: String): Boolean {
        // Canonical paths resolve ".." segments, so an entry "../x" under "/out" becomes "/x" and
        // fails the check. The added separator keeps "/out2/a" from matching "/out".
        val dir = File(dirPath).canonicalPath
        val path = canonicalPath
        return path == dir || path.startsWith(dir + File.separator)
    }
}
