// Replaces the maker's recognition answer (com.zaldanor.base.recognize.RecognizeListener), missing from the first commit.
package com.zaldanor.base.recognize

/**
 * Answer of a recognition: the recognised item ids, the recogniser's own data and its extra
 * information, or why it failed.
 */
interface RecognizeListener {
    fun onSuccess(itemIds: List<Long>, data: Any?, extraInfo: String)

    fun onFail(throwable: Throwable)
}
