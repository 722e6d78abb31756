/*
 * Builds the large widget's content. It first calls the parent's provideGlance, then opens the
 * Room database and wraps its widget DAO in a repository. LargeContainer gets that repository
 * inside LazyFitGlanceTheme.
 */
package com.zaldanor.android.picturexx.glance.config

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent

import com.zaldanor.android.picturexx.data.room.AppDatabase
import com.zaldanor.android.picturexx.glance.theme.LazyFitGlanceTheme
import com.zaldanor.android.picturexx.repository.WidgetModelRepository

class LargeLazyFitAppWidget: AbstractLazyFitAppWidget() {

	override suspend fun provideGlance(context: Context, id: GlanceId) {
		super.provideGlance(context, id)

		val daoWidget =
			AppDatabase.getDatabase(context).widgetDao()
		val repository = WidgetModelRepository(daoWidget)
		println("LazyFitWidgetTest LargeLazyFitAppWidget provideGlance called glanceId: $id")
		// The repository is built before provideContent, so recompositions of this content reuse
		// that one instance.
		provideContent {
			LazyFitGlanceTheme {
				LargeContainer(repository = repository)
			}
		}
	}
}
