// Replaces the maker's fragment extensions (com.zaldanor.android.core.ext.finish / navigateUp), missing from the first commit.
package com.zaldanor.android.core.ext

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Closes the activity that holds this fragment. */
fun Fragment.finish() {
    activity?.finish()
}

/** Goes back one destination in this fragment's navigation graph. */
fun Fragment.navigateUp() {
    findNavController().navigateUp()
}
