// Replaces the maker's fragment extensions (com.zaldanor.android.core.ext.finish / navigate / navigateUp), missing from the first commit.
package com.zaldanor.android.core.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.zaldanor.base.ext.navigateWithHandOnBundle

/** Closes the activity that holds this fragment. */
fun Fragment.finish() {
    activity?.finish()
}

/** Goes to the destination resId, handing the current hand-on arguments on with args. */
fun Fragment.navigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    navigateWithHandOnBundle(resId, args, options, extras)
}

/** Goes back one destination in this fragment's navigation graph. */
fun Fragment.navigateUp() {
    findNavController().navigateUp()
}
