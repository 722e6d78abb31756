/*
 * Declares the view handles for the workout-complete layout and the static ways to obtain them.
 * Each public final field holds one view from that layout, passed in by a subclass constructor.
 * inflate builds a new view tree from R.layout.fragment_workout_complete, while bind wraps a view
 * tree that already uses that layout. The shorter overloads hand DataBindingUtil's default
 * component to the deprecated ones, which take a component explicitly.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public abstract class FragmentWorkoutCompleteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llCal;

  @NonNull
  public final LinearLayoutCompat llExercise;

  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final TextView tvCal;

  @NonNull
  public final TextView tvExercise;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * Takes the views in field order, not layout order. _localFieldCount is the number of observable
   * fields the subclass tracks, and the implementation shown passes 0.
   */
  protected FragmentWorkoutCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llCal, LinearLayoutCompat llExercise,
      LinearLayoutCompat llTime, TextView tvCal, TextView tvExercise, TextView tvFinish,
      TextView tvInfo1, TextView tvInfo2, TextView tvResume, TextView tvTime, TextView tvTimeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCal = llCal;
    this.llExercise = llExercise;
    this.llTime = llTime;
    this.tvCal = tvCal;
    this.tvExercise = tvExercise;
    this.tvFinish = tvFinish;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvResume = tvResume;
    this.tvTime = tvTime;
    this.tvTimeUnit = tvTimeUnit;
  }

  @NonNull
  public static FragmentWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent root only supplies layout parameters and the inflated
    // view is not added to it.
    return ViewDataBinding.<FragmentWorkoutCompleteBinding>inflateInternal(inflater, R.layout.fragment_workout_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<FragmentWorkoutCompleteBinding>inflateInternal(inflater, R.layout.fragment_workout_complete, null, false, component);
  }

  public static FragmentWorkoutCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view tree built from fragment_workout_complete, then
    // narrows it to this type.
    return (FragmentWorkoutCompleteBinding)bind(component, view, R.layout.fragment_workout_complete);
  }
}
