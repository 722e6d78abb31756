/*
 * Declares the typed view fields for the fragment_my_plan_guide layout, along with the static
 * entry points that inflate or bind it. Each entry point either fills in the default component or
 * passes one on, and all of them end in the base class looking up this layout id. A subclass
 * passes the actual views in through the protected constructor.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.base.widget.CommonCountView;

public abstract class FragmentMyPlanGuideBinding extends ViewDataBinding {
  /**
   * A nested binding for an included title layout rather than a plain view, so its bindings are
   * driven together with this one's.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final CommonCountView cvIndicator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The local field count tells the base class how many observable fields this binding tracks.
   */
  protected FragmentMyPlanGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, LinearLayout actionView, CommonCountView cvIndicator,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionView = actionView;
    this.cvIndicator = cvIndicator;
    this.pager = pager;
  }

  @NonNull
  public static FragmentMyPlanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent(), which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPlanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPlanGuideBinding>inflateInternal(inflater, R.layout.fragment_my_plan_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPlanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPlanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view comes back detached.
    return ViewDataBinding.<FragmentMyPlanGuideBinding>inflateInternal(inflater, R.layout.fragment_my_plan_guide, null, false, component);
  }

  public static FragmentMyPlanGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPlanGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the view by this layout id; the cast holds only when
    // view is the root of fragment_my_plan_guide.
    return (FragmentMyPlanGuideBinding)bind(component, view, R.layout.fragment_my_plan_guide);
  }
}
