/*
 * Shows one day's diet: a nutrition summary with progress bars and three food lists for breakfast,
 * lunch and dinner, all loaded through the shared MealsViewModel. User actions such as picking a
 * date, deleting a record or adding food call requests on the view model. The observers set up in
 * addSubscriptions then draw each GetDietInfoMessage result through setNutritionDashBoard and
 * setMealsList. HomeDataGlobalLiveData works as a cross-screen signal: a MEALS value reloads this
 * screen and marks the add-meal dialog to close on the next resume. vm must be assigned early in
 * doCreateView, because the lazy calendar dialog and every observer read it.
 */
package com.zaldanor.android.picturexx.view.meals

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.adapter.MealsHomeAdapter
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentMealsHomeBinding
import com.zaldanor.android.picturexx.view.dialog.AddMealDialog
import com.zaldanor.android.picturexx.view.dialog.CalendarDialog
import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.MealsViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.widget.alert.GlAlert
import com.zaldanor.widget.alert.GlAlertOnClickListener
import com.fenroro.generatedAPI.kotlinAPI.diet.GetDietInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.MealsDashboard
import com.fenroro.generatedAPI.kotlinAPI.diet.NutritionDashBoard
import com.fenroro.generatedAPI.kotlinAPI.diet.RemoveEatingRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.SingleEatingRecord
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import java.util.Calendar
import java.util.Date

class MealsHomeFragment : BaseFragment<FragmentMealsHomeBinding>() {

    /**
     * Comes from getSharedViewModel, so other screens that ask for MealsViewModel the same way get
     * this same instance, including the selected date and mealType.
     */
    lateinit var vm: MealsViewModel

    private val breakFastAdapter by lazy {
        MealsHomeAdapter()
    }
    private val lunchAdapter by lazy {
        MealsHomeAdapter()
    }
    private val dinnerAdapter by lazy {
        MealsHomeAdapter()
    }

