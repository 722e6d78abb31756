package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.android.picturexx.business.R;

/**
 * Views of fragment_daily_details: actionBar, dailyDetailRv, showCalendarIv, weekView.
 */
public abstract class FragmentDailyDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MejorCommonTitleBinding actionBar;

  @NonNull
  public final RecyclerView dailyDetailRv;

  @NonNull
  public final ImageView showCalendarIv;

  @NonNull
  public final LayoutWeekViewBinding weekView;

  protected FragmentDailyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MejorCommonTitleBinding actionBar, RecyclerView dailyDetailRv, ImageView showCalendarIv,
      LayoutWeekViewBinding weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.dailyDetailRv = dailyDetailRv;
    this.showCalendarIv = showCalendarIv;
    this.weekView = weekView;
  }

  @NonNull
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_daily_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyDetailsBinding>inflateInternal(inflater, R.layout.fragment_daily_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_daily_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyDetailsBinding>inflateInternal(inflater, R.layout.fragment_daily_details, null, false, component);
  }

  public static FragmentDailyDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDailyDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDailyDetailsBinding)bind(component, view, R.layout.fragment_daily_details);
  }
}
