/*
 * Applies the home dashboard response to the fragment. On success it hides progress, clears
 * vm.dailyData, then hands each dashboard section to its fragment setter. The steps maximum is
 * added to dailyData after the meals section and before the water section. On error it hides
 * progress and shows the error message as a long toast.
 */
package com.zaldanor.android.picturexx.view.home

import android.view.View
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardV3Message

class MejorHomeFragmentDashboardHandler(private val fragment: MejorHomeFragment) : DefaultResponseHandler<GetDashboardV3Message>() {
    override fun success(data: GetDashboardV3Message?) {
        super.success(data)
        fragment.hideProgress()
        fragment.vm.dailyData.clear()
        // Plain let without ?. runs even when the section is null, so every setter here receives
        // null when the response lacks that section.
        data?.newHomepageDashboard?.mejorPointDashboard.let { dashboard ->
            fragment.setMejorPointViews(dashboard)
        }
        data?.newHomepageDashboard?.dailyGoalsDashboard?.activitiesDashboard.let { dashboard ->
            fragment.setActivitiesViews(dashboard)
        }
        data?.newHomepageDashboard?.dailyGoalsDashboard?.mealsDashboard.let { dashboard ->
            fragment.setMealsViews(dashboard)
        }
        fragment.vm.dailyData.add(fragment.stepsVm.maxSteps)
        data?.newHomepageDashboard?.dailyGoalsDashboard?.waterDashboard.let { dashboard ->
            fragment.setWaterViews(dashboard)
        }
        data?.newHomepageDashboard?.weightDashboard.let { dashboard ->
            fragment.setWeight(dashboard)
        }
        // The steps lock is shown only when there is no steps dashboard
        fragment.binding.stepLockView.visibility = if(data?.newHomepageDashboard?.dailyGoalsDashboard?.stepsDashboard == null) View.VISIBLE else View.GONE
    }

    override fun error(e: Throwable?) {
        fragment.hideProgress()
        ToastUtils.showLong(e?.message)
    }

}
