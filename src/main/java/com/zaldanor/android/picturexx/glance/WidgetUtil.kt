/*
 * Refreshes all placed instances of the small, medium and large widget variants, one variant after
 * another, each suspending until its updateAll finishes; callers need a coroutine.
 */
package com.zaldanor.android.picturexx.glance

import android.content.Context

import androidx.glance.appwidget.updateAll

import com.zaldanor.android.picturexx.glance.config.LargeLazyFitAppWidget
import com.zaldanor.android.picturexx.glance.config.MediumLazyFitAppWidget
import com.zaldanor.android.picturexx.glance.config.SmallLazyFitAppWidget

object WidgetUtil {
   suspend fun updateAllWidgets(context: Context){
       SmallLazyFitAppWidget().updateAll(context)
       MediumLazyFitAppWidget().updateAll(context)
       LargeLazyFitAppWidget().updateAll(context)
   }
}
