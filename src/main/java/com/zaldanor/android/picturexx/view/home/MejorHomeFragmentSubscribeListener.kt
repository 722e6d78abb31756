/*
 * Alert confirm listener that closes the dialog, shows progress and asks the view model to
 * subscribe the workout module, passing the enum's value.
 */
package com.zaldanor.android.picturexx.view.home

import androidx.appcompat.app.AlertDialog
import com.zaldanor.widget.alert.GlAlertOnClickListener
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule

class MejorHomeFragmentSubscribeListener(private val fragment: MejorHomeFragment) : GlAlertOnClickListener {
    override fun onClick(glAlert: AlertDialog) {
        glAlert.dismiss()
        fragment.showProgress()
        fragment.vm.updateSubscribeModules(SubscribeModule.WORKOUT.value)
    }
}
