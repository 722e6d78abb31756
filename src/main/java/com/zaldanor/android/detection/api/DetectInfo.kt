/*
 * Holds one detected region together with its detection and strategy scores.
 */
package com.zaldanor.android.detection.api

data class DetectInfo(var region: List<Float>,
                      var detectionScore: Float,
                      var strategyScore: Float)
