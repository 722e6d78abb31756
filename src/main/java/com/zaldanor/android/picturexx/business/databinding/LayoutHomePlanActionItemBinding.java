package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * Views of one day row in the home plan list. tvDay and tvActionInfo show on workout days, tvDayRest
 * on rest days; tvStatus and ivStatus take turns by the day's status.
 */
public abstract class LayoutHomePlanActionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvActionInfo;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayRest;

  @NonNull
  public final TextView tvStatus;

  protected LayoutHomePlanActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivActionIcon, ImageView ivStatus, TextView tvActionInfo, TextView tvDay, TextView tvDayRest, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionIcon = ivActionIcon;
    this.ivStatus = ivStatus;
    this.tvActionInfo = tvActionInfo;
    this.tvDay = tvDay;
    this.tvDayRest = tvDayRest;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static LayoutHomePlanActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_home_plan_action_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutHomePlanActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePlanActionItemBinding>inflateInternal(inflater, R.layout.layout_home_plan_action_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePlanActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_home_plan_action_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutHomePlanActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePlanActionItemBinding>inflateInternal(inflater, R.layout.layout_home_plan_action_item, null, false, component);
  }

  public static LayoutHomePlanActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutHomePlanActionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomePlanActionItemBinding)bind(component, view, R.layout.layout_home_plan_action_item);
  }
}
