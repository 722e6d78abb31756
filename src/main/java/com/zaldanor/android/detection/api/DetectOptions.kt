/*
 * Configures a detection run; minScore falls back to 0.1 when a caller omits it.
 */
package com.zaldanor.android.detection.api

import com.zaldanor.android.detection.enum_.Model

data class DetectOptions constructor(
  var model: Model,
  var width: Int,
  var height: Int,
  var count: Int,
  var imageMean: Float,
  var imageStd: Float,
  var minScore: Float = 0.1f)
