/*
 * Holds typed references to the six views with ids in fragment_guide_customized_plan: five text
 * displays and a back image, one of them a GlTextView. It also offers static factories that
 * inflate that layout or bind an existing tree to it. Calls without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which pass
 * R.layout.fragment_guide_customized_plan to ViewDataBinding so that the binding mapped to this
 * layout is returned. The constructor only stores the views it is given.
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
 * Views of fragment_guide_customized_plan: activitiesMinTv, backIv, dailyPointTv, startTv,
 * stepsTv, waterTv.
 */
public abstract class FragmentGuideCustomizedPlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView activitiesMinTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView dailyPointTv;

  /**
   * A GlTextView, not a plain TextView, so a subclass must cast the matching slot to that class.
   */
  @NonNull
  public final GlTextView startTv;

  @NonNull
  public final TextView stepsTv;

  @NonNull
  public final TextView waterTv;

  /**
   * Arguments are in alphabetical order of field name. A subclass has to supply views in this
   * order, since four of them share the TextView type and a swap would compile but wire the wrong
   * view.
   */
  protected FragmentGuideCustomizedPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activitiesMinTv, ImageView backIv, TextView dailyPointTv,
      GlTextView startTv, TextView stepsTv, TextView waterTv) {
    // super has to run first. It records the component, the root and the count of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesMinTv = activitiesMinTv;
    this.backIv = backIv;
    this.dailyPointTv = dailyPointTv;
    this.startTv = startTv;
    this.stepsTv = stepsTv;
    this.waterTv = waterTv;
  }

  /**
   * The default component may be null. root gives layout params even when the view is not
   * attached.
   */
  @NonNull
  public static FragmentGuideCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_customized_plan, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks both the layout that is inflated and the binding returned for it.
    return ViewDataBinding.<FragmentGuideCustomizedPlanBinding>inflateInternal(inflater, R.layout.fragment_guide_customized_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentGuideCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_customized_plan, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentGuideCustomizedPlanBinding>inflateInternal(inflater, R.layout.fragment_guide_customized_plan, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_guide_customized_plan tree.
   */
  public static FragmentGuideCustomizedPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideCustomizedPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the inherited static bind(Object, View, int). The cast holds only if the binding mapped
    // to this layout id is of this type.
    return (FragmentGuideCustomizedPlanBinding)bind(component, view, R.layout.fragment_guide_customized_plan);
  }
}
