/*
 * Gives typed access to the views of the fragment_meals_meal_detail layout: text views, two
 * RecyclerViews, a RelativeLayout and two plain Views. Each static entry point either inflates
 * that layout or binds a view already inflated from it. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the ones that take one. The views themselves come
 * from a concrete subclass, which hands each one to the protected constructor once; after that the
 * fields are final and marked non-null.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentMealsMealDetailBinding extends ViewDataBinding {
  @NonNull
  public final GlTextView addFoodBottomTv;

  @NonNull
  public final TextView addFoodTv;

  @NonNull
  public final RelativeLayout addFoodView;

  @NonNull
  public final TextView calTv;

  @NonNull
  public final TextView calUnitTv;

  @NonNull
  public final TextView carbsTv;

  @NonNull
  public final TextView carbsUnitTv;

  @NonNull
  public final RecyclerView compositionRv;

  @NonNull
  public final GlTextView compositionTv;

  @NonNull
  public final TextView fatTv;

  @NonNull
  public final TextView fatUnitTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView nutritionalRv;

  @NonNull
  public final GlTextView nutritionalTv;

  @NonNull
  public final TextView proteinTv;

  @NonNull
  public final TextView proteinUnitTv;

  /**
   * Arguments arrive in field-declaration order and are stored unchanged. A subclass must pass
   * them in exactly this order, because many neighbouring parameters share a type (TextView,
   * GlTextView, RecyclerView). A swapped pair would still compile but would put the wrong view in
   * a field.
   */
  protected FragmentMealsMealDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlTextView addFoodBottomTv, TextView addFoodTv, RelativeLayout addFoodView, TextView calTv,
      TextView calUnitTv, TextView carbsTv, TextView carbsUnitTv, RecyclerView compositionRv,
      GlTextView compositionTv, TextView fatTv, TextView fatUnitTv, View line1, View line2,
      RecyclerView nutritionalRv, GlTextView nutritionalTv, TextView proteinTv,
      TextView proteinUnitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFoodBottomTv = addFoodBottomTv;
    this.addFoodTv = addFoodTv;
    this.addFoodView = addFoodView;
    this.calTv = calTv;
    this.calUnitTv = calUnitTv;
    this.carbsTv = carbsTv;
    this.carbsUnitTv = carbsUnitTv;
    this.compositionRv = compositionRv;
    this.compositionTv = compositionTv;
    this.fatTv = fatTv;
    this.fatUnitTv = fatUnitTv;
    this.line1 = line1;
    this.line2 = line2;
    this.nutritionalRv = nutritionalRv;
    this.nutritionalTv = nutritionalTv;
    this.proteinTv = proteinTv;
    this.proteinUnitTv = proteinUnitTv;
  }

  /**
   * Uses the process-wide default component. When attachToRoot is true the new view becomes a
   * child of root; otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentMealsMealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealsMealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMealsMealDetailBinding>inflateInternal(inflater, R.layout.fragment_meals_meal_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and no attaching, so the returned root view gets no container layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentMealsMealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealsMealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMealsMealDetailBinding>inflateInternal(inflater, R.layout.fragment_meals_meal_detail, null, false, component);
  }

  /**
   * For a view already inflated from fragment_meals_meal_detail, such as a fragment's root. The
   * general bind's result is cast to this type, so the view must come from that layout.
   */
  public static FragmentMealsMealDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMealsMealDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMealsMealDetailBinding)bind(component, view, R.layout.fragment_meals_meal_detail);
  }
}
