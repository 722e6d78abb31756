/*
 * Filter predicate that keeps every index except the mutex item's; the Boolean value is ignored.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

class MutexSelectionPredicate(
    private val mutexItemIndex: Int,
) : (index: Int, item: Boolean) -> Boolean {
    override fun invoke(index: Int, item: Boolean) = index != mutexItemIndex
}
