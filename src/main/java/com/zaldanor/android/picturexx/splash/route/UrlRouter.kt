/*
 * Route URLs for this module, each prefixed by MODULE and a slash.
 */
package com.zaldanor.android.picturexx.splash.route

object UrlRouter {
    val MODULE = "picture-xx/splash/router"
    val URL_AFTER_START_CONVERSION_PAGE = "$MODULE/after_start_conversion_page"
}
