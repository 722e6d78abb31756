/*
 * Collects an email and a message and sends them as a support request, then closes the page when
 * the request succeeds. The fragment keeps email, content and showLoading as Compose state fields.
 * FeedbackPage receives the first two as MutableState and writes the typed text straight back into
 * them, so submit reads exactly what is on screen. submit checks the message, picks the support
 * queue, reads the tags from the arguments and calls ProfileRepository on the IO dispatcher while
 * the loading dialog covers the page. On failure the page stays open with its text kept and the
 * error shown.
 */
package com.zaldanor.android.picturexx.settings.fragment.setting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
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
 * Contact support: a ticket with the user's email and text, sent with the tags the opener gives
 * ("arg_tag") under the title it gives ("arg_title"; the feedback title when it gives none). Opened
 * in ContainerActivity through LazyFitUtil.getFeedbackIntent / getFeedbackOrChatBotIntent and
 * OpenFeedbackFragmentRequest.
 * A sent ticket closes the page with RESULT_OK, which the openers answer with their thank-you toast.
 */
class FeedbackFragment : Fragment() {

    /**
     * These are the argument keys. ARG_TAG may hold either a serialized List<String> or a string
     * ArrayList; tags() accepts both.
     */
    companion object {
        const val ARG_TITLE = "arg_title"
        const val ARG_TAG = "arg_tag"
    }

    /**
     * These are fields of the fragment rather than remembered state, so the typed text outlives a
     * new view of the same fragment instance and submit can read it outside Compose.
     */
    private val email = mutableStateOf("")
    private val content = mutableStateOf("")
    private val showLoading = mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments with no arg_title and arguments with an empty one both give an empty string
        // here, so both fall back to the lft_feedback string.
        val title = arguments?.getString(ARG_TITLE).orEmpty().ifEmpty { getString(R.string.lft_feedback) }
        // The email is prefilled only while it is empty, so an address the user already typed is
        // not overwritten when the view is created again. With no signed-in user or no email, it
        // stays empty.
        if (email.value.isEmpty()) {
            email.value = AppViewModel.getInstance().user.value?.email.orEmpty()
        }
        "feedback_open".send()
        return ComposeView(requireContext()).apply {
            setContent {
                LazyFitTheme {
                    FeedbackPage(
                        title = title,
                        email = email,
                        content = content,
                        onBack = { activity?.finish() },
                        onSubmit = { submit() }
                    )
                    // The dialog is drawn over the page while a request runs; its dismiss handler
                    // does nothing, so only showLoading turning false removes it.
                    if (showLoading.value) {
                        CommonLoadingDialog(onDismissRequest = { })
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun tags(): List<String> {
        val tags = arguments?.getSerializable(ARG_TAG) as? List<String>
        return tags ?: arguments?.getStringArrayList(ARG_TAG).orEmpty()
    }

    /**
     * This runs on the main thread from the send button. For example, a message of only spaces
     * trims to empty, so the empty-text toast shows and nothing is sent, while "  hi " is sent as
     * "hi".
     */
    private fun submit() {
        // Taps are ignored while a request is in flight. showLoading is set before the launch
        // below, so even a fast second tap already returns here.
        if (showLoading.value) return
        val text = content.value.trim()
        if (text.isEmpty()) {
            ToastUtils.showError(getString(R.string.feedback_text_empty_tip))
            return
        }
        "feedback_submit_click".send()
        showLoading.value = true
        // The work runs in the view's lifecycle scope, so it is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // VIP users' tickets go to the VIP queue.
            val supportType = if (AppViewModel.isVip()) SupportType.VIP_SUPPORT else SupportType.NORMAL_SUPPORT
            // The email is trimmed only in what is sent; the field keeps it as typed, and an empty
            // email is passed on as it is.
            val resource = withContext(Dispatchers.IO) {
                ProfileRepository.submitSupportTicketMethod(
                    email = email.value.trim(),
                    supportType = supportType,
                    content = text,
                    images = null,
                    tags = tags()
                )
            }
            // The flag is cleared before branching so either outcome removes the loading dialog,
            // and a failed send can be retried with the same text.
            showLoading.value = false
            if (resource.status == Status.SUCCESS) {
                "feedback_submit_success".send()
                // The result is set before finish so the opener receives RESULT_OK when the
                // activity closes.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                ToastUtils.showError(resource.exception?.message)
            }
        }
    }
}

/**
 * The page holds no state apart from the two MutableState holders it is handed; each text field
 * writes its value straight into the fragment's state.
 */
@Composable
private fun FeedbackPage(
    title: String,
    email: MutableState<String>,
    content: MutableState<String>,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
) {
    // The background comes before all padding, so it fills behind the bars and the keyboard area.
    // imePadding, last in the chain, lifts the content and the send button above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CommonIconButton(onClick = onBack, iconRes = R.drawable.icon_workout_history_back)
            PoppinsText(
                text = title,
                color = Color.CFF201A1A,
                fontSize = 20.fs,
                fontWeight = FontWeight.W600
            )
        }
        // weight(1f) keeps the send button at the bottom, and above the keyboard when the keyboard
        // is open.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 20.dp)) {
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { PoppinsText(text = R.string.lft_login_email.sr) },
                singleLine = true
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The message field reuses the page title as its label and is fixed at 200 dp high.
            // singleLine is not set, so it takes several lines.
            OutlinedTextField(
                value = content.value,
                onValueChange = { content.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                label = { PoppinsText(text = title) }
            )
        }
        // The button is always enabled; submit() itself rejects an empty message and taps made
        // during a request.
        Button(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .height(52.dp),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F)
        ) {
            PoppinsText(
                text = R.string.lft_send.sr,
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W600
            )
        }
    }
}
