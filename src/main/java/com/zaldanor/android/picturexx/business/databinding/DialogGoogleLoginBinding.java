/*
 * Gives typed access to the close icon and the two answer views of dialog_google_login, either by
 * inflating that layout or by binding a view already inflated from it. Overloads without a
 * component read DataBindingUtil's default component. They delegate to the deprecated overloads,
 * which pass the layout id to the ViewDataBinding helpers. The three views come in through the
 * protected constructor in the order ivClose, negative, positive, and are fixed once set.
 */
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

/**
 * Binding of dialog_google_login: the close icon and the two answers of GoogleLoginDialog.
 */
public abstract class DialogGoogleLoginBinding extends ViewDataBinding {
  /**
   * Declared NonNull, so the layout must contain an ImageView with the id iv_close.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  /**
   * The subclass must pass the views in this parameter order. Swapping negative and positive would
   * still compile, since both are TextViews, but would wire each field to the other view.
   */
  protected DialogGoogleLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView negative, TextView positive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.negative = negative;
    this.positive = positive;
  }

  @NonNull
  public static DialogGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_google_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoogleLoginBinding>inflateInternal(inflater, R.layout.dialog_google_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_google_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<DialogGoogleLoginBinding>inflateInternal(inflater, R.layout.dialog_google_login, null, false, component);
  }

  public static DialogGoogleLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogGoogleLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_google_login layout, since the result is cast to this type.
    return (DialogGoogleLoginBinding)bind(component, view, R.layout.dialog_google_login);
  }
}
