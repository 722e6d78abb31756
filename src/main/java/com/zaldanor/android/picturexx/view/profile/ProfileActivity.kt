/*
 * Shows the user's profile (age, gender, height, current and target weight, goal, activity level)
 * and lets each value be changed through a picker dialog. On creation it registers two observers
 * on ProfileViewModel and then requests the profile; a successful load replaces vm.userProfile,
 * sets vm.isPassGuide and vm.lastWeightUnit, and fills every row. Each edit callback writes into
 * vm.userProfile, updates its row text, shows progress and sends the whole profile with
 * vm.updateUserProfiles. The update observer hides progress and, on success, publishes a value to
 * HomeDataGlobalLiveData. Weight edits go through updateWeightData, which keeps both weights in
 * one shared unit.
 */
package com.zaldanor.android.picturexx.view.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.UserProfilesUtils
import com.zaldanor.android.picturexx.view.dialog.AgeSelectDialog
import com.zaldanor.android.picturexx.view.dialog.GenderDialog
import com.zaldanor.android.picturexx.view.dialog.RulerDialog
import com.zaldanor.android.picturexx.view.dialog.WheelPickerDialog
import com.zaldanor.android.picturexx.view.guide.GuideActivity
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.ProfileViewModel
import com.zaldanor.base.activity.CommonActivity
import com.zaldanor.base.routers.OpenFeedbackFragmentRequest
import com.zaldanor.base.routers.OpenSettingActivityRequest
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetUserProfilesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateUserProfilesMessage

class ProfileActivity : CommonActivity() {

    /**
     * Both are assigned only inside their row's click handler and replaced on every click, so they
     * must not be read before that row has been clicked once.
     */
    private lateinit var activityDialog: WheelPickerDialog
    private lateinit var goalDialog: WheelPickerDialog

    /**
     * Lazy, so the constructor arguments (here the age string) are read once, at the first click,
     * and the same dialog instance is reused afterwards.
     */
    private val ageDialog by lazy {
        AgeSelectDialog(currentAge = vm.userProfile.age.toString()) {
            findViewById<TextView>(R.id.age_tv)!!.text = it
            // The picked text is parsed with toInt for the model, so the dialog must hand back a
            // plain integer string.
            vm.userProfile.age = it.toInt()
            showProgress()
            vm.updateUserProfiles()
        }
    }

    private val genderDialog by lazy {
        GenderDialog(currentGender = vm.userProfile.gender) {
            findViewById<TextView>(R.id.gender_tv)?.text =
                UserProfilesUtils.formatterGender(it)
            vm.userProfile.gender = it
            showProgress()
            vm.updateUserProfiles()
        }
    }

    private val heightDialog by lazy {
        // The callback gets both the height and the chosen unit, and both are stored before the
        // update so the sent profile matches the text shown.
        RulerDialog(
            0,
            vm.userProfile.height,
            vm.userProfile.heightUnit
        ) { height: Double, unit: Unit ->
            findViewById<TextView>(R.id.height_tv)!!.text =
                UserProfilesUtils.setHeightText(
                    unit,
                    height
                )
            vm.userProfile.heightUnit = unit
            vm.userProfile.height = height
            showProgress()
            vm.updateUserProfiles()
        }
    }

