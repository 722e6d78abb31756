/*
 * A bottom-sheet dialog for finding a food to add to a meal. A search from the keyboard's search
 * action, or a tap on a saved history chip, sets the adapter's keyword, asks the view model for
 * matching foods and swaps the history panel for the results list. Results come back through the
 * GetFoodInfoMessage observable, which is subscribed in onViewCreated before any search can start.
 * Tapping a result opens the food detail screen with the current mealType. Past keywords are
 * stored in PersistData under "food_search_history" and trimmed to five after each new search.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.android.cmsui.widget.AppFlowLayout
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.adapter.SearchFoodHistoryAdapter
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.meals.MealsFoodDetailFragment
import com.zaldanor.android.picturexx.vm.MealsViewModel
import com.zaldanor.base.dialog.BaseBottomDialog
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.utils.ui.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenroro.generatedAPI.kotlinAPI.diet.FoodItem
import com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType

/**
 * mealType is read only when a result is tapped, and a null value is passed to the detail screen
 * as is.
 */
class AddMealDialog(val vm: MealsViewModel) : BaseBottomDialog() {
    /**
     * Holds the last trimmed search text; both the keyboard search and the history chips write it
     * before querying.
     */
    private var keyword: String = ""
    var mealType: MealType? = null
    private val searchFoodHistoryAdapter: SearchFoodHistoryAdapter by lazy {
        SearchFoodHistoryAdapter()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only after the dialog is created, so the size is set here: full width
        // and a fixed 660 dp height converted to pixels.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewUtils.dp2px(660f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_add_meal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result observer is attached first, so a response to any later search always has a
        // handler.
        addSubscriptions()
        initHistoryData()

        requireView().findViewById<View>(R.id.close_iv)!!.setSingleClickListener {
            logEvent("mealsaddmealsheet_close_click")
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.search_rv)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchFoodHistoryAdapter
        }
        // Only these three child views open the detail screen; if the row data is not a FoodItem,
        // the cast gives null and a null foodId is passed on.
        searchFoodHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.add_food_iv || view.id == R.id.decs_tv || view.id == R.id.food_name_tv) {
                val item = adapter.data[position] as? FoodItem
                context?.let { it1 -> MealsFoodDetailFragment.open(it1, item?.foodId, mealType) }
                logEvent("mealsaddmealsheet_itemsearchresults_click", bundleOf("id" to item?.foodId))
            }
        }
        // Clearing the field only empties the text; the current results and the panel visibility
        // stay as they are.
        requireView().findViewById<TextInputLayout>(R.id.search_layout)!!.setEndIconOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.keyword_et)!!.setText("")
            logEvent("mealsaddmealsheet_deletesearchbox_click")
        }
        requireView().findViewById<TextInputEditText>(R.id.keyword_et)!!.setOnFocusChangeListener { _, b ->
           if (b) {
               logEvent("mealsaddmealsheet_inputsearchbox_click")
           }
        }
        requireView().findViewById<TextInputEditText>(R.id.keyword_et)!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty trimmed keyword still goes through the steps below, and
                // showSearchView(false) then leaves the history panel shown.
                keyword = requireView().findViewById<TextInputEditText>(R.id.keyword_et)!!.text.toString().trim()
                searchFoodHistoryAdapter.setKeyWord(keyword)
                var historyStrList =
                    PersistData.get("food_search_history") as ArrayList<String>?
                if (historyStrList == null) {
                    historyStrList = ArrayList()
                }
                // A repeated keyword is not added again, so it keeps its old place in the list
                // instead of becoming the newest.
                if (!historyStrList.contains(keyword)) {
                    historyStrList.add(keyword)
                }
                // keep the history short by dropping the oldest entry
                if (historyStrList.size > 5) {
                    // With five stored keywords and a new one, the size becomes 6 and the first
                    // (oldest) entry is removed, leaving 5.
                    historyStrList.removeFirstOrNull()
                }
                // The chips on screen are not rebuilt here; a new keyword shows up only when
                // initHistoryData runs again.
                PersistData.set("food_search_history", historyStrList)
                vm.getFoodInfo(keyword)
                showSearchView(keyword.isNotEmpty())
                logEvent("mealskeyboard_search_click")
            }
            // Returning false leaves the event unconsumed, so the editor's default action handling
            // still runs.
            false
        }
        requireView().findViewById<View>(R.id.delete_history_iv)!!.setSingleClickListener {
            logEvent("mealsaddmealsheet_deletesearchhistory_click")
            // The stored list and the chips on screen are cleared together, so the two stay in
            // step.
            PersistData.set("food_search_history", ArrayList<String>())
            requireView().findViewById<AppFlowLayout>(R.id.history_fl)!!.removeAllViews()
            requireView().findViewById<View>(R.id.delete_history_iv)!!.isVisible = false
        }

    }


    private fun initHistoryData() {
        var historyStrList =
            PersistData.get("food_search_history") as ArrayList<String>?
        if (historyStrList == null) {
            historyStrList = ArrayList()
        }
        // New keywords are appended, so the list is stored oldest first; reversing shows the
        // newest first, e.g. stored ["rice", "egg"] shows egg, then rice.
        val reversedList = historyStrList.reversed()
        requireView().findViewById<AppFlowLayout>(R.id.history_fl)!!.removeAllViews()
        // The delete icon is shown only when there is saved history.
        requireView().findViewById<View>(R.id.delete_history_iv)!!.isVisible = historyStrList.isNotEmpty()
        reversedList.forEach { historyStr ->
            LayoutInflater.from(requireContext()).inflate(R.layout.item_search_history_list, null).also { view->
                val item = view.findViewById<TextView>(R.id.content_tv)!!
                item.text = historyStr
                // Searching from a chip leaves the stored history and its order unchanged.
                view.setSingleClickListener {
                    keyword = historyStr
                    searchFoodHistoryAdapter.setKeyWord(keyword)
                    requireView().findViewById<TextInputEditText>(R.id.keyword_et)!!.setText(keyword)
                    vm.getFoodInfo(keyword)
                    showSearchView(keyword.isNotEmpty())
                    logEvent("mealsaddmealsheet_itemsearchhistory_click", bundleOf("name" to keyword))
                }
                requireView().findViewById<AppFlowLayout>(R.id.history_fl)!!.addView(view,)
            }

        }
    }

    private fun addSubscriptions() {
        // The observer is bound to this dialog's lifecycle, so results stop being delivered once
        // the dialog is destroyed.
        vm.getObservable(GetFoodInfoMessage::class.java).observe(this, Observer { resource ->
            ResponseUtil.handleResult(resource, object : DefaultResponseHandler<GetFoodInfoMessage>(){
                override fun success(data: GetFoodInfoMessage?) {
                    super.success(data)
                    searchFoodHistoryAdapter.setNewData(data?.foodItems)
                    // The adapter is updated first, then a toast is shown when the list is null or
                    // empty.
                    if (data?.foodItems.isNullOrEmpty()) {
                        ToastUtils.showLong("No Results Matching")
                    }
                }

                // super is not called, so this replaces the default error handling with a toast of
                // the message.
                override fun error(throwable: Throwable?) {
                    ToastUtils.showLong(throwable?.message)
                }
            })
        })
    }

    /**
     * The results list and the history container are never visible at the same time.
     */
    private fun showSearchView(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<View>(R.id.search_rv)!!.isVisible = true
            requireView().findViewById<View>(R.id.history_cl)!!.isVisible = false
        } else {
            requireView().findViewById<View>(R.id.search_rv)!!.isVisible = false
            requireView().findViewById<View>(R.id.history_cl)!!.isVisible = true
        }
    }

}
