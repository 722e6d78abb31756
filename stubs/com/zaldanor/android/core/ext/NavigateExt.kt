// Replaces the maker's fragment extension (com.zaldanor.android.core.ext.navigate), missing from the first commit.
package com.zaldanor.android.core.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.zaldanor.base.ext.navigateWithHandOnBundle

/** Goes to the destination resId, handing the current hand-on arguments on with args. */
fun Fragment.navigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    navigateWithHandOnBundle(resId, args, options, extras)
}
