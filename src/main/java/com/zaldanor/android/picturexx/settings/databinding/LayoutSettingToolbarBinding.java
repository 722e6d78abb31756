/*
 * Offers static ways to get a binding for layout_setting_toolbar. No view in this layout carries
 * an id, so the binding exposes only its root through getRoot. The inflate overloads inflate and
 * bind in one step, while bind wraps an existing tree. Each overload without a component uses
 * DataBindingUtil's default one.
 */
package com.zaldanor.android.picturexx.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.settings.R;

/**
 * Base type exposing the views of layout_setting_toolbar that carry ids.
 */
public abstract class LayoutSettingToolbarBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because there are no views with ids to hand over. The local field
   * count passed by the Impl is 0.
   */
  protected LayoutSettingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSettingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingToolbarBinding>inflateInternal(inflater, R.layout.layout_setting_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingToolbarBinding>inflateInternal(inflater, R.layout.layout_setting_toolbar, null, false, component);
  }

  public static LayoutSettingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag is not "layout/layout_setting_toolbar_0" makes the module mapper throw
    // IllegalArgumentException instead of returning a binding.
    return (LayoutSettingToolbarBinding)bind(component, view, R.layout.layout_setting_toolbar);
  }
}
