package com.zaldanor.android.picturexx.view.compose.home.tab

internal class WorkoutPrintableGuideListContentType(private val items: List<PrintableGuideItem>): Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is assigned
        items[index]
        // Every index returns null, so all rows share one content type.
        return null
    }
}
