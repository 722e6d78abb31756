package com.zaldanor.android.picturexx.glance.config

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Each receiver instance creates and holds its own SmallLazyFitAppWidget.
 */
class SmallLazyFitWidgetReceiver : GlanceAppWidgetReceiver() {
    // Tells this receiver which GlanceAppWidget to use
    override val glanceAppWidget: GlanceAppWidget = SmallLazyFitAppWidget()
}
