/*
 * Declares the typed handle to the views of the fragment_base_cms layout that carry ids: a back
 * image, a swipe refresh container and an included toolbar binding. Static inflate and bind
 * methods turn a LayoutInflater or an already inflated view into an instance. Each passes
 * R.layout.fragment_base_cms to the ViewDataBinding helpers, which return the layout's concrete
 * subclass. The view fields are final and set once in the protected constructor, so a subclass
 * must hand over views already found in the tree.
 */
package com.zaldanor.android.picturexx.recognize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldanor.android.picturexx.recognize.R;
import com.zaldanor.base.databinding.LayoutToolbarBinding;

/**
 * Base type exposing the views of fragment_base_cms that carry ids.
 */
public abstract class FragmentBaseCmsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout srl;

  /**
   * Holds a binding of the included toolbar layout rather than a plain view, so the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding toolBarI;

  protected FragmentBaseCmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, SwipeRefreshLayout srl, LayoutToolbarBinding toolBarI) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.srl = srl;
    this.toolBarI = toolBarI;
  }

  @NonNull
  public static FragmentBaseCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseCmsBinding>inflateInternal(inflater, R.layout.fragment_base_cms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseCmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseCmsBinding>inflateInternal(inflater, R.layout.fragment_base_cms, null, false, component);
  }

  public static FragmentBaseCmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseCmsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseCmsBinding)bind(component, view, R.layout.fragment_base_cms);
  }
}
