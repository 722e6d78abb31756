/*
 * Declares the data-binding holder for the web guide screen's finish button and web view. Its
 * static factories hand inflation and binding to ViewDataBinding with R.layout.fragment_web_guide.
 * The non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated ones, which do the work.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.ui.base.FixedWebView;

/**
 * Abstract. DataBindingUtil supplies the concrete subclass for R.layout.fragment_web_guide. The
 * two view fields are fixed at construction and never reassigned.
 */
public abstract class FragmentWebGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final FixedWebView wvGuide;

  /**
   * Passes the component, root and local field count to ViewDataBinding unchanged, and stores only
   * the two views.
   */
  protected FragmentWebGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFinish, FixedWebView wvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.wvGuide = wvGuide;
  }

  @NonNull
  public static FragmentWebGuideBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentWebGuideBinding>inflateInternal(inflater, R.layout.fragment_web_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with no parent, so the root gets no parent-derived layout params.
    return ViewDataBinding.<FragmentWebGuideBinding>inflateInternal(inflater, R.layout.fragment_web_guide, null, false, component);
  }

  public static FragmentWebGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the protected static bind inherited from ViewDataBinding, which takes the component
    // first and the layout id last, then casts its ViewDataBinding result to this type.
    return (FragmentWebGuideBinding)bind(component, view, R.layout.fragment_web_guide);
  }
}
