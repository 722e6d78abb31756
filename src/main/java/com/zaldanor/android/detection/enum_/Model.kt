/*
 * Lists the two detector model kinds a DetectOptions can name.
 */
package com.zaldanor.android.detection.enum_

enum class Model {
  SSD,
  Centernet
}
