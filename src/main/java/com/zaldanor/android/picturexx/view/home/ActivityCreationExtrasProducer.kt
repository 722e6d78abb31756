/*
 * Supplies the view-model creation extras for a fragment, using the given producer's result and
 * falling back to the host activity's default extras when it is absent or returns null.
 */
package com.zaldanor.android.picturexx.view.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
