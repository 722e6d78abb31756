package com.zaldanor.android.picturexx.recognize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldanor.android.picturexx.recognize.R;
import com.zaldanor.base.widget.CommonCountView;
import com.zaldanor.base.widget.ImageViewer;

/**
 * Base type exposing the views of fragment_compare_page that carry ids.
 */
public abstract class FragmentComparePageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final CommonCountView cvIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageViewer ivRaw;

  @NonNull
  public final LinearLayout llBottomInfoContainer;

  @NonNull
  public final LinearLayout llCopyrightsContainer;

  /**
   * Typed as ViewPager2, so pages are set through its adapter and current item.
   */
  @NonNull
  public final ViewPager2 rvImages;

  @NonNull
  public final TextView tvCopyrightContent;

  @NonNull
  public final TextView tvCopyrightSymbol;

  @NonNull
  public final TextView tvFlowerInfo;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must
   * match each view to its parameter by name. Swapping ivNext and ivPrevious would still compile,
   * since both are ImageView, but would wire the buttons backwards.
   */
  protected FragmentComparePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemContainer, CommonCountView cvIndicator, ImageView ivBack,
      ImageView ivNext, ImageView ivPrevious, ImageViewer ivRaw, LinearLayout llBottomInfoContainer,
      LinearLayout llCopyrightsContainer, ViewPager2 rvImages, TextView tvCopyrightContent,
      TextView tvCopyrightSymbol, TextView tvFlowerInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemContainer = clItemContainer;
    this.cvIndicator = cvIndicator;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivRaw = ivRaw;
    this.llBottomInfoContainer = llBottomInfoContainer;
    this.llCopyrightsContainer = llCopyrightsContainer;
    this.rvImages = rvImages;
    this.tvCopyrightContent = tvCopyrightContent;
    this.tvCopyrightSymbol = tvCopyrightSymbol;
    this.tvFlowerInfo = tvFlowerInfo;
  }

  @NonNull
  public static FragmentComparePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComparePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentComparePageBinding>inflateInternal(inflater, R.layout.fragment_compare_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComparePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComparePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentComparePageBinding>inflateInternal(inflater, R.layout.fragment_compare_page, null, false, component);
  }

  public static FragmentComparePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComparePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentComparePageBinding)bind(component, view, R.layout.fragment_compare_page);
  }
}
