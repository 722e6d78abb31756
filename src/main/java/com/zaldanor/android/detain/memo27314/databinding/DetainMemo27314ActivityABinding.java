/*
 * Binds the views of the detain_memo27314_activity_a layout to typed fields, so callers reach them
 * without findViewById. inflate builds the layout from XML and hands its root to bind. bind looks
 * up each child by id in a fixed order, then either constructs the binding with all of them or
 * throws naming the first id it could not find. The result keeps its views in final fields, and
 * getRoot returns the FrameLayout the lookups ran under.
 */
package com.zaldanor.android.detain.memo27314.databinding;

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

import com.zaldanor.android.detain.memo27314.R;

/**
 * Holds the views of detain_memo27314_activity_a; every field is non-null once bind returns, since bind
 * throws rather than leave one unset.
 */
public final class DetainMemo27314ActivityABinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView detainMemo27314IvClose;

  @NonNull
  public final TextView detainMemo27314TvDetainContinue;

  @NonNull
  public final TextView detainMemo27314TvRestore;

  @NonNull
  public final TextView detainMemo27314TvThenYearPrice;

  @NonNull
  public final TextView detainMemo27314TvTry7Day;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvHour;

  /**
   * Private, so bind is the only way to get an instance. The fields are final, so a binding keeps
   * the views it was built with, and another inflated layout needs its own bind.
   */
  private DetainMemo27314ActivityABinding(@NonNull FrameLayout rootView,
      @NonNull ImageView detainMemo27314IvClose, @NonNull TextView detainMemo27314TvDetainContinue,
      @NonNull TextView detainMemo27314TvRestore, @NonNull TextView detainMemo27314TvThenYearPrice,
      @NonNull TextView detainMemo27314TvTry7Day, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.detainMemo27314IvClose = detainMemo27314IvClose;
    this.detainMemo27314TvDetainContinue = detainMemo27314TvDetainContinue;
    this.detainMemo27314TvRestore = detainMemo27314TvRestore;
    this.detainMemo27314TvThenYearPrice = detainMemo27314TvThenYearPrice;
    this.detainMemo27314TvTry7Day = detainMemo27314TvTry7Day;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetainMemo27314ActivityABinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent, and the caller
    // adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetainMemo27314ActivityABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.detain_memo27314_activity_a, parent, false);
    // Attaching happens before bind, so if bind throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetainMemo27314ActivityABinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. If tv_day2 and tv_hour are both absent, the block leaves at
    // tv_day2, tv_hour is never looked up, and the error names only tv_day2.
    missingId: {
      id = R.id.detain_memo27314_iv_close;
      // findChildViewById searches the root's descendants, not the root itself. The assignment
      // casts the found view, so a view of another class under this id throws ClassCastException
      // here, not the NullPointerException below.
      ImageView detainMemo27314IvClose = ViewBindings.findChildViewById(rootView, id);
      if (detainMemo27314IvClose == null) {
        break missingId;
      }

      id = R.id.detain_memo27314_tv_detain_continue;
      TextView detainMemo27314TvDetainContinue = ViewBindings.findChildViewById(rootView, id);
      if (detainMemo27314TvDetainContinue == null) {
        break missingId;
      }

      id = R.id.detain_memo27314_tv_restore;
      TextView detainMemo27314TvRestore = ViewBindings.findChildViewById(rootView, id);
      if (detainMemo27314TvRestore == null) {
        break missingId;
      }

      id = R.id.detain_memo27314_tv_then_year_price;
      TextView detainMemo27314TvThenYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (detainMemo27314TvThenYearPrice == null) {
        break missingId;
      }

      id = R.id.detain_memo27314_tv_try7_day;
      TextView detainMemo27314TvTry7Day = ViewBindings.findChildViewById(rootView, id);
      if (detainMemo27314TvTry7Day == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only once every lookup has succeeded, so a root of another
      // class fails here with ClassCastException.
      return new DetainMemo27314ActivityABinding((FrameLayout) rootView, detainMemo27314IvClose,
          detainMemo27314TvDetainContinue, detainMemo27314TvRestore, detainMemo27314TvThenYearPrice,
          detainMemo27314TvTry7Day, tvDay1, tvDay2, tvHour);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:id/entry form, for example ending in
    // id/tv_hour when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
