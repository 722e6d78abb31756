/*
 * Opens the weight ruler dialog from the weight card and logs the click; a missing unit defaults
 * to KG.
 */
package com.zaldanor.android.picturexx.view.home

import android.view.View
import com.zaldanor.android.picturexx.view.dialog.RulerDialog
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.homepage.WeightDashboard

class MejorHomeFragmentWeightCardClick(private val weightDashboard: WeightDashboard?, private val fragment: MejorHomeFragment) : (View) -> kotlin.Unit {
    override fun invoke(v: View) {
        // Without dashboard data the click is ignored and nothing is logged.
        weightDashboard ?: return
        fragment.weightDialog = RulerDialog(
            1,
            weightDashboard.newWeight,
            weightDashboard.weightUnit ?: Unit.KG,
            MejorHomeFragmentWeightChangeListener(fragment)
        )
        // The dialog is shown only when fragmentManager is non-null, but the event is logged
        // either way.
        fragment.fragmentManager?.let { fragment.weightDialog?.show(it, "weightDialog") }
        fragment.logEvent("home_weightcard_click")
    }
}
