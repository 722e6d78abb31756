/*
 * Holds typed references to the views of the fragment_meals_home layout: a header row, macro
 * progress views and three meal sections. The static methods inflate or bind that layout and
 * return a binding of this type. Calls without a component use DataBindingUtil's default component
 * and pass through to ViewDataBinding, which builds a concrete subclass. That subclass feeds each
 * view into the protected constructor in a fixed order.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.CircleProgressBarView;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentMealsHomeBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout; its views are reached through its own fields.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final LinearLayout addBreakfastLl;

  @NonNull
  public final LinearLayout addDinnerLl;

  @NonNull
  public final LinearLayout addLunchLl;

  @NonNull
  public final TextView breakfastDetailTv;

  @NonNull
  public final ImageView breakfastIv;

  @NonNull
  public final RecyclerView breakfastRv;

  /**
   * Carbs, fat and protein here use linear ProgressBar views; only cpb is a circular
   * CircleProgressBarView.
   */
  @NonNull
  public final ProgressBar carbsPb;

  @NonNull
  public final GlTextView carbsTv;

  @NonNull
  public final CircleProgressBarView cpb;

  @NonNull
  public final TextView dinnerDetailTv;

  @NonNull
  public final ImageView dinnerIv;

  @NonNull
  public final RecyclerView dinnerRv;

  @NonNull
  public final ProgressBar fatPb;

  @NonNull
  public final GlTextView fatTv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView lunchDetailTv;

  @NonNull
  public final ImageView lunchIv;

  @NonNull
  public final RecyclerView lunchRv;

  @NonNull
  public final ProgressBar proteinPb;

  @NonNull
  public final GlTextView proteinTv;

  protected FragmentMealsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, LinearLayout addBreakfastLl, LinearLayout addDinnerLl,
      LinearLayout addLunchLl, TextView breakfastDetailTv, ImageView breakfastIv,
      RecyclerView breakfastRv, ProgressBar carbsPb, GlTextView carbsTv,
      CircleProgressBarView cpb, TextView dinnerDetailTv, ImageView dinnerIv,
      RecyclerView dinnerRv, ProgressBar fatPb, GlTextView fatTv, TextView leftTv,
      LinearLayout leftView, View line1, View line2, View line3, TextView lunchDetailTv,
      ImageView lunchIv, RecyclerView lunchRv, ProgressBar proteinPb, GlTextView proteinTv) {
    // The subclass passes how many observable slots it tracks, and Java requires this call before
    // any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is set once from its parameter. Several parameters share a type, for
    // example three LinearLayout add rows and three RecyclerViews, so swapped arguments compile
    // but mis-wire views.
    this.actionBar = actionBar;
    this.addBreakfastLl = addBreakfastLl;
    this.addDinnerLl = addDinnerLl;
    this.addLunchLl = addLunchLl;
    this.breakfastDetailTv = breakfastDetailTv;
    this.breakfastIv = breakfastIv;
    this.breakfastRv = breakfastRv;
    this.carbsPb = carbsPb;
    this.carbsTv = carbsTv;
    this.cpb = cpb;
    this.dinnerDetailTv = dinnerDetailTv;
    this.dinnerIv = dinnerIv;
    this.dinnerRv = dinnerRv;
    this.fatPb = fatPb;
    this.fatTv = fatTv;
    this.leftTv = leftTv;
    this.leftView = leftView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.lunchDetailTv = lunchDetailTv;
    this.lunchIv = lunchIv;
    this.lunchRv = lunchRv;
    this.proteinPb = proteinPb;
    this.proteinTv = proteinTv;
  }

  @NonNull
  public static FragmentMealsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for callers that pass none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_meals_home; with attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<FragmentMealsHomeBinding>inflateInternal(inflater, R.layout.fragment_meals_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not applied against
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false go to inflateInternal, so the returned root view is attached to
    // nothing.
    return ViewDataBinding.<FragmentMealsHomeBinding>inflateInternal(inflater, R.layout.fragment_meals_home, null, false, component);
  }

  public static FragmentMealsHomeBinding bind(@NonNull View view) {
    // view must be the root of an already inflated fragment_meals_home layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMealsHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id, which is cast to this type.
    return (FragmentMealsHomeBinding)bind(component, view, R.layout.fragment_meals_home);
  }
}
