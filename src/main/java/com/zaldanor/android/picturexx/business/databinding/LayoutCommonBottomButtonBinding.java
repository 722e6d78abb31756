package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * Binding of layout_common_bottom_button. No view of the layout has an id, so only the root is held.
 */
public abstract class LayoutCommonBottomButtonBinding extends ViewDataBinding {
  protected LayoutCommonBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCommonBottomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_common_bottom_button, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCommonBottomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonBottomButtonBinding>inflateInternal(inflater, R.layout.layout_common_bottom_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_common_bottom_button, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCommonBottomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonBottomButtonBinding>inflateInternal(inflater, R.layout.layout_common_bottom_button, null, false, component);
  }

  public static LayoutCommonBottomButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutCommonBottomButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommonBottomButtonBinding)bind(component, view, R.layout.layout_common_bottom_button);
  }
}
