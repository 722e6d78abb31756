/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result, or the host
 * activity's defaults when the producer is absent or returns null.
 */
package com.zaldanor.android.picturexx.view.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class MejorHomeFragmentCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val viewModelFragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: viewModelFragment.requireActivity().defaultViewModelCreationExtras
    }
}