    private val weightDialog by lazy {
        RulerDialog(
            1,
            vm.userProfile.currentWeight,
            vm.userProfile.weightUnit
        ) { weight: Double, unit: Unit ->
            findViewById<TextView>(R.id.weight_tv)!!.text =
                "${if (unit == Unit.KG) String.format(
                    "%.1f",
                    weight
                ) + " kg" else String.format(
                    "%.1f",
                    weight
                ) + " lbs"}"
            // Type 0 means current weight; updateWeightData stores the value and unit, converts
            // the target weight on a unit change, and itself shows progress and sends the update.
            updateWeightData(0, unit, weight)
        }
    }

    private val targetWeightDialog by lazy {
        RulerDialog(
            1,
            vm.userProfile.targetWeight,
            vm.userProfile.weightUnit
        ) { weight: Double, unit: Unit ->
            findViewById<TextView>(R.id.target_weight_tv)!!.text =
                "${if (unit == Unit.KG) String.format(
                    "%.1f",
                    weight
                ) + " kg" else String.format(
                    "%.1f",
                    weight
                ) + " lbs"}"
            // Type 1 stores the target weight and, on a unit change, converts the current weight
            // instead.
            updateWeightData(1, unit, weight)
        }
    }

    /**
     * The dialog lazies above read vm inside their own lazy blocks, so vm is created on first use
     * by whichever runs first.
     */
    private val vm by lazy { getViewModel(ProfileViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }

    private fun initToolbar() {
        // The layout must contain R.id.toolbar, otherwise the !! throws.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = "Profile"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black2)
        toolbar.setNavigationOnClickListener { view: View? ->
            logEvent("profile_back_click")
            finish()
        }
    }

    /**
     * Subscriptions are registered before vm.getUserProfiles so its result has an observer;
     * progress shown here is hidden by either the success or the error handler.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        initToolbar()
        initViews()
        addSubscriptions()
        showProgress()
        vm.getUserProfiles()
    }

    private fun addSubscriptions() {
        vm.getObservable(GetUserProfilesMessage::class.java)
            .observe(this, Observer { resource ->
                ResponseUtil.handleResult(resource, object :
                    DefaultResponseHandler<GetUserProfilesMessage>() {
                    override fun success(data: GetUserProfilesMessage?) {
                        super.success(data)
                        hideProgress()
                        // If data or its userProfile is null, progress is still hidden but the
                        // model, isPassGuide and the rows stay unchanged.
                        data?.let {
                            it.userProfile?.let { it1 ->
                                vm.userProfile = it1
                                vm.isPassGuide = true
                                // Seeds the unit that updateWeightData compares against, so the
                                // first unit change converts from the loaded unit.
                                vm.lastWeightUnit = vm.userProfile.weightUnit
                                // Runs only after vm.userProfile has been replaced, so every row
                                // shows the loaded values.
                                initProfiles()
                            }
                        }
                    }

                    override fun error(e: Throwable?) {
                        hideProgress()
                        ToastUtils.showLong(e?.message)
                    }
                })
            })

        vm.getObservable(UpdateUserProfilesMessage::class.java)
            .observe(this, Observer { resource ->
                ResponseUtil.handleResult(resource, object :
                    DefaultResponseHandler<UpdateUserProfilesMessage>() {
                    override fun success(data: UpdateUserProfilesMessage?) {
                        super.success(data)
                        hideProgress()
                        // Setting the shared home LiveData notifies its observers elsewhere that
                        // the profile was saved.
                        HomeDataGlobalLiveData.homeLiveData.value =
                            SubscribeModule.WATER
                    }

                    override fun error(e: Throwable?) {
                        hideProgress()
                        ToastUtils.showLong(e?.message)
                    }
                })
            })
    }

    private fun initProfiles() {
        // Rows are filled straight from vm.userProfile; weights use one decimal, e.g. 80.0 with KG
        // gives "80.0kg".
        findViewById<TextView>(R.id.age_tv)!!.text = vm.userProfile.age.toString()
        findViewById<TextView>(R.id.gender_tv)!!.text =
            UserProfilesUtils.formatterGender(vm.userProfile.gender)
        findViewById<TextView>(R.id.height_tv)!!.text =
            UserProfilesUtils.setHeightText(vm.userProfile.heightUnit, vm.userProfile.height)
        findViewById<TextView>(R.id.weight_tv)!!.text =
            "${if (vm.userProfile.weightUnit == Unit.KG) String.format(
                "%.1f",
                vm.userProfile.currentWeight
            ) + "kg" else String.format("%.1f", vm.userProfile.currentWeight) + "lbs"}"
        findViewById<TextView>(R.id.target_weight_tv)!!.text =
            "${if (vm.userProfile.weightUnit == Unit.KG) String.format(
                "%.1f",
                vm.userProfile.targetWeight
            ) + "kg" else String.format("%.1f", vm.userProfile.targetWeight) + "lbs"}"
        findViewById<TextView>(R.id.goal_tv)!!.text =
            UserProfilesUtils.formatterGoal(vm.userProfile.goal)
        findViewById<TextView>(R.id.activity_tv)!!.text =
            UserProfilesUtils.formatterActivity(vm.userProfile.activityLevel)
    }

    private fun initViews() {
        // Every edit row follows the same pattern: log the click, then open GuideActivity and
        // close this screen if vm.isPassGuide is false, otherwise show the row's dialog.
        findViewById<RelativeLayout>(R.id.age_view)!!.setSingleClickListener {
            logEvent("profile_age_click")
            if (!vm.isPassGuide) {
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
            } else
                ageDialog.show(supportFragmentManager, "ageDialog")
        }

        findViewById<RelativeLayout>(R.id.gender_view)!!.setSingleClickListener {
            logEvent("profile_gender_click")

            if (!vm.isPassGuide) {
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
            } else
                genderDialog.show(supportFragmentManager, "genderDialog")
        }

        findViewById<RelativeLayout>(R.id.height_view)!!.setSingleClickListener {
            logEvent("profile_height_click")

            if (!vm.isPassGuide) {
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
            } else
                heightDialog.show(supportFragmentManager, "heightDialog")
        }

        findViewById<RelativeLayout>(R.id.weight_view)!!.setSingleClickListener {
            logEvent("profile_weight_click")

            if (!vm.isPassGuide) {
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
            } else
                weightDialog.show(supportFragmentManager, "weightDialog")
        }
        findViewById<RelativeLayout>(R.id.target_weight_view)!!.setSingleClickListener {
            logEvent("profile_targetweight_click")

            if (!vm.isPassGuide) {
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
            } else
                targetWeightDialog.show(supportFragmentManager, "targetWeightDialog")
        }

        findViewById<RelativeLayout>(R.id.goal_view)!!.setSingleClickListener {
            logEvent("profile_goal_click")

            if (!vm.isPassGuide) {
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
            } else {
                // Unlike the lazy dialogs, the goal dialog is rebuilt on every click, so its
                // default is always the current goal.
                goalDialog = WheelPickerDialog(
                    currentValue = vm.userProfile.goal,
                    type = 0
                ) {
                    findViewById<TextView>(R.id.goal_tv)!!.text =
                        UserProfilesUtils.formatterGoal(it as? Goal ?: Goal.GAIN_WEIGHT)
                    // The same fallback is repeated here so that the stored goal and the label
                    // always agree.
                    vm.userProfile.goal = it as? Goal ?: Goal.GAIN_WEIGHT
                    showProgress()
                    vm.updateUserProfiles()
                }
                goalDialog.show(supportFragmentManager, "goalDialog")
            }
        }
        findViewById<RelativeLayout>(R.id.activity_view)!!.setSingleClickListener {
            logEvent("profile_activity_click")

            if (!vm.isPassGuide) {
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
            } else {
                // Rebuilt on every click like the goal dialog, so it opens on the current activity
                // level.
                activityDialog = WheelPickerDialog(
                    currentValue = vm.userProfile.activityLevel,
                    type = 1
                ) {
                    findViewById<TextView>(R.id.activity_tv)!!.text =
                        UserProfilesUtils.formatterActivity(
                            it as? ActivityLevel ?: ActivityLevel.SEDENTARY
                        )
                    vm.userProfile.activityLevel =
                        it as? ActivityLevel ?: ActivityLevel.SEDENTARY
                    showProgress()
                    vm.updateUserProfiles()
                }
                activityDialog.show(supportFragmentManager, "activityDialog")
            }
        }

        findViewById<RelativeLayout>(R.id.setting_view)!!.setSingleClickListener {
            logEvent("profile_setting_click")

            // Settings and suggestions need no profile, so they skip the isPassGuide check and
            // just post a router request.
            OpenSettingActivityRequest().post()
        }

        findViewById<RelativeLayout>(R.id.suggestions_view)!!.setSingleClickListener {
            logEvent("profile_suggestions_click")

            // Opens feedback with the title "Suggestion" and the SUGGESTION tag.
            OpenFeedbackFragmentRequest(
                "Suggestion",
                OpenFeedbackFragmentRequest.Tag.SUGGESTION
            ).post()
        }
    }

    // type 0 sets the current weight, otherwise the target weight; on a unit change the other weight is converted too
    private fun updateWeightData(type: Int, unit: Unit, value: Double) {
        // The unit picked in either dialog becomes the single unit for both weights.
        vm.userProfile.weightUnit = unit
        if (type == 0) {
            vm.userProfile.currentWeight = value
            // E.g. with lastWeightUnit KG and a current weight picked in LBS, the target weight
            // goes through weightUnitTransform(target, KG) so both weights end up in the new unit.
            if (unit != vm.lastWeightUnit) {
                vm.userProfile.targetWeight = UserProfilesUtils.weightUnitTransform(
                    vm.userProfile.targetWeight,
                    vm.lastWeightUnit
                )
                // Updated only on a change, so a later edit in the same unit does not convert the
                // other weight again.
                vm.lastWeightUnit = unit
                // The converted weight belongs to the other row, so that row's text is refreshed
                // here; the edited row was already set by its dialog callback.
                findViewById<TextView>(R.id.target_weight_tv)!!.text =
                    "${if (unit == Unit.KG) String.format(
                        "%.1f",
                        vm.userProfile.targetWeight
                    ) + " kg" else String.format(
                        "%.1f",
                        vm.userProfile.targetWeight
                    ) + " lbs"}"
            }

        } else {
            vm.userProfile.targetWeight = value
            // Mirror of the branch above, with the current weight as the value that gets
            // converted.
            if (unit != vm.lastWeightUnit) {
                vm.userProfile.currentWeight = UserProfilesUtils.weightUnitTransform(
                    vm.userProfile.currentWeight,
                    vm.lastWeightUnit
                )
                vm.lastWeightUnit = unit
                findViewById<TextView>(R.id.weight_tv)!!.text =
                    "${if (unit == Unit.KG) String.format(
                        "%.1f",
                        vm.userProfile.currentWeight
                    ) + " kg" else String.format(
                        "%.1f",
                        vm.userProfile.currentWeight
                    ) + " lbs"}"
            }
        }
        // One update call covers both branches, sending the edited weight, the converted weight
        // and the unit together.
        showProgress()
        vm.updateUserProfiles()
    }


    /**
     * "profile" names this page, and the click event names above are logged under it.
     */
    override fun getLogPageName(): String {
        return "profile"
    }

}
