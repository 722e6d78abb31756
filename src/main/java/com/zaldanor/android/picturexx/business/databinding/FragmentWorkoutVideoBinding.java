package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.MejorPlayerControllerFrame;

/**
 * Views of fragment_workout_video: closeIv, exo.
 */
public abstract class FragmentWorkoutVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final MejorPlayerControllerFrame exo;

  protected FragmentWorkoutVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, MejorPlayerControllerFrame exo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.exo = exo;
  }

  @NonNull
  public static FragmentWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutVideoBinding>inflateInternal(inflater, R.layout.fragment_workout_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_workout_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutVideoBinding>inflateInternal(inflater, R.layout.fragment_workout_video, null, false, component);
  }

  public static FragmentWorkoutVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWorkoutVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWorkoutVideoBinding)bind(component, view, R.layout.fragment_workout_video);
  }
}
