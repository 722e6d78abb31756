/*
 * Supplies the host activity's ViewModelStore, so ViewModels obtained through it are shared with
 * the activity and other fragments using it.
 */
package com.zaldanor.android.picturexx.view.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MejorHomeFragmentViewModelStoreProducer(private val viewModelFragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModelFragment.requireActivity().viewModelStore
    }
}
