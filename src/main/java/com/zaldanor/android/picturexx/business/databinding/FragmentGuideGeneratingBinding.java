package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.CircleProgressBarView;

/**
 * Views of fragment_guide_generating: backIv, cpb, generatingIs.
 */
public abstract class FragmentGuideGeneratingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CircleProgressBarView cpb;

  @NonNull
  public final ImageSwitcher generatingIs;

  protected FragmentGuideGeneratingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, CircleProgressBarView cpb,
      ImageSwitcher generatingIs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.cpb = cpb;
    this.generatingIs = generatingIs;
  }

  @NonNull
  public static FragmentGuideGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_generating, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideGeneratingBinding>inflateInternal(inflater, R.layout.fragment_guide_generating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_generating, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideGeneratingBinding>inflateInternal(inflater, R.layout.fragment_guide_generating, null, false, component);
  }

  public static FragmentGuideGeneratingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideGeneratingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGuideGeneratingBinding)bind(component, view, R.layout.fragment_guide_generating);
  }
}
