/*
 * Gives typed access to the nav host container of activity_workout_detail, either by inflating
 * that layout or by binding a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component. They forward to the deprecated component-taking overloads,
 * which pass R.layout.activity_workout_detail to ViewDataBinding. The subclass sets
 * navHostFragment once through the protected constructor.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zaldanor.android.picturexx.business.R;

/**
 * Binding of activity_workout_detail, the layout of WorkoutDetailActivity; the NavHostFragment
 * holds the screens of nav_graph_workout_detail.
 */
public abstract class ActivityWorkoutDetailBinding extends ViewDataBinding {
  /**
   * Cast from the view carrying the nav_host_fragment id; it is declared NonNull, so the layout
   * must contain that view.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  protected ActivityWorkoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was registered with
    // DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_workout_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkoutDetailBinding>inflateInternal(inflater, R.layout.activity_workout_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_workout_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<ActivityWorkoutDetailBinding>inflateInternal(inflater, R.layout.activity_workout_detail, null, false, component);
  }

  public static ActivityWorkoutDetailBinding bind(@NonNull View view) {
    // Works on a root that was inflated without this class, for example by a plain LayoutInflater
    // call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWorkoutDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_workout_detail layout, since the result is cast to this type.
    return (ActivityWorkoutDetailBinding)bind(component, view, R.layout.activity_workout_detail);
  }
}
