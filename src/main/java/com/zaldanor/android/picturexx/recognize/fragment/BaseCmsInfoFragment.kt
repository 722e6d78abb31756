/*
 * Shows a recognition result and, when the user leaves, confirms the chosen CMS name before
 * closing. initData subscribes to Recognize, so results for this fragment fill the UI and record
 * the item ids. goBack then either quits directly or sends a confirmation for those ids; after a
 * successful confirmation a survey and then a questionnaire may appear before the page closes.
 * quitPage is the shared exit: it releases the Recognize subscription, may open the camera or
 * billing screen, and then finishes. coreVM is fetched before the base setup runs, so later
 * callbacks can use it.
 */
package com.zaldanor.android.picturexx.recognize.fragment

import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.recognize.CoreActivity
import com.zaldanor.android.picturexx.recognize.dialog.questionnaire.QuestionnaireDialog
import com.zaldanor.android.survey.SurveyDialog
import com.zaldanor.android.ui.base.FragmentHelper
import com.zaldanor.base.R
import com.zaldanor.base.config.ConfigConstants
import com.zaldanor.base.fragment.WebViewFragment
import com.zaldanor.base.recognize.CmsConfirmListener
import com.zaldanor.base.recognize.ICmsConfirm
import com.zaldanor.base.recognize.Recognize
import com.zaldanor.base.recognize.RecognizeListener
import com.zaldanor.base.routers.OpenBillingActivityRequest
import com.zaldanor.base.routers.OpenCoreActivityRequest
import com.zaldanor.base.routers.business.GetCmsConfirmImpRequest
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.base.viewmodel.CoreViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsName

abstract class BaseCmsInfoFragment : BaseCmsFragment() {

    companion object {
        private val TAG = BaseCmsInfoFragment::class.java.simpleName
    }

    /**
     * When true, quitPage opens the core activity for another picture before finishing; goBack
     * sets it to false.
     */
    private var isRetaking = false
    private lateinit var coreVM: CoreViewModel
    /**
     * Stays null until Recognize reports success; while it is null, leaving skips the confirmation
     * and the survey.
     */
    private var itemIds: List<Long>? = null

    /**
     * Confirms cmsName against the received ids. Failure closes the page at once; success shows
     * the confirmed UI and may chain into the survey and the questionnaire, and each branch ends
     * in quitPage.
     */
    private fun sendConfirmRequest(cmsName: CmsName) {
        if (itemIds != null) {
            showProgress()
            GetCmsConfirmImpRequest().toResult()
                .startConfirm(itemIds!!.toMutableList(), cmsName.uid, cmsName.name.preferredName, this, object : CmsConfirmListener {
                        override fun onFail(throwable: Throwable) {
                            hideProgress()
                            quitPage()
                        }

                        override fun onSuccess() {
                            hideProgress()
                            showConfirmSucceedUi()
                            // The survey appears only when coreVM.surveyPopup is set. Once the
                            // survey completes, the questionnaire follows when
                            // canQuestionnairePopup is true; otherwise the page closes.
                            if (coreVM.surveyPopup) {
                                showSurveyDialog {
                                    if (coreVM.canQuestionnairePopup) {
                                        if (AppViewModel.isVip()) {
                                            showQuestionnaireDialog()
                                        } else {
                                            if (!AppViewModel.isVip()) {
                                                showQuestionnaireDialog()
                                            } else {
                                                quitPage()
                                            }
                                        }
                                    } else {
                                        quitPage()
                                    }
                                }
                            } else {
                                quitPage()
                            }
                        }
                    })
        } else {
            quitPage()
        }
    }

    /**
     * Taking the questionnaire opens its link in a WebViewFragment with request code 23, and
     * onActivityResult closes the page when that screen returns; dismissing the dialog closes the
     * page directly.
     */
    fun showQuestionnaireDialog() {
        val listener = object : QuestionnaireDialog.OnTakeQuestionnaireClickListener {
            override fun onClick(dialog: QuestionnaireDialog?) {
                FragmentHelper.Builder(WebViewFragment::class.java)
                    .put("__extra_key_url", ConfigConstants.QUESTIONNAIRE_LINK)
                    .launch(this@BaseCmsInfoFragment, 23, null)
                dialog?.dismiss()
            }

            override fun onDismiss(dialog: QuestionnaireDialog?) {
                dialog?.dismiss()
                quitPage()
            }
        }
        QuestionnaireDialog(listener).also {
            it.show(getSupportFragmentManager(), "questionnaire_dialog")
        }
        // The popped-up flag is persisted as soon as the dialog is shown, whichever choice the
        // user makes.
        coreVM.setPersistQuestionnaireHasPoppedUp(true)
    }

    abstract fun showConfirmSucceedUi()

    abstract fun getCurrentCmsName(): CmsName?

    override fun doCreateView(savedInstanceState: Bundle?) {
        coreVM = getSharedViewModel(CoreViewModel::class.java)
        super.doCreateView(savedInstanceState)
    }

    override fun goBack() {
        // Leaving through back never triggers a retake.
        isRetaking = false
        val cmsName = getCurrentCmsName()
        if (cmsName == null) {
            quitPage()
        } else {
            sendConfirmRequest(cmsName)
        }
    }

    override fun getBasicBundle(): Bundle =
        logEventBundleOf("from" to CoreActivity.ARG_FROM, "name" to "identify_result")

    override fun initData() {
        // The listener is registered under this fragment, and Recognize.destroy(this) in quitPage
        // releases it.
        Recognize.addListener(this, object : RecognizeListener {
            override fun onFail(throwable: Throwable) {
                updateLoadFailedUi(throwable)
                binding.srl.isRefreshing = false
            }

            override fun onSuccess(itemIds: List<Long>, data: Any?, extraInfo: String) {
                this@BaseCmsInfoFragment.itemIds = itemIds
                updateCmsUi(itemIds, data)
                // After a result arrives refresh is off; after a failure it stays on, so the user
                // can pull to retry.
                binding.srl.isEnabled = false
                binding.srl.isRefreshing = false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 23 matches the request code used to launch the questionnaire web page.
        if (requestCode == 23) {
            quitPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged on every destruction, whichever path closed the page.
        logEvent("identify_result_close")
    }

    fun quitPage() {
        Recognize.destroy(this)
        if (isRetaking) {
            OpenCoreActivityRequest("result_take_picture").post()
        }

        // The billing screen opens only when recognizeOwnCount is exactly 1 and the user is not
        // VIP.
        if (AppViewModel.getInstance().recognizeOwnCount == 1 && !AppViewModel.isVip()) {
            OpenBillingActivityRequest("identify_result").post()
        }

        finish()
    }

    private fun showSurveyDialog(method: () -> Unit) {
        // The survey uses the first received item id, so itemIds must not be empty. The stored
        // recognition count defaults to 1.
        if (this.itemIds != null) {
            activity?.let {
                val title = arrayListOf(R.string.survey_text_reason_1, R.string.survey_text_reason_2, R.string.survey_text_reason3, R.string.survey_text_reason_none_of_above)
                SurveyDialog.checkAndShow(
                    it, title, this.itemIds!!.first(), false,
                    PersistData.get("key_local_recognize_own_count", 1) as Int, AppViewModel.isVip(), TAG,
                    object : SurveyDialog.SurveyListener {
                        override fun complete(status: Boolean?) {
                            // The continuation runs whatever status the survey reports, null
                            // included.
                            method()
                        }
                    }
                )
            }
        }
    }
}
