/*
 * Base binding type for fragment_me: it holds the thirteen id-tagged views as public final fields
 * and offers static inflate and bind entry points. Every inflate overload funnels into
 * inflateInternal with the default component or a given one, and bind resolves the binding class
 * for fragment_me and casts the result to this type. A subclass supplies the views through the
 * protected constructor.
 */
package com.zaldanor.android.picturexx.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zaldanor.android.picturexx.splash.R;
import com.zaldanor.base.widget.CircleImageView;

/**
 * Base type exposing the views of fragment_me that carry ids.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMeBuyNow;

  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final FrameLayout icMeAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarVipSymbol;

  @NonNull
  public final ImageView ivMeSettings;

  @NonNull
  public final ImageView ivMeShare;

  @NonNull
  public final ImageView ivMeVipSupport;

  @NonNull
  public final LinearLayout llNicknameContainer;

  @NonNull
  public final CircleImageView meAvatarBg;

  @NonNull
  public final TextView meTv;

  @NonNull
  public final TextView tvMeNickname;

  @NonNull
  public final View vMeTopSep;

  /**
   * Receives the views already found and cast by a subclass, plus the count of observed local
   * fields, which is passed to the superclass unchanged.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMeBuyNow, FragmentContainerView fcv, FrameLayout icMeAvatar,
      ImageView ivAvatar, ImageView ivAvatarVipSymbol, ImageView ivMeSettings, ImageView ivMeShare,
      ImageView ivMeVipSupport, LinearLayout llNicknameContainer, CircleImageView meAvatarBg,
      TextView meTv, TextView tvMeNickname, View vMeTopSep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMeBuyNow = clMeBuyNow;
    this.fcv = fcv;
    this.icMeAvatar = icMeAvatar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarVipSymbol = ivAvatarVipSymbol;
    this.ivMeSettings = ivMeSettings;
    this.ivMeShare = ivMeShare;
    this.ivMeVipSupport = ivMeVipSupport;
    this.llNicknameContainer = llNicknameContainer;
    this.meAvatarBg = meAvatarBg;
    this.meTv = meTv;
    this.tvMeNickname = tvMeNickname;
    this.vMeTopSep = vMeTopSep;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_me into root (attached or not, per attachToRoot) and returns the binding
    // created for the inflated view; the cast to FragmentMeBinding rests on fragment_me mapping to
    // a subclass of this type.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, the parentless counterpart of the overload
    // above.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for fragment_me and builds it over view. The cast assumes
    // view is that layout's root.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
