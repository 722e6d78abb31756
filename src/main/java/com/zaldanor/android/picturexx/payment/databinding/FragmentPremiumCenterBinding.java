/*
 * Declares the views of fragment_premium_center that carry ids as final fields and offers the
 * static inflate and bind entry points. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_premium_center, and bind ends in ViewDataBinding.bind with the same id. That
 * way the module's DataBinderMapperImpl picks the concrete FragmentPremiumCenterBindingImpl, while
 * callers hold this base type.
 */
package com.zaldanor.android.picturexx.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.payment.R;

/**
 * Base type exposing the views of fragment_premium_center that carry ids.
 */
public abstract class FragmentPremiumCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final LinearLayout feedBackLayout;

  @NonNull
  public final TextView tvPrivilegeManageMembership;

  /**
   * The concrete binding passes in the views it found by id; _localFieldCount is the number of
   * observed fields that binding tracks.
   */
  protected FragmentPremiumCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionContainer, ImageView backIv, TextView contactUsTv,
      LinearLayout feedBackLayout, TextView tvPrivilegeManageMembership) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.backIv = backIv;
    this.contactUsTv = contactUsTv;
    this.feedBackLayout = feedBackLayout;
    this.tvPrivilegeManageMembership = tvPrivilegeManageMembership;
  }

  /**
   * Uses the default binding component; with attachToRoot false, the inflated layout is not added
   * to root, which then only supplies layout parameters.
   */
  @NonNull
  public static FragmentPremiumCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumCenterBinding>inflateInternal(inflater, R.layout.fragment_premium_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the caller must add the returned root view to a
   * parent itself.
   */
  @NonNull
  public static FragmentPremiumCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumCenterBinding>inflateInternal(inflater, R.layout.fragment_premium_center, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_premium_center; the view must be that layout's
   * root carrying its layout tag, because the mapper checks the tag and throws when it differs.
   */
  public static FragmentPremiumCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPremiumCenterBinding)bind(component, view, R.layout.fragment_premium_center);
  }
}
