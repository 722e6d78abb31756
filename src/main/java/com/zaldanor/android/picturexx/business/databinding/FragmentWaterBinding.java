/*
 * Holds typed references to the views of the fragment_water layout and the static entry points
 * that create them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_water. The overloads without a component argument first fetch
 * DataBindingUtil.getDefaultComponent(), while bind wraps a view tree that already exists. A
 * concrete subclass sets the final fields once, through the protected constructor, from the views
 * it has mapped.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.GlLineChartView;
import com.zaldanor.widget.GlTextView;

/**
 * Views of fragment_water: actionBar, addTv, frontIv, historyLl, historyView, lineChart,
 * progressView, topView, waterChartValueTv, waterTotalTv, waterValueTv.
 */
public abstract class FragmentWaterBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout rather than a view; its root view sits inside this
   * layout, and its bindings are run from this binding's pass.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final GlTextView addTv;

  @NonNull
  public final ImageView frontIv;

  @NonNull
  public final LinearLayout historyLl;

  @NonNull
  public final LinearLayout historyView;

  @NonNull
  public final GlLineChartView lineChart;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView waterChartValueTv;

  @NonNull
  public final TextView waterTotalTv;

  @NonNull
  public final TextView waterValueTv;

  /**
   * Stores each reference as passed; _localFieldCount is how many child objects the subclass
   * observes, and the view parameters come in alphabetical order of field name, not layout order.
   */
  protected FragmentWaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, GlTextView addTv, ImageView frontIv,
      LinearLayout historyLl, LinearLayout historyView, GlLineChartView lineChart,
      View progressView, FrameLayout topView, TextView waterChartValueTv, TextView waterTotalTv,
      TextView waterValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.addTv = addTv;
    this.frontIv = frontIv;
    this.historyLl = historyLl;
    this.historyView = historyView;
    this.lineChart = lineChart;
    this.progressView = progressView;
    this.topView = topView;
    this.waterChartValueTv = waterChartValueTv;
    this.waterTotalTv = waterTotalTv;
    this.waterValueTv = waterValueTv;
  }

  @NonNull
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_water, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding DataBindingUtil builds for it,
    // cast to this type.
    return ViewDataBinding.<FragmentWaterBinding>inflateInternal(inflater, R.layout.fragment_water, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_water, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWaterBinding>inflateInternal(inflater, R.layout.fragment_water, null, false, component);
  }

  public static FragmentWaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWaterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The fragment_water layout id tells the mapper which binding class to build from the given
    // root.
    return (FragmentWaterBinding)bind(component, view, R.layout.fragment_water);
  }
}
