/*
 * Builds the small-size widget in the same way as the medium one. It calls the base provideGlance
 * first, wraps the widget DAO in a repository, and renders SmallContainer with it inside the
 * Glance theme.
 */
package com.zaldanor.android.picturexx.glance.config

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import com.zaldanor.android.picturexx.data.room.AppDatabase
import com.zaldanor.android.picturexx.glance.theme.LazyFitGlanceTheme
import com.zaldanor.android.picturexx.repository.WidgetModelRepository

class SmallLazyFitAppWidget: AbstractLazyFitAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        super.provideGlance(context, id)
        val repository = WidgetModelRepository(AppDatabase.getDatabase(context).widgetDao())
        println("LazyFitWidgetTest SmallLazyFitAppWidget provideGlance called glanceId: $id")
        provideContent {
            LazyFitGlanceTheme {
                SmallContainer(repository)
            }
        }
    }

    /**
     * Only delegates to the base class and adds no cleanup of its own.
     */
    override suspend fun onDelete(
        context: Context,
        glanceId: GlanceId
    ) {
        super.onDelete(context, glanceId)
    }
}
