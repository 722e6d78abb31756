/*
 * Shows one recipe image for a recipe sub-category, a chosen weekday and a chosen meal type, and
 * lets the user switch the day and the meal. doCreateView registers the result observer, reads the
 * sub-category from the arguments, wires the four meal buttons, draws the seven-day row, turns the
 * selected Calendar day into a Week value and then asks the activity-scoped view model for
 * articles. Every meal or day tap follows the same steps: update the state, redraw the buttons,
 * show progress and request again. All requests reach the one observer from addSubscriptions,
 * which loads articleUrl with Glide and hides progress on every outcome. The fields secondaryClz,
 * dayOfWeek, week and mealType are the shared request state, and week must be set before any
 * request reads it.
 */
package com.zaldanor.android.picturexx.view.explore

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreRecipesDetailBinding
import com.zaldanor.android.picturexx.vm.ArticlesViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.enums.PrimaryClz
import com.fenroro.generatedAPI.kotlinAPI.enums.Week
import com.fenroro.generatedAPI.kotlinAPI.explore.GetArticlesMessage
import java.util.Calendar

/**
 * Its screen state lives in plain fields, so it starts over from today's date and breakfast each
 * time the view is created.
 */
class ExploreRecipesDetailFragment : BaseFragment<FragmentExploreRecipesDetailBinding>() {

    /**
     * Scoped to the hosting activity through activityViewModels, so every fragment in that
     * activity using ArticlesViewModel shares this instance.
     */
    private val vm: ArticlesViewModel by activityViewModels()

    /**
     * Read once from the arguments in doCreateView. It is null when the argument is missing, and
     * it is still used as the title and as the request filter.
     */
    private var secondaryClz: String? = null

    /**
     * Declared lateinit and first assigned by setWeekData. Reading it in any getArticles call
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var week: Week

    /**
     * Drives both the request and setMealTypeView. The first request uses BREAKFAST until the user
     * taps another meal button.
     */
    private var mealType: MealType = MealType.BREAKFAST

