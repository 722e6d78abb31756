// Stand-in for the maker's on-device image model (com.zaldanor.base.interpreter.Interpreter), missing from the first
// commit: no served package holds the model or its engine. It prepares no picture: run answers null, and the caller
// uploads its own scaled copy.
package com.zaldanor.base.interpreter

import android.content.Context
import android.graphics.Bitmap

class Interpreter(context: Context) {
    /** The picture the model would prepare for upload; null: no model. */
    fun run(bitmap: Bitmap): Bitmap? = null
}
