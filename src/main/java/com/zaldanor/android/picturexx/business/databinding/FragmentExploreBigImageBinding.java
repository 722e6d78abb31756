/*
 * Holds typed references to every view with an id in the fragment_explore_big_image layout, and
 * offers static factories that inflate that layout or bind an existing view tree to it. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. The twin hands R.layout.fragment_explore_big_image to ViewDataBinding, which
 * returns the binding the data binding library maps to that layout. The constructor only stores
 * the views it is given, and the final fields stay tied to the one view tree they came from.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * Views of fragment_explore_big_image: beansDataTv, calorieDataTv, dairyDataTv, darkGreenDataTv,
 * fruitDataTv, grainsDataTv, imageSv, imageView, meatsPoultryEggsTv, nutsSeedsDataTv,
 * otherVegetablesDataTv, proteinFoodsDataTv, redAndOrangeDataTv, refinedGrainsDataTv,
 * seafoodDataTv, starchyDataTv, vegetablesDataTv, wholeGrainsDataTv.
 */
public abstract class FragmentExploreBigImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView beansDataTv;

  @NonNull
  public final TextView calorieDataTv;

  @NonNull
  public final TextView dairyDataTv;

  @NonNull
  public final TextView darkGreenDataTv;

  @NonNull
  public final TextView fruitDataTv;

  @NonNull
  public final TextView grainsDataTv;

  /**
   * The only ScrollView here; imageView is reached through this field, not through it.
   */
  @NonNull
  public final ScrollView imageSv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView meatsPoultryEggsTv;

  @NonNull
  public final TextView nutsSeedsDataTv;

  @NonNull
  public final TextView otherVegetablesDataTv;

  @NonNull
  public final TextView proteinFoodsDataTv;

  @NonNull
  public final TextView redAndOrangeDataTv;

  @NonNull
  public final TextView refinedGrainsDataTv;

  @NonNull
  public final TextView seafoodDataTv;

  @NonNull
  public final TextView starchyDataTv;

  @NonNull
  public final TextView vegetablesDataTv;

  @NonNull
  public final TextView wholeGrainsDataTv;

  /**
   * View arguments come in alphabetical order of field name, not layout order. A subclass must
   * pass them in exactly this order: most share the TextView type, so a swap would still compile
   * but wire the wrong view. _localFieldCount tells ViewDataBinding how many observable local
   * fields this binding watches.
   */
  protected FragmentExploreBigImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView beansDataTv, TextView calorieDataTv, TextView dairyDataTv,
      TextView darkGreenDataTv, TextView fruitDataTv, TextView grainsDataTv, ScrollView imageSv,
      ImageView imageView, TextView meatsPoultryEggsTv, TextView nutsSeedsDataTv,
      TextView otherVegetablesDataTv, TextView proteinFoodsDataTv, TextView redAndOrangeDataTv,
      TextView refinedGrainsDataTv, TextView seafoodDataTv, TextView starchyDataTv,
      TextView vegetablesDataTv, TextView wholeGrainsDataTv) {
    // The parent must be set up before the fields are assigned, as Java requires super first.
    super(_bindingComponent, _root, _localFieldCount);
    this.beansDataTv = beansDataTv;
    this.calorieDataTv = calorieDataTv;
    this.dairyDataTv = dairyDataTv;
    this.darkGreenDataTv = darkGreenDataTv;
    this.fruitDataTv = fruitDataTv;
    this.grainsDataTv = grainsDataTv;
    this.imageSv = imageSv;
    this.imageView = imageView;
    this.meatsPoultryEggsTv = meatsPoultryEggsTv;
    this.nutsSeedsDataTv = nutsSeedsDataTv;
    this.otherVegetablesDataTv = otherVegetablesDataTv;
    this.proteinFoodsDataTv = proteinFoodsDataTv;
    this.redAndOrangeDataTv = redAndOrangeDataTv;
    this.refinedGrainsDataTv = refinedGrainsDataTv;
    this.seafoodDataTv = seafoodDataTv;
    this.starchyDataTv = starchyDataTv;
    this.vegetablesDataTv = vegetablesDataTv;
    this.wholeGrainsDataTv = wholeGrainsDataTv;
  }

  /**
   * The default component may be null. root supplies layout params for the inflated view even when
   * attachToRoot is false, as with LayoutInflater.
   */
  @NonNull
  public static FragmentExploreBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_big_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what gets inflated. The explicit type argument lets the caller receive
    // this type without a cast.
    return ViewDataBinding.<FragmentExploreBigImageBinding>inflateInternal(inflater, R.layout.fragment_explore_big_image, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentExploreBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_explore_big_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExploreBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so this is the same as the three-argument form with no container.
    return ViewDataBinding.<FragmentExploreBigImageBinding>inflateInternal(inflater, R.layout.fragment_explore_big_image, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_explore_big_image tree.
   */
  public static FragmentExploreBigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExploreBigImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to the inherited static ViewDataBinding.bind(Object, View, int). The cast holds
    // only if the binding mapped to this layout id is of this type.
    return (FragmentExploreBigImageBinding)bind(component, view, R.layout.fragment_explore_big_image);
  }
}
