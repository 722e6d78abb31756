/*
 * Binds the views of the bui_memo27474_tmp_activity layout to typed fields. The FrameLayout root
 * is exposed both through getRoot and as content, and twenty-four further views are found under it
 * by id, among them a media3 PlayerView, a Lottie animation view, a SwitchCompat and three
 * GlTextView fields. inflate builds the layout from XML and passes its root to bind. bind finds
 * each child in a fixed order, then either constructs the binding or throws naming the first
 * missing id.
 */
package com.zaldanor.android.guide.memo27474.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldanor.android.guide.memo27474.R;
import com.zaldanor.widget.GlTextView;

/**
 * Holds the views of bui_memo27474_tmp_activity; every field is non-null once bind returns, since bind
 * throws rather than leave one unset.
 */
public final class BuiMemo27474TmpActivityBinding implements ViewBinding {
  /**
   * Holds the same reference as content; both come from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so anything done through content shows on getRoot() too.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final FrameLayout flTopPic;

  @NonNull
  public final FrameLayout flTopVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final FrameLayout layoutTryFree;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LottieAnimationView lottieContinueTv;

  @NonNull
  public final LinearLayout monthLl;

  @NonNull
  public final TextView monthTv;

  /**
   * The binding only holds this view; setting up a player and releasing it are left to the code
   * that uses the binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout reminderLayout;

  /**
   * reminderTv, tvAa and year1TopTv are typed as GlTextView, so the view under each of these ids
   * must be a GlTextView, or bind fails its cast.
   */
  @NonNull
  public final GlTextView reminderTv;

  @NonNull
  public final ScrollView svTop;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final GlTextView tvAa;

  @NonNull
  public final TextView tvDataPolicy;

  @NonNull
  public final TextView tvGetUnlimited;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final LinearLayout year1Ll;

  @NonNull
  public final GlTextView year1TopTv;

  @NonNull
  public final TextView year1Tv;

  @NonNull
  public final LinearLayout year2Ll;

  @NonNull
  public final TextView year2Tv;

  /**
   * Private, and called only by bind with views already checked for null, so the NonNull
   * annotations hold for every instance. Fields are final, so a new layout needs a new bind.
   */
  private BuiMemo27474TmpActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView continueTv, @NonNull FrameLayout flTopPic,
      @NonNull FrameLayout flTopVideo, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutPrice, @NonNull FrameLayout layoutTryFree,
      @NonNull LinearLayout llContentContainer, @NonNull LottieAnimationView lottieContinueTv,
      @NonNull LinearLayout monthLl, @NonNull TextView monthTv, @NonNull PlayerView playerView,
      @NonNull LinearLayout reminderLayout, @NonNull GlTextView reminderTv,
      @NonNull ScrollView svTop, @NonNull SwitchCompat switch1, @NonNull GlTextView tvAa,
      @NonNull TextView tvDataPolicy, @NonNull TextView tvGetUnlimited, @NonNull TextView tvRestore,
      @NonNull LinearLayout year1Ll, @NonNull GlTextView year1TopTv, @NonNull TextView year1Tv,
      @NonNull LinearLayout year2Ll, @NonNull TextView year2Tv) {
    this.rootView = rootView;
    this.content = content;
    this.continueTv = continueTv;
    this.flTopPic = flTopPic;
    this.flTopVideo = flTopVideo;
    this.ivClose = ivClose;
    this.layoutPrice = layoutPrice;
    this.layoutTryFree = layoutTryFree;
    this.llContentContainer = llContentContainer;
    this.lottieContinueTv = lottieContinueTv;
    this.monthLl = monthLl;
    this.monthTv = monthTv;
    this.playerView = playerView;
    this.reminderLayout = reminderLayout;
    this.reminderTv = reminderTv;
    this.svTop = svTop;
    this.switch1 = switch1;
    this.tvAa = tvAa;
    this.tvDataPolicy = tvDataPolicy;
    this.tvGetUnlimited = tvGetUnlimited;
    this.tvRestore = tvRestore;
    this.year1Ll = year1Ll;
    this.year1TopTv = year1TopTv;
    this.year1Tv = year1Tv;
    this.year2Ll = year2Ll;
    this.year2Tv = year2Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuiMemo27474TmpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent, and the caller
    // adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuiMemo27474TmpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bui_memo27474_tmp_activity, parent, false);
    // Attaching happens before bind, so if bind throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuiMemo27474TmpActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow field order. If month_tv and tv_restore are both absent, the block leaves at
    // month_tv and tv_restore is never looked up, so supplying one missing view can reveal the
    // next missing one on the following run.
    missingId: {
      // content is the root itself and needs no lookup.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.continue_tv;
      // findChildViewById returns null when no descendant has the id. The assignment casts the
      // found view, so a view of another class under this id throws ClassCastException here, not
      // the NullPointerException at the end.
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.fl_top_pic;
      FrameLayout flTopPic = ViewBindings.findChildViewById(rootView, id);
      if (flTopPic == null) {
        break missingId;
      }

      id = R.id.fl_top_video;
      FrameLayout flTopVideo = ViewBindings.findChildViewById(rootView, id);
      if (flTopVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_try_free;
      FrameLayout layoutTryFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryFree == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.lottie_continue_tv;
      LottieAnimationView lottieContinueTv = ViewBindings.findChildViewById(rootView, id);
      if (lottieContinueTv == null) {
        break missingId;
      }

      id = R.id.month_ll;
      LinearLayout monthLl = ViewBindings.findChildViewById(rootView, id);
      if (monthLl == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.player_view;
      // PlayerView comes from media3-ui; the view under player_view must be a PlayerView or a
      // subclass of it for this assignment's cast to pass.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_tv;
      GlTextView reminderTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderTv == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ScrollView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.switch1;
      // Typed as appcompat's SwitchCompat, not the platform Switch, which is not a subclass of it;
      // a platform Switch under switch1 would fail this cast.
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_aa;
      GlTextView tvAa = ViewBindings.findChildViewById(rootView, id);
      if (tvAa == null) {
        break missingId;
      }

      id = R.id.tv_data_policy;
      TextView tvDataPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPolicy == null) {
        break missingId;
      }

      id = R.id.tv_get_unlimited;
      TextView tvGetUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvGetUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.year1_ll;
      LinearLayout year1Ll = ViewBindings.findChildViewById(rootView, id);
      if (year1Ll == null) {
        break missingId;
      }

      id = R.id.year1_top_tv;
      GlTextView year1TopTv = ViewBindings.findChildViewById(rootView, id);
      if (year1TopTv == null) {
        break missingId;
      }

      id = R.id.year1_tv;
      TextView year1Tv = ViewBindings.findChildViewById(rootView, id);
      if (year1Tv == null) {
        break missingId;
      }

      id = R.id.year2_ll;
      LinearLayout year2Ll = ViewBindings.findChildViewById(rootView, id);
      if (year2Ll == null) {
        break missingId;
      }

      id = R.id.year2_tv;
      TextView year2Tv = ViewBindings.findChildViewById(rootView, id);
      if (year2Tv == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. rootView is passed twice, once as the
      // private root and once through content.
      return new BuiMemo27474TmpActivityBinding((FrameLayout) rootView, content, continueTv,
          flTopPic, flTopVideo, ivClose, layoutPrice, layoutTryFree, llContentContainer,
          lottieContinueTv, monthLl, monthTv, playerView, reminderLayout, reminderTv, svTop,
          switch1, tvAa, tvDataPolicy, tvGetUnlimited, tvRestore, year1Ll, year1TopTv, year1Tv,
          year2Ll, year2Tv);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:id/entry form, for example ending in
    // id/month_tv when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
