// Stand-in for the outside recognition host (the app's recogniser, GetRecognizeHandler's answer), missing from the
// first commit: picture recognition is the work of an outside host or engine that no served package provides, and no
// message of this app sends a picture to the server. It recognises nothing: every recognition fails with that reason.
package com.zaldanor.android.picturexx.recognize

import com.zaldanor.base.recognize.IRecognize
import com.zaldanor.base.recognize.RecognizeListener
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.PhotoFrom
import com.zaldanor.component.generatedAPI.kotlinAPI.recognize.Location
import java.io.File
import java.util.Date

class RecognizeImp : IRecognize {
    override fun recognize(
        files: List<File>,
        photoFrom: PhotoFrom,
        autoAnalysis: Boolean,
        currentLocation: Location,
        sampleLocation: Location,
        endTime: Date,
        listener: RecognizeListener
    ) {
        listener.onFail(UnsupportedOperationException("no recognition host: ${files.size} picture(s) not recognised"))
    }
}
