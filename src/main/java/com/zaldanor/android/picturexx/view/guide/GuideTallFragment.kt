/*
 * Runs the onboarding step where the user sets their height, which is stored in the shared
 * GuideViewModel along with a default weight derived from it. On view creation it picks a height
 * from the user's sex, forces centimetres and fills the cm ruler. Tapping the unit buttons
 * converts and clamps the stored height, and setTallValues then shows the matching ruler and
 * restyles the buttons. Either ruler's listener writes the new height back and recomputes
 * defaultWeight. The Next button goes on to the weight step.
 */
package com.zaldanor.android.picturexx.view.guide

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideTallBinding
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.util.UserProfilesUtils
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import kotlin.math.roundToInt

class GuideTallFragment : BaseFragment<FragmentGuideTallBinding>() {
    /**
     * Shared across guide fragments, so height, unit and defaultWeight written here outlive this
     * screen and carry into the next steps.
     */
    private val vm: GuideViewModel by lazy {
        getSharedViewModel(GuideViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_tall
    }

    override fun getLogPageName(): String {
        return "guide_height"
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.tallTv, 0)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.tipTv, 1)
        binding.backIv.setSingleClickListener {
            navigateUp()
        }
        binding.bottomView.root.setSingleClickListener {
            logEvent("guide_heightnext_click")
            navigate(R.id.fragment_guide_weight)
        }
        binding.cmTv.setSingleClickListener {
            // Tapping the unit that is already active does nothing, so the value is not converted
            // a second time.
            if (vm.tallUnit == Unit.CM) {
                return@setSingleClickListener
            }
            logEvent("guide_cmheightset_click")
            vm.tallUnit = Unit.CM
            // The stored height is in inches at this point, and the converted result is clamped to
            // the cm ruler's 122–305 range.
            vm.tall = UserProfilesUtils.heightUnitTransform(vm.tall ?: 0.0, Unit.INCH)

            vm.tall?.let {
                // Both checks test the unclamped converted value, so at most one of them can fire.
                if (it > 305.0) {
                    vm.tall = 305.0
                }
                if (it < 122.0) {
                    vm.tall = 122.0
                }
            }
            setTallValues()
        }
        binding.inTv.setSingleClickListener {
            if (vm.tallUnit == Unit.INCH) {
                return@setSingleClickListener
            }
            logEvent("guide_inheightset_click")
            vm.tallUnit = Unit.INCH
            // The clamp to 48–120 inches matches the inch ruler's 4–10 foot range set in
            // setTallValues.
            vm.tall = UserProfilesUtils.heightUnitTransform(vm.tall ?: 0.0, Unit.CM)
            vm.tall?.let {
                if (it > 120.0) {
                    vm.tall = 120.0
                }
                if (it < 48.0) {
                    vm.tall = 48.0
                }
            }
            setTallValues()
        }
        // The starting height depends only on sex, and the unit is reset to CM each time the view
        // is created, so earlier choices are overwritten.
        if (vm.sex == UserGender.MALE) {
            binding.rulerTallCm.setValue(180f, 122f, 305f, 0.1f, 10)
            vm.tall = 180.0
        } else {
            binding.rulerTallCm.setValue(170f, 122f, 305f, 0.1f, 10)
            vm.tall = 170.0
        }
        vm.tallUnit = Unit.CM
        val tallH = if (vm.tallUnit == Unit.INCH) {
            UserProfilesUtils.heightUnitTransform(vm.tall ?: 0.0, Unit.INCH) / 100
        } else {
            (vm.tall ?: 0.0) / 100
        }
        // Default weight derived from a BMI of 24
        vm.defaultWeight = 24 * tallH * tallH
        binding.unitTv.text = "cm"
        binding.valueTv.text = String.format("%.1f", vm.tall)
        // The text and stored value follow vm.tallUnit, not which ruler fired; only the ruler for
        // the current unit is visible.
        binding.rulerTallCm.setOnValueChangeListener { currentValue, firstScaleSetCount ->
            logEvent("guide_rulerheightset_click")
            binding.valueTv.text = if (vm.tallUnit == Unit.INCH) {
                "${firstScaleSetCount / 12 + 4}\'${firstScaleSetCount % 12}\""
            } else {
                currentValue.toString()
            }
            vm.tall = if (vm.tallUnit == Unit.INCH) {
                ((firstScaleSetCount / 12 + 4) * 12 + firstScaleSetCount % 12).toDouble()
            } else {
                currentValue.toDouble()
            }
            // Inch heights are converted back to cm before dividing by 100, so defaultWeight is
            // always computed from metres.
            val tallHight = if (vm.tallUnit == Unit.INCH) {
                UserProfilesUtils.heightUnitTransform(vm.tall ?: 0.0, Unit.INCH) / 100
            } else {
                (vm.tall ?: 0.0) / 100
            }
            vm.defaultWeight = 24 * tallHight * tallHight
        }
        // Same handling as the cm ruler's listener, so changes to one must be made to the other.
        binding.rulerTallIn.setOnValueChangeListener { currentValue, firstScaleSetCount ->
            logEvent("guide_rulerheightset_click")
            binding.valueTv.text = if (vm.tallUnit == Unit.INCH) {
                "${firstScaleSetCount / 12 + 4}\'${firstScaleSetCount % 12}\""
            } else {
                currentValue.toString()
            }
            vm.tall = if (vm.tallUnit == Unit.INCH) {
                ((firstScaleSetCount / 12 + 4) * 12 + firstScaleSetCount % 12).toDouble()
            } else {
                currentValue.toDouble()
            }
            val tallHight = if (vm.tallUnit == Unit.INCH) {
                UserProfilesUtils.heightUnitTransform(vm.tall ?: 0.0, Unit.INCH) / 100
            } else {
                (vm.tall ?: 0.0) / 100
            }
            vm.defaultWeight = 24 * tallHight * tallHight
        }
    }

    /**
     * Must run after vm.tallUnit and vm.tall are updated, since it reads both to pick the ruler,
     * the label and the button styles.
     */
    private fun setTallValues() {
        binding.rulerTallIn.visibility =
            if (vm.tallUnit == Unit.INCH) View.VISIBLE else View.GONE
        binding.rulerTallCm.visibility =
            if (vm.tallUnit == Unit.CM) View.VISIBLE else View.GONE
        if (vm.tallUnit == Unit.INCH) {
            binding.unitTv.text = "in"
            // Rounded to whole inches for the feet-and-inches label, e.g. 70.4 becomes 70, shown
            // as 5'10".
            val valueInch = (vm.tall ?: 0.0).roundToInt()
            binding.valueTv.text = "${valueInch / 12}\'${valueInch % 12}\""
            // The ruler takes feet, e.g. 70/12f ≈ 5.83, within a range of 4 to 10.
            binding.rulerTallIn.setValue(valueInch / 12f, 4f, 10f, 0.1f, 12)
            // Colours need a Context, so if the fragment is detached the restyle is skipped while
            // the values above are still set.
            context?.let {
                binding.inTv.setTextColor(ContextCompat.getColor(it, R.color.color_1e78ff))
                binding.cmTv.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
                binding.inTv.setBackgroundResource(R.drawable.shape_solid_e4efff_r4)
                binding.cmTv.setBackgroundResource(R.drawable.shape_solid_white_r4)
            }
        } else {
            binding.unitTv.text = "cm"
            binding.valueTv.text = String.format("%.1f", vm.tall)
            binding.rulerTallCm.setValue(vm.tall?.toFloat() ?: 170f, 122f, 305f, 0.1f, 10)
            context?.let {
                binding.cmTv.setTextColor(ContextCompat.getColor(it, R.color.color_1e78ff))
                binding.inTv.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
                binding.cmTv.setBackgroundResource(R.drawable.shape_solid_e4efff_r4)
                binding.inTv.setBackgroundResource(R.drawable.shape_solid_white_r4)
            }
        }
    }
}
