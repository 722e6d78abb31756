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
import com.zaldanor.android.picturexx.widget.PlanStar;

/**
 * Views of one page of the home plan banner: the background image, the week and its stars, the plan
 * name and the days left.
 */
public abstract class LayoutHomePlanBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBannerBg;

  @NonNull
  public final PlanStar planStar;

  @NonNull
  public final TextView tvDayLeft;

  @NonNull
  public final TextView tvWorkoutName;

  protected LayoutHomePlanBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBannerBg, PlanStar planStar, TextView tvDayLeft, TextView tvWorkoutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBannerBg = ivBannerBg;
    this.planStar = planStar;
    this.tvDayLeft = tvDayLeft;
    this.tvWorkoutName = tvWorkoutName;
  }

  @NonNull
  public static LayoutHomePlanBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_home_plan_banner_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutHomePlanBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePlanBannerItemBinding>inflateInternal(inflater, R.layout.layout_home_plan_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePlanBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_home_plan_banner_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutHomePlanBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePlanBannerItemBinding>inflateInternal(inflater, R.layout.layout_home_plan_banner_item, null, false, component);
  }

  public static LayoutHomePlanBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutHomePlanBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomePlanBannerItemBinding)bind(component, view, R.layout.layout_home_plan_banner_item);
  }
}
