package com.zaldanor.android.picturexx.glance.data.room

/**
 * State for the widget content.
 */
sealed interface WidgetState {

  /**
   * Loading state.
   */
  object Loading : WidgetState

  /**
   * Empty state when there is no content.
   */
  object Empty : WidgetState

  /**
   * Data state containing today's plan content.
   */
  data class Data(val todayPlanContent: TodayPlanContent) : WidgetState

  /**
   * Returns whether this state is a success state (data was loaded successfully).
   */
  val isSuccess: Boolean get() = this is Data
}
