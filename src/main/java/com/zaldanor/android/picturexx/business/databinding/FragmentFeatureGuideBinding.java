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
import com.zaldanor.widget.GlTextView;

/**
 * Views of fragment_feature_guide: bottomBtnTv, guideImageIv, subtitleTv, titleTv.
 */
public abstract class FragmentFeatureGuideBinding extends ViewDataBinding {
  @NonNull
  public final GlTextView bottomBtnTv;

  @NonNull
  public final ImageView guideImageIv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final GlTextView titleTv;

  protected FragmentFeatureGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlTextView bottomBtnTv, ImageView guideImageIv, TextView subtitleTv, GlTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnTv = bottomBtnTv;
    this.guideImageIv = guideImageIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_feature_guide, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeatureGuideBinding>inflateInternal(inflater, R.layout.fragment_feature_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_feature_guide, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeatureGuideBinding>inflateInternal(inflater, R.layout.fragment_feature_guide, null, false, component);
  }

  public static FragmentFeatureGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFeatureGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFeatureGuideBinding)bind(component, view, R.layout.fragment_feature_guide);
  }
}
