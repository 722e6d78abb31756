/*
 * Declares eleven typed view references for the fragment_my_plan_item layout, set once by the
 * constructor, together with static helpers that inflate the layout or attach to an existing view.
 * The overloads without a component argument fetch the default component from DataBindingUtil and
 * call the overload that takes one. That overload goes to the base class with this layout id, and
 * a subclass supplies the views.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.widget.GlTextView;

public abstract class FragmentMyPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final GlTextView goalTv;

  @NonNull
  public final TextView goalUnitTv;

  @NonNull
  public final TextView goalValueTv;

  @NonNull
  public final ImageView guideImageIv;

  @NonNull
  public final GlTextView guideSubtitleTv;

  @NonNull
  public final GlTextView guideTitleTv;

  @NonNull
  public final LinearLayout mealImagesOneView;

  @NonNull
  public final LinearLayout mealImagesTwoView;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView previousIv;

  /**
   * Parameters arrive in alphabetical order of field name, and callers must pass each view in the
   * matching position; swapping two of the same type would compile but bind the wrong view.
   */
  protected FragmentMyPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, GlTextView goalTv, TextView goalUnitTv, TextView goalValueTv,
      ImageView guideImageIv, GlTextView guideSubtitleTv, GlTextView guideTitleTv,
      LinearLayout mealImagesOneView, LinearLayout mealImagesTwoView, ImageView nextIv,
      ImageView previousIv) {
    // The base constructor receives the component, root and local field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.goalTv = goalTv;
    this.goalUnitTv = goalUnitTv;
    this.goalValueTv = goalValueTv;
    this.guideImageIv = guideImageIv;
    this.guideSubtitleTv = guideSubtitleTv;
    this.guideTitleTv = guideTitleTv;
    this.mealImagesOneView = mealImagesOneView;
    this.mealImagesTwoView = mealImagesTwoView;
    this.nextIv = nextIv;
    this.previousIv = previousIv;
  }

  @NonNull
  public static FragmentMyPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPlanItemBinding>inflateInternal(inflater, R.layout.fragment_my_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view gets no layout parameters from one and is not
    // attached.
    return ViewDataBinding.<FragmentMyPlanItemBinding>inflateInternal(inflater, R.layout.fragment_my_plan_item, null, false, component);
  }

  public static FragmentMyPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view looked up by this layout id; the cast holds only when view is
    // the root of fragment_my_plan_item.
    return (FragmentMyPlanItemBinding)bind(component, view, R.layout.fragment_my_plan_item);
  }
}
