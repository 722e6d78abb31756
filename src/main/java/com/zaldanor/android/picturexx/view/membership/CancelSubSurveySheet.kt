/*
 * Runs a two-step bottom-sheet survey: step 1 picks one of four reasons, where reason 1 opens four
 * sub-reasons and reason 4 opens a free-text box, and step 2 asks for an email and posts the
 * joined answer through ProfileRepository. Click listeners change the shared fields selectedItem,
 * selectedSubItem, the two content strings and step, then call updateItemState, which redraws
 * ticks, backgrounds, optional inputs and the visible step from that state alone. Continue
 * switches to step 2 and then calls fillAnswer to capture the sub-answer; Submit builds the text
 * and sends it on an IO coroutine. The sheet is held at a fixed height below the status bar and,
 * on API 30 and above, shrunk by the keyboard height.
 */
package com.zaldanor.android.picturexx.view.membership

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.SheetCancelSubscriptBinding
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.ui.base.v2.BaseBottomSheetDialogFragment
import com.zaldanor.android.ui.StatusBarUtil
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.SupportType
import com.zaldanor.network.model.Status
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.utils.ui.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelSubSurveySheet : BaseBottomSheetDialogFragment<SheetCancelSubscriptBinding>() {

    /**
     * 0 means no reason chosen; Continue ignores presses until this is 1 to 4.
     */
    private var selectedItem = 0
    /**
     * Sub-reason under reason 1, or 0 for none; it is not reset when another reason is picked, so
     * fillAnswer also checks selectedItem.
     */
    private var selectedSubItem = 0

    /**
     * Label text of the chosen reason, used as the main part of the submitted content.
     */
    private var selectedContent = ""
    /**
     * Appended in parentheses on submit when not empty; fillAnswer overwrites it whenever Continue
     * is pressed.
     */
    private var subSelectedContent = ""

    /**
     * 1 shows llStep1 and 2 shows llStep2; updateItemState reads it.
     */
    private var step = 1

    val emailPattern: Pattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}")


    override fun doCreateView(savedInstanceState: Bundle?) {

        // Reason 1 keeps any earlier sub-selection, so its sub-ticks reappear as they were.
        binding.llSelectItem1.setSingleClickListener {
            selectedItem = 1
            selectedContent = binding.tvItem1.text.toString()
            updateItemState()
        }

        binding.llSelectItem2.setSingleClickListener {
            selectedItem = 2
            selectedContent = binding.tvItem2.text.toString()
            subSelectedContent = ""
            updateItemState()
        }

        binding.llSelectItem3.setSingleClickListener {
            selectedItem = 3
            selectedContent = binding.tvItem3.text.toString()
            subSelectedContent = ""
            updateItemState()
        }

        binding.llSelectItem4.setSingleClickListener {
            selectedItem = 4
            selectedContent = binding.tvItem4.text.toString()
            updateItemState()
        }

        // Text stored here is replaced by fillAnswer on Continue, which reads the same label
        // again.
        binding.llSubItem1.setSingleClickListener {
            selectedSubItem = 1
            subSelectedContent =  binding.tvSubItem1.text.toString()
            updateItemState()
        }

        binding.llSubItem2.setSingleClickListener {
            selectedSubItem = 2
            subSelectedContent =  binding.tvSubItem2.text.toString()
            updateItemState()
        }

        binding.llSubItem3.setSingleClickListener {
            selectedSubItem = 3
            subSelectedContent =  binding.tvSubItem3.text.toString()
            updateItemState()
        }

        // Sub-item 4 stores no text here; fillAnswer reads its answer from tilSubOther instead.
        binding.llSubItem4.setSingleClickListener {
            selectedSubItem = 4
            updateItemState()
        }

        binding.tvCancel1.setSingleClickListener{
            dismissAllowingStateLoss()
        }

        // Going back to step 1 keeps every selection and typed text.
        binding.tvCancel2.setSingleClickListener{
            step = 1
            updateItemState()
        }

        // Pressing with no reason chosen does nothing, even though the button stays clickable.
        binding.tvContinue.setSingleClickListener{
            if(selectedItem == 0) return@setSingleClickListener
            step = 2
            updateItemState()
            fillAnswer()
        }

        // isEnabled is switched by the email TextWatcher below, so submit only proceeds once the
        // field holds a matching address.
        binding.tvSubmit.setSingleClickListener{
            if(binding.tvSubmit.isEnabled) {
                CoroutineScope(Dispatchers.IO).launch {
                    val email = binding.tilEmail.editText?.text?.toString() ?: ""
                    // With selectedContent "A" and subSelectedContent "B" the content is "A(B)";
                    // with an empty sub-answer it is just "A".
                    val content = if(subSelectedContent.isNotEmpty())"$selectedContent($subSelectedContent)" else selectedContent
                    val rsp = ProfileRepository.submitSupportTicketMethod(
                        email,
                        SupportType.NORMAL_SUPPORT,
                        content,
                        null,
                        mutableListOf("from_cancel_vip")
                    )
                    // Success shows a toast and sends one event name; any other status sends only
                    // the error event, with no message to the user.
                    if (rsp.status == Status.SUCCESS) {
                        ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
                        "feedbacktoserver_sendsuccess_exposure".send()
                    } else {
                        "feedbacktoserver_senderror_exposure".send()
                    }
                }
                dismissAllowingStateLoss()
            }
        }

        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Re-checks the email on every edit and enables or dims Submit to match.
            override fun afterTextChanged(s: Editable?) {
                val txt = s?.toString() ?: ""
                val valid = isEmailValid(txt)
                binding.tvSubmit.isEnabled = valid
                binding.tvSubmit.setTextColor(resources.getColor(if(valid) R.color.white else R.color.color_7fffffff))
            }

        })


        // First draw: nothing selected and step 1 showing.
        updateItemState()
    }


    override fun getLogPageName() = ""

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SheetCancelSubscriptBinding = SheetCancelSubscriptBinding.inflate(inflater)


    /**
     * Builds the dialog with the sheet's own style; without a context it falls back to the default
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) return super.onCreateDialog(savedInstanceState)
        return BottomSheetDialog(requireContext(), R.style.CancelSubBottomSheetStyle)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            findViewById<View>(R.id.design_bottom_sheet)?.apply {
                val params = layoutParams
                // Height is screen height minus status bar minus the x72 dimension; for a 2000 px
                // screen, 60 px status bar and x72 of 100 px this gives 1840 px.
                params.height = ViewUtils.getScreenHeight() - StatusBarUtil.statusBarHeight - ResUtils.getDimension(R.dimen.x72).toInt()
                layoutParams = params
            }
            // Opened fully and not draggable, so the fixed height set above is what the user sees.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }

        // Runs after the height is set, so the keyboard listener can recompute it from the same
        // formula.
        configFitsSystemWindow()
    }

    private fun configFitsSystemWindow() {
        val instance = dialog?.window ?: return
        // WindowInsets.Type exists only from API 30; older devices just keep the decor fitting
        // system windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(instance, true)
            // Shrink the sheet by the keyboard height so the inputs stay visible
            instance.decorView.setOnApplyWindowInsetsListener { v, insets ->
                var imeHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
                val navigationHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                // Only a keyboard taller than 100 px has the navigation bar height removed: IME
                // 900 and nav 48 gives 852, while an IME of 0 (keyboard closed) stays 0.
                if (imeHeight > 100) {
                    imeHeight -= navigationHeight
                }
                (dialog as? BottomSheetDialog)?.apply {
                    findViewById<View>(R.id.design_bottom_sheet)?.apply {
                        val params = layoutParams
                        // Same height as in onViewCreated minus the keyboard; with the numbers
                        // there and an 852 px keyboard this is 988 px.
                        params.height = ViewUtils.getScreenHeight() - StatusBarUtil.statusBarHeight - ResUtils.getDimension(R.dimen.x72).toInt() - imeHeight
                        layoutParams = params
                    }
                }
                // Insets are returned unchanged, so the decor view still receives them.
                insets
            }
        } else {
            WindowCompat.setDecorFitsSystemWindows(instance, true)
        }
    }

    /**
     * Runs when Continue moves to step 2, so the free text typed before that press is what gets
     * sent. Only item 1 with a sub-item chosen, or item 4, keeps a sub-answer here; every other
     * combination leaves subSelectedContent empty.
     */
    private fun fillAnswer(){
        if(selectedItem == 1 && selectedSubItem in 1..3) {
            subSelectedContent = when(selectedSubItem) {
                1 -> binding.tvSubItem1.text.toString()
                2 -> binding.tvSubItem2.text.toString()
                else -> binding.tvSubItem3.text.toString()
            }
            return
        }
        if(selectedItem == 1 && selectedSubItem == 4) {
            subSelectedContent = binding.tilSubOther.editText?.text?.toString() ?: ""
            return
        }

        if(selectedItem == 4) {
            subSelectedContent = binding.tilOther.editText?.text?.toString() ?: ""
            return
        }
        subSelectedContent = ""

    }

    /**
     * Redraws the whole sheet from the state fields, so every listener calls it after changing
     * them.
     */
    private fun updateItemState() {
        binding.ivItemTick1.visibility = if(selectedItem == 1) View.VISIBLE else View.INVISIBLE
        binding.ivItemTick2.visibility = if(selectedItem == 2) View.VISIBLE else View.INVISIBLE
        binding.ivItemTick3.visibility = if(selectedItem == 3) View.VISIBLE else View.INVISIBLE
        binding.ivItemTick4.visibility = if(selectedItem == 4) View.VISIBLE else View.INVISIBLE

        // The free-text box for reason 4 is GONE otherwise, taking no space.
        binding.tilOther.visibility = if(selectedItem == 4) View.VISIBLE else View.GONE

        binding.llSelectItem1.setBackgroundResource(if(selectedItem == 1) R.drawable.shape_ffe6f2ff_r_10 else R.drawable.shape_white_r_10)
        binding.llSelectItem2.setBackgroundResource(if(selectedItem == 2) R.drawable.shape_ffe6f2ff_r_10 else R.drawable.shape_white_r_10)
        binding.llSelectItem3.setBackgroundResource(if(selectedItem == 3) R.drawable.shape_ffe6f2ff_r_10 else R.drawable.shape_white_r_10)
        binding.llSelectItem4.setBackgroundResource(if(selectedItem == 4) R.drawable.shape_ffe6f2ff_r_10 else R.drawable.shape_white_r_10)

        // The sub-reason list shows only under reason 1, though selectedSubItem survives while it
        // is hidden.
        binding.llSubItem1Container.visibility = if(selectedItem == 1) View.VISIBLE else View.GONE

        binding.ivSubItem1.setImageResource(if(selectedSubItem == 1) R.drawable.icon_cancel_sub_item_selected else R.drawable.icon_cancel_sub_item_unselected)
        binding.ivSubItem2.setImageResource(if(selectedSubItem == 2) R.drawable.icon_cancel_sub_item_selected else R.drawable.icon_cancel_sub_item_unselected)
        binding.ivSubItem3.setImageResource(if(selectedSubItem == 3) R.drawable.icon_cancel_sub_item_selected else R.drawable.icon_cancel_sub_item_unselected)
        binding.ivSubItem4.setImageResource(if(selectedSubItem == 4) R.drawable.icon_cancel_sub_item_selected else R.drawable.icon_cancel_sub_item_unselected)

        binding.tilSubOther.visibility = if(selectedSubItem == 4) View.VISIBLE else View.GONE

        // Continue is dimmed until a reason is chosen; the listener itself enforces the rule.
        binding.tvContinue.setTextColor(resources.getColor(if(selectedItem == 0) R.color.color_7fffffff else R.color.white))

        binding.llStep1.visibility = if(step == 1) View.VISIBLE else View.GONE
        binding.llStep2.visibility = if(step == 2) View.VISIBLE else View.GONE
    }

    private fun isEmailValid(email: String): Boolean {
        return emailPattern.matcher(email).matches()
    }


    companion object {

        /**
         * Adds a new instance under the tag each call, with no check for one already showing;
         * commitAllowingStateLoss avoids an exception if the activity state was already saved.
         */
        fun show(activity: FragmentActivity) {
            CancelSubSurveySheet().apply {
            }.run {
                activity.supportFragmentManager.beginTransaction()
                    .add(this, "CancelSubSurveySheet")
                    .commitAllowingStateLoss()
            }
        }
    }
}
