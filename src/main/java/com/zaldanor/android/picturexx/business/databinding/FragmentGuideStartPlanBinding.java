/*
 * Exposes the six identified views of fragment_guide_start_plan as final fields, with static ways
 * to get the binding by inflating that layout or by attaching to a root view that already exists.
 * Overloads that lack a component argument substitute DataBindingUtil.getDefaultComponent() and
 * delegate to the variant that takes one. Only those variants call ViewDataBinding with the layout
 * id. FragmentGuideStartPlanBindingImpl calls the protected constructor with the views it found.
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
import com.zaldanor.widget.GlTextView;

/**
 * Views of fragment_guide_start_plan: backIv, buildTv, laterTv, okayTv, startMyPlanTv, timeTv.
 */
public abstract class FragmentGuideStartPlanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView buildTv;

  @NonNull
  public final TextView laterTv;

  @NonNull
  public final TextView okayTv;

  @NonNull
  public final GlTextView startMyPlanTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Views arrive sorted by field name, which differs from slot order: the subclass passes slot 6
   * as laterTv, slot 4 as okayTv and slot 3 as timeTv. _localFieldCount goes straight to
   * ViewDataBinding to size its listener array.
   */
  protected FragmentGuideStartPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, TextView buildTv, TextView laterTv, TextView okayTv,
      GlTextView startMyPlanTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.buildTv = buildTv;
    this.laterTv = laterTv;
    this.okayTv = okayTv;
    this.startMyPlanTv = startMyPlanTv;
    this.timeTv = timeTv;
  }

  /**
   * A non-null root with attachToRoot true gets the new view added as a child; otherwise root, if
   * given, only lends layout parameters.
   */
  @NonNull
  public static FragmentGuideStartPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_start_plan, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideStartPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_guide_start_plan through ViewDataBinding and returns the binding
    // created for it.
    return ViewDataBinding.<FragmentGuideStartPlanBinding>inflateInternal(inflater, R.layout.fragment_guide_start_plan, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the result is detached and has no container layout parameters.
   */
  @NonNull
  public static FragmentGuideStartPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_start_plan, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideStartPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideStartPlanBinding>inflateInternal(inflater, R.layout.fragment_guide_start_plan, null, false, component);
  }

  /**
   * Meant for the root view of fragment_guide_start_plan, because the lookup is keyed by that
   * layout id.
   */
  public static FragmentGuideStartPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideStartPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds as long as the layout id resolves to this binding type.
    return (FragmentGuideStartPlanBinding)bind(component, view, R.layout.fragment_guide_start_plan);
  }
}
