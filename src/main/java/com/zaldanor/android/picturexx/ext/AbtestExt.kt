/*
 * Builds an AbTest whose key and value are both set from the arguments.
 */
package com.zaldanor.android.picturexx.ext

import com.fenroro.generatedAPI.kotlinAPI.common.AbTest

fun AbTest.Companion.create(key: String, value: String): AbTest {
    return AbTest().also {
        it.key = key
        it.value = value
    }
}
