/*
 * Holds typed references to the views of the fragment_explore_recipes_detail layout, with static
 * inflate and bind entry points. The layout carries two included layouts: the title and a week
 * view. Both are exposed as binding objects rather than Views. The overloads without a component
 * add DataBindingUtil's default component and forward to deprecated variants that call
 * ViewDataBinding with R.layout.fragment_explore_recipes_detail. The protected constructor stores
 * each view once in a final field.
 */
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

public abstract class FragmentExploreRecipesDetailBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout. Its views are reached through this object.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final TextView breakfastTv;

  @NonNull
  public final TextView dinnerTv;

  @NonNull
  public final TextView lunchTv;

  @NonNull
  public final ImageView recipesImageIv;

  @NonNull
  public final TextView snackTv;

  /**
   * Binding of the included week-view layout. Like actionBar, it is an object whose own fields
   * hold its views, not a View itself.
   */
  @NonNull
  public final LayoutWeekViewBinding weekView;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged. The remaining arguments fill the
   * fields one to one, in declaration order.
   */
  protected FragmentExploreRecipesDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MejorCommonTitleBinding actionBar, TextView breakfastTv,
      TextView dinnerTv, TextView lunchTv, ImageView recipesImageIv, TextView snackTv,
      LayoutWeekViewBinding weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.breakfastTv = breakfastTv;
    this.dinnerTv = dinnerTv;
    this.lunchTv = lunchTv;
    this.recipesImageIv = recipesImageIv;
    this.snackTv = snackTv;
    this.weekView = weekView;
  }

  @NonNull
  public static FragmentExploreRecipesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_recipes_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreRecipesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_explore_recipes_detail and builds its binding. A null component
    // is accepted.
    return ViewDataBinding.<FragmentExploreRecipesDetailBinding>inflateInternal(inflater, R.layout.fragment_explore_recipes_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreRecipesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_recipes_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreRecipesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreRecipesDetailBinding>inflateInternal(inflater, R.layout.fragment_explore_recipes_detail, null, false, component);
  }

  public static FragmentExploreRecipesDetailBinding bind(@NonNull View view) {
    // Wraps a view that already roots an inflated fragment_explore_recipes_detail layout, rather
    // than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExploreRecipesDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build. The result is cast to this type.
    return (FragmentExploreRecipesDetailBinding)bind(component, view, R.layout.fragment_explore_recipes_detail);
  }
}
