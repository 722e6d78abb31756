/*
 * Holds typed references to the views of the fragment_explore_dietary_guidelines layout and
 * exposes static inflate and bind entry points for it. The overloads without a component fill in
 * DataBindingUtil's default component and forward to deprecated variants. Those variants call
 * ViewDataBinding with R.layout.fragment_explore_dietary_guidelines. The concrete subclass
 * FragmentExploreDietaryGuidelinesBindingImpl resolves the views and passes them to the protected
 * constructor. That constructor keeps each view in a final field that never changes afterwards.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public abstract class FragmentExploreDietaryGuidelinesBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout. Its inner views are reached through this object rather
   * than by searching the tree.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final View bottomEmptyView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView giveUpTv;

  @NonNull
  public final ScrollView guidelinesScroll;

  @NonNull
  public final View historyViewLeft;

  @NonNull
  public final View historyViewRight;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llHistoryContainer;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView viewHistoryTv;

  @NonNull
  public final LinearLayout viewHistoryView;

  /**
   * _localFieldCount reaches ViewDataBinding unchanged.
   * FragmentExploreDietaryGuidelinesBindingImpl passes 1, for actionBar as local field 0. The
   * remaining parameters arrive in the same order as the fields.
   */
  protected FragmentExploreDietaryGuidelinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MejorCommonTitleBinding actionBar, View bottomEmptyView,
      LinearLayout bottomView, TextView giveUpTv, ScrollView guidelinesScroll,
      View historyViewLeft, View historyViewRight, LinearLayout llContainer,
      LinearLayout llHistoryContainer, TextView okTv, TextView viewHistoryTv,
      LinearLayout viewHistoryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomEmptyView = bottomEmptyView;
    this.bottomView = bottomView;
    this.giveUpTv = giveUpTv;
    this.guidelinesScroll = guidelinesScroll;
    this.historyViewLeft = historyViewLeft;
    this.historyViewRight = historyViewRight;
    this.llContainer = llContainer;
    this.llHistoryContainer = llHistoryContainer;
    this.okTv = okTv;
    this.viewHistoryTv = viewHistoryTv;
    this.viewHistoryView = viewHistoryView;
  }

  @NonNull
  public static FragmentExploreDietaryGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. If attachToRoot is false, root only provides
    // layout parameters and the caller attaches the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_dietary_guidelines, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreDietaryGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_explore_dietary_guidelines and builds its binding. A null
    // component is allowed.
    return ViewDataBinding.<FragmentExploreDietaryGuidelinesBinding>inflateInternal(inflater, R.layout.fragment_explore_dietary_guidelines, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreDietaryGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root is detached until the
    // caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_dietary_guidelines, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreDietaryGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreDietaryGuidelinesBinding>inflateInternal(inflater, R.layout.fragment_explore_dietary_guidelines, null, false, component);
  }

  public static FragmentExploreDietaryGuidelinesBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_explore_dietary_guidelines tree instead of inflating a
    // new one. The default component is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExploreDietaryGuidelinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The result is then
    // cast to this type.
    return (FragmentExploreDietaryGuidelinesBinding)bind(component, view, R.layout.fragment_explore_dietary_guidelines);
  }
}
