/*
 * Declares the view fields of the fragment_steps binding and the static entry points that either
 * inflate that layout or attach to a view already inflated. The protected constructor assigns each
 * field once, using views the implementation pulls out of the mapped bindings array. The inflate
 * and bind overloads without a component argument fetch the default component from
 * DataBindingUtil. They then delegate to the deprecated overloads, which pass
 * R.layout.fragment_steps to the ViewDataBinding helpers.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.ClockCircleProgressView;
import com.zaldanor.android.picturexx.widget.GlBarChartView;

/**
 * Views of fragment_steps: actionBar, atSevenValueTv, atValueTv, barChartView, calSevenValueTv,
 * calValueTv, ccpView, distanceSevenValueTv, distanceValueTv, levelTv, sevenDaysDateTv,
 * sevenDaysStepsValueTv, stepGoalTv, stepTv.
 */
public abstract class FragmentStepsBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included mejor_common_title layout, not a plain view. The
   * implementation forwards invalidation, pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final TextView atSevenValueTv;

  @NonNull
  public final TextView atValueTv;

  /**
   * Custom bar chart, which the implementation takes from slot 11 (bar_chart_view).
   */
  @NonNull
  public final GlBarChartView barChartView;

  @NonNull
  public final TextView calSevenValueTv;

  @NonNull
  public final TextView calValueTv;

  /**
   * Circular progress view, which the implementation takes from slot 2 (ccp_view).
   */
  @NonNull
  public final ClockCircleProgressView ccpView;

  @NonNull
  public final TextView distanceSevenValueTv;

  @NonNull
  public final TextView distanceValueTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView sevenDaysDateTv;

  @NonNull
  public final TextView sevenDaysStepsValueTv;

  @NonNull
  public final TextView stepGoalTv;

  @NonNull
  public final TextView stepTv;

  /**
   * After the local field count, the parameters run in alphabetical name order, and the
   * implementation passes its slots in that same order. Most are TextViews, so swapping two of
   * them still compiles and quietly binds the wrong views.
   */
  protected FragmentStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, TextView atSevenValueTv, TextView atValueTv,
      GlBarChartView barChartView, TextView calSevenValueTv, TextView calValueTv,
      ClockCircleProgressView ccpView, TextView distanceSevenValueTv, TextView distanceValueTv,
      TextView levelTv, TextView sevenDaysDateTv, TextView sevenDaysStepsValueTv,
      TextView stepGoalTv, TextView stepTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.atSevenValueTv = atSevenValueTv;
    this.atValueTv = atValueTv;
    this.barChartView = barChartView;
    this.calSevenValueTv = calSevenValueTv;
    this.calValueTv = calValueTv;
    this.ccpView = ccpView;
    this.distanceSevenValueTv = distanceSevenValueTv;
    this.distanceValueTv = distanceValueTv;
    this.levelTv = levelTv;
    this.sevenDaysDateTv = sevenDaysDateTv;
    this.sevenDaysStepsValueTv = sevenDaysStepsValueTv;
    this.stepGoalTv = stepGoalTv;
    this.stepTv = stepTv;
  }

  @NonNull
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_steps, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStepsBinding>inflateInternal(inflater, R.layout.fragment_steps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as passing a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_steps, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStepsBinding>inflateInternal(inflater, R.layout.fragment_steps, null, false, component);
  }

  public static FragmentStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentStepsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_steps.
    return (FragmentStepsBinding)bind(component, view, R.layout.fragment_steps);
  }
}
