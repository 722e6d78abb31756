/*
 * Runs the first launch steps in order and then hands over to the home activity. onResume gates
 * everything. Until the agreement is given, and given again whenever NeedUpdateAgreementRequest
 * reports a change, it shows a dialog that cannot be cancelled. Once the user agrees, start runs
 * once per activity instance, guarded by started. start chains two LiveData observations, app
 * initialisation and then the VIP card, and posts AfterSplashAgreePolicyRequest when the card
 * settles; that request's callback brings control back to openMain.
 */
package com.zaldanor.android.picturexx.splash

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.zaldanor.android.core.route.agreement.NeedUpdateAgreementRequest
import com.zaldanor.android.core.route.agreement.OpenPrivacyPolicyPageRequest
import com.zaldanor.android.core.route.agreement.OpenTermsOfUsePageRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.splash.route.AfterStartConversionPageRequest
import com.zaldanor.android.picturexx.splash.vm.main.SplashViewModel
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.base.routers.HomePurchasePageShouldShowRequest
import com.zaldanor.base.routers.business.AfterSplashAgreePolicyRequest
import com.zaldanor.base.storage.PersistKey
import com.zaldanor.base.utils.PrivacyPolicyUtil
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.network.model.Status

/**
 * The launcher. Asks for the agreement to the privacy policy and terms until the user agrees (again when they
 * changed), signs the device in (the saved login, else as a guest), loads its VIP card, then hands over to
 * LaunchManager through AfterSplashAgreePolicyRequest. LaunchManager opens the survey or the login on this
 * activity's result registry and calls back [openMain], so the splash stays until then.
 */
class SplashActivity : ComponentActivity() {

    private val vm: SplashViewModel by viewModels()

    /**
     * The dialog is kept so onResume does not stack a second one when the activity resumes while
     * one is showing, for example after returning from a policy page.
     */
    private var agreementDialog: AlertDialog? = null

    /**
     * This is set at the top of start(), so every later resume skips the agreement check and the
     * start sequence.
     */
    private var started = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()
        if (started) return
        // hasAgreed is compared with true, so null counts as not agreed;
        // NeedUpdateAgreementRequest must also not report true.
        if (PrivacyPolicyUtil.hasAgreed == true && NeedUpdateAgreementRequest().toResult() != true) {
            start()
        } else if (agreementDialog?.isShowing != true) {
            showAgreement()
        }
    }

    private fun showAgreement() {
        val privacy = getString(R.string.lft_settings_legal_privacypolicy)
        val terms = getString(R.string.lft_settings_legal_termsofuse)
        // The two names are formatted into the message and then searched for in it, so link() can
        // mark them as tap targets.
        val text = SpannableStringBuilder(getString(R.string.splash_agreement_content, privacy, terms))
        link(text, privacy) { OpenPrivacyPolicyPageRequest().post() }
        link(text, terms) { OpenTermsOfUsePageRequest().post() }
        agreementDialog = AlertDialog.Builder(this)
            .setTitle(R.string.splash_agreement_title)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(R.string.splash_agreement_agree) { _, _ ->
                PrivacyPolicyUtil.agree()
                start()
            }
            // Without the agreement the app does not start: the question stays.
            .setNegativeButton(R.string.splash_agreement_decline) { _, _ -> showAgreement() }
            .show()
        // Spans react to taps only once the message TextView has LinkMovementMethod, and that view
        // can be found only after show(), so this step comes last.
        agreementDialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Marks the first occurrence of part. For example, in "Read Privacy Policy and Terms", part
     * "Terms" starts at index 24 and spans 24 to 29. When the text does not contain part, indexOf
     * gives -1 and the text stays plain.
     */
    private fun link(text: SpannableStringBuilder, part: String, open: () -> Unit) {
        val at = text.indexOf(part)
        if (at < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = open()
        }, at, at + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun start() {
        started = true
        val app = AppViewModel.getInstance()
        // Whether a login was saved decides both which login info is used and, below, whether the
        // new account's id gets stored as its key.
        val saved = PersistData.contains(PersistKey.KEY_LOGIN_INFO)
        val loginInfo = if (saved) app.loginInfo else LoginInfo().apply { loginType = LoginType.GUEST }
        vm.initializeApp(loginInfo).observe(this) { res ->
            if (res.status == Status.LOADING) return@observe
            val data = res.data
            // A failed or empty initialisation does not stop the launch: the user and token stay
            // as they were, and the flow still moves on to the VIP card.
            if (res.status == Status.SUCCESS && data?.user != null) {
                app.updateUserAndToken(data.user, data.accessToken, data.userAdditionalData)
                // Only a new guest login is stored, keyed by the returned user id, so the next
                // launch takes the saved branch.
                if (!saved) app.updateLoginInfo(loginInfo.apply { loginKey = data.user?.userId.toString() })
            }
            // The VIP card is requested whatever the initialisation returned; if it fails, only
            // the VIP update is skipped.
            vm.getVipCard().observe(this) { card ->
                if (card.status == Status.LOADING) return@observe
                if (card.status == Status.SUCCESS) app.updateUserVipInfo(card.data?.vipInfo)
                // openMain goes through runOnUiThread, so it runs on the main thread whichever
                // thread the callback arrives on.
                AfterSplashAgreePolicyRequest(this) { runOnUiThread { openMain() } }.post()
            }
        }
    }

    /** The start purchase page when its rule allows (at most twice a day), then home. */
    private fun openMain() {
        // If the activity is already closing when the callback arrives, nothing is opened.
        if (isFinishing) return
        if (HomePurchasePageShouldShowRequest().toResult() == true) {
            VipUtil.openPurchasePage("start")
        }
        AfterStartConversionPageRequest(this).toResult()
        // The launch intent's data is passed on, so a link that opened the splash reaches
        // MainActivity; finish then removes the splash from the back stack.
        startActivity(Intent(this, MainActivity::class.java).setData(intent.data))
        finish()
    }
}
