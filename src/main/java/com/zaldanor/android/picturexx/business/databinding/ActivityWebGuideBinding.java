/*
 * Gives typed access to the one fragment container in activity_web_guide, either by inflating that
 * layout or by binding a view already inflated from it. The short inflate and bind overloads look
 * up the default binding component. They then forward to the deprecated overloads that take a
 * component, which hand the layout id to the ViewDataBinding helpers. The concrete subclass
 * supplies the container through the protected constructor, so the field stays fixed for the life
 * of the binding.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zaldanor.android.picturexx.business.R;

/**
 * Binding of activity_web_guide, the layout of WebGuideActivity; the container shows
 * WebGuideFragment.
 */
public abstract class ActivityWebGuideBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Only subclasses call this, passing the container they found in the inflated tree; the local
   * field count goes straight to ViewDataBinding.
   */
  protected ActivityWebGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityWebGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_guide, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root, if given, only
    // supplies layout parameters for the outer view.
    return ViewDataBinding.<ActivityWebGuideBinding>inflateInternal(inflater, R.layout.activity_web_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_guide, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebGuideBinding>inflateInternal(inflater, R.layout.activity_web_guide, null, false, component);
  }

  public static ActivityWebGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWebGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_web_guide layout, since the result is cast to this type.
    return (ActivityWebGuideBinding)bind(component, view, R.layout.activity_web_guide);
  }
}
