/*
 * Holds typed references to the views of fragment_guide_recommend, plus the binding of its
 * included bottom-button layout. The static factories come in pairs: the versions without a
 * component supply DataBindingUtil's default component and delegate to the deprecated versions,
 * which call inflateInternal or bind with the fragment_guide_recommend layout id.
 * FragmentGuideRecommendBindingImpl builds the concrete object and passes every reference through
 * the protected constructor.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * Views of fragment_guide_recommend: backIv, bottomView, cancelTv, mealsSelectedIv, mealsView,
 * recommendTv, stepsSelectedIv, stepsView, waterSelectedIv, waterView, workoutSelectedIv,
 * workoutView.
 */
public abstract class FragmentGuideRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * bottomView is the binding of the included layout_common_bottom_button, not a View. Its views
   * are reached through that binding's own fields or its getRoot().
   */
  @NonNull
  public final LayoutCommonBottomButtonBinding bottomView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Each *SelectedIv ImageView has a matching *View ConstraintLayout. The Impl fills, for example,
   * workoutView from slot 5 and workoutSelectedIv from slot 6.
   */
  @NonNull
  public final ImageView mealsSelectedIv;

  @NonNull
  public final ConstraintLayout mealsView;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final ImageView stepsSelectedIv;

  @NonNull
  public final ConstraintLayout stepsView;

  @NonNull
  public final ImageView waterSelectedIv;

  @NonNull
  public final ConstraintLayout waterView;

  @NonNull
  public final ImageView workoutSelectedIv;

  @NonNull
  public final ConstraintLayout workoutView;

  /**
   * The twelve references arrive in alphabetical field order rather than slot order.
   * FragmentGuideRecommendBindingImpl passes 1 as _localFieldCount because it observes bottomView.
   */
  protected FragmentGuideRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, LayoutCommonBottomButtonBinding bottomView,
      TextView cancelTv, ImageView mealsSelectedIv, ConstraintLayout mealsView,
      TextView recommendTv, ImageView stepsSelectedIv, ConstraintLayout stepsView,
      ImageView waterSelectedIv, ConstraintLayout waterView, ImageView workoutSelectedIv,
      ConstraintLayout workoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomView = bottomView;
    this.cancelTv = cancelTv;
    this.mealsSelectedIv = mealsSelectedIv;
    this.mealsView = mealsView;
    this.recommendTv = recommendTv;
    this.stepsSelectedIv = stepsSelectedIv;
    this.stepsView = stepsView;
    this.waterSelectedIv = waterSelectedIv;
    this.waterView = waterView;
    this.workoutSelectedIv = workoutSelectedIv;
    this.workoutView = workoutView;
  }

  @NonNull
  public static FragmentGuideRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the caller does not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_recommend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. When root is given, it also
    // supplies the layout parameters.
    return ViewDataBinding.<FragmentGuideRecommendBinding>inflateInternal(inflater, R.layout.fragment_guide_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add getRoot() to a view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_recommend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideRecommendBinding>inflateInternal(inflater, R.layout.fragment_guide_recommend, null, false, component);
  }

  public static FragmentGuideRecommendBinding bind(@NonNull View view) {
    // Wraps an already inflated view, which should be the root of a fragment_guide_recommend
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Argument order differs from this method's own: the component comes first, then the view and
    // the layout id.
    return (FragmentGuideRecommendBinding)bind(component, view, R.layout.fragment_guide_recommend);
  }
}
