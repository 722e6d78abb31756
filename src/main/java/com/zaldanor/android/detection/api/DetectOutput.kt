/*
 * Bundles a mutable region list with a strategy, extend value and score threshold.
 */
package com.zaldanor.android.detection.api

import com.zaldanor.android.detection.enum_.Strategy

data class DetectOutput constructor(
  var region: MutableList<DetectInfo>,
  var strategy: Strategy,
  var extend: Float,
  var scoreThreshold: Float
)
