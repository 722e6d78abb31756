/*
 * Gives typed access to the three id-carrying views of activity_template_survery_container: the
 * title TextView, the questionContainer LinearLayout and the nextBt Button. Both inflate and bind
 * go through the data binding library to DataBinderMapperImpl, which checks the root's tag and
 * builds ActivityTemplateSurveryContainerBindingImpl. The static methods here only choose the
 * parent, the attachment and the component.
 */
package com.zaldanor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.base.R;

/**
 * Base type exposing the views of activity_template_survery_container that carry ids.
 */
public abstract class ActivityTemplateSurveryContainerBinding extends ViewDataBinding {
  @NonNull
  public final Button nextBt;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in field-name order, not slot order:
   * ActivityTemplateSurveryContainerBindingImpl passes slot 3 as nextBt, slot 2 as
   * questionContainer and slot 1 as title.
   */
  protected ActivityTemplateSurveryContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button nextBt, LinearLayout questionContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextBt = nextBt;
    this.questionContainer = questionContainer;
    this.title = title;
  }

  @NonNull
  public static ActivityTemplateSurveryContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies the layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateSurveryContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateSurveryContainerBinding>inflateInternal(inflater, R.layout.activity_template_survery_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateSurveryContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateSurveryContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateSurveryContainerBinding>inflateInternal(inflater, R.layout.activity_template_survery_container, null, false, component);
  }

  /**
   * bind expects a root already inflated from this layout. A root with another tag makes the
   * mapper throw IllegalArgumentException, and an untagged root makes it throw RuntimeException.
   */
  public static ActivityTemplateSurveryContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateSurveryContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTemplateSurveryContainerBinding)bind(component, view, R.layout.activity_template_survery_container);
  }
}
