/*
 * Declares the view handles for the workout finish layout. One of them, actionBar, is itself a
 * binding for an included title layout rather than a plain view. A subclass constructor supplies
 * all nine handles. The static inflate methods create a tree from R.layout.fragment_workout_finish
 * and bind wraps an existing one, with the short overloads handing DataBindingUtil's default
 * component to the deprecated forms.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.WorkoutProgressView;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentWorkoutFinishBinding extends ViewDataBinding {
  /**
   * Child binding for the included mejor_common_title layout. Its views are reached through it,
   * and the implementation invalidates and executes it together with itself.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final TextView calTv;

  @NonNull
  public final GlTextView completeTv;

  @NonNull
  public final TextView currentCalTv;

  @NonNull
  public final WorkoutProgressView finishWpv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final GlTextView timeValueTv;

  @NonNull
  public final GlTextView workoutNameTv;

  @NonNull
  public final TextView workoutTv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The finish
   * implementation passes 1, for actionBar.
   */
  protected FragmentWorkoutFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MejorCommonTitleBinding actionBar, TextView calTv,
      GlTextView completeTv, TextView currentCalTv, WorkoutProgressView finishWpv, TextView timeTv,
      GlTextView timeValueTv, GlTextView workoutNameTv, TextView workoutTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.calTv = calTv;
    this.completeTv = completeTv;
    this.currentCalTv = currentCalTv;
    this.finishWpv = finishWpv;
    this.timeTv = timeTv;
    this.timeValueTv = timeValueTv;
    this.workoutNameTv = workoutNameTv;
    this.workoutTv = workoutTv;
  }

  @NonNull
  public static FragmentWorkoutFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkoutFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only provides layout parameters for the
    // inflated view.
    return ViewDataBinding.<FragmentWorkoutFinishBinding>inflateInternal(inflater, R.layout.fragment_workout_finish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkoutFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached.
    return ViewDataBinding.<FragmentWorkoutFinishBinding>inflateInternal(inflater, R.layout.fragment_workout_finish, null, false, component);
  }

  public static FragmentWorkoutFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // Yields the binding for a view tree built from fragment_workout_finish, cast to this type.
    return (FragmentWorkoutFinishBinding)bind(component, view, R.layout.fragment_workout_finish);
  }
}
