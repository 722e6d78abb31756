/*
 * Exposes the two password entry fields of layout_confirm_password and its two TextInputLayout
 * views, and offers static ways to get a binding. inflate builds the view tree and binds it, while
 * bind attaches to an inflated tree whose root carries the layout's tag. All four fields are set
 * once in the constructor and never change.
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
import com.google.android.material.textfield.TextInputLayout;
import com.zaldanor.android.picturexx.settings.R;

/**
 * Base type exposing the views of layout_confirm_password that carry ids.
 */
public abstract class LayoutConfirmPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etConfirm;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout textInputPasswordConfirm;

  @NonNull
  public final TextInputLayout textInputResetPassword;

  /**
   * Parameters are ordered by field name, not by layout order. etConfirm, the fourth view with an
   * id, comes first, and textInputResetPassword, the first, comes last.
   */
  protected LayoutConfirmPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etConfirm, TextInputEditText etPassword,
      TextInputLayout textInputPasswordConfirm, TextInputLayout textInputResetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirm = etConfirm;
    this.etPassword = etPassword;
    this.textInputPasswordConfirm = textInputPasswordConfirm;
    this.textInputResetPassword = textInputResetPassword;
  }

  @NonNull
  public static LayoutConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the tree is returned unattached.
    return ViewDataBinding.<LayoutConfirmPasswordBinding>inflateInternal(inflater, R.layout.layout_confirm_password, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not applied until the caller
    // adds the view to a container.
    return ViewDataBinding.<LayoutConfirmPasswordBinding>inflateInternal(inflater, R.layout.layout_confirm_password, null, false, component);
  }

  public static LayoutConfirmPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConfirmPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConfirmPasswordBinding)bind(component, view, R.layout.layout_confirm_password);
  }
}
