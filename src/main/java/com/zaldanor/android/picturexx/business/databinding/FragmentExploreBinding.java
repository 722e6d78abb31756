/*
 * Holds typed references to the views of the fragment_explore layout, along with static entry
 * points that build such a holder. A holder can come from inflating the layout or from attaching
 * to a view tree that is already inflated. Each overload without a component argument supplies
 * DataBindingUtil's default component and delegates to its deprecated counterpart, which calls
 * ViewDataBinding with R.layout.fragment_explore. A concrete subclass such as
 * FragmentExploreBindingImpl resolves every view and hands it to the protected constructor. That
 * constructor stores each view in a final field, so the references are set once and stay fixed for
 * the binding's lifetime.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentExploreBinding extends ViewDataBinding {
  /**
   * This is the binding object of the included title layout, not a View, so its inner views are
   * reached through it. It is also rebound together with this binding.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final HorizontalScrollView activitiesHsContainer;

  @NonNull
  public final LinearLayout activitiesLlContainer;

  @NonNull
  public final GlTextView activitiesTitleTv;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final TextView bannerTv;

  @NonNull
  public final HorizontalScrollView insightsHsContainer;

  @NonNull
  public final LinearLayout insightsLlContainer;

  @NonNull
  public final GlTextView insightsTitleTv;

  @NonNull
  public final LinearLayoutCompat llWorkout;

  @NonNull
  public final HorizontalScrollView recipesHsContainer;

  @NonNull
  public final LinearLayout recipesLlContainer;

  @NonNull
  public final GlTextView recipesTitleTv;

  @NonNull
  public final GlTextView tvWorkout;

  /**
   * Stores each view reference once. _localFieldCount goes up to ViewDataBinding as the number of
   * observed local fields the subclass tracks: FragmentExploreBindingImpl passes 1, and field id 0
   * there is actionBar.
   */
  protected FragmentExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, HorizontalScrollView activitiesHsContainer,
      LinearLayout activitiesLlContainer, GlTextView activitiesTitleTv, ImageView bannerIv,
      TextView bannerTv, HorizontalScrollView insightsHsContainer,
      LinearLayout insightsLlContainer, GlTextView insightsTitleTv,
      LinearLayoutCompat llWorkout, HorizontalScrollView recipesHsContainer,
      LinearLayout recipesLlContainer, GlTextView recipesTitleTv, GlTextView tvWorkout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.activitiesHsContainer = activitiesHsContainer;
    this.activitiesLlContainer = activitiesLlContainer;
    this.activitiesTitleTv = activitiesTitleTv;
    this.bannerIv = bannerIv;
    this.bannerTv = bannerTv;
    this.insightsHsContainer = insightsHsContainer;
    this.insightsLlContainer = insightsLlContainer;
    this.insightsTitleTv = insightsTitleTv;
    this.llWorkout = llWorkout;
    this.recipesHsContainer = recipesHsContainer;
    this.recipesLlContainer = recipesLlContainer;
    this.recipesTitleTv = recipesTitleTv;
    this.tvWorkout = tvWorkout;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout parameters. The component is DataBindingUtil's default one.
   */
  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_explore and builds the binding for it. The component argument may
    // be null.
    return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must place the returned root view into a
    // view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, null, false, component);
  }

  /**
   * Attaches to a view that is already the root of an inflated fragment_explore layout, instead of
   * inflating a new one.
   */
  public static FragmentExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExploreBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can build the binding for that layout, then casts
    // the result down to this type.
    return (FragmentExploreBinding)bind(component, view, R.layout.fragment_explore);
  }
}
