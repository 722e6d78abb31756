/*
 * Gives typed access to the code entry field of layout_check_email, which is the layout's only
 * view with an id, and offers static ways to get a binding. The inflate overloads build the view
 * tree from the layout and bind it, while bind attaches to a tree that was already inflated.
 * Overloads without a component fall back to DataBindingUtil's default component, so most callers
 * need only the inflater or the view.
 */
package com.zaldanor.android.picturexx.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zaldanor.android.picturexx.settings.R;

/**
 * Base type exposing the views of layout_check_email that carry ids.
 */
public abstract class LayoutCheckEmailBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etCode;

  protected LayoutCheckEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
  }

  @NonNull
  public static LayoutCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCheckEmailBinding>inflateInternal(inflater, R.layout.layout_check_email, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCheckEmailBinding>inflateInternal(inflater, R.layout.layout_check_email, null, false, component);
  }

  public static LayoutCheckEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCheckEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes through the module's DataBinderMapperImpl, which throws if the view's tag is
    // missing or is not the tag of layout_check_email.
    return (LayoutCheckEmailBinding)bind(component, view, R.layout.layout_check_email);
  }
}
