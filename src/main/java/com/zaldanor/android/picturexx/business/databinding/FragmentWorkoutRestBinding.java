package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.WorkoutProgressView;
import com.zaldanor.widget.GlTextView;

/**
 * Views of fragment_workout_rest: actionBar, secondLeftWpv, timeLeftTv, videoItemView. Its
 * layout-land variant holds the same views and is bound by FragmentWorkoutRestBindingLandImpl.
 */
public abstract class FragmentWorkoutRestBinding extends ViewDataBinding {
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final WorkoutProgressView secondLeftWpv;

  @NonNull
  public final GlTextView timeLeftTv;

  @NonNull
  public final LayoutRestWorkoutVideoBinding videoItemView;

  protected FragmentWorkoutRestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, WorkoutProgressView secondLeftWpv, GlTextView timeLeftTv,
      LayoutRestWorkoutVideoBinding videoItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.secondLeftWpv = secondLeftWpv;
    this.timeLeftTv = timeLeftTv;
    this.videoItemView = videoItemView;
  }

  @NonNull
  public static FragmentWorkoutRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout_rest, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutRestBinding>inflateInternal(inflater, R.layout.fragment_workout_rest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout_rest, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutRestBinding>inflateInternal(inflater, R.layout.fragment_workout_rest, null, false, component);
  }

  public static FragmentWorkoutRestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWorkoutRestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWorkoutRestBinding)bind(component, view, R.layout.fragment_workout_rest);
  }
}
