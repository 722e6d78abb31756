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
 * Views of fragment_custom_home_main; the layout binds no views besides its root.
 */
public abstract class FragmentCustomHomeMainBinding extends ViewDataBinding {
  protected FragmentCustomHomeMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCustomHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_custom_home_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCustomHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomHomeMainBinding>inflateInternal(inflater, R.layout.fragment_custom_home_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_custom_home_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCustomHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomHomeMainBinding>inflateInternal(inflater, R.layout.fragment_custom_home_main, null, false, component);
  }

  public static FragmentCustomHomeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCustomHomeMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCustomHomeMainBinding)bind(component, view, R.layout.fragment_custom_home_main);
  }
}
