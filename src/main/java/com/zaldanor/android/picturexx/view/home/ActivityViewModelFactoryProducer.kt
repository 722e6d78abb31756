/*
 * Supplies the host activity's default view-model factory for a fragment; it calls
 * requireActivity, so it needs the fragment to be attached.
 */
package com.zaldanor.android.picturexx.view.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
