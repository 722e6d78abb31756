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
 * Views of the PlanStar widget: the week label and three stars, which show selected through their
 * drawable's selected state.
 */
public abstract class LayoutPlanBannerStarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStar0;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final TextView tvWeekIndex;

  protected LayoutPlanBannerStarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivStar0, ImageView ivStar1, ImageView ivStar2, TextView tvWeekIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStar0 = ivStar0;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.tvWeekIndex = tvWeekIndex;
  }

  @NonNull
  public static LayoutPlanBannerStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_plan_banner_star, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPlanBannerStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlanBannerStarBinding>inflateInternal(inflater, R.layout.layout_plan_banner_star, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlanBannerStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_plan_banner_star, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPlanBannerStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlanBannerStarBinding>inflateInternal(inflater, R.layout.layout_plan_banner_star, null, false, component);
  }

  public static LayoutPlanBannerStarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutPlanBannerStarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPlanBannerStarBinding)bind(component, view, R.layout.layout_plan_banner_star);
  }
}
