/*
 * Gives typed access to etEmail, the single view with an id in layout_reset_password, and offers
 * static ways to get a binding. The inflate overloads inflate the layout and bind it, while bind
 * wraps a tree that is already inflated. Overloads with no component argument pass
 * DataBindingUtil's default component. The email field is set once in the constructor.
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
 * Base type exposing the views of layout_reset_password that carry ids.
 */
public abstract class LayoutResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etEmail;

  protected LayoutResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutResetPasswordBinding>inflateInternal(inflater, R.layout.layout_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller receives a detached tree and must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<LayoutResetPasswordBinding>inflateInternal(inflater, R.layout.layout_reset_password, null, false, component);
  }

  public static LayoutResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The module mapper builds LayoutResetPasswordBindingImpl only when the view's tag equals
    // "layout/layout_reset_password_0", and a missing tag raises RuntimeException.
    return (LayoutResetPasswordBinding)bind(component, view, R.layout.layout_reset_password);
  }
}
