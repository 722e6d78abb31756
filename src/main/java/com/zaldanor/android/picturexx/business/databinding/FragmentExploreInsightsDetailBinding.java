/*
 * Holds typed references to the title binding and the single image view of the
 * fragment_explore_insights_detail layout, plus static inflate and bind entry points. The
 * non-deprecated overloads add DataBindingUtil's default component and forward to variants that
 * call ViewDataBinding with R.layout.fragment_explore_insights_detail.
 * FragmentExploreInsightsDetailBindingImpl resolves both views and passes them to the protected
 * constructor, which stores them in final fields.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public abstract class FragmentExploreInsightsDetailBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, reached as an object rather than a View.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final ImageView insightsImageIv;

  /**
   * _localFieldCount is passed up as given. FragmentExploreInsightsDetailBindingImpl uses 1, for
   * actionBar.
   */
  protected FragmentExploreInsightsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MejorCommonTitleBinding actionBar, ImageView insightsImageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.insightsImageIv = insightsImageIv;
  }

  @NonNull
  public static FragmentExploreInsightsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_insights_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreInsightsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_explore_insights_detail and builds its binding. The component may
    // be null.
    return ViewDataBinding.<FragmentExploreInsightsDetailBinding>inflateInternal(inflater, R.layout.fragment_explore_insights_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreInsightsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_insights_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreInsightsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreInsightsDetailBinding>inflateInternal(inflater, R.layout.fragment_explore_insights_detail, null, false, component);
  }

  public static FragmentExploreInsightsDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already the root of an inflated fragment_explore_insights_detail
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExploreInsightsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds. The result is cast to this type.
    return (FragmentExploreInsightsDetailBinding)bind(component, view, R.layout.fragment_explore_insights_detail);
  }
}
