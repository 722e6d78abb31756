/*
 * A guide step where the user sets a current and an ideal body weight on two rulers and can switch
 * between kg and lbs. The unit and both weights live in GuideViewModel, and every control reads
 * from and writes to it. doCreateView resets the unit to kg and both weights to defaultWeight each
 * time the view is created, then wires the controls. A unit toggle converts both stored weights,
 * clamps them to the new unit's ruler range and calls setWeightValues to redraw the labels, rulers
 * and toggle styling.
 */
package com.zaldanor.android.picturexx.view.guide

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideWeightBinding
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.util.UserProfilesUtils
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.android.ui.base.v2.logEvent
import com.zaldanor.base.fragment.BaseFragment
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

class GuideWeightFragment : BaseFragment<FragmentGuideWeightBinding>() {

    /**
     * Fetched lazily on first access; it holds the unit and weights this screen edits.
     */
    private val vm: GuideViewModel by lazy {
        getSharedViewModel(GuideViewModel::class.java)
    }

    override fun getLogPageName(): String =
        "guide_weight"

    override fun getLayoutId(): Int =
        R.layout.fragment_guide_weight

    override fun doCreateView(savedInstanceState: Bundle?) {

        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.weightTv, 0)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.tipTv, 1)

        binding.backIv.setSingleClickListener {
            navigateUp()
        }


        binding.bottomView.root.setSingleClickListener {
            logEvent("guide_weightnext_click")
            navigate(R.id.fragment_guide_level)
        }

        binding.kgTv.setSingleClickListener {
            // The early return stops a kg value from being converted again as if it were lbs.
            if (vm.weightUnit == Unit.KG) return@setSingleClickListener
            logEvent("guide_kgidealweightset_click")
            vm.weightUnit = Unit.KG
            // The source unit, LBS, is passed in, and a null weight is sent as 0.0, so the clamp
            // below can still bring it up to 36.
            vm.weightCurrent = UserProfilesUtils.weightUnitTransform(vm.weightCurrent ?: 0.0, Unit.LBS)
            vm.weightIdeal = UserProfilesUtils.weightUnitTransform(vm.weightIdeal ?: 0.0, Unit.LBS)
            // keep converted values within the kg ruler range
            vm.weightCurrent?.let {
                // 36–227 is the kg ruler range set in setWeightValues. Both checks test the
                // captured converted value, so only one of them can fire.
                if (it > 227.0) {
                    vm.weightCurrent = 227.0
                }
                if (it < 36.00) {
                    vm.weightCurrent = 36.0
                }
            }
            vm.weightIdeal?.let {
                if (it > 227.0) {
                    vm.weightIdeal = 227.0
                }
                if (it < 36.0) {
                    vm.weightIdeal = 36.0
                }
            }

            setWeightValues()
        }

        // This mirrors the kg handler: it converts from KG, then clamps to the lbs ruler range.
        binding.lbsTv.setSingleClickListener {
            if (vm.weightUnit == Unit.LBS) return@setSingleClickListener
            logEvent("guide_lbsidealweightset_click")
            vm.weightUnit = Unit.LBS
            vm.weightCurrent =
                UserProfilesUtils.weightUnitTransform(vm.weightCurrent ?: 0.0, Unit.KG)
            vm.weightIdeal = UserProfilesUtils.weightUnitTransform(vm.weightIdeal ?: 0.0, Unit.KG)
            // keep converted values within the lbs ruler range
            vm.weightCurrent?.let {
                // 80–500 is the lbs ruler range used in setWeightValues.
                if (it > 500.0) {
                    vm.weightCurrent = 500.0
                }
                if (it < 80.0) {
                    vm.weightCurrent = 80.0
                }
            }
            vm.weightIdeal?.let {
                if (it > 500.0) {
                    vm.weightIdeal = 500.0
                }
                if (it < 80.0) {
                    vm.weightIdeal = 80.0
                }
            }

            setWeightValues()
        }


        // Initial setup always uses the kg range, resets the unit to kg and overwrites both
        // stored weights with defaultWeight each time the view is created.
        vm.weightUnit = Unit.KG
        // These are the same bounds and arguments as the kg branch of setWeightValues, so the
        // first screen matches a later switch back to kg.
        binding.rulerIdeal.setValue(vm.defaultWeight.toFloat(), 36f, 227f, 0.1f, 10)
        binding.rulerCurrent.setValue(vm.defaultWeight.toFloat(), 36f, 227f, 0.1f, 10)
        vm.weightCurrent = vm.defaultWeight
        vm.weightIdeal = vm.defaultWeight
        // "%.1f" shows one decimal, so a defaultWeight of 70.0 displays as "70.0".
        binding.valueIdealTv.text = String.format("%.1f", vm.weightIdeal)
        binding.valueCurrentTv.text = String.format("%.1f", vm.weightCurrent)

        binding.rulerCurrent.setOnValueChangeListener { newValue, oldValue ->
            logEvent("guide_rulercurrentweightset_click")
            // The label shows the Float's own toString rather than the "%.1f" format, while the
            // stored Double is widened from the Float. For example, 70.3f is stored as about
            // 70.30000305, which setWeightValues later prints as "70.3".
            binding.valueCurrentTv.text = newValue.toString()
            vm.weightCurrent = newValue.toDouble()
        }

        binding.rulerIdeal.setOnValueChangeListener { newValue, oldValue ->
            logEvent("guide_ruleridealweightset_click")
            binding.valueIdealTv.text = newValue.toString()
            vm.weightIdeal = newValue.toDouble()
        }
    }

    /**
     * This runs after a unit switch, once the view model holds converted and clamped values. The
     * labels are filled first, then each ruler is reset to its unit's range. A null weight falls
     * back to that range's minimum.
     */
    private fun setWeightValues() {
        binding.valueIdealTv.text = String.format("%.1f", vm.weightIdeal)
        binding.valueCurrentTv.text = String.format("%.1f", vm.weightCurrent)
        if (vm.weightUnit == Unit.LBS) {
            binding.unitCurrentTv.text = "lbs"
            binding.unitIdealTv.text = "lbs"
            binding.rulerCurrent.setValue(
                (vm.weightCurrent?.toFloat() ?: 80.0f), 80f, 500f, 0.1f, 10
            )
            binding.rulerIdeal.setValue((vm.weightIdeal?.toFloat() ?: 80.0f), 80f, 500f, 0.1f, 10)

            // The toggle colours and backgrounds are applied only while a context is attached;
            // otherwise only the text and rulers update.
            context?.let {
                binding.lbsTv.setTextColor(ContextCompat.getColor(it, R.color.color_1e78ff))
                binding.kgTv.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
                binding.lbsTv.setBackgroundResource(R.drawable.shape_solid_e4efff_r4)
                binding.kgTv.setBackgroundResource(R.drawable.shape_solid_white_r4)
            }
        } else {
            binding.unitCurrentTv.text = "kg"
            binding.unitIdealTv.text = "kg"
            binding.rulerIdeal.setValue(
                (vm.weightIdeal?.toFloat() ?: 36f), 36f, 227f, 0.1f, 10
            )
            binding.rulerCurrent.setValue(
                (vm.weightCurrent?.toFloat() ?: 36f), 36f, 227f, 0.1f, 10
            )
            // The kg toggle is highlighted and lbs is dimmed, mirroring the lbs branch.
            context?.let {
                binding.kgTv.setTextColor(ContextCompat.getColor(it, R.color.color_1e78ff))
                binding.lbsTv.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
                binding.kgTv.setBackgroundResource(R.drawable.shape_solid_e4efff_r4)
                binding.lbsTv.setBackgroundResource(R.drawable.shape_solid_white_r4)
            }
        }

    }

}
