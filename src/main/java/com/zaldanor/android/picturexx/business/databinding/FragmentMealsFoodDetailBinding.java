/*
 * Holds typed references to the views of the fragment_meals_food_detail layout and gives static
 * entry points that inflate or bind that layout into this type. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and hand off to ViewDataBinding.
 * The base class then builds a concrete subclass, which passes every view into the protected
 * constructor. The header row is kept as its own nested binding, actionBar, rather than as a plain
 * view. The nutrient views come in matching sets of title, value, rate, ring and percent for
 * carbs, fat and protein.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.widget.CircleProgressBarView;
import com.zaldanor.android.picturexx.widget.ColorCircleProgressBarView;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentMealsFoodDetailBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, not a view; its root view sits inside this layout, and
   * its own views are reached through its fields.
   */
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final GlTextView addBottomTv;

  @NonNull
  public final RelativeLayout addFoodView;

  @NonNull
  public final CircleProgressBarView calCpb;

  @NonNull
  public final TextView calPercentTv;

  @NonNull
  public final CircleProgressBarView carbsCpb;

  @NonNull
  public final TextView carbsPercentTv;

  @NonNull
  public final TextView carbsRateTv;

  @NonNull
  public final TextView carbsTitleTv;

  @NonNull
  public final GlTextView carbsTv;

  /**
   * The only ring here typed as ColorCircleProgressBarView; the per-nutrient and calorie rings
   * below are CircleProgressBarView.
   */
  @NonNull
  public final ColorCircleProgressBarView cpb;

  @NonNull
  public final ImageView factsArrowIv;

  @NonNull
  public final RecyclerView factsRv;

  @NonNull
  public final GlTextView factsTitleTv;

  @NonNull
  public final CircleProgressBarView fatCpb;

  @NonNull
  public final TextView fatPercentTv;

  @NonNull
  public final TextView fatRateTv;

  @NonNull
  public final TextView fatTitleTv;

  @NonNull
  public final GlTextView fatTv;

  @NonNull
  public final TextView hideTv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout mealLl;

  @NonNull
  public final TextView mealTv;

  @NonNull
  public final LinearLayout numberLl;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final GlTextView percentTitleTv;

  @NonNull
  public final CircleProgressBarView proteinCpb;

  @NonNull
  public final TextView proteinPercentTv;

  @NonNull
  public final TextView proteinRateTv;

  @NonNull
  public final TextView proteinTitleTv;

  @NonNull
  public final GlTextView proteinTv;

  @NonNull
  public final LinearLayout servingSizeLl;

  @NonNull
  public final TextView servingSizeTv;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final TextView timeTv;

  protected FragmentMealsFoodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, GlTextView addBottomTv, RelativeLayout addFoodView,
      CircleProgressBarView calCpb, TextView calPercentTv, CircleProgressBarView carbsCpb,
      TextView carbsPercentTv, TextView carbsRateTv, TextView carbsTitleTv, GlTextView carbsTv,
      ColorCircleProgressBarView cpb, ImageView factsArrowIv, RecyclerView factsRv,
      GlTextView factsTitleTv, CircleProgressBarView fatCpb, TextView fatPercentTv,
      TextView fatRateTv, TextView fatTitleTv, GlTextView fatTv, TextView hideTv, TextView leftTv,
      LinearLayout leftView, View line1, View line2, LinearLayout mealLl, TextView mealTv,
      LinearLayout numberLl, TextView numberTv, GlTextView percentTitleTv,
      CircleProgressBarView proteinCpb, TextView proteinPercentTv, TextView proteinRateTv,
      TextView proteinTitleTv, GlTextView proteinTv, LinearLayout servingSizeLl,
      TextView servingSizeTv, LinearLayout timeLl, TextView timeTv) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks. Java
    // requires this call before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once, in the same order as the parameters. Many parameters share
    // the TextView or GlTextView type, so a subclass that passes two of them in swapped order
    // still compiles but wires the wrong view to the field.
    this.actionBar = actionBar;
    this.addBottomTv = addBottomTv;
    this.addFoodView = addFoodView;
    this.calCpb = calCpb;
    this.calPercentTv = calPercentTv;
    this.carbsCpb = carbsCpb;
    this.carbsPercentTv = carbsPercentTv;
    this.carbsRateTv = carbsRateTv;
    this.carbsTitleTv = carbsTitleTv;
    this.carbsTv = carbsTv;
    this.cpb = cpb;
    this.factsArrowIv = factsArrowIv;
    this.factsRv = factsRv;
    this.factsTitleTv = factsTitleTv;
    this.fatCpb = fatCpb;
    this.fatPercentTv = fatPercentTv;
    this.fatRateTv = fatRateTv;
    this.fatTitleTv = fatTitleTv;
    this.fatTv = fatTv;
    this.hideTv = hideTv;
    this.leftTv = leftTv;
    this.leftView = leftView;
    this.line1 = line1;
    this.line2 = line2;
    this.mealLl = mealLl;
    this.mealTv = mealTv;
    this.numberLl = numberLl;
    this.numberTv = numberTv;
    this.percentTitleTv = percentTitleTv;
    this.proteinCpb = proteinCpb;
    this.proteinPercentTv = proteinPercentTv;
    this.proteinRateTv = proteinRateTv;
    this.proteinTitleTv = proteinTitleTv;
    this.proteinTv = proteinTv;
    this.servingSizeLl = servingSizeLl;
    this.servingSizeTv = servingSizeTv;
    this.timeLl = timeLl;
    this.timeTv = timeTv;
  }

  @NonNull
  public static FragmentMealsFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers never handle the component object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealsFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_meals_food_detail under the given parent. With attachToRoot false, root
    // only supplies layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentMealsFoodDetailBinding>inflateInternal(inflater, R.layout.fragment_meals_food_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealsFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent; the four-argument form below also uses the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealsFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means LayoutInflater cannot resolve the root element's layout_
    // attributes against a parent, so the caller sets them when attaching the view.
    return ViewDataBinding.<FragmentMealsFoodDetailBinding>inflateInternal(inflater, R.layout.fragment_meals_food_detail, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated fragment_meals_food_detail layout, not a
   * child inside it.
   */
  public static FragmentMealsFoodDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMealsFoodDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind returns a base-typed binding for the given layout id, so it is cast
    // to this type here.
    return (FragmentMealsFoodDetailBinding)bind(component, view, R.layout.fragment_meals_food_detail);
  }
}
