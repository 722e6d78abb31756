/*
 * Holds typed references to the views of fragment_guide_level and provides static factories that
 * create them. The inflate overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those call inflateInternal with the
 * fragment_guide_level layout id. bind wraps a view that already exists.
 * FragmentGuideLevelBindingImpl supplies the concrete views through the protected constructor.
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
 * Views of fragment_guide_level: backIv, levelTv, lightlyView, moderatelyView, sedentaryView,
 * veryView.
 */
public abstract class FragmentGuideLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView levelTv;

  /**
   * FragmentGuideLevelBindingImpl fills the four ConstraintLayout fields from slots 3 to 6 in this
   * order: sedentaryView, lightlyView, moderatelyView, veryView.
   */
  @NonNull
  public final ConstraintLayout lightlyView;

  @NonNull
  public final ConstraintLayout moderatelyView;

  @NonNull
  public final ConstraintLayout sedentaryView;

  @NonNull
  public final ConstraintLayout veryView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentGuideLevelBindingImpl passes 0. Every view field is final and is set only here, so the
   * references stay fixed for the life of the binding.
   */
  protected FragmentGuideLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView levelTv, ConstraintLayout lightlyView,
      ConstraintLayout moderatelyView, ConstraintLayout sedentaryView, ConstraintLayout veryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.levelTv = levelTv;
    this.lightlyView = lightlyView;
    this.moderatelyView = moderatelyView;
    this.sedentaryView = sedentaryView;
    this.veryView = veryView;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When root is given, it also
   * supplies the layout parameters.
   */
  @NonNull
  public static FragmentGuideLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_level, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what ties this factory to fragment_guide_level.
    return ViewDataBinding.<FragmentGuideLevelBinding>inflateInternal(inflater, R.layout.fragment_guide_level, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place getRoot() into a
    // view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide_level, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideLevelBinding>inflateInternal(inflater, R.layout.fragment_guide_level, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it should be the root of a fragment_guide_level layout.
   */
  public static FragmentGuideLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGuideLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Argument order differs from this method's own: the component comes first, then the view and
    // the layout id.
    return (FragmentGuideLevelBinding)bind(component, view, R.layout.fragment_guide_level);
  }
}
