/*
 * View binding for the retain_memo27315_activity_a layout. The inflate overloads inflate the
 * layout without attaching it and then call bind. bind looks up six child views by id in a fixed
 * order and passes them, with the root cast to FrameLayout, to the private constructor.
 */
package com.zaldanor.android.retain.memo27315.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.retain.memo27315.R;

/**
 * Holds the views of retain_memo27315_activity_a; every field is non-null once bind returns, since bind
 * throws rather than leave one unset.
 */
public final class RetainMemo27315ActivityABinding implements ViewBinding {
  /**
   * Kept private. ViewBinding exposes it through getRoot, typed as FrameLayout so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView retainMemo27315IvClose;

  @NonNull
  public final TextView retainMemo27315TvDetainContinue;

  @NonNull
  public final TextView retainMemo27315TvRestore;

  @NonNull
  public final TextView retainMemo27315TvThenYearPrice;

  @NonNull
  public final TextView retainMemo27315TvTry7Day;

  @NonNull
  public final TextView tvFeature4;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been looked up
   * first.
   */
  private RetainMemo27315ActivityABinding(@NonNull FrameLayout rootView,
      @NonNull ImageView retainMemo27315IvClose, @NonNull TextView retainMemo27315TvDetainContinue,
      @NonNull TextView retainMemo27315TvRestore, @NonNull TextView retainMemo27315TvThenYearPrice,
      @NonNull TextView retainMemo27315TvTry7Day, @NonNull TextView tvFeature4) {
    this.rootView = rootView;
    this.retainMemo27315IvClose = retainMemo27315IvClose;
    this.retainMemo27315TvDetainContinue = retainMemo27315TvDetainContinue;
    this.retainMemo27315TvRestore = retainMemo27315TvRestore;
    this.retainMemo27315TvThenYearPrice = retainMemo27315TvThenYearPrice;
    this.retainMemo27315TvTry7Day = retainMemo27315TvTry7Day;
    this.tvFeature4 = tvFeature4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetainMemo27315ActivityABinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetainMemo27315ActivityABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.retain_memo27315_activity_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached. With attachToParent true,
    // a missing id therefore throws after the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static RetainMemo27315ActivityABinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. If both the restore and feature views are missing, the message
    // names retain_memo27315_tv_restore.
    missingId: {
      id = R.id.retain_memo27315_iv_close;
      // findChildViewById searches the views under rootView. Null here means the layout has no
      // view with this id.
      ImageView retainMemo27315IvClose = ViewBindings.findChildViewById(rootView, id);
      if (retainMemo27315IvClose == null) {
        break missingId;
      }

      id = R.id.retain_memo27315_tv_detain_continue;
      TextView retainMemo27315TvDetainContinue = ViewBindings.findChildViewById(rootView, id);
      if (retainMemo27315TvDetainContinue == null) {
        break missingId;
      }

      id = R.id.retain_memo27315_tv_restore;
      TextView retainMemo27315TvRestore = ViewBindings.findChildViewById(rootView, id);
      if (retainMemo27315TvRestore == null) {
        break missingId;
      }

      id = R.id.retain_memo27315_tv_then_year_price;
      TextView retainMemo27315TvThenYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (retainMemo27315TvThenYearPrice == null) {
        break missingId;
      }

      id = R.id.retain_memo27315_tv_try7_day;
      TextView retainMemo27315TvTry7Day = ViewBindings.findChildViewById(rootView, id);
      if (retainMemo27315TvTry7Day == null) {
        break missingId;
      }

      id = R.id.tv_feature4;
      TextView tvFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new RetainMemo27315ActivityABinding((FrameLayout) rootView, retainMemo27315IvClose,
          retainMemo27315TvDetainContinue, retainMemo27315TvRestore, retainMemo27315TvThenYearPrice,
          retainMemo27315TvTry7Day, tvFeature4);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name form, so the message reads, for example,
    // "Missing required view with ID: <package>:id/tv_feature4".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
