/*
 * Holds typed references to six identified views of fragment_guide_welcome, three of them
 * ConstraintLayout containers, and offers static factories that inflate the layout or bind a view
 * that is already its root. Every factory without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards to its counterpart that takes one. Only those
 * counterparts call ViewDataBinding with the layout id. Because the class is abstract, a subclass
 * fills the final fields through the protected constructor.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * Views of fragment_guide_welcome: bringsTv, gainWeightView, loseWeightView, personalTv,
 * stayInShapeView, welcomeTv.
 */
public abstract class FragmentGuideWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView bringsTv;

  @NonNull
  public final ConstraintLayout gainWeightView;

  @NonNull
  public final ConstraintLayout loseWeightView;

  @NonNull
  public final TextView personalTv;

  @NonNull
  public final ConstraintLayout stayInShapeView;

  @NonNull
  public final TextView welcomeTv;

  /**
   * Parameters follow alphabetical field order, from bringsTv to welcomeTv, not the order of the
   * views in the layout. _localFieldCount is passed to ViewDataBinding, which sizes its array of
   * observed-field listeners with it.
   */
  protected FragmentGuideWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bringsTv, ConstraintLayout gainWeightView, ConstraintLayout loseWeightView,
      TextView personalTv, ConstraintLayout stayInShapeView, TextView welcomeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bringsTv = bringsTv;
    this.gainWeightView = gainWeightView;
    this.loseWeightView = loseWeightView;
    this.personalTv = personalTv;
    this.stayInShapeView = stayInShapeView;
    this.welcomeTv = welcomeTv;
  }

  /**
   * With a non-null root and attachToRoot true, the new view is added to root; with false, root
   * only provides layout parameters for it.
   */
  @NonNull
  public static FragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_welcome, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_guide_welcome and returns the binding created for
    // that layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentGuideWelcomeBinding>inflateInternal(inflater, R.layout.fragment_guide_welcome, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and carries no container layout parameters.
   */
  @NonNull
  public static FragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_welcome, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideWelcomeBinding>inflateInternal(inflater, R.layout.fragment_guide_welcome, null, false, component);
  }

  /**
   * Expects the root view of fragment_guide_welcome, because the lookup is keyed by that layout
   * id.
   */
  public static FragmentGuideWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding from the layout id, and the cast relies on
    // that id mapping to this type.
    return (FragmentGuideWelcomeBinding)bind(component, view, R.layout.fragment_guide_welcome);
  }
}
