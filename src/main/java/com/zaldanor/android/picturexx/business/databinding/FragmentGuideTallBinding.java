/*
 * Holds typed references to the views of fragment_guide_tall and to the nested binding of its
 * included bottom-button layout, plus static factories that inflate the layout or bind an existing
 * root. Overloads without a component insert DataBindingUtil.getDefaultComponent() and forward to
 * the overloads that take one, which pass the layout id to ViewDataBinding.
 * FragmentGuideTallBindingImpl fills the final fields through the protected constructor, taking
 * bottomView from slot 1 and the plain views from slots 2 to 10.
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
 * Views of fragment_guide_tall: backIv, bottomView, cmTv, inTv, rulerTallCm, rulerTallIn, tallTv,
 * tipTv, unitTv, valueTv.
 */
public abstract class FragmentGuideTallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * Holds a binding object for the included layout, not a view; the views inside the include are
   * reached through its fields. The subclass keeps it in step with this binding's rebinds and
   * lifecycle owner.
   */
  @NonNull
  public final LayoutCommonBottomButtonBinding bottomView;

  @NonNull
  public final TextView cmTv;

  @NonNull
  public final TextView inTv;

  @NonNull
  public final GlRulerView rulerTallCm;

  @NonNull
  public final GlRulerView rulerTallIn;

  @NonNull
  public final TextView tallTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView valueTv;

  /**
   * Parameters follow field-name order, and the subclass maps slots onto them, for example
   * rulerTallCm from slot 9 and valueTv from slot 7. The subclass passes 1 as _localFieldCount for
   * its single observed field, bottomView.
   */
  protected FragmentGuideTallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, LayoutCommonBottomButtonBinding bottomView, TextView cmTv, TextView inTv,
      GlRulerView rulerTallCm, GlRulerView rulerTallIn, TextView tallTv, TextView tipTv,
      TextView unitTv, TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomView = bottomView;
    this.cmTv = cmTv;
    this.inTv = inTv;
    this.rulerTallCm = rulerTallCm;
    this.rulerTallIn = rulerTallIn;
    this.tallTv = tallTv;
    this.tipTv = tipTv;
    this.unitTv = unitTv;
    this.valueTv = valueTv;
  }

  /**
   * When root is non-null and attachToRoot is true, the new view becomes a child of root;
   * otherwise root only provides layout parameters.
   */
  @NonNull
  public static FragmentGuideTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_tall, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates R.layout.fragment_guide_tall and returns the
    // binding created for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentGuideTallBinding>inflateInternal(inflater, R.layout.fragment_guide_tall, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the result detached.
   */
  @NonNull
  public static FragmentGuideTallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_tall, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideTallBinding>inflateInternal(inflater, R.layout.fragment_guide_tall, null, false, component);
  }

  /**
   * Expects the root view of fragment_guide_tall, because the layout id drives the lookup.
   */
  public static FragmentGuideTallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideTallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only while that layout id maps to this binding type.
    return (FragmentGuideTallBinding)bind(component, view, R.layout.fragment_guide_tall);
  }
}
