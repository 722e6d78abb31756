// Replaces the maker's recognition picture (com.zaldanor.base.entity.RecognizeImageFile), missing from the first commit.
package com.zaldanor.base.entity

import java.io.File

/**
 * One picture of a recognition: the original file, the part the user cropped from it and the
 * compressed copy that is uploaded. The cropped part is shown when there is one, else the original.
 */
class RecognizeImageFile(val originalImage: File) {
    var cropImageFile: File? = null
    var compressImageFile: File? = null

    val displayImageFile: File
        get() = cropImageFile ?: originalImage
}
