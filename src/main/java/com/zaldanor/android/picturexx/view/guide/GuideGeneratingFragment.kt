/*
 * Shows a waiting screen while the guide answers upload, and moves to the next screen only after
 * both the upload and a progress animation have finished. A coroutine counts progress from 1 to
 * 100 in 20 ms steps, about two seconds, and swaps the switcher image every 25 steps. The upload
 * result arrives through the shared view model's observable. The two completion flags let
 * whichever task finishes second do the navigation, so it happens just once.
 */
package com.zaldanor.android.picturexx.view.guide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideGeneratingBinding
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.guide.SaveAnswerV2Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class GuideGeneratingFragment : BaseFragment<FragmentGuideGeneratingBinding>(), ViewSwitcher.ViewFactory {

    private val vm: GuideViewModel by lazy { getSharedViewModel(GuideViewModel::class.java) }

    private val mImages = arrayOf(
        R.drawable.icon_generating_activity,
        R.drawable.icon_generating_meal,
        R.drawable.icon_generating_water,
        R.drawable.icon_generating_step
    )

    // Navigation happens once both the progress animation and the upload have finished
    private var progressCompleted: Boolean = false
    private var loadCompleted: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_generating
    }

    override fun doCreateView(state: Bundle?) {
        binding.cpb.max = 100

        // The factory has to be set before the first setImageResource, because the switcher builds
        // its child ImageViews through makeView.
        binding.generatingIs.setFactory(this)
        binding.generatingIs.setImageResource(mImages[0])

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                (1..100).forEach { progress ->
                    withContext(Dispatchers.Main) {
                        // The index moves every 25 steps: progress 24 gives 0, 25 gives 1, 50
                        // gives 2, 75 gives 3, and 100 gives 4 % 4 = 0, which shows the first
                        // image again at the end.
                        binding.generatingIs.setImageResource(mImages[progress / 25 % 4])
                    }
                    binding.cpb.progress = progress
                    delay(20)
                }
            }

            // The flag is set and checked on the main thread, where the observer callback also
            // runs, so the animation and the upload callback see each other's flag.
            withContext(Dispatchers.Main) {
                progressCompleted = true
                if (loadCompleted) {
                    navigate(R.id.fragment_guide_start_my_mejor)
                }
            }
        }

        // The response is handled in the subscription added below, not returned here.
        vm.uploadGuideResult()

        binding.backIv.setSingleClickListener { navigateUp() }

        addSubscriptions()
    }

    private fun addSubscriptions() {
        vm.getObservable(SaveAnswerV2Message::class.java)
            .observe(this) { resource ->
                ResponseUtil.handleResult(
                    resource,
                    object : DefaultResponseHandler<SaveAnswerV2Message?>() {
                        override fun success(data: SaveAnswerV2Message?) {
                            super.success(data)

                            // The plan-update timestamp is saved only when the user's home modules
                            // include WORKOUT.
                            if (vm.homeModelList.contains(SubscribeModule.WORKOUT)) {
                                PersistData.set(
                                    "user_update_plan_timestamp",
                                    Calendar.getInstance().timeInMillis
                                )
                            }
                            loadCompleted = true
                            // The guidance result is stored on the shared view model so later
                            // screens that share it can read it.
                            vm.guideResult = data?.guidanceResult
                            if (progressCompleted) {
                                navigate(R.id.fragment_guide_start_my_mejor)
                            }
                        }

                        // On failure loadCompleted stays false, so the screen never navigates
                        // forward; the user sees the message and can leave with the back button.
                        override fun error(e: Throwable?) {
                            ToastUtils.showLong(e?.message)
                        }
                    })
            }
    }

    override fun makeView(): View {
        return ImageView(context)
    }

    override fun getLogPageName(): String {
        return "guide_generating"
    }
}
