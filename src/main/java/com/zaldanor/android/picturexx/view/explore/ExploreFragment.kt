/*
 * Builds the explore screen from two requests to a view model shared with the host activity.
 * doCreateView sets up the action bar, attaches observers, shows progress, then asks the view
 * model for explore data and workout data. Each response goes through ResponseUtil.handleResult to
 * a success or error callback. The explore success fills the banner, recipes and insights, and the
 * workout success fills the workout list. Each list builder clears its container, inflates one
 * item per entry, loads the image with Glide and sets a click that logs an event and opens a
 * detail screen.
 */
package com.zaldanor.android.picturexx.view.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreBinding
import com.zaldanor.android.picturexx.view.workout.WorkoutDetailActivity
import com.zaldanor.android.picturexx.vm.ExploreViewModel
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.explore.ExploreDetail
import com.fenroro.generatedAPI.kotlinAPI.explore.GetExploreMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutDashboardMessage

class ExploreFragment : BaseFragment<FragmentExploreBinding>() {

    /**
     * Scoped to the activity, so every fragment of that activity gets the same view model instance
     * and its cached results.
     */
    private val vm by activityViewModels<ExploreViewModel>()
    override fun getLogPageName(): String {
        return "explore"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExploreBinding {
        return FragmentExploreBinding.inflate(inflater)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.actionBar.backIv.visibility = View.GONE
        binding.actionBar.titleTv.text = getString(R.string.home_tab_explore)
        // Observers are attached before the two requests are fired, so their responses have a
        // receiver.
        addSubscriptions()
        // Only the explore callbacks hide this progress; the workout response never touches it.
        showProgress()
        vm.getExplore()
        vm.getWorkout()
    }

    private fun addSubscriptions() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks never reach a binding whose view is gone.
        vm.getObservable(GetExploreMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(
                it,
                object : DefaultResponseHandler<GetExploreMessage>() {
                    override fun success(data: GetExploreMessage?) {
                        super.success(data)
                        hideProgress()
                        // A null payload passes null to every setter, so the banner text is
                        // cleared and the recipe and insight sections are hidden.
                        setBanner(data?.explore?.guidelines)
                        setRecipes(data?.explore?.recipes)
                        setInsights(data?.explore?.insights)
                    }

                    // Sections keep whatever they showed before; only the progress is hidden and
                    // the message shown.
                    override fun error(e: Throwable?) {
                        hideProgress()
                        ToastUtils.showLong(e?.message)
                    }
                })
        }

        vm.getObservable(GetWorkoutDashboardMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(
                it,
                object : DefaultResponseHandler<GetWorkoutDashboardMessage>() {
                    override fun success(data: GetWorkoutDashboardMessage?) {
                        super.success(data)
                        // If the dashboard or its list is null, setWorkout is skipped and the
                        // workout views keep the visibility set in the layout.
                        data?.workoutDashboard?.normalActionGroups?.let { it1 ->
                            setWorkout(
                                it1
                            )
                        }
                    }

                    override fun error(e: Throwable?) {
                        super.error(e)
                    }
                })
        }
    }

    private fun setRecipes(recipes: List<ExploreDetail>?) {
        // Visibility checks only for null: an empty list shows the title and an empty scroll
        // container with no items.
        binding.recipesTitleTv.isVisible = recipes != null
        binding.recipesHsContainer.isVisible = recipes != null
        // Clearing first keeps a redelivered response from adding a second copy of every item.
        binding.recipesLlContainer.removeAllViews()
        recipes?.forEach { detail ->
            val view = layoutInflater.inflate(
                R.layout.item_explore,
                binding.recipesLlContainer,
                false
            )
            // The secondClz value serves as the visible title, the logged value and the argument
            // passed to the detail screen.
            view.findViewById<TextView>(R.id.title_tv)!!.text = detail.secondClz
            val imageIv = view.findViewById<ImageView>(R.id.image_iv)!!
            Glide.with(imageIv.context).load(detail.cover).into(imageIv)
            imageIv.setSingleClickListener {
                logEvent("explore_recipesitem_click",
                    bundleOf("value" to detail.secondClz))
                ExploreRecipesDetailFragment.open(context, detail.secondClz)
            }
            binding.recipesLlContainer.addView(view)
        }
    }

