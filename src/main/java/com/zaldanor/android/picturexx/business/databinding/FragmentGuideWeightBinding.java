/*
 * Gives typed access to the twelve identified parts of fragment_guide_weight: plain views, two
 * ruler views and the binding of an included bottom-button layout. Static factories either inflate
 * the layout or bind a root view that already exists. Factories called without a component fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the factory that takes one, which alone
 * passes the layout id to ViewDataBinding. FragmentGuideWeightBindingImpl sets the final fields
 * once through the protected constructor, taking bottomView from slot 1 and the views from slots 2
 * to 12.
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
import com.zaldanor.widget.rulerview.GlRulerView;

/**
 * Views of fragment_guide_weight: backIv, bottomView, kgTv, lbsTv, rulerCurrent, rulerIdeal,
 * tipTv, unitCurrentTv, unitIdealTv, valueCurrentTv, valueIdealTv, weightTv.
 */
public abstract class FragmentGuideWeightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * A nested binding, not a view. The views of the included layout are reached through its fields,
   * and the subclass forwards invalidation, pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final LayoutCommonBottomButtonBinding bottomView;

  @NonNull
  public final TextView kgTv;

  @NonNull
  public final TextView lbsTv;

  @NonNull
  public final GlRulerView rulerCurrent;

  @NonNull
  public final GlRulerView rulerIdeal;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView unitCurrentTv;

  @NonNull
  public final TextView unitIdealTv;

  @NonNull
  public final TextView valueCurrentTv;

  @NonNull
  public final TextView valueIdealTv;

  @NonNull
  public final TextView weightTv;

  /**
   * Parameters come in alphabetical field order, which the subclass maps from slots, for example
   * rulerIdeal from slot 12, valueIdealTv from slot 10 and weightTv from slot 3. The subclass
   * passes 1 as _localFieldCount, reserving one observed field for bottomView, and ViewDataBinding
   * sizes its listener array with it.
   */
  protected FragmentGuideWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, LayoutCommonBottomButtonBinding bottomView, TextView kgTv, TextView lbsTv,
      GlRulerView rulerCurrent, GlRulerView rulerIdeal, TextView tipTv, TextView unitCurrentTv,
      TextView unitIdealTv, TextView valueCurrentTv, TextView valueIdealTv, TextView weightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomView = bottomView;
    this.kgTv = kgTv;
    this.lbsTv = lbsTv;
    this.rulerCurrent = rulerCurrent;
    this.rulerIdeal = rulerIdeal;
    this.tipTv = tipTv;
    this.unitCurrentTv = unitCurrentTv;
    this.unitIdealTv = unitIdealTv;
    this.valueCurrentTv = valueCurrentTv;
    this.valueIdealTv = valueIdealTv;
    this.weightTv = weightTv;
  }

  /**
   * If root is non-null and attachToRoot is true, the inflated view is added to root; if
   * attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentGuideWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_weight, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_guide_weight and returns the binding created for
    // it under this static type.
    return ViewDataBinding.<FragmentGuideWeightBinding>inflateInternal(inflater, R.layout.fragment_guide_weight, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the returned root is detached and has no container layout parameters.
   */
  @NonNull
  public static FragmentGuideWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_weight, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideWeightBinding>inflateInternal(inflater, R.layout.fragment_guide_weight, null, false, component);
  }

  /**
   * The view should be the root view of fragment_guide_weight, because the lookup is keyed by that
   * layout id.
   */
  public static FragmentGuideWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideWeightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id resolving to this binding type.
    return (FragmentGuideWeightBinding)bind(component, view, R.layout.fragment_guide_weight);
  }
}
