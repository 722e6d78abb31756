/*
 * Holds typed references to the views of fragment_workout_home and the static inflate and bind
 * entry points that produce them. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_workout_home, fetching DataBindingUtil.getDefaultComponent() when no
 * component is given. bind wraps a view tree that already exists, and a concrete subclass sets the
 * final fields once through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.android.picturexx.business.R;

/**
 * Views of fragment_workout_home: actionBar, dailyBannerIv, dayTv, focusRv, minTv, typeTv.
 */
public abstract class FragmentWorkoutHomeBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, not a view; its bindings are run as part of this
   * binding's pass.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final ImageView dailyBannerIv;

  @NonNull
  public final TextView dayTv;

  /**
   * Only the RecyclerView itself is referenced here; this class sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView focusRv;

  @NonNull
  public final TextView minTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Parameters come in alphabetical order of field name, not layout order, and are stored as
   * passed; _localFieldCount is the number of child objects a subclass observes.
   */
  protected FragmentWorkoutHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, ImageView dailyBannerIv, TextView dayTv,
      RecyclerView focusRv, TextView minTv, TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.dailyBannerIv = dailyBannerIv;
    this.dayTv = dayTv;
    this.focusRv = focusRv;
    this.minTv = minTv;
    this.typeTv = typeTv;
  }

  @NonNull
  public static FragmentWorkoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding DataBindingUtil creates for the inflated fragment_workout_home layout,
    // cast to this type.
    return ViewDataBinding.<FragmentWorkoutHomeBinding>inflateInternal(inflater, R.layout.fragment_workout_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout parameters
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutHomeBinding>inflateInternal(inflater, R.layout.fragment_workout_home, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_workout_home; no new views are created.
   */
  public static FragmentWorkoutHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWorkoutHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which binding class to build from the given view.
    return (FragmentWorkoutHomeBinding)bind(component, view, R.layout.fragment_workout_home);
  }
}
