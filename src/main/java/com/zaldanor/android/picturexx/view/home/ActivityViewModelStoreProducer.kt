/*
 * Supplies the host activity's view-model store, so that view models requested through it are
 * shared at activity scope.
 */
package com.zaldanor.android.picturexx.view.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
