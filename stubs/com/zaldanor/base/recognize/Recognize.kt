// Replaces the maker's recognition entry (com.zaldanor.base.recognize.Recognize), missing from the first commit.
package com.zaldanor.base.recognize

import android.os.Handler
import android.os.Looper
import com.zaldanor.base.routers.business.GetRecognizeImpRequest
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.PhotoFrom
import com.zaldanor.component.generatedAPI.kotlinAPI.recognize.Location
import java.io.File
import java.util.Date

/**
 * Runs a recognition through the app's recogniser (GetRecognizeImpRequest) and hands its answer,
 * on the main thread, to the pages listening (one listener per owner). The last answer is kept
 * until every owner has left, so a result page that registers after the answer came still gets it.
 */
object Recognize {
    private val listeners = LinkedHashMap<Any, RecognizeListener>()
    private var lastAnswer: ((RecognizeListener) -> Unit)? = null
    private val main = Handler(Looper.getMainLooper())

    fun addListener(owner: Any, listener: RecognizeListener) {
        listeners[owner] = listener
        lastAnswer?.invoke(listener)
    }

    fun destroy(owner: Any) {
        listeners.remove(owner)
        if (listeners.isEmpty()) {
            lastAnswer = null
        }
    }

    fun startRecognize(
        files: List<File>,
        photoFrom: PhotoFrom,
        autoAnalysis: Boolean,
        currentLocation: Location,
        sampleLocation: Location,
        endTime: Date
    ) {
        lastAnswer = null
        GetRecognizeImpRequest().toResult().recognize(
            files, photoFrom, autoAnalysis, currentLocation, sampleLocation, endTime,
            object : RecognizeListener {
                override fun onSuccess(itemIds: List<Long>, data: Any?, extraInfo: String) =
                    answer { it.onSuccess(itemIds, data, extraInfo) }

                override fun onFail(throwable: Throwable) = answer { it.onFail(throwable) }
            })
    }

    private fun answer(call: (RecognizeListener) -> Unit) {
        main.post {
            lastAnswer = call
            listeners.values.toList().forEach(call)
        }
    }
}