    /**
     * Same pattern as setRecipes, but a click opens WorkoutDetailActivity with the entry's itemId
     * and this page's log name.
     */
    private fun setActivities(activities: List<ExploreDetail>?) {
        binding.activitiesTitleTv.isVisible = activities != null
        binding.activitiesHsContainer.isVisible = activities != null
        binding.activitiesLlContainer.removeAllViews()
        activities?.forEach { detail ->
            val view = layoutInflater.inflate(
                R.layout.item_explore,
                binding.activitiesLlContainer,
                false
            )
            view.findViewById<TextView>(R.id.title_tv)!!.text = detail.secondClz
            val imageIv = view.findViewById<ImageView>(R.id.image_iv)!!
            Glide.with(imageIv.context).load(detail.cover).into(imageIv)
            imageIv.setSingleClickListener {
                logEvent("explore_activitiesitem_click",
                    bundleOf("value" to detail.secondClz))
                WorkoutDetailActivity.start(context, getLogPageName(), detail.itemId)
            }
            binding.activitiesLlContainer.addView(view)
        }
    }

    /**
     * Same pattern as setRecipes; a click opens the insights detail with secondClz.
     */
    private fun setInsights(insights: List<ExploreDetail>?) {
        binding.insightsTitleTv.isVisible = insights != null
        binding.insightsHsContainer.isVisible = insights != null
        binding.insightsLlContainer.removeAllViews()
        insights?.forEach { detail ->
            val view = layoutInflater.inflate(
                R.layout.item_explore,
                binding.insightsLlContainer,
                false
            )
            view.findViewById<TextView>(R.id.title_tv)!!.text = detail.secondClz
            val imageIv = view.findViewById<ImageView>(R.id.image_iv)!!
            Glide.with(imageIv.context).load(detail.cover).into(imageIv)
            imageIv.setSingleClickListener {
                logEvent("explore_insightsitem_click",
                    bundleOf("value" to detail.secondClz))
                ExploreInsightsDetailFragment.open(context, detail.secondClz)
            }
            binding.insightsLlContainer.addView(view)
        }
    }

    /**
     * The listener is set even when guidelines is null, and the guidelines screen opens with no
     * argument from this data.
     */
    private fun setBanner(guidelines: ExploreDetail?) {
        Glide.with(binding.bannerIv.context)
            .load(guidelines?.cover)
            .into(binding.bannerIv)
        binding.bannerTv.text = guidelines?.secondClz
        binding.bannerIv.setSingleClickListener {
            logEvent("explore_banner_click")
            ExploreDietaryGuidelinesFragment.open(context)
        }
    }

    /**
     * The list is non-null here, so the section is made visible whenever this runs, even for an
     * empty list.
     */
    private fun setWorkout(actionGroups: List<ActionGroup>) {
        binding.llWorkout.visibility = View.VISIBLE
        binding.tvWorkout.visibility = View.VISIBLE
        binding.llWorkout.removeAllViews()
        actionGroups.forEach { group ->
            val view =
                layoutInflater.inflate(R.layout.layout_item_explore_workout, binding.llWorkout, false)
            view.findViewById<TextView>(R.id.title_tv)!!.text = group.name
            // Glide is tied to the fragment here rather than to a view context, and the
            // placeholder shows until banner1 loads.
            Glide.with(this).load(group.banner1).placeholder(R.drawable.common_background).into(view.findViewById<ImageView>(R.id.banner_iv)!!)
            view.setSingleClickListener {
                logEvent("explore_banner_click", logEventBundleOf("name" to group.name))
                // The workout is identified by actionId, not by the group name used for the title
                // and the event.
                WorkoutDetailActivity.start(context, getLogPageName(), group.actionId)
            }
            binding.llWorkout.addView(view)
        }
    }

    companion object {
        const val REQUEST_WORKOUT_DETAIL = 1
    }
}