    /**
     * Inflates without the container, so the root view gets no layout params from the parent at
     * this point.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExploreRecipesDetailBinding {
        return FragmentExploreRecipesDetailBinding.inflate(inflater)
    }

    /**
     * Today's Calendar day, from 1 for SUNDAY to 7 for SATURDAY. It is read when the fragment is
     * constructed and is never reassigned, so it is used only to mark today's button in the week
     * row.
     */
    private var dayOfWeekNow = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
    /**
     * The selected day, in the same 1 to 7 range, starting at today. Only the week-row taps change
     * it, and setWeekData turns it into week.
     */
    private var dayOfWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK]

    /**
     * Order matters here: the observer is registered first so the first result is caught, and
     * setWeekData must run before the getArticles call because that call reads the lateinit week.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        addSubscriptions()

        // The same SECONDARY_CLZ key that open writes, so the value passed to open becomes the
        // title and the filter.
        secondaryClz = arguments?.getString(SECONDARY_CLZ)
        binding.actionBar.titleTv.text = secondaryClz

        initListeners()
        // Colours the week row from dayOfWeek and attaches the day listeners. It does not call
        // setMealTypeView, so the meal buttons keep their layout styling until the first meal tap.
        setWeekViews()
        setWeekData()

        // Paired with hideProgress in the observer, which hides it on a null URL, when Glide fails
        // or finishes, or on an error.
        showProgress()
        vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
    }

    /**
     * Maps the Calendar constant to the request enum. For example, Wednesday, which is 4, becomes
     * Week.WEDNESDAY. The else branch cannot be reached with Calendar's values 1 to 7, but a
     * `when` used as an expression needs it, so it falls back to SUNDAY.
     */
    private fun setWeekData() {
        week = when (dayOfWeek) {
            Calendar.MONDAY -> Week.MONDAY
            Calendar.TUESDAY -> Week.TUESDAY
            Calendar.WEDNESDAY -> Week.WEDNESDAY
            Calendar.THURSDAY -> Week.THURSDAY
            Calendar.FRIDAY -> Week.FRIDAY
            Calendar.SATURDAY -> Week.SATURDAY
            Calendar.SUNDAY -> Week.SUNDAY
            else -> Week.SUNDAY
        }
    }

    /**
     * Each of the four meal buttons follows the same pattern: ignore a tap on the current meal,
     * log it, store the new meal, restyle the buttons, then request again with the unchanged day
     * and sub-category.
     */
    private fun initListeners() {
        binding.actionBar.backIv.setSingleClickListener {
            logEvent("recipesdetail_back_click")
            finish()
        }

        binding.breakfastTv.setSingleClickListener {
            // Tapping the meal that is already selected returns early, so it sends no duplicate
            // request and shows no progress that would need hiding.
            if (mealType == MealType.BREAKFAST) return@setSingleClickListener
            // This logs before mealType is reassigned, but the value recorded is the meal type
            // tapped.
            logEvent("recipesdetail_mealtype_click", bundleOf("value" to MealType.BREAKFAST.name))

            // mealType must be assigned before setMealTypeView and getArticles, because both read
            // the field rather than a parameter.
            mealType = MealType.BREAKFAST
            setMealTypeView()
            showProgress()
            vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
        }

        binding.lunchTv.setSingleClickListener {
            if (mealType == MealType.LUNCH) return@setSingleClickListener
            logEvent("recipesdetail_mealtype_click", bundleOf("value" to MealType.LUNCH.name))

            mealType = MealType.LUNCH
            setMealTypeView()
            showProgress()
            vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
        }

        binding.dinnerTv.setSingleClickListener {
            if (mealType == MealType.DINNER) return@setSingleClickListener
            logEvent("recipesdetail_mealtype_click", bundleOf("value" to MealType.DINNER.name))

            mealType = MealType.DINNER
            setMealTypeView()
            showProgress()
            vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
        }

        binding.snackTv.setSingleClickListener {
            if (mealType == MealType.SNACK) return@setSingleClickListener
            logEvent("recipesdetail_mealtype_click", bundleOf("value" to MealType.SNACK.name))

            mealType = MealType.SNACK
            setMealTypeView()
            showProgress()
            vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
        }
    }

    /**
     * Exactly one button gets colorAccent text on the e5f0ff background, and the other three get
     * 666666 text on white. The `when` covers every MealType it knows, so adding a constant to
     * that enum means adding a branch here.
     */
    private fun setMealTypeView() {
        when (mealType) {
            MealType.BREAKFAST -> {
                binding.breakfastTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                binding.breakfastTv.setBackgroundResource(R.drawable.shape_solid_e5f0ff_r30)

                binding.lunchTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.lunchTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.dinnerTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.dinnerTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.snackTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.snackTv.setBackgroundResource(R.drawable.shape_solid_white_r30)
            }
            MealType.LUNCH -> {
                binding.breakfastTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.breakfastTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.lunchTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                binding.lunchTv.setBackgroundResource(R.drawable.shape_solid_e5f0ff_r30)

                binding.dinnerTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.dinnerTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.snackTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.snackTv.setBackgroundResource(R.drawable.shape_solid_white_r30)
            }
            MealType.DINNER -> {
                binding.breakfastTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.breakfastTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.lunchTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.lunchTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.dinnerTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                binding.dinnerTv.setBackgroundResource(R.drawable.shape_solid_e5f0ff_r30)

                binding.snackTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.snackTv.setBackgroundResource(R.drawable.shape_solid_white_r30)
            }
            MealType.SNACK -> {
                binding.breakfastTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.breakfastTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.lunchTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.lunchTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.dinnerTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                binding.dinnerTv.setBackgroundResource(R.drawable.shape_solid_white_r30)

                binding.snackTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                binding.snackTv.setBackgroundResource(R.drawable.shape_solid_e5f0ff_r30)
            }
        }
    }

    /**
     * One observer handles the results of every getArticles call from the first load and from
     * every tap. It uses the fragment itself as the lifecycle owner.
     */
    private fun addSubscriptions() {
        vm.getObservable(GetArticlesMessage::class.java).observe(this) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetArticlesMessage?>() {
                override fun success(data: GetArticlesMessage?) {
                    // The default handler's success runs first, and the image handling below
                    // follows it.
                    super.success(data)
                    // A missing result or a missing URL clears whatever image is showing, so the
                    // previous day's or meal's recipe does not stay on screen, and progress is
                    // hidden here because Glide will not be called.
                    if (data?.articleUrl == null) {
                        Glide.with(binding.recipesImageIv.context).clear(binding.recipesImageIv)
                        hideProgress()
                    }
                    // With a URL, hiding progress is left to Glide's callbacks, so the spinner
                    // stays up until the image has loaded or failed.
                    data?.articleUrl?.let {
                        Glide.with(binding.recipesImageIv.context).load(it)
                            .addListener(object : RequestListener<Drawable?> {
                                // Returning false lets Glide go on with its normal failure
                                // handling on the target. This code only hides the progress.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    hideProgress()
                                    return false
                                }

                                // Returning false lets Glide put the drawable into recipesImageIv
                                // as usual after the progress is hidden.
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    hideProgress()
                                    return false
                                }
                            }).into(binding.recipesImageIv)
                    }
                }

                // The request failed, so progress is hidden and the exception message is shown.
                // The message may be null when the Throwable or its message is absent.
                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }
    }

    /**
     * Redraws all seven day buttons from dayOfWeek and dayOfWeekNow and attaches their listeners
     * again. The selected day gets the theme oval with white text, today (if it is not selected)
     * gets a white oval with accent text, and the rest get a white oval with 999999 text. For
     * example, if today is Tuesday (3) and Friday (6) is selected, friTv is themed with white
     * text, tusTv is white with accent text, and the other five are grey.
     */
    private fun setWeekViews() {
        binding.weekView.sunTv.apply {
            setBackgroundResource(
                if (dayOfWeek == Calendar.SUNDAY) R.drawable.shape_solid_theme_oval
                else R.drawable.shape_solid_white_oval
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dayOfWeek == Calendar.SUNDAY) R.color.white
                    else if (dayOfWeekNow == Calendar.SUNDAY) R.color.colorAccent
                    else R.color.color_999999
                )
            )
            // Each day listener repeats the same steps: skip a tap on the selected day, store the
            // day, log it, redraw this row, recompute week, then request again with the current
            // meal.
            setSingleClickListener {
                if (dayOfWeek == Calendar.SUNDAY) return@setSingleClickListener
                dayOfWeek = Calendar.SUNDAY
                // The logged value is the Calendar integer, here 1 for Sunday, while the meal logs
                // send the enum name.
                logEvent("recipesdetail_weekitem_click", bundleOf("value" to dayOfWeek))
                // The redraw is called from inside a listener, so each tap attaches new listeners
                // with the same behaviour to all seven buttons.
                setWeekViews()
                // Must come before getArticles, or the request would still carry the previous
                // Week.
                setWeekData()
                showProgress()
                vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
            }
        }

        binding.weekView.monTv.apply {
            setBackgroundResource(
                if (dayOfWeek == Calendar.MONDAY) R.drawable.shape_solid_theme_oval
                else R.drawable.shape_solid_white_oval
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dayOfWeek == Calendar.MONDAY) R.color.white
                    else if (dayOfWeekNow == Calendar.MONDAY) R.color.colorAccent
                    else R.color.color_999999
                )
            )
            setSingleClickListener {
                if (dayOfWeek == Calendar.MONDAY) return@setSingleClickListener
                dayOfWeek = Calendar.MONDAY
                logEvent("recipesdetail_weekitem_click", bundleOf("value" to dayOfWeek))
                setWeekViews()
                setWeekData()
                showProgress()
                vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
            }
        }

        // This button handles TUESDAY despite its view name.
        binding.weekView.tusTv.apply {
            setBackgroundResource(
                if (dayOfWeek == Calendar.TUESDAY) R.drawable.shape_solid_theme_oval
                else R.drawable.shape_solid_white_oval
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dayOfWeek == Calendar.TUESDAY) R.color.white
                    else if (dayOfWeekNow == Calendar.TUESDAY) R.color.colorAccent
                    else R.color.color_999999
                )
            )
            setSingleClickListener {
                if (dayOfWeek == Calendar.TUESDAY) return@setSingleClickListener
                dayOfWeek = Calendar.TUESDAY
                logEvent("recipesdetail_weekitem_click", bundleOf("value" to dayOfWeek))
                setWeekViews()
                setWeekData()
                showProgress()
                vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
            }
        }

        binding.weekView.wedTv.apply {
            setBackgroundResource(
                if (dayOfWeek == Calendar.WEDNESDAY) R.drawable.shape_solid_theme_oval
                else R.drawable.shape_solid_white_oval
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dayOfWeek == Calendar.WEDNESDAY) R.color.white
                    else if (dayOfWeekNow == Calendar.WEDNESDAY) R.color.colorAccent
                    else R.color.color_999999
                )
            )
            setSingleClickListener {
                if (dayOfWeek == Calendar.WEDNESDAY) return@setSingleClickListener
                dayOfWeek = Calendar.WEDNESDAY
                logEvent("recipesdetail_weekitem_click", bundleOf("value" to dayOfWeek))
                setWeekViews()
                setWeekData()
                showProgress()
                vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
            }
        }

        // This button handles THURSDAY despite its view name.
        binding.weekView.thusTv.apply {
            setBackgroundResource(
                if (dayOfWeek == Calendar.THURSDAY) R.drawable.shape_solid_theme_oval
                else R.drawable.shape_solid_white_oval
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dayOfWeek == Calendar.THURSDAY) R.color.white
                    else if (dayOfWeekNow == Calendar.THURSDAY) R.color.colorAccent
                    else R.color.color_999999
                )
            )
            setSingleClickListener {
                if (dayOfWeek == Calendar.THURSDAY) return@setSingleClickListener
                dayOfWeek = Calendar.THURSDAY
                logEvent("recipesdetail_weekitem_click", bundleOf("value" to dayOfWeek))
                setWeekViews()
                setWeekData()
                showProgress()
                vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
            }
        }

        binding.weekView.friTv.apply {
            setBackgroundResource(
                if (dayOfWeek == Calendar.FRIDAY) R.drawable.shape_solid_theme_oval
                else R.drawable.shape_solid_white_oval
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dayOfWeek == Calendar.FRIDAY) R.color.white
                    else if (dayOfWeekNow == Calendar.FRIDAY) R.color.colorAccent
                    else R.color.color_999999
                )
            )
            setSingleClickListener {
                if (dayOfWeek == Calendar.FRIDAY) return@setSingleClickListener
                dayOfWeek = Calendar.FRIDAY
                logEvent("recipesdetail_weekitem_click", bundleOf("value" to dayOfWeek))
                setWeekViews()
                setWeekData()
                showProgress()
                vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
            }
        }

        binding.weekView.satTv.apply {
            setBackgroundResource(
                if (dayOfWeek == Calendar.SATURDAY) R.drawable.shape_solid_theme_oval
                else R.drawable.shape_solid_white_oval
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dayOfWeek == Calendar.SATURDAY) R.color.white
                    else if (dayOfWeekNow == Calendar.SATURDAY) R.color.colorAccent
                    else R.color.color_999999
                )
            )
            setSingleClickListener {
                if (dayOfWeek == Calendar.SATURDAY) return@setSingleClickListener
                dayOfWeek = Calendar.SATURDAY
                logEvent("recipesdetail_weekitem_click", bundleOf("value" to dayOfWeek))
                setWeekViews()
                setWeekData()
                showProgress()
                vm.getArticles(PrimaryClz.RECIPE, secondaryClz, week, mealType)
            }
        }
    }

    /**
     * A fixed page name handed to the base fragment through this override.
     */
    override fun getLogPageName(): String {
        return "recipes_detail"
    }

    companion object {
        /**
         * The argument key shared by open, which writes it, and doCreateView, which reads it.
         */
        const val SECONDARY_CLZ = "secondary_clz"

        /**
         * Starts a ContainerActivity that hosts this fragment, passing secondaryClz under
         * SECONDARY_CLZ. The nullable context and sub-category are passed on unchanged.
         */
        fun open(context: Context?, secondaryClz: String?) {
            ContainerActivity.open(ExploreRecipesDetailFragment::class.java)
                .put(SECONDARY_CLZ, secondaryClz)
                .launch(context)
        }
    }
}
