/*
 * A four-value serializable tuple whose toString prints "(a, b, c, d)".
 */
package com.zaldanor.android.picturexx.ext

import java.io.Serializable

 data class Triple4<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D) :
    Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
