package com.zaldanor.base.utils

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The "hand-on" arguments: where the user came from ("from", "source") is handed on from the screen
 * shown now to the next one, unless the next one's arguments set it themselves.
 */
object HandOnBundleUtils {

    private val HAND_ON_KEYS = arrayOf("from", "source")

    @JvmStatic
    fun getHandOnBundleFromLast(activity: Activity, args: Bundle?): Bundle? {
        return merge(activity.intent?.extras, args)
    }

    @JvmStatic
    fun getHandOnBundleFromLast(fragment: Fragment, args: Bundle?): Bundle? {
        return merge(fragment.arguments ?: fragment.activity?.intent?.extras, args)
    }

    private fun merge(last: Bundle?, args: Bundle?): Bundle? {
        last ?: return args
        var result = args
        for (key in HAND_ON_KEYS) {
            if (last.containsKey(key) && result?.containsKey(key) != true) {
                if (result == null) {
                    result = Bundle()
                } else if (result === args) {
                    result = Bundle(args)
                }
                result.putString(key, last.get(key)?.toString())
            }
        }
        return result
    }
}
