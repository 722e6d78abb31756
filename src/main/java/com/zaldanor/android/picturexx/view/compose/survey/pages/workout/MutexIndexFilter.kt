/*
 * Index predicate for filterIndexed that keeps every position except mutexItemIndex and ignores
 * the element value.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

internal class MutexIndexFilter(private val mutexItemIndex: Int) : (Int, Boolean) -> Boolean {

    override fun invoke(index: Int, value: Boolean): Boolean {
        return index != mutexItemIndex
    }
}
