/*
 * Shows one food's details, lets the user scale it by serving size and count, pick a time and a
 * meal, and save it as an eating record through the shared MealsViewModel. Loading is chained:
 * doCreateView registers the observers and requests calculation info, and only that request's
 * success fetches the food by id. The food-info handler resets the screen to one serving and
 * renders it at rate 1.0. Later dialog choices work out a new rate and pass it to setFoodInfo,
 * setGoals and updateNutritionalList together. The view model holds the shared state (current
 * food, targets, serving name, count, meal type, pending record), which addFood submits.
 */
package com.zaldanor.android.picturexx.view.meals

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.adapter.MealNutritionalAdapter
import com.zaldanor.android.picturexx.bean.ItemData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentMealsFoodDetailBinding
import com.zaldanor.android.picturexx.util.UnitUtils
import com.zaldanor.android.picturexx.view.dialog.NumberServingDialog
import com.zaldanor.android.picturexx.view.dialog.ServingSizeDialog
import com.zaldanor.android.picturexx.view.dialog.TimeSelectDialog
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.MealsViewModel
import com.zaldanor.android.picturexx.widget.ColorCircleProgressBarView
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.DateUtils
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.widget.GlTextView
import com.fenroro.generatedAPI.kotlinAPI.diet.AddEatingRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoByIdMessage
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetCalculateInfoMessage
import java.util.Date
import java.util.IdentityHashMap
import kotlin.math.roundToInt

class MealsFoodDetailFragment: BaseFragment<FragmentMealsFoodDetailBinding>() {
    override fun getLogPageName(): String = "meal_food_detail"
    override fun getLayoutId(): Int = R.layout.fragment_meals_food_detail
    private val mealNutritionalAdapter by lazy { MealNutritionalAdapter() }
    /**
     * Null only when the fragment has no arguments; if arguments exist but hold no id,
     * Bundle.getLong yields 0.
     */
    private var foodId: Long? = null
    /**
     * Tracks whether the nutrition list is hidden; it starts false, so the first tap on the toggle
     * hides the list.
     */
    private var isHind: Boolean = false
    /**
     * Keyed by object identity, so each nutrition entry instance keeps the count it had before its
     * first scaling, even if two entries compare equal.
     */
    private val baseNutritionalCounts = IdentityHashMap<Any, Double>()
    /**
     * Assigned at the start of doCreateView, before any observer or listener reads it.
     */
    lateinit var vm: MealsViewModel

