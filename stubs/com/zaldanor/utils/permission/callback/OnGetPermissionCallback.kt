// Replaces com.zaldanor.utils.permission.callback.OnGetPermissionCallback of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.permission.callback

/** Called once every permission asked for is granted. */
fun interface OnGetPermissionCallback {
    fun onGetPermission()
}
