/*
 * Maps a list index to a content type by applying the factory to that element.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

private class LogActivitiesItemContentType(
    private val factory: (Any?) -> Any?,
    private val list: Array<out Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return factory.invoke(list[index])
    }
}
