/*
 * Shows one meal's totals, nutrition rows and food records, using a MealsViewModel shared with
 * other screens. On create it registers observers for the meal-info and remove-record results and
 * for the global home LiveData, then requests the meal info. Each meal-info success redraws the
 * header numbers and both lists. A delete goes through a confirm dialog and then the remove call,
 * whose success posts MEALS globally and fetches the meal again. Any MEALS value marks food as
 * added, so the next onResume dismisses the add dialog.
 */
package com.zaldanor.android.picturexx.view.meals

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.adapter.MealNutritionalAdapter
import com.zaldanor.android.picturexx.adapter.MealsHomeAdapter
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentMealsMealDetailBinding
import com.zaldanor.android.picturexx.view.dialog.AddMealDialog
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.MealsViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.widget.GlTextView
import com.zaldanor.widget.alert.GlAlert
import com.zaldanor.widget.alert.GlAlertOnClickListener
import com.fenroro.generatedAPI.kotlinAPI.diet.GetMealInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.MealsDashboard
import com.fenroro.generatedAPI.kotlinAPI.diet.RemoveEatingRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.SingleEatingRecord
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule

class MealsMealDetailFragment : BaseFragment<FragmentMealsMealDetailBinding>() {
    /**
     * Assigned first in doCreateView; every other member reads it, so nothing else may run before
     * that.
     */
    lateinit var vm: MealsViewModel

    val mealCompositionAdapter by lazy { MealsHomeAdapter() }
    val mealNutritionalAdapter by lazy { MealNutritionalAdapter() }

    /**
     * Set by the home LiveData observer whenever MEALS arrives, including the value this fragment
     * posts after a delete, and cleared in onResume.
     */
    private var addFoodSuccess = false

    /**
     * Created on the first add tap and shared by both add buttons, so its mealType is set again
     * before every show.
     */
    private var addMealDialog: AddMealDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_meals_meal_detail


    override fun doCreateView(savedInstanceState: Bundle?) {

        vm = getSharedViewModel(MealsViewModel::class.java)

        addSubscriptions()

        // Hidden by either handler of the meal-info result.
        showProgress()
        vm.getMealInfo()
        // Any meal type other than BREAKFAST or LUNCH gets the Dinner title.
        when (vm.mealType) {
            // The non-null assertion throws if the inflated layout has no title_tv.
            MealType.BREAKFAST -> requireView().findViewById<GlTextView>(R.id.title_tv)!!.text = "Breakfast"
            MealType.LUNCH -> requireView().findViewById<GlTextView>(R.id.title_tv)!!.text = "Lunch"
            else -> requireView().findViewById<GlTextView>(R.id.title_tv)!!.text = "Dinner"
        }



        binding.run {

            compositionRv.layoutManager = LinearLayoutManager(requireContext())
            compositionRv.adapter = mealCompositionAdapter


            nutritionalRv.layoutManager = LinearLayoutManager(requireContext())
            nutritionalRv.adapter = mealNutritionalAdapter

        }

        initListeners()

    }

    override fun onResume() {
        super.onResume()
        // A meal was added while away, so the add-meal dialog is no longer needed
        if (addFoodSuccess) {
            addFoodSuccess = false
            addMealDialog?.dismiss()
        }
    }

