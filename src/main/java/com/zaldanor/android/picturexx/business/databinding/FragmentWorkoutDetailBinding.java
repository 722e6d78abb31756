/*
 * Declares the view handles for the workout detail layout together with the static inflate and
 * bind entry points. A subclass constructor supplies every view, and the fields keep them for the
 * life of the binding. Callers reach the cover image, the day and workout lists, the progress bar
 * and the text views through these fields instead of looking views up by id. inflate creates a
 * fresh tree from R.layout.fragment_workout_detail and bind attaches to an existing one. The short
 * overloads delegate to the deprecated ones, passing DataBindingUtil's default component.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentWorkoutDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * List of days. Nothing in the binding sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView daysRv;

  @NonNull
  public final ImageView detailCoverIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final GlTextView presentationTv;

  @NonNull
  public final TextView presentationValueTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GlTextView progressTv;

  @NonNull
  public final GlTextView startWorkoutTv;

  @NonNull
  public final RelativeLayout startWorkoutView;

  @NonNull
  public final TextView timesTv;

  @NonNull
  public final TextView tvActionDay;

  @NonNull
  public final TextView tvActionDesc;

  @NonNull
  public final TextView tvActionInfo;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final RecyclerView workoutRv;

  @NonNull
  public final GlTextView workoutTv;

  /**
   * Views arrive in alphabetical field order, and the implementation picks each one from the slot
   * its id was mapped to. A new view in the layout therefore needs a new parameter here and a
   * matching cast in the subclass.
   */
  protected FragmentWorkoutDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, RecyclerView daysRv, ImageView detailCoverIv,
      ImageView playIv, GlTextView presentationTv, TextView presentationValueTv,
      ProgressBar progressBar, GlTextView progressTv, GlTextView startWorkoutTv,
      RelativeLayout startWorkoutView, TextView timesTv, TextView tvActionDay,
      TextView tvActionDesc, TextView tvActionInfo, TextView typeTv, RecyclerView workoutRv,
      GlTextView workoutTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.daysRv = daysRv;
    this.detailCoverIv = detailCoverIv;
    this.playIv = playIv;
    this.presentationTv = presentationTv;
    this.presentationValueTv = presentationValueTv;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.startWorkoutTv = startWorkoutTv;
    this.startWorkoutView = startWorkoutView;
    this.timesTv = timesTv;
    this.tvActionDay = tvActionDay;
    this.tvActionDesc = tvActionDesc;
    this.tvActionInfo = tvActionInfo;
    this.typeTv = typeTv;
    this.workoutRv = workoutRv;
    this.workoutTv = workoutTv;
  }

  @NonNull
  public static FragmentWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, which stays null unless one has been set
    // for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutDetailBinding>inflateInternal(inflater, R.layout.fragment_workout_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root view is created detached and
    // without container layout parameters.
    return ViewDataBinding.<FragmentWorkoutDetailBinding>inflateInternal(inflater, R.layout.fragment_workout_detail, null, false, component);
  }

  public static FragmentWorkoutDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view tree inflated from fragment_workout_detail, cast to this
    // type.
    return (FragmentWorkoutDetailBinding)bind(component, view, R.layout.fragment_workout_detail);
  }
}
