/*
 * Exposes the views of the fragment_mejor_home layout as final, non-null fields, and offers static
 * ways to inflate that layout or bind a view already inflated from it. A concrete subclass walks
 * the inflated tree and passes each view to the protected constructor, which stores them one for
 * one. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the ones that take one. Both inflate paths end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_mejor_home. Besides platform widgets, the fields hold custom widget types:
 * GlTextView, two CircleProgressBarView, one GlActivitiesBarChartView and one
 * MejorPointProgressView.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.CircleProgressBarView;
import com.zaldanor.android.picturexx.widget.GlActivitiesBarChartView;
import com.zaldanor.android.picturexx.widget.MejorPointProgressView;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentMejorHomeBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so a reference read from
   * the binding keeps pointing at the same view.
   */
  @NonNull
  public final GlActivitiesBarChartView activitiesBcView;

  @NonNull
  public final ImageView activitiesLockIv;

  @NonNull
  public final ConstraintLayout activitiesLockView;

  @NonNull
  public final GlTextView activitiesValueTv;

  @NonNull
  public final GlTextView activitiesWeeklyValueTv;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final TextView buildProgramTv;

  @NonNull
  public final TextView calendarTv;

  @NonNull
  public final LinearLayout carbsView;

  @NonNull
  public final LinearLayout createPlanView;

  @NonNull
  public final GlTextView dailyPointTv;

  @NonNull
  public final GlTextView dailyTv;

  @NonNull
  public final GlTextView dailyUsedTv;

  @NonNull
  public final TextView date1ValueTv;

  @NonNull
  public final TextView date2ValueTv;

  @NonNull
  public final TextView dateValueTv;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final LinearLayout fatView;

  @NonNull
  public final ImageView helpIv;

  /**
   * Typed only as View, so using anything beyond View methods on it means casting first.
   */
  @NonNull
  public final View increaseCircleView;

  @NonNull
  public final ImageView lineIncreaseView;

  @NonNull
  public final ImageView lineReduceView;

  @NonNull
  public final ImageView lineWeightView;

  @NonNull
  public final View mealsBgView;

  @NonNull
  public final GlTextView mealsCarbsTv;

  /**
   * mealsCpb and waterCpb share a type, so swapping their constructor arguments would compile and
   * go unnoticed until the wrong view is updated.
   */
  @NonNull
  public final CircleProgressBarView mealsCpb;

  @NonNull
  public final GlTextView mealsFatTv;

  @NonNull
  public final ImageView mealsLockIv;

  @NonNull
  public final ConstraintLayout mealsLockView;

  @NonNull
  public final GlTextView mealsProteinTv;

  @NonNull
  public final GlTextView mealsTitleTv;

  @NonNull
  public final ImageView profileIv;

  @NonNull
  public final MejorPointProgressView progressIv;

  @NonNull
  public final LinearLayout proteinView;

  @NonNull
  public final View reduceCircleView;

  @NonNull
  public final TextView remainingTv;

  @NonNull
  public final View stepBgView;

  @NonNull
  public final ImageView stepLockIv;

  @NonNull
  public final ConstraintLayout stepLockView;

  @NonNull
  public final GlTextView stepTargetTv;

  @NonNull
  public final GlTextView stepTitleTv;

  @NonNull
  public final GlTextView stepTv;

  @NonNull
  public final ConstraintLayout stepView;

  @NonNull
  public final ImageView stepsBgIv;

  @NonNull
  public final ImageView subIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final ConstraintLayout topCardView;

  @NonNull
  public final GlTextView totalTv;

  @NonNull
  public final LinearLayout totalView;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public final View waterBgView;

  @NonNull
  public final CircleProgressBarView waterCpb;

  @NonNull
  public final ImageView waterLockIv;

  @NonNull
  public final ConstraintLayout waterLockView;

  @NonNull
  public final GlTextView waterTargetTv;

  @NonNull
  public final GlTextView waterTitleTv;

  @NonNull
  public final GlTextView waterTv;

  @NonNull
  public final GlTextView weeklyTv;

  @NonNull
  public final View weightCircleView;

  @NonNull
  public final ImageView weightLockIv;

  @NonNull
  public final ConstraintLayout weightLockView;

  @NonNull
  public final GlTextView weightTv;

  @NonNull
  public final TextView weightValueTv;

  @NonNull
  public final View workoutBgView;

  @NonNull
  public final GlTextView workoutTitleTv;

  @NonNull
  public final ConstraintLayout workoutView;

  /**
   * Parameters follow the field names in sorted order, and each is assigned to the field of the
   * same name. A subclass must supply views in this exact order. Long runs of parameters share a
   * type (GlTextView, ImageView, ConstraintLayout, LinearLayout), so a misplaced view compiles and
   * only shows up at run time.
   */
  protected FragmentMejorHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlActivitiesBarChartView activitiesBcView, ImageView activitiesLockIv,
      ConstraintLayout activitiesLockView, GlTextView activitiesValueTv,
      GlTextView activitiesWeeklyValueTv, ImageView addIv, TextView buildProgramTv,
      TextView calendarTv, LinearLayout carbsView, LinearLayout createPlanView,
      GlTextView dailyPointTv, GlTextView dailyTv, GlTextView dailyUsedTv, TextView date1ValueTv,
      TextView date2ValueTv, TextView dateValueTv, ImageView eyeIv, LinearLayout fatView,
      ImageView helpIv, View increaseCircleView, ImageView lineIncreaseView,
      ImageView lineReduceView, ImageView lineWeightView, View mealsBgView, GlTextView mealsCarbsTv,
      CircleProgressBarView mealsCpb, GlTextView mealsFatTv, ImageView mealsLockIv,
      ConstraintLayout mealsLockView, GlTextView mealsProteinTv, GlTextView mealsTitleTv,
      ImageView profileIv, MejorPointProgressView progressIv, LinearLayout proteinView,
      View reduceCircleView, TextView remainingTv, View stepBgView, ImageView stepLockIv,
      ConstraintLayout stepLockView, GlTextView stepTargetTv, GlTextView stepTitleTv,
      GlTextView stepTv, ConstraintLayout stepView, ImageView stepsBgIv, ImageView subIv,
      TextView titleTv, RelativeLayout toolBar, ConstraintLayout topCardView, GlTextView totalTv,
      LinearLayout totalView, TextView updateTv, View waterBgView, CircleProgressBarView waterCpb,
      ImageView waterLockIv, ConstraintLayout waterLockView, GlTextView waterTargetTv,
      GlTextView waterTitleTv, GlTextView waterTv, GlTextView weeklyTv, View weightCircleView,
      ImageView weightLockIv, ConstraintLayout weightLockView, GlTextView weightTv,
      TextView weightValueTv, View workoutBgView, GlTextView workoutTitleTv,
      ConstraintLayout workoutView) {
    // The parent constructor runs first with the component, the root and the count of observed
    // fields chosen by the subclass; only after it returns are the views stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesBcView = activitiesBcView;
    this.activitiesLockIv = activitiesLockIv;
    this.activitiesLockView = activitiesLockView;
    this.activitiesValueTv = activitiesValueTv;
    this.activitiesWeeklyValueTv = activitiesWeeklyValueTv;
    this.addIv = addIv;
    this.buildProgramTv = buildProgramTv;
    this.calendarTv = calendarTv;
    this.carbsView = carbsView;
    this.createPlanView = createPlanView;
    this.dailyPointTv = dailyPointTv;
    this.dailyTv = dailyTv;
    this.dailyUsedTv = dailyUsedTv;
    this.date1ValueTv = date1ValueTv;
    this.date2ValueTv = date2ValueTv;
    this.dateValueTv = dateValueTv;
    this.eyeIv = eyeIv;
    this.fatView = fatView;
    this.helpIv = helpIv;
    this.increaseCircleView = increaseCircleView;
    this.lineIncreaseView = lineIncreaseView;
    this.lineReduceView = lineReduceView;
    this.lineWeightView = lineWeightView;
    this.mealsBgView = mealsBgView;
    this.mealsCarbsTv = mealsCarbsTv;
    this.mealsCpb = mealsCpb;
    this.mealsFatTv = mealsFatTv;
    this.mealsLockIv = mealsLockIv;
    this.mealsLockView = mealsLockView;
    this.mealsProteinTv = mealsProteinTv;
    this.mealsTitleTv = mealsTitleTv;
    this.profileIv = profileIv;
    this.progressIv = progressIv;
    this.proteinView = proteinView;
    this.reduceCircleView = reduceCircleView;
    this.remainingTv = remainingTv;
    this.stepBgView = stepBgView;
    this.stepLockIv = stepLockIv;
    this.stepLockView = stepLockView;
    this.stepTargetTv = stepTargetTv;
    this.stepTitleTv = stepTitleTv;
    this.stepTv = stepTv;
    this.stepView = stepView;
    this.stepsBgIv = stepsBgIv;
    this.subIv = subIv;
    this.titleTv = titleTv;
    this.toolBar = toolBar;
    this.topCardView = topCardView;
    this.totalTv = totalTv;
    this.totalView = totalView;
    this.updateTv = updateTv;
    this.waterBgView = waterBgView;
    this.waterCpb = waterCpb;
    this.waterLockIv = waterLockIv;
    this.waterLockView = waterLockView;
    this.waterTargetTv = waterTargetTv;
    this.waterTitleTv = waterTitleTv;
    this.waterTv = waterTv;
    this.weeklyTv = weeklyTv;
    this.weightCircleView = weightCircleView;
    this.weightLockIv = weightLockIv;
    this.weightLockView = weightLockView;
    this.weightTv = weightTv;
    this.weightValueTv = weightValueTv;
    this.workoutBgView = workoutBgView;
    this.workoutTitleTv = workoutTitleTv;
    this.workoutView = workoutView;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root; with
   * false, root only provides layout parameters and may be null.
   */
  @NonNull
  public static FragmentMejorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets ViewDataBinding.inflateInternal inflate fragment_mejor_home and build the matching
   * binding. The component is passed through as given, null included.
   */
  @NonNull
  @Deprecated
  public static FragmentMejorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMejorHomeBinding>inflateInternal(inflater, R.layout.fragment_mejor_home, root, attachToRoot, component);
  }

  /**
   * Shorthand for the component overload below with the default component, which inflates with no
   * parent and no attaching.
   */
  @NonNull
  public static FragmentMejorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false, the returned root view has no container layout
   * parameters until it is placed in one.
   */
  @NonNull
  @Deprecated
  public static FragmentMejorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMejorHomeBinding>inflateInternal(inflater, R.layout.fragment_mejor_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_mejor_home, using the default component.
   */
  public static FragmentMejorHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, the view and the layout id to the general bind and casts the result to
   * this type, so the view must be the root of fragment_mejor_home.
   */
  @Deprecated
  public static FragmentMejorHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMejorHomeBinding)bind(component, view, R.layout.fragment_mejor_home);
  }
}
