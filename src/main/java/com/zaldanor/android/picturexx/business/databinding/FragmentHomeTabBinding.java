package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.MejorMenuBar;
import com.zaldanor.base.widget.ScrollControlViewPager;

/**
 * Views of fragment_home_tab: menuBar, viewPager.
 */
public abstract class FragmentHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final MejorMenuBar menuBar;

  @NonNull
  public final ScrollControlViewPager viewPager;

  protected FragmentHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorMenuBar menuBar, ScrollControlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuBar = menuBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeTabBinding>inflateInternal(inflater, R.layout.fragment_home_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeTabBinding>inflateInternal(inflater, R.layout.fragment_home_tab, null, false, component);
  }

  public static FragmentHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentHomeTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHomeTabBinding)bind(component, view, R.layout.fragment_home_tab);
  }
}
