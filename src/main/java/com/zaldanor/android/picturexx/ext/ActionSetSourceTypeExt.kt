/*
 * Adds shorthand flags for testing an ActionSetSourceType against CUSTOM or PLAN.
 */
package com.zaldanor.android.picturexx.ext

import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType

val ActionSetSourceType.isCustom: Boolean
    get() = this == ActionSetSourceType.CUSTOM

val ActionSetSourceType.isPlan: Boolean
    get() = this == ActionSetSourceType.PLAN
