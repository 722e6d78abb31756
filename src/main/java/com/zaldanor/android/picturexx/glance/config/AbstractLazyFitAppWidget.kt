/*
 * Base for the widget variants. Each render keeps the context, registers one observer per concrete
 * widget class on LazyFitWidgetContentProvider.CONTENT_URI and its descendants, and starts
 * WidgetDailyUpdateWorker for that widget id. A change notification on that URI then refreshes
 * every widget variant in the background. Deleting a widget unregisters its observer.
 */
package com.zaldanor.android.picturexx.glance.config

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper

import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget

import com.zaldanor.android.picturexx.glance.WidgetUtil
import com.zaldanor.android.picturexx.glance.worker.WidgetDailyUpdateWorker

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AbstractLazyFitAppWidget : GlanceAppWidget() {
    private val myContentObserver = MyContentObserver(Handler(Looper.getMainLooper()), this)
    /**
     * Weak, so holding it does not stop the context from being collected. It stays null until
     * provideGlance runs; until then, onChange does nothing.
     */
    var contextRef: WeakReference<Context>? = null

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        println("LazyFitWidgetTest AbstractLazyFitAppWidget provideGlance called glanceId: $id")
        contextRef = WeakReference(context)
        synchronized(registeredObservers) {
            // put returns the observer previously stored for this class, and that observer is
            // unregistered, so only one observer per class stays registered.
            registeredObservers.put(javaClass, myContentObserver)?.let {
                context.contentResolver.unregisterContentObserver(it)
            }
            context.contentResolver.registerContentObserver(
                LazyFitWidgetContentProvider.CONTENT_URI,
                true,
                myContentObserver
            )
        }
        WidgetDailyUpdateWorker.start(context = context, id = id.toString())
    }

    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        super.onDelete(context, glanceId)
        println("LazyFitWidgetTest AbstractLazyFitAppWidget onDelete called glanceId: $glanceId")
        context.contentResolver.unregisterContentObserver( myContentObserver)
    }

    class MyContentObserver(handler: Handler, val widget: AbstractLazyFitAppWidget) :
        ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            println("LazyFitWidgetTest AbstractLazyFitAppWidget MyContentObserver onChange called")
            // Moves the suspending refresh onto a Default-dispatcher coroutine, using the context
            // last passed to provideGlance.
            CoroutineScope(Dispatchers.Default).launch {
                widget.contextRef?.get()?.let {
                    WidgetUtil.updateAllWidgets(it)
                }
            }
        }
    }

    companion object {
        private val registeredObservers = mutableMapOf<Class<*>, ContentObserver>()
    }
}
