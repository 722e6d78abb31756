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

/**
 * Views of item_workout_video, one row of the workout video list. The adapter fills the cover and both
 * texts by id, so the layout declares no variables.
 */
public abstract class ItemWorkoutVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView videoTimeTv;

  @NonNull
  public final TextView videoTitleTv;

  protected ItemWorkoutVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverIv, TextView videoTimeTv, TextView videoTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.videoTimeTv = videoTimeTv;
    this.videoTitleTv = videoTitleTv;
  }

  @NonNull
  public static ItemWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_workout_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWorkoutVideoBinding>inflateInternal(inflater, R.layout.item_workout_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_workout_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWorkoutVideoBinding>inflateInternal(inflater, R.layout.item_workout_video, null, false, component);
  }

  public static ItemWorkoutVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemWorkoutVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWorkoutVideoBinding)bind(component, view, R.layout.item_workout_video);
  }
}
