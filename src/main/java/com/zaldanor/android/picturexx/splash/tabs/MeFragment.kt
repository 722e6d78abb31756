/*
 * Builds the "me" tab. It hides the avatar, share button and nickname, shows a plain label, and
 * embeds the fragment returned by GetCustomMeFragmentRequest in the fcv container. Click handlers
 * on the header, premium, share, settings and buy views log an event and then route through
 * request objects. updateLayout redraws the header from three sources that each yield a User: the
 * shared user LiveData, vip info changes, and GetUserMessage results from MeViewModel.
 * doCreateView must assign vm before addSubscriptions reads it.
 */
package com.zaldanor.android.picturexx.splash.tabs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.splash.R
import com.zaldanor.android.picturexx.splash.databinding.FragmentMeBinding
import com.zaldanor.android.picturexx.splash.vm.main.MeViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.routers.OpenAccountActivityRequest
import com.zaldanor.base.routers.OpenBillingActivityRequest
import com.zaldanor.base.routers.OpenPremiumCenterFragmentRequest
import com.zaldanor.base.routers.OpenProfileFragmentRequest
import com.zaldanor.base.routers.OpenSettingActivityRequest
import com.zaldanor.base.routers.business.GetCustomMeFragmentRequest
import com.zaldanor.base.share.ShareUtil
import com.zaldanor.base.utils.AbTestUtil
import com.zaldanor.android.ui.StatusBarUtil
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.base.widget.CircleImageView
import com.zaldanor.component.generatedAPI.kotlinAPI.user.GetUserMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import com.zaldanor.network.model.Resource
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils

class MeFragment : BaseFragment<FragmentMeBinding>() {
    override fun getLayoutId() = R.layout.fragment_me

    /**
     * Assigned in doCreateView before addSubscriptions uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: MeViewModel

    private fun initView() {
        // extend the top spacer below the status bar
        binding.vMeTopSep.layoutParams.height = binding.vMeTopSep.layoutParams.height + StatusBarUtil.statusBarHeight
        // The avatar, share and nickname views are hidden here, so their click listeners and the
        // values updateLayout writes into them stay out of sight unless something shows them
        // again.
        requireView().findViewById<View>(R.id.ic_me_avatar)!!.isVisible = false
        requireView().findViewById<View>(R.id.iv_me_share)!!.isVisible = false
        requireView().findViewById<View>(R.id.ll_nickname_container)!!.isVisible = false
        requireView().findViewById<View>(R.id.me_tv)!!.isVisible = true
        // commitNowAllowingStateLoss runs the replace synchronously and does not throw if state
        // was already saved, so the embedded fragment exists once initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fcv, GetCustomMeFragmentRequest().toResult())
            .commitNowAllowingStateLoss()
    }

    private fun initListener() {
        // Guests are sent to the account screen and signed-in users to their profile; the nickname
        // container below repeats the same branching.
        requireView().findViewById<View>(R.id.ic_me_avatar)!!.setSingleClickListener {
            if (AppViewModel.instance.isUserGuest()) {
                logEvent("me_account")
                OpenAccountActivityRequest().post()
            } else {
                logEvent("me_profile")
                OpenProfileFragmentRequest().post()
            }
        }
        requireView().findViewById<View>(R.id.ll_nickname_container)!!.setSingleClickListener {
            if (AppViewModel.instance.isUserGuest()) {
                logEvent("me_account")
                OpenAccountActivityRequest().post()
            } else {
                logEvent("me_profile")
                OpenProfileFragmentRequest().post()
            }
        }

        requireView().findViewById<View>(R.id.iv_me_vip_support)!!.setSingleClickListener {
            // The event's type is "Vip" or "NoVip", read at click time rather than taken from the
            // last layout update.
            logEvent("me_premium_center", bundleOf("type" to if (AppViewModel.isVip()) "Vip" else "NoVip"))
            OpenPremiumCenterFragmentRequest("me_premium_service").post()
        }

        requireView().findViewById<View>(R.id.iv_me_share)!!.setSingleClickListener {
            logEvent("me_share")
            ShareUtil.shareAPP(context)
        }

        requireView().findViewById<View>(R.id.iv_me_settings)!!.setSingleClickListener {
            logEvent("me_settings")
            OpenSettingActivityRequest().post()
        }

        requireView().findViewById<View>(R.id.cl_me_buy_now)!!.setSingleClickListener {
            logEvent("me_subscribe")
            // Opens billing with the source "personal_center" and the AbTestUtil conversion page
            // id as a string, going through toResult() instead of post().
            OpenBillingActivityRequest(
                "personal_center",
                AbTestUtil.getConversionPageId().toString()
            ).toResult()
        }

    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        logEvent("me")
        vm = getViewModel(MeViewModel::class.java)
        initView()
        initListener()
        addSubscriptions()

    }

    private fun addSubscriptions() {
        AppViewModel.instance.user.observe(viewLifecycleOwner) {
            updateLayout(it)
        }

        // vipInfo carries no User, so a vip change redraws with the current user value and is
        // skipped while no user has been set.
        AppViewModel.instance.vipInfo.observe(viewLifecycleOwner) {
            AppViewModel.instance.user.value?.let { user ->
                updateLayout(user)
            }
        }

        vm.getObservable(GetUserMessage::class.java).observe(viewLifecycleOwner) { resource: Resource<GetUserMessage> ->
            ResponseUtil.handleResult(resource, object : DefaultResponseHandler<GetUserMessage>() {
                override fun success(data: GetUserMessage?) {
                    super.success(data)
                    // A null payload leaves the layout unchanged once the default success handling
                    // has run.
                    data ?: return
                    LogUtils.d(GetUserMessage::class.java.simpleName + " Requested Successfully!");
                    updateLayout(data.user)
                }
            })
        }

    }

    /**
     * Vip state is read from AppViewModel on every call, not from user. Vip users see the support
     * icon without the buy-now card, and everyone else sees the reverse.
     */
    private fun updateLayout(user: User) {
        val isVip = AppViewModel.isVip()
        if (isVip) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_me_buy_now)!!.isVisible = false
            requireView().findViewById<ImageView>(R.id.iv_me_vip_support)!!.isVisible = true
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_me_buy_now)!!.isVisible = true
            requireView().findViewById<ImageView>(R.id.iv_me_vip_support)!!.isVisible = false
        }
        // The avatar background is filled with a color resource: VIPYellow for vip users, White
        // otherwise.
        requireView().findViewById<CircleImageView>(R.id.me_avatar_bg)!!.setImageResource(if (isVip) R.color.VIPYellow else R.color.White)
        requireView().findViewById<ImageView>(R.id.iv_avatar_vip_symbol)!!.isVisible = isVip

        // Loads the avatar URL as a bitmap cropped to a circle, showing default_portrait until the
        // image arrives.
        val requestBuilder = Glide.with(this)
            .asBitmap()
            .load(user.avatarUrl)
            .centerCrop()
            .circleCrop()
            .placeholder(R.drawable.default_portrait)
        requestBuilder.into(requireView().findViewById<ImageView>(R.id.iv_avatar)!!)

        requireView().findViewById<TextView>(R.id.tv_me_nickname)!!.text = user.nickname
        // Guests see the sign-in text in place of a nickname; both branches overwrite the
        // assignment just above.
        if (user.guestUser) {
            requireView().findViewById<TextView>(R.id.tv_me_nickname)!!.text =
                ResUtils.getString(R.string.setting_text_sign_in)
        } else {
            requireView().findViewById<TextView>(R.id.tv_me_nickname)!!.text = user.nickname
        }
    }

}
