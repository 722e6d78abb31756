/*
 * Toggles the weight card's open state, redraws the card from the same dashboard data and logs the
 * new state.
 */
package com.zaldanor.android.picturexx.view.home

import android.view.View
import androidx.core.os.bundleOf
import com.fenroro.generatedAPI.kotlinAPI.homepage.WeightDashboard

class MejorHomeFragmentWeightToggleClick(private val weightDashboard: WeightDashboard?, private val fragment: MejorHomeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // Null data leaves the open state unchanged.
        weightDashboard ?: return
        fragment.isOpen = !fragment.isOpen
        fragment.setWeight(weightDashboard)
        fragment.logEvent("home_showweightcard_click", bundleOf(
            "status" to fragment.isOpen
        ))
    }
}
