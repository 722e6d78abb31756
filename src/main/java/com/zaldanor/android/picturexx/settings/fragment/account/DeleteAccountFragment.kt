/*
 * Shows a confirmation page for deleting the account and, on confirm, sends the deletion as a
 * support request through ProfileRepository on the IO dispatcher. The fragment owns showLoading, a
 * Compose state that both requestDeletion and the busy dialog use. requestDeletion sets it before
 * the call and clears it when the result arrives, and the page recomposes from it.
 * DeleteAccountPage keeps no state of its own and only reports back and confirm taps through its
 * two callbacks. The request's status then decides between logging out and showing the error
 * toast.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.picturexx.settings.logevents.SettingsLogEvents
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.settings.logOut
import com.zaldanor.android.picturexx.view.compose.theme.LazyFitTheme
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.SupportType
import com.zaldanor.network.model.Status
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delete account, opened in ContainerActivity from Settings, the chat bot, the help page and the
 * `lazyfit://dl/delete` link. After the user confirms, the request goes to the backend as a support
 * ticket tagged "delete_account" with the user id (the app's messages have no delete call of their
 * own); the server deletes the signed-in account the ticket comes from. Once it is taken the user is
 * logged out as Settings' log-out row does (the app starts again, as a guest); when it
 * fails the error shows and the user stays signed in.
 */
class DeleteAccountFragment : Fragment() {

    /**
     * This is a field of the fragment rather than state remembered in the composition, so
     * requestDeletion, which runs outside Compose, can set it and the dialog inside setContent
     * redraws from it.
     */
    private val showLoading = mutableStateOf(false)

    /**
     * The open event is logged each time the view is created, so a view built again for the same
     * page counts again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        "deleteaccount_open".send()
        // The whole UI is a ComposeView built here; inflater and container are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                LazyFitTheme {
                    DeleteAccountPage(
                        onBack = { activity?.finish() },
                        onConfirm = { requestDeletion() }
                    )
                    // The dialog is composed after the page, so it draws over it. Its dismiss
                    // handler does nothing, so it disappears only when showLoading turns false.
                    if (showLoading.value) {
                        CommonLoadingDialog(onDismissRequest = { })
                    }
                }
            }
        }
    }

    private fun requestDeletion() {
        // A second tap while the request runs is ignored.
        if (showLoading.value) return
        "deleteaccount_confirm_click".send()
        // This is set before the coroutine is launched, not inside it. A tap that arrives before
        // the request begins already meets true at the guard above, so only one request goes out.
        showLoading.value = true
        // The work is tied to the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The user is read once at launch. With no user, or a user without an email, the email
            // sent is empty, while the content still carries AppViewModel.getUserId().
            val user = AppViewModel.getInstance().user.value
            // The repository call runs on Dispatchers.IO. withContext hands its result back to the
            // coroutine, which continues on the lifecycle scope's main dispatcher, so the state
            // and UI changes below happen there.
            val resource = withContext(Dispatchers.IO) {
                ProfileRepository.submitSupportTicketMethod(
                    email = user?.email.orEmpty(),
                    supportType = SupportType.NORMAL_SUPPORT,
                    content = "delete account userId:${AppViewModel.getUserId()}",
                    images = null,
                    tags = listOf("delete_account")
                )
            }
            // The flag is cleared before branching, so both outcomes remove the dialog and a
            // failure lets the user tap confirm again.
            showLoading.value = false
            // Only Status.SUCCESS counts as taken; every other status goes to the failure branch,
            // which toasts the exception's message as it stands.
            if (resource.status == Status.SUCCESS) {
                SettingsLogEvents.Delete_Account_Success.send()
                activity?.finish()
                logOut()
            } else {
                SettingsLogEvents.Delete_Account_Failure.send()
                ToastUtils.showError(resource.exception?.message)
            }
        }
    }
}

/**
 * The layout puts the back button at the top, the title and explanation in a column that takes the
 * remaining height, and the red confirm button at the bottom.
 */
@Composable
private fun DeleteAccountPage(onBack: () -> Unit, onConfirm: () -> Unit) {
    // The background is applied before the status and navigation bar padding, so it fills behind
    // the system bars while the back and confirm buttons stay clear of them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        CommonIconButton(onClick = onBack, iconRes = R.drawable.icon_workout_history_back)
        // weight(1f) gives this column all height left after the back button and the confirm
        // button, which pins the button to the bottom edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoppinsText(
                text = R.string.data_management_text_delete_account.sr,
                color = Color.CFF201A1A,
                fontSize = 22.fs,
                fontWeight = FontWeight.W600
            )
            Spacer(modifier = Modifier.height(16.dp))
            PoppinsText(
                text = R.string.data_management_text_delete_account_tip.sr,
                color = Color.CFF847374,
                fontSize = 14.fs,
                fontWeight = FontWeight.W400
            )
        }
        // A tap calls onConfirm directly with no further dialog, so this page itself is the
        // confirmation step.
        Button(
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .height(52.dp),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F)
        ) {
            // The button label reuses the heading's string.
            PoppinsText(
                text = R.string.data_management_text_delete_account.sr,
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W600
            )
        }
    }
}
