// Replaces com.zaldanor.utils.UtilsApp of the maker's utility library, absent from the first commit.
package com.zaldanor.utils

import android.app.Application

/**
 * Holds the application for the utility classes (resources, toasts, paths). The application calls
 * init(app) once at start; getApp() before that is a programming error.
 */
object UtilsApp {
    private var application: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun getApp(): Application =
        application ?: throw IllegalStateException("UtilsApp.init(application) has not been called")
}
