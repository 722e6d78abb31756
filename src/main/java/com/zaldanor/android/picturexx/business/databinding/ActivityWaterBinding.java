/*
 * Abstract data binding for activity_water that exposes its fragment container. Each inflate and
 * bind overload ends in the data-binding runtime, which picks the concrete binding by
 * R.layout.activity_water; overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zaldanor.android.picturexx.business.R;

/**
 * Binding of activity_water, the layout of WaterActivity; the container shows WaterFragment.
 */
public abstract class ActivityWaterBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass mapped for fragment_container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * _localFieldCount is how many observables the subclass watches; ActivityWaterBindingImpl passes
   * 0.
   */
  protected ActivityWaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_water, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is inflated into root; either way the runtime binds the
    // inflated layout.
    return ViewDataBinding.<ActivityWaterBinding>inflateInternal(inflater, R.layout.activity_water, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_water, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root means no layout params come from a container.
    return ViewDataBinding.<ActivityWaterBinding>inflateInternal(inflater, R.layout.activity_water, null, false, component);
  }

  public static ActivityWaterBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWaterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_water layout, since the result is cast to this type.
    return (ActivityWaterBinding)bind(component, view, R.layout.activity_water);
  }
}
