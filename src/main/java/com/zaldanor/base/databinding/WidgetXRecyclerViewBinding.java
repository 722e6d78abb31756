/*
 * Gives typed access to the five id-carrying views of widget_x_recycler_view: the header and
 * footer FrameLayouts with their TextViews, and the RecyclerView rv. The inflate and bind methods
 * hand the layout id to the data binding library. Its mapper, DataBinderMapperImpl, returns a
 * WidgetXRecyclerViewBindingImpl when the root's tag is "layout/widget_x_recycler_view_0".
 */
package com.zaldanor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.base.R;

/**
 * Base type exposing the views of widget_x_recycler_view that carry ids.
 */
public abstract class WidgetXRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFooter;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  /**
   * Subclasses pass the views in this parameter order, which is alphabetical by field name:
   * flFooter, flHeader, rv, tvFooter, tvHeader.
   */
  protected WidgetXRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFooter, FrameLayout flHeader, RecyclerView rv, TextView tvFooter,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFooter = flFooter;
    this.flHeader = flHeader;
    this.rv = rv;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static WidgetXRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetXRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetXRecyclerViewBinding>inflateInternal(inflater, R.layout.widget_x_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetXRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without parent-based layout
    // params, so add it to a container afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetXRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetXRecyclerViewBinding>inflateInternal(inflater, R.layout.widget_x_recycler_view, null, false, component);
  }

  /**
   * bind on a view inflated from another layout fails in the mapper with IllegalArgumentException,
   * so pass only a root inflated from this layout.
   */
  public static WidgetXRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetXRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetXRecyclerViewBinding)bind(component, view, R.layout.widget_x_recycler_view);
  }
}