    private fun addSubscriptions() = vm.run {

        getObservable(GetMealInfoMessage::class.java)
            .observe(this@MealsMealDetailFragment) { resource ->

                ResponseUtil.handleResult(resource,
                    object : DefaultResponseHandler<GetMealInfoMessage?>() {

                        override fun success(data: GetMealInfoMessage?) {
                            super.success(data)

                            // A null dashboard reaches setTopData, which writes "null" into each
                            // field.
                            setTopData(data?.mealsDashboard)

                            hideProgress()

                            mealNutritionalAdapter.setNewData(data?.mealsDashboard?.nutritionalInfoList)
                            mealCompositionAdapter.setNewData(data?.mealsDashboard?.singleEatingRecords)
                        }

                        override fun error(e: Throwable?) {
                            hideProgress()
                            ToastUtils.showLong(e?.message)
                        }

                    }
                )

            }
        getObservable(RemoveEatingRecordMessage::class.java)
            .observe(this@MealsMealDetailFragment) { resource ->

                ResponseUtil.handleResult(resource,
                    object : DefaultResponseHandler<RemoveEatingRecordMessage?>() {

                        override fun success(data: RemoveEatingRecordMessage?) {
                            super.success(data)

                            // This post also reaches this fragment's own observer below, which
                            // sets addFoodSuccess and requests the meal info too.
                            HomeDataGlobalLiveData.homeLiveData.value = SubscribeModule.MEALS

                            // No hideProgress here; the progress shown for the delete is hidden by
                            // the meal-info handlers.
                            vm.getMealInfo()

                        }

                        override fun error(e: Throwable?) {
                            hideProgress()
                            ToastUtils.showLong(e?.message)
                        }

                    }
                )

            }

        // Registered with the fragment as owner, so it runs only while the fragment is active and
        // stops when it is destroyed.
        HomeDataGlobalLiveData.homeLiveData.observe(this@MealsMealDetailFragment) {
            if (it == SubscribeModule.MEALS) {
                addFoodSuccess = true
                vm.getMealInfo()
            }
        }

    }

    fun setTopData(mealsDashboard: MealsDashboard?) {

        binding.run {

            // Truncates rather than rounds: 512.8 calories shows "512". A null value shows "null".
            calTv.text = mealsDashboard?.calories?.toInt().toString()

            // Uses the default locale, so 12.345 carbs shows "12.3", or "12,3" where a comma is
            // the decimal separator. A null value shows "null".
            carbsTv.text = String.format("%.1f", mealsDashboard?.carbs)

            fatTv.text = String.format("%.1f", mealsDashboard?.fats)

            proteinTv.text = String.format("%.1f", mealsDashboard?.proteins)

        }
    }


    private fun initListeners() = binding.run {

        // Looked up by id rather than through the binding; the non-null assertion throws if
        // back_iv is missing.
        requireView().findViewById<View>(R.id.back_iv)!!.setSingleClickListener {
            logEvent("mealdetail_back_click")
            navigateUp()
        }

        addFoodTv.setSingleClickListener {
            logEvent("mealdetail_addfood_click")
            if (addMealDialog == null) {
                addMealDialog = AddMealDialog(vm = vm)
            }
            addMealDialog?.mealType = vm.mealType
            // This button and addFoodView open the same dialog instance under different tags.
            addMealDialog?.show(getSupportFragmentManager(), "add_food")
        }

        addFoodView.setSingleClickListener {
            logEvent("mealdetail_addfood_click")
            if (addMealDialog == null) {
                addMealDialog = AddMealDialog(vm = vm)
            }
            addMealDialog?.mealType = vm.mealType
            addMealDialog?.show(getSupportFragmentManager(), "add_food_bottom")
        }

        mealCompositionAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_iv) {

                // Yields null when the row is not a SingleEatingRecord. The dialog still opens,
                // but OK only dismisses it because recordId is null.
                val singleEatingRecord = (adapter.data[position] as? SingleEatingRecord)

                logEvent(
                    "mealdetail_deleteitemmeal_click", bundleOf(
                        "id" to singleEatingRecord?.recordId
                    )
                )

                // Deletion is not done here; it waits for confirmation in the dialog.
                showDelDialog(singleEatingRecord?.recordId)

            }
        }
    }

    /**
     * Asks for confirmation. On OK with a non-null id, it shows progress and starts the remove
     * call. Both buttons dismiss the dialog.
     */
    private fun showDelDialog(recordId: Long?) {
        GlAlert.Builder(requireContext(), GlAlert.DialogStyle.SYSTEM)
            .setMessage("Are you sure you want to delete this food?")
            .setCancelable(true)
            .setNegativeButton("Cancel", GlAlertOnClickListener { dialogInterface ->
                dialogInterface.dismiss()
            })
            .setPositiveButton("OK",
                GlAlertOnClickListener { dialogInterface ->
                    recordId?.let {
                        // Hidden by the remove error handler, or on success by the meal-info
                        // request that follows.
                        showProgress()
                        vm.removeEatingRecord(recordId = it)
                    }
                    dialogInterface.dismiss()
                })
            .show()
    }

    override fun getLogPageName(): String? {
        return "meal_detail"
    }
}
