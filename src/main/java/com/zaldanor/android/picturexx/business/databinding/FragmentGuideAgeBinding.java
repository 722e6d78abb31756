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
import com.zaldanor.widget.horizontalpicker.GlHorizontalPicker;

/**
 * Views of fragment_guide_age: ageTv, backIv, bottomView, changeTv, hpAge.
 */
public abstract class FragmentGuideAgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LayoutCommonBottomButtonBinding bottomView;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final GlHorizontalPicker hpAge;

  protected FragmentGuideAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageTv, ImageView backIv, LayoutCommonBottomButtonBinding bottomView,
      TextView changeTv, GlHorizontalPicker hpAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTv = ageTv;
    this.backIv = backIv;
    this.bottomView = bottomView;
    this.changeTv = changeTv;
    this.hpAge = hpAge;
  }

  @NonNull
  public static FragmentGuideAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_age, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideAgeBinding>inflateInternal(inflater, R.layout.fragment_guide_age, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_age, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideAgeBinding>inflateInternal(inflater, R.layout.fragment_guide_age, null, false, component);
  }

  public static FragmentGuideAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideAgeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGuideAgeBinding)bind(component, view, R.layout.fragment_guide_age);
  }
}
