/*
 * Holds typed references to the views of fragment_guide_sex and provides static factories that
 * create them. The inflate and bind overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those pass the fragment_guide_sex layout id
 * to inflateInternal or bind. FragmentGuideSexBindingImpl builds the concrete object and fills
 * every field through the protected constructor.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * Views of fragment_guide_sex: backIv, identifyTv, manSelectedIv, manView, nonSelectedIv, nonView,
 * womanSelectedIv, womanView.
 */
public abstract class FragmentGuideSexBinding extends ViewDataBinding {
  /**
   * backIv and identifyTv come from slots 1 and 2 of FragmentGuideSexBindingImpl.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView identifyTv;

  /**
   * The *SelectedIv ImageViews pair with the *View ConstraintLayouts: man uses slots 3 and 4,
   * woman uses 5 and 6, non uses 7 and 8.
   */
  @NonNull
  public final ImageView manSelectedIv;

  @NonNull
  public final ConstraintLayout manView;

  @NonNull
  public final ImageView nonSelectedIv;

  @NonNull
  public final ConstraintLayout nonView;

  @NonNull
  public final ImageView womanSelectedIv;

  @NonNull
  public final ConstraintLayout womanView;

  /**
   * Parameters follow alphabetical field order, not slot order. FragmentGuideSexBindingImpl passes
   * 0 as _localFieldCount because it observes nothing.
   */
  protected FragmentGuideSexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView identifyTv, ImageView manSelectedIv, ConstraintLayout manView,
      ImageView nonSelectedIv, ConstraintLayout nonView, ImageView womanSelectedIv,
      ConstraintLayout womanView) {
    // Every field is final and is set only after this call, so the references never change
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.identifyTv = identifyTv;
    this.manSelectedIv = manSelectedIv;
    this.manView = manView;
    this.nonSelectedIv = nonSelectedIv;
    this.nonView = nonView;
    this.womanSelectedIv = womanSelectedIv;
    this.womanView = womanView;
  }

  @NonNull
  public static FragmentGuideSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the caller does not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_sex, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. When root is given, it also
    // supplies the layout parameters.
    return ViewDataBinding.<FragmentGuideSexBinding>inflateInternal(inflater, R.layout.fragment_guide_sex, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add getRoot() to a view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_sex, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideSexBinding>inflateInternal(inflater, R.layout.fragment_guide_sex, null, false, component);
  }

  public static FragmentGuideSexBinding bind(@NonNull View view) {
    // Wraps an already inflated view, which should be the root of a fragment_guide_sex layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideSexBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Argument order differs from this method's own: the component comes first, then the view and
    // the layout id.
    return (FragmentGuideSexBinding)bind(component, view, R.layout.fragment_guide_sex);
  }
}
