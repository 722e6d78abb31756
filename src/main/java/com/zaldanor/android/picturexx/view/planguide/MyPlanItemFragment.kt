/*
 * Renders one page of the plan guide. Its position (0 to 3) selects the title, subtitle, body
 * text, goal unit, images and log page name, and its goal value is shown as the number. Both
 * values live in the arguments, so they are read again on each access. The previous and next
 * arrows call switchPage with a neighbouring position, which moves the pager in the guide.
 */
package com.zaldanor.android.picturexx.view.planguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentMyPlanItemBinding
import com.zaldanor.android.ui.base.v2.BaseFragment

class MyPlanItemFragment() : BaseFragment<FragmentMyPlanItemBinding>() {

    // Position and goal travel in the arguments, so a page the system rebuilds keeps them.
    constructor(position: Int, goalValue: Int, switchPage: (Int) -> (Unit)) : this() {
        arguments = bundleOf("position" to position, "goalValue" to goalValue)
        this.switchPage = switchPage
    }

    /**
     * requireArguments throws if no arguments are set. A missing key reads as 0, which is the
     * first page.
     */
    val position get() = requireArguments().getInt("position")
    val goalValue get() = requireArguments().getInt("goalValue")
    // A page the system rebuilds has no callback from the guide; it moves the guide's pager itself.
    var switchPage: (Int) -> (Unit) = { requireActivity().findViewById<ViewPager2>(R.id.pager)!!.currentItem = it }

    /**
     * Any position other than 0, 1 or 2 logs as the drink page.
     */
    override fun getLogPageName(): String {
        return if (position == 0) "mejorplan_activities"
        else if (position == 1) "mejorplan_diet"
        else if (position == 2) "mejorplan_walk"
        else "mejorplan_drink"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyPlanItemBinding {
        return FragmentMyPlanItemBinding.inflate(inflater)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {

        // Each text lookup has four cases. A position outside 0 to 3 leaves the text empty.
        binding.guideTitleTv.text = when(position) {
            0 -> "Stay Motivated to Workout"
            1 -> "Healthy Eating 101"
            2 -> "Maintain a Walking Habits"
            3 -> "Drink Enough Water"
            else -> ""
        }
        binding.guideSubtitleTv.text = when(position) {
            0 -> "Move more!"
            1 -> "Eat healthy!"
            2 -> "Walk up!"
            3 -> "Drink up!"
            else -> ""
        }
        binding.contentTv.text = when(position) {
            0 -> "People who are physically active are healthier, feel better, and are less likely to develop many chronic diseases. Regular physical activity can provide benefits (e.g., boost mood, reduce stress, improve sleep, bone health). "
            1 -> "Get a nutritious and balanced diet habits, learn to eat in moderation and improve how you feel with nutritional guidance, food tracking. It will help you reach your goals faster.\nKeep eat five categories’ food, Vegetables, Fruits, Grains, Dairy and Protein Foods."
            2 -> "Move more and sit less throughout the day. Some physical activity is better than none and walk is the easiest way. Trying to walk instead of drive, take the stairs instead of the elevator. "
            3 -> "Drinking water can boost your body's metabolism, reduced fatigue, keep a clear headed etc. And it also means you are drinking less sugary drinks, which helps you stay in a better diet state."
            else -> ""
        }
        // Only the first page counts its goal per week, so 140 on page 0 reads as weekly minutes.
        binding.goalTv.text = if (position == 0) "Your weekly goal" else "Your daily goal"
        binding.goalUnitTv.text = when(position) {
            0 -> "minutes"
            1 -> "categories"
            2 -> "steps"
            3 -> "ml"
            else -> ""
        }
        binding.goalValueTv.text = goalValue.toString()
        // On page 1 the single image becomes INVISIBLE rather than GONE, so it keeps its space
        // while the two meal image rows take its place.
        binding.guideImageIv.visibility = if (position == 1) View.INVISIBLE else View.VISIBLE
        binding.mealImagesOneView.visibility = if (position == 1) View.VISIBLE else View.GONE
        binding.mealImagesTwoView.visibility = if (position == 1) View.VISIBLE else View.GONE

        // Positions 0 and 1 both get the activities icon, but page 1 hides it anyway.
        binding.guideImageIv.setImageResource(
            when (position) {
                2 -> R.drawable.icon_plan_steps
                3 -> R.drawable.icon_plan_water
                else -> R.drawable.icon_plan_activities
            }
        )

        // The first page hides previous and the last page hides next, so the arrows only ask for
        // pages 0 to 3. For example, next on page 2 calls switchPage(3).
        binding.previousIv.visibility = if (position != 0) View.VISIBLE else View.GONE
        binding.nextIv.visibility = if (position != 3) View.VISIBLE else View.GONE
        binding.previousIv.setSingleClickListener {
            switchPage.invoke(position - 1)
        }
        binding.nextIv.setSingleClickListener {
            switchPage.invoke(position + 1)
        }
    }
}
