package com.zaldanor.android.detection.enum_

/**
 * How a DetectOutput's regions were chosen (scored by DetectInfo.strategyScore, widened by the
 * output's extend, kept above its scoreThreshold). No caller names a value, so none is listed.
 */
enum class Strategy
