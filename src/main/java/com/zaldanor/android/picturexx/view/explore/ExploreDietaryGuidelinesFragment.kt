/*
 * Runs a scripted chat that walks the user through dietary guidelines in numbered parts, with
 * earlier conversations kept in PersistData under "dietary_guidelines_history". doCreateView first
 * rebuilds that saved history, then streams part 0 through initChatLines. Each OK click adds an
 * "OK" reply to vm.showItemData and then either plays the next part, opens GuideActivity, or calls
 * vm.getGuideLines and waits for its result. The success observer stores imageData and plays part
 * 3. The chatLoadFinished flag blocks clicks while a part streams or a request is pending, and
 * after each part the whole showItemData list is saved back as history.
 */
package com.zaldanor.android.picturexx.view.explore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.bean.DietaryGuidelines
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreDietaryGuidelinesBinding
import com.zaldanor.android.picturexx.util.GsonUtil
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.view.guide.GuideActivity
import com.zaldanor.android.picturexx.vm.DietaryGuidelinesViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.google.gson.reflect.TypeToken
import com.fenroro.generatedAPI.kotlinAPI.explore.GetGuideLinesMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExploreDietaryGuidelinesFragment : BaseFragment<FragmentExploreDietaryGuidelinesBinding>() {

    /**
     * Main-looper handler used to post scroll-to-bottom calls after chat animations; its queue is
     * cleared in onDestroy.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun getLogPageName(): String? {
        return "dietary_guidelines"
    }

    /**
     * Scoped to the host activity through activityViewModels, so showItemData and imageData are
     * shared with anything else in that activity using the same model.
     */
    val vm: DietaryGuidelinesViewModel by activityViewModels()

    /**
     * Index of the scripted part now on screen: OK clicks advance 0 to 1 to 2, and part 2 may
     * branch to GuideActivity or a guidelines request.
     */
    private var currentPart = 0

    /**
     * False while a part's bubbles are being added or a guidelines request is in flight; the OK
     * handler ignores clicks until it is true again.
     */
    private var chatLoadFinished = true

    companion object {
        fun open(context: Context?) {
            ContainerActivity.open(ExploreDietaryGuidelinesFragment::class.java).launch(context)
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExploreDietaryGuidelinesBinding {
        return FragmentExploreDietaryGuidelinesBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: history fills llHistoryContainer first, then part 0 starts streaming into
     * llContainer, then the response observer is attached.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.actionBar.titleTv.text = "Dietary Guidelines"
        initHistories()
        initChatLines(currentPart)
        addSubscriptions()

        binding.okTv.setSingleClickListener {
            // Clicks during streaming are dropped, so a part cannot be skipped or started twice.
            if (!chatLoadFinished) {
                return@setSingleClickListener
            }
            // Step is logged one-based, e.g. currentPart 0 logs step 1.
            logEvent("dietaryguidelines_ok_click", bundleOf("step" to currentPart + 1))
            // Uses == false, so a stored null does not match; only an explicit false sends the
            // user to GuideActivity, whose OK result relabels the button "Continue" while
            // currentPart stays 2.
            if (currentPart == 2 && PersistData.get<Boolean>("guide_finished") == false) {
                val intent = Intent(activity, GuideActivity::class.java)
                intent.putExtra("arg_page_from", logPageName)
                startGuideActivity.launch(intent)
                return@setSingleClickListener
            }
            // The reply is recorded as type 1 so it is persisted and later restored as a
            // right-side bubble by initHistories.
            vm.showItemData.add(DietaryGuidelines("OK", 1))
            val view = layoutInflater.inflate(R.layout.item_guide_right, binding.llContainer, false)
            view.findViewById<TextView>(R.id.content_tv)!!.text = "OK"
            // Posting the scroll to the handler moves it to a later main-thread message, after the
            // new bubble has been added to llContainer.
            GuideChatViewAnimationUtil.setChatViewAnimation(activity, view, 0) {
                handler.post {
                    binding.guidelinesScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
            binding.llContainer.addView(view)
            // With the guide finished, parts 1 and 2 do not advance currentPart; OK stays blocked
            // until the response arrives, where success plays part 3 and error unblocks it.
            if ((currentPart == 1 || currentPart == 2) && PersistData.get<Boolean>("guide_finished") == true) {
                chatLoadFinished = false
                vm.getGuideLines()
                return@setSingleClickListener
            }
            // Otherwise the next part plays, e.g. OK in part 0 sets currentPart to 1 and its first
            // line appears about 500 ms later.
            currentPart += 1
            initChatLines(currentPart)
        }

        binding.giveUpTv.setSingleClickListener {
            logEvent("dietaryguidelines_giveup_click")
            finish()
        }

        binding.actionBar.backIv.setSingleClickListener {
            logEvent("dietaryguidelines_back_click")
            finish()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires; results other than RESULT_OK leave the part 2 controls
     * unchanged.
     */
    private val startGuideActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                binding.okTv.text = "Continue"
                binding.okTv.visibility = View.VISIBLE
                binding.giveUpTv.visibility = View.GONE

                binding.bottomView.visibility = View.VISIBLE
                binding.bottomEmptyView.visibility = View.GONE
            }
        }

    private fun addSubscriptions() {
        // Receives results of vm.getGuideLines through ResponseUtil; success saves the guideline
        // images used by the big-image screen and plays part 3.
        vm.getObservable(GetGuideLinesMessage::class.java).observe(this) {
            ResponseUtil.handleResult(
                it,
                object : DefaultResponseHandler<GetGuideLinesMessage?>() {
                    override fun success(data: GetGuideLinesMessage?) {
                        super.success(data)
                        vm.imageData = data?.guideLines
                        initChatLines(3)
                    }

                    // A failed request only unblocks OK and shows a toast, so the next click
                    // repeats the request from the same part.
                    override fun error(e: Throwable?) {
                        chatLoadFinished = true
                        ToastUtils.showLong(e?.message)
                    }
                })
        }
    }

    /**
     * Rebuilds the last saved conversation; a missing or empty history returns early and leaves
     * the history view hidden, otherwise the rows stay hidden until "view history" is tapped.
     */
    private fun initHistories() {
        val showItems = GsonUtil.getGsonInstance().fromJson<List<DietaryGuidelines>>(
            PersistData.get("dietary_guidelines_history") as String?,
            object : TypeToken<List<DietaryGuidelines?>?>() {}.type
        )
        if (showItems.isNullOrEmpty()) {
            return
        }
        binding.viewHistoryView.visibility = View.VISIBLE
        binding.viewHistoryTv.setSingleClickListener {
            logEvent("dietaryguidelines_viewhistoricalmessages_click")
            binding.historyViewLeft.visibility = View.VISIBLE
            binding.historyViewRight.visibility = View.VISIBLE
            binding.viewHistoryTv.text = "Above is the historical message"
            binding.viewHistoryTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            binding.llHistoryContainer.visibility = View.VISIBLE
            handler.post {
                binding.guidelinesScroll.fullScroll(View.FOCUS_DOWN)
            }
        }
        // Type 0 is a left bubble, 1 a user reply, any other type an image; initChatLines saves
        // images as type 3, which lands in the else branch.
        for ((index, item) in showItems.withIndex()) {
            val view: View = when (item!!.type) {
                0 -> {
                    val view = layoutInflater.inflate(
                        R.layout.item_guide_left,
                        binding.llHistoryContainer, false
                    )
                    view.findViewById<TextView>(R.id.content_tv)!!.text = item.content
                    // Only the first history entry shows top_view, and only if it is a left
                    // bubble.
                    view.findViewById<View>(R.id.top_view)!!.visibility =
                        if (index == 0) View.VISIBLE else View.GONE
                    view
                }

                1 -> {
                    val view = layoutInflater.inflate(
                        R.layout.item_guide_right,
                        binding.llHistoryContainer, false
                    )
                    view.findViewById<TextView>(R.id.content_tv)!!.text = item.content
                    view
                }

                else -> {
                    val view = layoutInflater.inflate(
                        R.layout.item_guide_image,
                        binding.llHistoryContainer, false
                    )
                    // Image taps open the big view with the current vm.imageData, not data stored
                    // in the history.
                    view.findViewById<View>(R.id.image_iv)!!.setSingleClickListener {
                        logEvent("dietaryguidelines_foodimage_click")
                        ExploreBigImageFragment.open(
                            context,
                            vm.imageData
                        )
                    }
                    view
                }
            }
            binding.llHistoryContainer.addView(view)
        }
    }

    /**
     * Plays one part: sets the bottom controls, then in a coroutine appends each item from
     * vm.getGuidelinesData(part) 500 ms apart, unblocks OK and persists the full transcript.
     */
    fun initChatLines(part: Int) {
        // Only part 0 starts at 0, so only its first item shows top_view; later parts start at 1
        // and show none.
        var contentIndex = if (part == 0) 0 else 1
        // Parts 0 and 1 show OK only, part 2 adds give-up, part 3 swaps the button bar for the
        // empty spacer; any other value leaves visibility as it was.
        if (part == 0 || part == 1) {
            binding.okTv.visibility = View.VISIBLE
            binding.giveUpTv.visibility = View.GONE

            binding.bottomView.visibility = View.VISIBLE
            binding.bottomEmptyView.visibility = View.GONE
        } else if (part == 2) {
            binding.okTv.visibility = View.VISIBLE
            binding.giveUpTv.visibility = View.VISIBLE

            binding.bottomView.visibility = View.VISIBLE
            binding.bottomEmptyView.visibility = View.GONE
        } else if (part == 3) {
            binding.bottomView.visibility = View.GONE
            binding.bottomEmptyView.visibility = View.VISIBLE
        }

        lifecycleScope.launch {
            chatLoadFinished = false
            // Part 0 starts at once; later parts wait 500 ms so the user's OK bubble is seen
            // first.
            if (part != 0) {
                delay(500)
            }
            val dataList = vm.getGuidelinesData(part)
            for (item in dataList) {
                vm.showItemData.add(item)
                // Image items get no animation or scroll callback; all other types are shown as
                // left text bubbles.
                val view = if (item.type == 3) {
                    val view = layoutInflater.inflate(
                        R.layout.item_guide_image,
                        binding.llContainer, false
                    )
                    view.findViewById<View>(R.id.image_iv)!!.setSingleClickListener {
                        logEvent("dietaryguidelines_foodimage_click")
                        ExploreBigImageFragment.open(
                            context,
                            vm.imageData
                        )
                    }
                    view
                } else {
                    val view = layoutInflater.inflate(
                        R.layout.item_guide_left,
                        binding.llContainer, false
                    )
                    view.findViewById<TextView>(R.id.content_tv)!!.text = item.content
                    view.findViewById<View>(R.id.top_view)!!.visibility =
                        if (part == 0 && contentIndex == 0) View.VISIBLE else View.GONE
                    GuideChatViewAnimationUtil.setChatViewAnimation(activity, view, 0) {
                        handler.post {
                            binding.guidelinesScroll.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                    view
                }
                binding.llContainer.addView(view)
                contentIndex++
                delay(500)
            }
            // Set before saving, so OK works again even if serialization fails.
            chatLoadFinished = true

            // If toJson throws, jsonStr stays null and that null is passed to PersistData.set; the
            // stack trace is logged only in debug builds.
            var jsonStr: String? = null
            try {
                jsonStr = GsonUtil.getGsonInstance().toJson(vm.showItemData)
            } catch (ex: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(ex))
                }
            }
            PersistData.set("dietary_guidelines_history", jsonStr)
        }
    }

    /**
     * Drops pending scroll posts so they do not run against the binding after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }


}
