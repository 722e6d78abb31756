// Replaces the maker's recogniser interface (com.zaldanor.base.recognize), missing from the first commit.
package com.zaldanor.base.recognize

import com.zaldanor.component.generatedAPI.kotlinAPI.enums.PhotoFrom
import com.zaldanor.component.generatedAPI.kotlinAPI.recognize.Location
import java.io.File

/**
 * Recognises the pictures of one shot (GetRecognizeImpRequest's answer): the compressed image
 * files, where they came from, whether to analyse them at once, where the user and the sample are,
 * and when the shot ended; the answer comes back through the listener.
 */
interface IRecognize {
    fun recognize(
        files: List<File>,
        photoFrom: PhotoFrom,
        autoAnalysis: Boolean,
        currentLocation: Location,
        sampleLocation: Location,
        endTime: java.util.Date,
        listener: RecognizeListener
    )
}
