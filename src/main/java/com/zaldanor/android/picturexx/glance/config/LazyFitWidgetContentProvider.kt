/*
 * Exposes today's plan from the widget table to other apps as a read-only cursor. onCreate starts
 * an IO coroutine that opens the database and stores the DAO in widgetModelDao. The coroutine then
 * collects a flow and calls notifyChange on CONTENT_URI for each emission, so observing clients
 * re-query. query reads through that same DAO, and shutdown cancels the coroutine. insert, delete
 * and update change nothing and return null or 0.
 */
package com.zaldanor.android.picturexx.glance.config

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zaldanor.android.picturexx.data.room.AppDatabase
import com.zaldanor.android.picturexx.glance.data.room.WidgetModelDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LazyFitWidgetContentProvider: ContentProvider() {

    /**
     * Kept so shutdown can cancel the collection. It is null before onCreate launches it and after
     * shutdown.
     */
    private var observerJob: Job? = null
    companion object {
        private const val AUTHORITY = "com.caldedex.app.provider.widget"
        private const val PATH_PLAN = "plan"

        val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$PATH_PLAN")
    }

    /**
     * Assigned inside the coroutine rather than directly in onCreate, so query returns null until
     * the coroutine has run that far.
     */
    private var widgetModelDao: WidgetModelDao? = null

    override fun onCreate(): Boolean {
        println("LazyFitWidgetTest LazyFitWidgetContentProvider onCreate called")
        context?.let {
            // Returning false tells the system the provider did not start; the elvis after let
            // does the same when context is null.
            val context = it.applicationContext ?: return false

            // Notify observers of CONTENT_URI whenever today's plan changes
            observerJob = CoroutineScope(Dispatchers.IO).launch {
                widgetModelDao = AppDatabase.getDatabase(context).widgetDao()
                // collectLatest drops handling of an older value once a newer one arrives, but
                // each value here only triggers a notification.
                widgetModelDao?.loadTodayPlanContent(0)?.collectLatest {
                    context.contentResolver?.notifyChange(CONTENT_URI, null)
                }
            }
        } ?: return false
        return true
    }

    override fun shutdown() {
        println("LazyFitWidgetTest LazyFitWidgetContentProvider shutdown called")
        super.shutdown()
        observerJob?.cancel()
        observerJob = null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        println("LazyFitWidgetTest LazyFitWidgetContentProvider query called")
        return widgetModelDao?.getCursorData()
    }

    override fun getType(uri: Uri): String? {
        // The same directory MIME type is returned whatever uri is passed.
        return "vnd.android.cursor.dir/$AUTHORITY.plan"
    }

    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        return null
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        return 0
    }

}
