/*
 * Holds package names of common sharing apps and asks the package manager whether an app is
 * installed.
 */
package com.zaldanor.base.utils

import android.content.pm.PackageManager
import com.zaldanor.android.core.app.AppContext
import java.util.Arrays

object PackageUtil {
    var PACKAGE_NAME_FACEBOOK = "com.facebook.katana";
    var PACKAGE_NAME_WHATSAPP = "com.whatsapp";
    var PACKAGE_NAME_INSTAGRAM = "com.instagram.android";
    var PACKAGE_NAME_MESSENGER = "com.facebook.orca";
    var PACKAGE_NAME_LINE = "jp.naver.line.android";
    /**
     * The list takes the five names when the object initialises, so reassigning one of the vars
     * later does not change it.
     */
    var SHARE_PACKAGES = Arrays.asList(
        PACKAGE_NAME_FACEBOOK,
        PACKAGE_NAME_WHATSAPP,
        PACKAGE_NAME_INSTAGRAM,
        PACKAGE_NAME_MESSENGER,
        PACKAGE_NAME_LINE
    )

    fun checkAppInstalled(packageName: String?): Boolean {
        if (packageName == null) {
            return false
        }
        // getApplicationInfo throws NameNotFoundException for a package that is not installed, and
        // that becomes false.
        return try {
            AppContext.peekContext().packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
