/*
 * Gives typed access to the two id-carrying views of activity_template_survery_complete: the
 * DrawHookView dhv and the TextView tv. The inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root. Both paths end in the
 * layout mapper, which builds ActivityTemplateSurveryCompleteBindingImpl when the root's tag
 * matches the layout.
 */
package com.zaldanor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.base.R;
import com.zaldanor.base.widget.DrawHookView;

/**
 * Base type exposing the views of activity_template_survery_complete that carry ids.
 */
public abstract class ActivityTemplateSurveryCompleteBinding extends ViewDataBinding {
  @NonNull
  public final DrawHookView dhv;

  @NonNull
  public final TextView tv;

  /**
   * ActivityTemplateSurveryCompleteBindingImpl calls this with 0 local fields, since the layout
   * has no variables, and passes the views from slots 1 and 2.
   */
  protected ActivityTemplateSurveryCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawHookView dhv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dhv = dhv;
    this.tv = tv;
  }

  @NonNull
  public static ActivityTemplateSurveryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, so binding adapters
    // follow that global setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateSurveryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateSurveryCompleteBinding>inflateInternal(inflater, R.layout.activity_template_survery_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateSurveryCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateSurveryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateSurveryCompleteBinding>inflateInternal(inflater, R.layout.activity_template_survery_complete, null, false, component);
  }

  public static ActivityTemplateSurveryCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateSurveryCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper either returns this layout's BindingImpl or throws when
    // the tag does not match.
    return (ActivityTemplateSurveryCompleteBinding)bind(component, view, R.layout.activity_template_survery_complete);
  }
}
