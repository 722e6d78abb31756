package com.zaldanor.android.picturexx.recognize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldanor.android.picturexx.recognize.R;

/**
 * Base type exposing the views of fragment_pager that carry ids.
 */
public abstract class FragmentPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCounts;

  @NonNull
  public final TextView tvCopyrightDetail;

  @NonNull
  public final TextView tvCopyrightSymbol;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ViewPager2 vp;

  /**
   * View parameters are in alphabetical order of field name, so callers must match them by name.
   * tvCurrentIndex and tvTotalCount are both TextView and would compile if swapped.
   */
  protected FragmentPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCounts, TextView tvCopyrightDetail, TextView tvCopyrightSymbol,
      TextView tvCurrentIndex, TextView tvTotalCount, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCounts = llCounts;
    this.tvCopyrightDetail = tvCopyrightDetail;
    this.tvCopyrightSymbol = tvCopyrightSymbol;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvTotalCount = tvTotalCount;
    this.vp = vp;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_pager, null, false, component);
  }

  public static FragmentPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only narrows the result of the ViewDataBinding helper, which picks the binding
    // class from the layout id.
    return (FragmentPagerBinding)bind(component, view, R.layout.fragment_pager);
  }
}