    /**
     * Lazy because it needs vm and viewLifecycleOwner, which exist only after doCreateView has
     * run. The lambda receives the picked date or null.
     */
    private val calendarDialog by lazy {
        CalendarDialog(requireActivity() as Activity, logPageName, viewLifecycleOwner, vm.currentDate) {
            // A null pick falls back to now. Calendar.getInstance keeps the current time of day;
            // only year, month and day are replaced.
            vm.currentDate = it?.let { date ->
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR, date.year)
                // Calendar.MONTH counts from zero, so a picked month of 3 becomes 2, which is
                // March.
                cal.set(Calendar.MONTH, date.month - 1)
                cal.set(Calendar.DAY_OF_MONTH, date.day)
                cal.time
            } ?: Date()
            // The action-bar label is refreshed from vm.currentDate before reloading, so the label
            // and the requested day match.
            binding.actionBar.rightTv.text = CalendarGlobalLiveData.format(Calendar.getInstance().apply {
                time = vm.currentDate
            })
            vm.getDietInfo()
        }
    }

    /**
     * Passing true enables the callback right away. While it is enabled, back either closes the
     * open calendar popup or finishes the activity, and never pops the fragment back stack.
     */
    private val callBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                activity?.finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_meals_home
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        vm = getSharedViewModel(MealsViewModel::class.java)
        binding.actionBar.titleTv.text = "Meals"
        binding.actionBar.backIv.setSingleClickListener {
            logEvent("meals_back_click")
            activity?.finish()
        }

        binding.actionBar.rightTv.visibility = View.VISIBLE
        // The first label comes from the global date. initData copies that same date into
        // vm.currentDate, so both start on the same day.
        binding.actionBar.rightTv.text = CalendarGlobalLiveData.format(Calendar.getInstance().apply {
            time = CalendarGlobalLiveData.date
        })
        binding.actionBar.rightTv.setOnClickListener {
            logEvent("meals_calendar_click")
            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                // The popup is synced to vm.currentDate each time it opens, so it reflects the
                // last date chosen here.
                calendarDialog.setMDate(vm.currentDate)
                calendarDialog.showAsDropDown(binding.actionBar.rightTv)
            }
        }

        // Observers are registered before initData sends the first request, so the first response
        // has an observer waiting for it.
        addSubscriptions()

        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)

        binding.breakfastRv.layoutManager = LinearLayoutManager(requireContext())
        binding.breakfastRv.adapter = breakFastAdapter
        binding.lunchRv.layoutManager = LinearLayoutManager(requireContext())
        binding.lunchRv.adapter = lunchAdapter
        binding.dinnerRv.layoutManager = LinearLayoutManager(requireContext())
        binding.dinnerRv.adapter = dinnerAdapter

        initData()
        initListeners()

    }

    /**
     * Set by the homeLiveData observer when a MEALS signal arrives. It is read and cleared in
     * onResume, so the dialog closes only once the fragment is in front again.
     */
    private var addFoodSuccess = false
    private var addMealDialog: AddMealDialog? = null

    override fun onResume() {
        super.onResume()
        // Close the add-meal dialog once a meal was added elsewhere
        if (addFoodSuccess) {
            addFoodSuccess = false
            addMealDialog?.dismiss()
        }
    }

    private fun addSubscriptions() {
        // The observers are tied to this fragment's view lifecycle. Progress is hidden on both success
        // and error of the diet info load.
        vm.getObservable(GetDietInfoMessage::class.java).observe(viewLifecycleOwner) {
            // Both branches hide the progress shown by initData or showDelDialog. Success passes
            // possibly-null parts of the dashboard on, and each setter handles null itself.
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetDietInfoMessage>() {
                override fun success(message: GetDietInfoMessage?) {
                    super.success(message)
                    setNutritionDashBoard(message?.dietDashboard?.nutritionDashBoard)
                    setMealsList(message?.dietDashboard?.mealsDashboards)
                    hideProgress()
                }

                override fun error(error: Throwable?) {
                    ToastUtils.showLong(error?.message)
                    hideProgress()
                }
            })
        }
        vm.getObservable(RemoveEatingRecordMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<RemoveEatingRecordMessage>() {
                // Progress is not hidden here. The getDietInfo call started here hides it when its
                // own response arrives.
                override fun success(message: RemoveEatingRecordMessage?) {
                    super.success(message)
                    vm.getDietInfo()
                    // This also reaches this fragment's own homeLiveData observer below, which
                    // sets addFoodSuccess and asks for diet info again.
                    HomeDataGlobalLiveData.homeLiveData.value = SubscribeModule.MEALS
                }

                override fun error(error: Throwable?) {
                    ToastUtils.showLong(error?.message)
                    hideProgress()
                }
            }
            )
        }
        // Any other SubscribeModule value is ignored here.
        HomeDataGlobalLiveData.homeLiveData.observe(viewLifecycleOwner) {
            if (it == SubscribeModule.MEALS) {
                addFoodSuccess = true
                vm.getDietInfo()
            }
        }
    }

    /**
     * Starts by clearing all three lists and hiding every section. A meal type that is missing
     * from the response, or a null list, therefore leaves its section hidden and empty. If the
     * same type appears twice, the later entry wins.
     */
    fun setMealsList(mealsDashboards: List<MealsDashboard>?) {
        breakFastAdapter.setNewData(null)
        lunchAdapter.setNewData(null)
        dinnerAdapter.setNewData(null)
        binding.breakfastDetailTv.visibility = View.GONE
        binding.breakfastRv.visibility = View.GONE
        binding.lunchDetailTv.visibility = View.GONE
        binding.lunchRv.visibility = View.GONE
        binding.dinnerDetailTv.visibility = View.GONE
        binding.dinnerRv.visibility = View.GONE
        mealsDashboards?.forEach {
            when (it.mealType) {
                MealType.BREAKFAST -> {
                    // A meal with an empty record list keeps both its detail link and its list
                    // hidden, even though the adapter still gets the empty list.
                    binding.breakfastDetailTv.visibility = if (it.singleEatingRecords.isEmpty()) View.GONE else View.VISIBLE
                    binding.breakfastRv.visibility = if (it.singleEatingRecords.isEmpty()) View.GONE else View.VISIBLE
                    breakFastAdapter.setNewData(it.singleEatingRecords)
                }
                MealType.LUNCH -> {
                    binding.lunchDetailTv.visibility = if (it.singleEatingRecords.isEmpty()) View.GONE else View.VISIBLE
                    binding.lunchRv.visibility = if (it.singleEatingRecords.isEmpty()) View.GONE else View.VISIBLE
                    lunchAdapter.setNewData(it.singleEatingRecords)
                }
                MealType.DINNER -> {
                    binding.dinnerDetailTv.visibility = if (it.singleEatingRecords.isEmpty()) View.GONE else View.VISIBLE
                    binding.dinnerRv.visibility = if (it.singleEatingRecords.isEmpty()) View.GONE else View.VISIBLE
                    dinnerAdapter.setNewData(it.singleEatingRecords)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each bar shows eaten divided by target, times 100, truncated by toInt. The text shows eaten
     * and target truncated to whole grams.
     */
    fun setNutritionDashBoard(nutritionDashBoard: NutritionDashBoard?) {
        if (nutritionDashBoard != null) {
            binding.cpb.progress = (nutritionDashBoard.caloriesEaten / nutritionDashBoard.targetCalories * 100).toInt()
            binding.leftTv.text = nutritionDashBoard.caloriesEaten.toInt().toString()
            binding.carbsPb.progress = (nutritionDashBoard.carbsEaten / nutritionDashBoard.targetCarbs * 100).toInt()
            binding.carbsTv.text = "${nutritionDashBoard.carbsEaten.toInt()} / ${nutritionDashBoard.targetCarbs.toInt()}g"
            binding.proteinPb.progress = (nutritionDashBoard.proteinsEaten / nutritionDashBoard.targetProteins * 100).toInt()
            binding.proteinTv.text = "${nutritionDashBoard.proteinsEaten.toInt()} / ${nutritionDashBoard.targetProteins.toInt()}g"
            binding.fatPb.progress = (nutritionDashBoard.fatsEaten / nutritionDashBoard.targetFats * 100).toInt()
            binding.fatTv.text = "${nutritionDashBoard.fatsEaten.toInt()} / ${nutritionDashBoard.targetFats.toInt()}g"
        } else {
            // With no dashboard, every bar is reset to zero and placeholder text is shown, so
            // values from a previously loaded day never stay on screen.
            binding.cpb.progress = 0
            binding.leftTv.text = "0"
            binding.carbsPb.progress = 0
            binding.carbsTv.text = "0/100g"
            binding.proteinPb.progress = 0
            binding.proteinTv.text = "0/100g"
            binding.fatPb.progress = 0
            binding.fatTv.text = "0/100g"
        }
    }

    private fun initData() {
        // The spinner stays visible until the first diet-info response, success or error, reaches
        // the observer.
        showProgress()
        vm.currentDate = CalendarGlobalLiveData.date
        vm.getDietInfo()
    }

    private fun initListeners() {

        binding.breakfastDetailTv.setSingleClickListener {
            // The meal type is stored on the shared view model before navigating, so it is already
            // set when the detail destination opens.
            vm.mealType = MealType.BREAKFAST
            logEvent("meals_detailsbreakfastcard_click")
            navigate(R.id.fragment_meals_detail)
        }
        binding.lunchDetailTv.setSingleClickListener {
            vm.mealType = MealType.LUNCH
            logEvent("meals_detailslunchcard_click")
            navigate(R.id.fragment_meals_detail)
        }
        binding.dinnerDetailTv.setSingleClickListener {
            vm.mealType = MealType.DINNER
            logEvent("meals_detailsdinnercard_click")
            navigate(R.id.fragment_meals_detail)
        }
        binding.addBreakfastLl.setSingleClickListener {
            logEvent("meals_addfoodbreakfastcard_click")
            // This button always builds a new dialog bound to vm and keeps it in addMealDialog, so
            // onResume can dismiss it.
            addMealDialog = AddMealDialog(vm)
            addMealDialog?.mealType = MealType.BREAKFAST
            addMealDialog?.show(getSupportFragmentManager(), "add_breakfast")
        }
        binding.addLunchLl.setSingleClickListener {
            logEvent("meals_addfoodlunchcard_click")
            // This reuses the dialog already stored in addMealDialog and changes only its mealType
            // before showing it under a new tag.
            if (addMealDialog == null) {
                addMealDialog = AddMealDialog(vm)
            }
            addMealDialog?.mealType = MealType.LUNCH
            addMealDialog?.show(getSupportFragmentManager(), "add_lunch")
        }
        binding.addDinnerLl.setSingleClickListener {
            logEvent("meals_addfooddinnercard_click")
            if (addMealDialog == null) {
                addMealDialog = AddMealDialog(vm)
            }
            addMealDialog?.mealType = MealType.DINNER
            addMealDialog?.show(getSupportFragmentManager(), "add_dinner")
        }

        // Only taps on the delete icon inside a row are handled. The row's record is read by
        // position from the adapter's data.
        breakFastAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_iv -> {
                    logEvent("meals_deleteitembreakfast_click")
                    // If the item is not a SingleEatingRecord, the safe cast gives null. The
                    // dialog still opens, but OK then only closes it.
                    showDelDialog((adapter.data[position] as? SingleEatingRecord)?.recordId)
                }
            }
        }

        lunchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_iv -> {
                    logEvent("meals_deleteitemlunch_click")
                    showDelDialog((adapter.data[position] as? SingleEatingRecord)?.recordId)
                }
            }
        }

        dinnerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_iv -> {
                    logEvent("meals_deleteitemdinner_click")
                    showDelDialog((adapter.data[position] as? SingleEatingRecord)?.recordId)
                }
            }
        }

    }

    /**
     * Deletion happens only after the user confirms. A null recordId makes OK a plain dismiss,
     * with no spinner and no request.
     */
    private fun showDelDialog(recordId: Long?) {
        GlAlert.Builder(requireContext(), style = GlAlert.DialogStyle.SYSTEM)
            .setMessage("Are you sure you want to delete this food?")
            .setCancelable(true)
            .setNegativeButton("Cancel", object : GlAlertOnClickListener {
                override fun onClick(glAlert: AlertDialog) {
                    glAlert.dismiss()
                }
            })
            .setPositiveButton("OK", object : GlAlertOnClickListener {
                override fun onClick(glAlert: AlertDialog) {
                    if (recordId != null) {
                        showProgress()
                        // The remove result arrives through the RemoveEatingRecordMessage
                        // observer, which reloads the day and sends the MEALS signal.
                        vm.removeEatingRecord(recordId)
                    }
                    glAlert.dismiss()
                }
            })
            .show()
    }

    /**
     * Sent as logPageName, for example to CalendarDialog when it is built.
     */
    override fun getLogPageName(): String {
        return "meal"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is closed here because it was attached to this view, which is now gone.
        if (calendarDialog.isShowing) {
            calendarDialog.dismiss()
        }
    }
}
