/*
 * Declares six typed view references for the fragment_plan layout, including a Material
 * LinearProgressIndicator, a RecyclerView and a ViewPager2. Static helpers inflate the layout or
 * bind an existing view. Every helper resolves to the base class with the fragment_plan layout id,
 * using the default component from DataBindingUtil when none is given, and a subclass passes the
 * views in through the protected constructor.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldanor.android.picturexx.business.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator pbProgress;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final TextView tvCompleteDay;

  @NonNull
  public final TextView tvPlanDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Parameters follow the field names in alphabetical order, and each view is stored in the field
   * of the same name.
   */
  protected FragmentPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator pbProgress, RecyclerView rvAction, TextView tvCompleteDay,
      TextView tvPlanDay, TextView tvTitle, ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
    this.rvAction = rvAction;
    this.tvCompleteDay = tvCompleteDay;
    this.tvPlanDay = tvPlanDay;
    this.tvTitle = tvTitle;
    this.vpBanner = vpBanner;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_plan under root, attaching it only when attachToRoot is
    // true, and returns the binding cast to this type.
    return ViewDataBinding.<FragmentPlanBinding>inflateInternal(inflater, R.layout.fragment_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller is responsible for attaching the
    // returned view.
    return ViewDataBinding.<FragmentPlanBinding>inflateInternal(inflater, R.layout.fragment_plan, null, false, component);
  }

  public static FragmentPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the fragment_plan layout id; the cast holds only when view is that
    // layout's root.
    return (FragmentPlanBinding)bind(component, view, R.layout.fragment_plan);
  }
}
