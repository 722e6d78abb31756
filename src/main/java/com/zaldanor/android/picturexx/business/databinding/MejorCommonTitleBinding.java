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
 * Binding of mejor_common_title, the title bar that business screens include as actionBar: back
 * icon, title and the optional right-hand text.
 */
public abstract class MejorCommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters are in alphabetical order by field name, not layout order, so subclasses must pass
   * views in exactly this order.
   */
  protected MejorCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView rightTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static MejorCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mejor_common_title, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MejorCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MejorCommonTitleBinding>inflateInternal(inflater, R.layout.mejor_common_title, root, attachToRoot, component);
  }

  @NonNull
  public static MejorCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mejor_common_title, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MejorCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MejorCommonTitleBinding>inflateInternal(inflater, R.layout.mejor_common_title, null, false, component);
  }

  public static MejorCommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MejorCommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mejor_common_title layout, since the result is cast to this type.
    return (MejorCommonTitleBinding)bind(component, view, R.layout.mejor_common_title);
  }
}
