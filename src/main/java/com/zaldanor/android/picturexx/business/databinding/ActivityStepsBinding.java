/*
 * Holds typed references to the views of the steps screen layout, R.layout.activity_steps, so
 * callers reach each view through a final field instead of looking it up by id. The static inflate
 * and bind methods create a binding through ViewDataBinding, and the subclass passes the found
 * views into the protected constructor. Each overload without a component argument calls its
 * sibling with DataBindingUtil.getDefaultComponent(). The title bar is stored as a nested binding
 * rather than a plain view, so its rebinding is driven through this one.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.ClockCircleProgressView;
import com.zaldanor.android.picturexx.widget.GlBarChartView;
import com.zaldanor.widget.GlTextView;

public abstract class ActivityStepsBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, not a View; its own views are reached through this
   * object.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final GlTextView atSevenValueTv;

  @NonNull
  public final TextView atValueTv;

  @NonNull
  public final GlBarChartView barChartView;

  @NonNull
  public final GlTextView calSevenValueTv;

  @NonNull
  public final GlTextView calValueTv;

  @NonNull
  public final ClockCircleProgressView ccpView;

  @NonNull
  public final ConstraintLayout chartView;

  @NonNull
  public final GlTextView distanceSevenValueTv;

  @NonNull
  public final GlTextView distanceValueTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView sevenDaysDateTv;

  /**
   * Plain View with no widget type, so only generic View calls apply to it.
   */
  @NonNull
  public final View sevenDaysLine;

  @NonNull
  public final GlTextView sevenDaysStepsValueTv;

  @NonNull
  public final LinearLayout sevenDaysStepsValueView;

  @NonNull
  public final ConstraintLayout sevenDaysStepsView;

  @NonNull
  public final TextView stepGoalTv;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final ConstraintLayout topView;

  protected ActivityStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, GlTextView atSevenValueTv, TextView atValueTv,
      GlBarChartView barChartView, GlTextView calSevenValueTv, GlTextView calValueTv,
      ClockCircleProgressView ccpView, ConstraintLayout chartView, GlTextView distanceSevenValueTv,
      GlTextView distanceValueTv, TextView levelTv, TextView sevenDaysDateTv, View sevenDaysLine,
      GlTextView sevenDaysStepsValueTv, LinearLayout sevenDaysStepsValueView,
      ConstraintLayout sevenDaysStepsView, TextView stepGoalTv, TextView stepTv,
      ConstraintLayout topView) {
    // _localFieldCount is the number of observed fields the subclass tracks; the concrete class
    // passes 1, for actionBar.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the included binding as a child of this one; it reads the field, so it has to
    // follow the assignment above.
    setContainedBinding(this.actionBar);
    this.atSevenValueTv = atSevenValueTv;
    this.atValueTv = atValueTv;
    this.barChartView = barChartView;
    this.calSevenValueTv = calSevenValueTv;
    this.calValueTv = calValueTv;
    this.ccpView = ccpView;
    this.chartView = chartView;
    this.distanceSevenValueTv = distanceSevenValueTv;
    this.distanceValueTv = distanceValueTv;
    this.levelTv = levelTv;
    this.sevenDaysDateTv = sevenDaysDateTv;
    this.sevenDaysLine = sevenDaysLine;
    this.sevenDaysStepsValueTv = sevenDaysStepsValueTv;
    this.sevenDaysStepsValueView = sevenDaysStepsValueView;
    this.sevenDaysStepsView = sevenDaysStepsView;
    this.stepGoalTv = stepGoalTv;
    this.stepTv = stepTv;
    this.topView = topView;
  }

  @NonNull
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_steps, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityStepsBinding>inflateInternal(inflater, R.layout.activity_steps, null, false, component);
  }

  @NonNull
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_steps, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root;
    // otherwise root is only used for layout parameters.
    return ViewDataBinding.<ActivityStepsBinding>inflateInternal(inflater, R.layout.activity_steps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepsBinding bind(@NonNull View view) {
    // Same as the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStepsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_steps layout; the cast narrows
    // the general binding that ViewDataBinding.bind returns.
    return (ActivityStepsBinding)bind(component, view, R.layout.activity_steps);
  }
}
