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

/**
 * Views of the week strip, one day cell per TextView from Sunday to Saturday. Callers reach it as an
 * included binding and set each cell's background, colour and click themselves.
 */
public abstract class LayoutWeekViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView friTv;

  @NonNull
  public final TextView monTv;

  @NonNull
  public final TextView satTv;

  @NonNull
  public final TextView sunTv;

  @NonNull
  public final TextView thusTv;

  @NonNull
  public final TextView tusTv;

  @NonNull
  public final TextView wedTv;

  protected LayoutWeekViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView friTv, TextView monTv, TextView satTv, TextView sunTv, TextView thusTv, TextView tusTv, TextView wedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friTv = friTv;
    this.monTv = monTv;
    this.satTv = satTv;
    this.sunTv = sunTv;
    this.thusTv = thusTv;
    this.tusTv = tusTv;
    this.wedTv = wedTv;
  }

  @NonNull
  public static LayoutWeekViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_week_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutWeekViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWeekViewBinding>inflateInternal(inflater, R.layout.layout_week_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_week_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutWeekViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutWeekViewBinding>inflateInternal(inflater, R.layout.layout_week_view, null, false, component);
  }

  public static LayoutWeekViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutWeekViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWeekViewBinding)bind(component, view, R.layout.layout_week_view);
  }
}
