/*
 * Two shared, mutable preset option sets, exposed to Java through the DetectOptionsKt class.
 */
@file:JvmName("DetectOptionsKt")

package com.zaldanor.android.detection.api

import com.zaldanor.android.detection.enum_.Model

var DefaultSSDOptions = DetectOptions(
  Model.SSD, 320, 320, 10, 127.5f, 127.5f, 0.1f)

var DefaultCenterentOptions = DetectOptions(
  Model.Centernet, 512, 512, 200, 0.0f, 1.0f, 0.1f)
