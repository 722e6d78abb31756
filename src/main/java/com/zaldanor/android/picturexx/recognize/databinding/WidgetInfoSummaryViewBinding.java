/*
 * Gives typed access to the three text views of widget_info_summary_view and offers static ways to
 * get a binding for it. The inflate overloads inflate the layout and bind it in one step, while
 * bind wraps a view tree that already exists. The overloads without a component pass
 * DataBindingUtil's default component. Whichever path is taken, the three view fields are set once
 * in the constructor and stay fixed for the life of the binding.
 */
package com.zaldanor.android.picturexx.recognize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.recognize.R;

/**
 * Base type exposing the views of widget_info_summary_view that carry ids.
 */
public abstract class WidgetInfoSummaryViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScientificName;

  /**
   * Subclasses pass the views in alias, name, scientific-name order, which is not the order of
   * their slots: in the layout, name takes slot 1, alias slot 2 and scientific name slot 3.
   */
  protected WidgetInfoSummaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlias, TextView tvName, TextView tvScientificName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlias = tvAlias;
    this.tvName = tvName;
    this.tvScientificName = tvScientificName;
  }

  @NonNull
  public static WidgetInfoSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetInfoSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetInfoSummaryViewBinding>inflateInternal(inflater, R.layout.widget_info_summary_view, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetInfoSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetInfoSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params of the root are not applied and the tree is not attached,
    // so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<WidgetInfoSummaryViewBinding>inflateInternal(inflater, R.layout.widget_info_summary_view, null, false, component);
  }

  public static WidgetInfoSummaryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetInfoSummaryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetInfoSummaryViewBinding)bind(component, view, R.layout.widget_info_summary_view);
  }
}