    override fun doCreateView(savedInstanceState: Bundle?) {
        // The toolbar's right-hand text acts as a second add button, wired in initListeners.
        requireView().findViewById<TextView>(R.id.right_tv)!!.text = "Add"
        vm = getSharedViewModel(MealsViewModel::class.java)
        foodId = arguments?.getLong(FOOD_ID)
        // A missing or non-MealType argument leaves the meal type null, which renders as an empty
        // meal label.
        vm.mealType = arguments?.getSerializable(MEAL_TYPE) as? MealType
        // Observers are registered before the first request so its response is not missed.
        addSubscriptions()
        // The progress shown here spans both chained requests; it is hidden on food-info success
        // or on either request's error.
        showProgress()
        vm.getCalculateInfo_2()
        binding.factsRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mealNutritionalAdapter
        }
        initListeners()
    }

    private fun addSubscriptions() {
        vm.getObservable(GetFoodInfoByIdMessage::class.java).observe(this) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetFoodInfoByIdMessage>() {
                override fun success(data: GetFoodInfoByIdMessage?) {
                    super.success(data)
                    hideProgress()
                    requireView().findViewById<GlTextView>(R.id.title_tv)!!.text = data?.foodItem?.name + " " + (if (data?.foodItem?.brandName.isNullOrBlank()) "" else data?.foodItem?.brandName)
                    mealNutritionalAdapter.setNewData(data?.foodItem?.nutritionalInfos )
                    // Stored before setFoodInfo and setGoals run, since both read the current food
                    // from the view model and do nothing while it is null.
                    vm.currentFood = data?.foodItem
                    binding.servingSizeTv.text = data?.foodItem?.servingName
                    // Resets the displayed count and the eating time to defaults, matching the
                    // rate of 1.0 used below.
                    binding.numberTv.text = "1"
                    vm.servingName = data?.foodItem?.servingName
                    vm.singleEatingRecord.eatingTime = Date()
                    setFoodInfo(1.0)
                    setGoals(1.0)
                }

                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }
        vm.getObservable(GetCalculateInfoMessage::class.java).observe(this) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetCalculateInfoMessage>() {
                override fun success(data: GetCalculateInfoMessage?) {
                    super.success(data)
                    vm.calculateInfo = data?.calculateInfo
                    // The food is requested only after the targets arrive, so setGoals already has
                    // them when the food renders.
                    vm.getFoodInfoById(foodId)
                }

                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }
        vm.getObservable(AddEatingRecordMessage::class.java).observe(this) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<AddEatingRecordMessage>() {
                override fun success(data: AddEatingRecordMessage?) {
                    super.success(data)
                    hideProgress()
                    // Posting MEALS to the global home live data tells its observers that meal
                    // data changed, then the screen closes.
                    HomeDataGlobalLiveData.homeLiveData.value = SubscribeModule.MEALS
                    finish()
                }

                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }
    }

    /**
     * Renders the food scaled by rate and copies the scaled amounts into the pending record. The
     * energy split uses 4 kcal per gram for carbs and protein and 9 for fat. Example: 10 g carbs,
     * 5 g fat and 5 g protein at rate 1 give 40 + 45 + 20 = 105 kcal, so carbs show 38%, fat 43%,
     * and protein takes the remainder, 19%.
     */
    internal fun setFoodInfo(rate: Double) {
        vm.currentFood?.let {
            // Calories are truncated, not rounded, so 199.9 shows as 199.
            binding.leftTv.text = (it.calories * rate).toInt().toString()
            binding.carbsTv.text = "${String.format("%.1f", it.carbs * rate)}g"
            binding.fatTv.text = "${String.format("%.1f", it.fats * rate)}g"
            binding.proteinTv.text = "${String.format("%.1f", it.proteins * rate)}g"
            val sumPercent = (it.carbs * 4 * rate + it.fats * 9 * rate + it.proteins * 4 * rate)
            val carbsPercent = it.carbs * 4 * rate / sumPercent
            val fatsPercent = it.fats * 9 * rate / sumPercent
            // Skips the ratios when the total energy is zero or not a number
            if(!(0.0 / sumPercent).isNaN()){
                // Each ratio is rounded and capped at 100; protein is derived as the remainder, so
                // the three shown values add up to 100.
                val carbsPercentInt = (carbsPercent * 100).roundToInt()
                var carbsPercentInt2 = 0

                if (carbsPercentInt > 100) {
                    carbsPercentInt2 = 100
                } else {
                    carbsPercentInt2 = carbsPercentInt
                }
                var fatsPercentInt = 0
                val fatsPercentInt2 = (fatsPercent * 100).roundToInt()
                if (fatsPercentInt2 > 100) {
                    fatsPercentInt = 100
                } else {
                    fatsPercentInt = fatsPercentInt2
                }
                val proteinPercentInt = 100 - carbsPercentInt2 - fatsPercentInt

                binding.carbsRateTv.text = "${carbsPercentInt2}%"
                binding.fatRateTv.text = "${fatsPercentInt}%"
                binding.proteinRateTv.text = "${proteinPercentInt}%"
                if (carbsPercentInt2 + fatsPercentInt + proteinPercentInt <= 100.0) {
                    requireView().findViewById<ColorCircleProgressBarView>(R.id.cpb)!!
                        .setProgress(carbsPercentInt2, fatsPercentInt, proteinPercentInt)
                }
            }
            // The pending record keeps the scaled amounts, so it reflects the latest rate chosen.
            vm.singleEatingRecord.apply {
                calories = it.calories * rate
                carbs = it.carbs * rate
                fats = it.fats * rate
                proteins = it.proteins * rate
            }
            binding.timeTv.text = DateUtils.format12Time(vm.singleEatingRecord.eatingTime)
            // Any meal type other than the three named ones, including null, shows an empty label.
            binding.mealTv.text = when(vm.mealType) {
                MealType.BREAKFAST -> "Breakfast"
                MealType.LUNCH -> "Lunch"
                MealType.DINNER -> "Dinner"
                else -> ""
            }
        }
    }

    /**
     * Shows each scaled amount as a percentage of the daily target in vm.calculateInfo, capped at
     * 100 and truncated. Example: 200 kcal against a 2000 kcal target at rate 1.5 gives 200 / 2000
     * × 100 × 1.5 = 15%. With no targets, the divisor falls back to 1.0, so the raw amount times
     * 100 is used.
     */
    internal fun setGoals(rate: Double) {
        vm.currentFood?.let {
            val calRate = it.calories / (vm.calculateInfo?.calories ?: 1.0) * 100 * rate
            val carbsRate = it.carbs / (vm.calculateInfo?.carbs ?: 1.0) * 100 * rate
            val fatRate = it.fats / (vm.calculateInfo?.fats ?: 1.0) * 100 * rate
            val proteinRate = it.proteins / (vm.calculateInfo?.proteins ?: 1.0) * 100 * rate
            val probar1 = if (calRate > 100) 100.0 else calRate
            val probar2 = if (carbsRate > 100) 100.0 else carbsRate
            val probar3 = if (fatRate > 100) 100.0 else fatRate
            val probar4 = if (proteinRate > 100) 100.0 else proteinRate
            binding.apply {
                calCpb.setProgress(probar1.toInt())
                carbsCpb.setProgress(probar2.toInt())
                fatCpb.setProgress(probar3.toInt())
                proteinCpb.setProgress(probar4.toInt())
                calPercentTv.text = "${probar1.toInt()}%"
                carbsPercentTv.text = "${probar2.toInt()}%"
                fatPercentTv.text = "${probar3.toInt()}%"
                proteinPercentTv.text = "${probar4.toInt()}%"
            }
        }
    }

    /**
     * Rewrites each entry's count in place as base × rate, then hands the same list back to the
     * adapter.
     */
    internal fun updateNutritionalList(rate: Double) {
        vm.currentFood?.nutritionalInfos?.forEach {
            // Each count is scaled from the value it had before the first update, so repeated calls
            // do not compound.
            val baseCount = baseNutritionalCounts.getOrPut(it) { it.count }
            it.count = baseCount * rate
        }
        mealNutritionalAdapter.setNewData(vm.currentFood?.nutritionalInfos)
    }

    private fun initListeners() {
        requireView().findViewById<View>(R.id.back_iv)!!.setSingleClickListener {
            logEvent("addmeal_back_click")
            finish()
        }
        requireView().findViewById<View>( R.id.right_tv)!!.setSingleClickListener{
            addFood()
        }
        binding.hideTv.setSingleClickListener{
            isHind = !isHind
            logEvent("addmeal_hidenutritionfacts_click",  bundleOf("status" to isHind))
            hideFactsView(isHind)
        }
        binding.addFoodView.setSingleClickListener {
            addFood()
        }
        // The serving dialog offers the food's own serving and a 100-unit option built by
        // getServiceSizeList.
        binding.servingSizeLl.setSingleClickListener {
            logEvent("addmeal_servingsize_click")
            ServingSizeDialog("mealfooddetail_servingsize_done", "mealfooddetail_servingsize_cancel",
                getServiceSizeList(), { data ->
                    binding.servingSizeTv.text = data?.title
                    vm.servingName = data?.title
                    // Choosing the food's own serving uses the count directly as the rate; any
                    // other choice divides by servingCoefficient, so 2 servings with a coefficient
                    // of 4 give rate 0.5. A missing coefficient falls back to 1.0.
                    if (data?.title == vm.currentFood?.servingName){
                        setFoodInfo(vm.numServings)
                        setGoals(vm.numServings)
                        updateNutritionalList(vm.numServings)
                    }else{
                        setFoodInfo(vm.numServings / (vm.currentFood?.servingCoefficient ?: 1.0))
                        setGoals(vm.numServings / (vm.currentFood?.servingCoefficient ?: 1.0))
                        updateNutritionalList(vm.numServings / (vm.currentFood?.servingCoefficient ?: 1.0))
                    }
                }).show(getSupportFragmentManager(),
                "service_size"
            )
        }
        binding.numberLl.setSingleClickListener {
            logEvent("addmeal_numberofservings_click")
            NumberServingDialog(
                { des, numServings ->
                    binding.numberTv.text = Html.fromHtml(des)
                    vm.numServings = numServings
                    // Same rate rule as the serving dialog, keyed on the serving name stored in
                    // the view model.
                    if (vm.servingName == vm.currentFood?.servingName){
                        setFoodInfo(numServings)
                        setGoals(numServings)
                        updateNutritionalList(numServings)
                    }else{
                        setFoodInfo(numServings / (vm.currentFood?.servingCoefficient ?: 1.0))
                        setGoals(numServings / (vm.currentFood?.servingCoefficient ?: 1.0))
                        updateNutritionalList(numServings / (vm.currentFood?.servingCoefficient ?: 1.0))
                    }
                }
            ).show(
                getSupportFragmentManager(), "number")
        }
        binding.timeLl.setSingleClickListener {
            logEvent("addmeal_time_click")
            TimeSelectDialog(
                vm.singleEatingRecord.eatingTime,
                { date ->
                    vm.singleEatingRecord.eatingTime = date
                    binding.timeTv.text = DateUtils.format12Time(date)
                }
            ).show(getSupportFragmentManager(), "time")
        }
        binding.mealLl.setSingleClickListener {
            logEvent("addmeal_meal_click")
            // Reuses the serving-size dialog as a picker over the three meal names.
            ServingSizeDialog(
                "mealfooddetail_meal_done", "mealfooddetail_meal_cancel",
                getMealNameList(), { data ->
                binding.mealTv.text = data?.title
                // Titles must match getMealNameList's text exactly; any other title leaves the
                // meal type unchanged while the label still updates.
                when(data?.title){
                    "Breakfast" -> vm.mealType = MealType.BREAKFAST
                    "Lunch" -> vm.mealType = MealType.LUNCH
                    "Dinner" -> vm.mealType = MealType.DINNER
                }
            }).show(getSupportFragmentManager(),
                "meal"
            )
        }
    }
    /**
     * Progress stays up until the AddEatingRecordMessage observer reports success or error.
     */
    private fun addFood(){
        logEvent("addmeal_add_click")
        showProgress()
        vm.initSingleEatingRecord()
        vm.addEatingRecord()
    }

    /**
     * Collapses or expands the nutrition list and flips the arrow icon to match.
     */
    private fun hideFactsView(isHide: Boolean){
        if (isHide){
            binding.factsArrowIv.setImageResource(R.drawable.icon_list_arrow_down)
            binding.line2.visibility = View.GONE
            binding.factsRv.visibility = View.GONE
        }else{
            binding.factsArrowIv.setImageResource(R.drawable.icon_list_arrow_up)
            binding.line2.visibility = View.VISIBLE
            binding.factsRv.visibility = View.VISIBLE
        }
    }

    /**
     * Builds two serving choices: the food's own serving name, always flagged true whatever the
     * current choice, and "100" plus the unit's name, using ML when the food has no unit.
     */
    private fun getServiceSizeList(): ArrayList<ItemData> {
        val list = arrayListOf<ItemData>()
        val unit = vm.currentFood?.unit
        val servingSize = vm.currentFood?.servingName
        list.add(ItemData(servingSize, true))
        val item2 = "100${UnitUtils.getUnitNameByEnum(unit ?: com.fenroro.generatedAPI.kotlinAPI.enums.Unit.ML)}"
        list.add(ItemData(item2, false))
        return list
    }
    /**
     * Flags the entry whose meal type matches vm.mealType; with a null meal type no entry is
     * flagged.
     */
    private fun getMealNameList(): ArrayList<ItemData> {
        val list = arrayListOf<ItemData>()
        val mealType = vm.mealType
        list.add(ItemData("Breakfast", mealType == MealType.BREAKFAST))
        list.add(ItemData("Lunch", vm.mealType == MealType.LUNCH))
        list.add(ItemData("Dinner", vm.mealType == MealType.DINNER))
        return list
    }

    companion object {
        const val FOOD_ID = "foodId"
        const val MEAL_TYPE = "mealType"
        /**
         * Passes the id and meal type under the same keys that doCreateView reads back.
         */
        fun open(context: Context, foodId: Long?, mealType: MealType?){
            ContainerActivity.open(MealsFoodDetailFragment::class.java)
                .put(FOOD_ID, foodId)
                .put(MEAL_TYPE, mealType)
                .launch(context)
        }
    }
}
