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
 * Views of the next-video card on the rest screen: the cover and the video's name and length.
 */
public abstract class LayoutRestWorkoutVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView videoTimeTv;

  @NonNull
  public final TextView videoTitleTv;

  protected LayoutRestWorkoutVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverIv, TextView videoTimeTv, TextView videoTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.videoTimeTv = videoTimeTv;
    this.videoTitleTv = videoTitleTv;
  }

  @NonNull
  public static LayoutRestWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_rest_workout_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutRestWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRestWorkoutVideoBinding>inflateInternal(inflater, R.layout.layout_rest_workout_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRestWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_rest_workout_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutRestWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRestWorkoutVideoBinding>inflateInternal(inflater, R.layout.layout_rest_workout_video, null, false, component);
  }

  public static LayoutRestWorkoutVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutRestWorkoutVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRestWorkoutVideoBinding)bind(component, view, R.layout.layout_rest_workout_video);
  }
}
