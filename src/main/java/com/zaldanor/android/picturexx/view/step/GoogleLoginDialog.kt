/*
 * Shows a step-tracking prompt whose confirm button starts the SensorListener service, asking for
 * activity-recognition permission first on Android 10 and later. Both the permission path and the
 * direct path end in startStepServer. The step view model supplies the fitness options and request
 * code. A matching successful activity result subscribes through it and opens the step screen. The
 * other two buttons only log an event and dismiss.
 */
package com.zaldanor.android.picturexx.view.step

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.DialogGoogleLoginBinding
import com.zaldanor.android.picturexx.service.SensorListener
import com.zaldanor.android.picturexx.vm.StepViewModel
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.base.dialog.BaseDialog
import com.zaldanor.utils.permission.PermissionUtils
import com.zaldanor.utils.stability.LogUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn

class GoogleLoginDialog : BaseDialog() {

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val vm by activityViewModels<StepViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = DialogGoogleLoginBinding.bind(view)
        bind.apply {

            positive.setOnClickListener {
                logEvent("stepsguidemodal_setupreminders_click")
                // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q); on older
                // versions the service starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(
                            it.context,
                            Manifest.permission.ACTIVITY_RECOGNITION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The dialog's context must be a RuntimePermissionActivity or this cast
                        // throws; the lambda handed over here is what starts the service on this
                        // path.
                        PermissionUtils.checkPermission(
                            this@GoogleLoginDialog.context as RuntimePermissionActivity,
                            65292
                        ) { startStepServer() }
                    } else {
                        startStepServer()
                    }
                } else {
                    startStepServer()
                }

            }

            negative.setOnClickListener {
                logEvent("stepsguidemodal_maybelater_click")
                this@GoogleLoginDialog.dismiss()
            }

            ivClose.setOnClickListener {
                logEvent("stepsguidemodal_close_click")
                this@GoogleLoginDialog.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match, so a cancelled result or one for another
        // request is ignored.
        if (requestCode == vm.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //授权成功
            vm.subscribe(requireContext())
            StepFragment.open(context)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_google_login, container)
    }

    private fun requestGoogleAccount() {
        val provider = GoogleSignIn.getAccountForExtension(context ?: return, vm.fitnessOptions)
        GoogleSignIn.requestPermissions(this,
            vm.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
            provider,
            vm.fitnessOptions)

    }

    private fun startStepServer() {
        try {
            requireContext().startService(Intent(requireContext(), SensorListener::class.java))
            // Dismissal sits inside the try, so if starting the service throws, the dialog stays
            // open.
            dismiss()
        } catch (e: Exception) {
            // The exception is swallowed; its stack trace is logged only when the app is in debug
            // mode.
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
        }
    }
}
