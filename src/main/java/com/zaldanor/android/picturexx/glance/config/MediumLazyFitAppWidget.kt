/*
 * Builds the medium-size widget. After the base class's provideGlance runs, it wraps the widget
 * DAO in a repository and renders MediumContainer with it inside the Glance theme.
 */
package com.zaldanor.android.picturexx.glance.config

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import com.zaldanor.android.picturexx.data.room.AppDatabase
import com.zaldanor.android.picturexx.glance.theme.LazyFitGlanceTheme
import com.zaldanor.android.picturexx.repository.WidgetModelRepository

class MediumLazyFitAppWidget: AbstractLazyFitAppWidget() {

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId
    ) {
        super.provideGlance(context, id)
        // Created once for each provideGlance call and captured by the composable content below.
        val repository = WidgetModelRepository(AppDatabase.getDatabase(context).widgetDao())
        println("LazyFitWidgetTest MediumLazyFitAppWidget provideGlance called glanceId: $id")
        provideContent {
            LazyFitGlanceTheme {
                MediumContainer(repository)
            }
        }
    }
}
