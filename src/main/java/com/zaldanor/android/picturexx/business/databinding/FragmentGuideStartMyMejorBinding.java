/*
 * Gives typed access to the four identified views of fragment_guide_start_my_mejor, and static
 * factories that produce it by inflating the layout or by binding a view that is already its root.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes one, which passes the layout id to ViewDataBinding.
 * FragmentGuideStartMyMejorBindingImpl supplies the view references through the protected
 * constructor, and the final fields keep them for the life of the binding.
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
 * Views of fragment_guide_start_my_mejor: backIv, goalWeightTv, nowWeightTv, startTv.
 */
public abstract class FragmentGuideStartMyMejorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView goalWeightTv;

  @NonNull
  public final TextView nowWeightTv;

  @NonNull
  public final GlTextView startTv;

  /**
   * Parameters run in alphabetical field order, not layout order, and the subclass picks each from
   * its slot array: goalWeightTv comes from slot 3 and nowWeightTv from slot 2. _localFieldCount
   * goes to ViewDataBinding, which sizes its array of observed-field listeners with it.
   */
  protected FragmentGuideStartMyMejorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, TextView goalWeightTv, TextView nowWeightTv,
      GlTextView startTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.goalWeightTv = goalWeightTv;
    this.nowWeightTv = nowWeightTv;
    this.startTv = startTv;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentGuideStartMyMejorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_start_my_mejor, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideStartMyMejorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_guide_start_my_mejor and returns the binding
    // created for that layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentGuideStartMyMejorBinding>inflateInternal(inflater, R.layout.fragment_guide_start_my_mejor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no container layout
   * parameters.
   */
  @NonNull
  public static FragmentGuideStartMyMejorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_start_my_mejor, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideStartMyMejorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideStartMyMejorBinding>inflateInternal(inflater, R.layout.fragment_guide_start_my_mejor, null, false, component);
  }

  public static FragmentGuideStartMyMejorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideStartMyMejorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding from the layout id, and the cast relies
    // on that id mapping to this type.
    return (FragmentGuideStartMyMejorBinding)bind(component, view, R.layout.fragment_guide_start_my_mejor);
  }
}
