/*
 * Points this Glance receiver at a LargeLazyFitAppWidget, so the large widget's updates go to that
 * instance.
 */
package com.zaldanor.android.picturexx.glance.config

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class LargeLazyFitWidgetReceiver: GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = LargeLazyFitAppWidget()

}
