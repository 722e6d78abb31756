/*
 * Binds the views of layout bui_memo50982_tmp_activity to typed final fields, so callers reach
 * each child without their own findViewById calls. Either inflate method builds the view tree and
 * passes it to bind. bind looks up each required child by id, one after another, and calls the
 * private constructor only when all of them are present. If one child is absent, binding stops
 * with a NullPointerException that names that id. The FrameLayout root is held twice: privately as
 * rootView for getRoot, and publicly as content.
 */
package com.zaldanor.android.guide.memo50982.databinding;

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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldanor.android.guide.memo50982.R;
import com.zaldanor.widget.GlTextView;

public final class BuiMemo50982TmpActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. The only caller of the constructor is bind, which passes the same object
   * here and as content, so the two fields always refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root FrameLayout itself, not a child. bind casts the root instead of searching for
   * an id.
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
  public final FrameLayout layoutTryFree;

  @NonNull
  public final LinearLayout llFeature1;

  @NonNull
  public final LinearLayout llFeature2;

  @NonNull
  public final LinearLayout llFeature3;

  @NonNull
  public final LinearLayout llFeature4;

  @NonNull
  public final FrameLayout llMask;

  @NonNull
  public final LottieAnimationView lottieContinueTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final ScrollView svTop;

  @NonNull
  public final TextView tvDataPolicy;

  /**
   * Declared as GlTextView, so the view carrying tv_feature_4 must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GlTextView tvFeature4;

  @NonNull
  public final TextView tvGetUnlimited;

  @NonNull
  public final GlTextView tvPriceCancelAnyTime;

  @NonNull
  public final TextView tvRestore;

  /**
   * Private, so instances come only from bind, after every child has been found non-null. That is
   * what makes the NonNull annotations on the public fields hold.
   */
  private BuiMemo50982TmpActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView continueTv, @NonNull FrameLayout flTopPic, @NonNull FrameLayout flTopVideo,
      @NonNull ImageView ivClose, @NonNull FrameLayout layoutTryFree, @NonNull LinearLayout llFeature1,
      @NonNull LinearLayout llFeature2, @NonNull LinearLayout llFeature3,
      @NonNull LinearLayout llFeature4, @NonNull FrameLayout llMask,
      @NonNull LottieAnimationView lottieContinueTv, @NonNull PlayerView playerView,
      @NonNull LinearLayout purchaseLayout, @NonNull ScrollView svTop,
      @NonNull TextView tvDataPolicy, @NonNull GlTextView tvFeature4,
      @NonNull TextView tvGetUnlimited, @NonNull GlTextView tvPriceCancelAnyTime,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.content = content;
    this.continueTv = continueTv;
    this.flTopPic = flTopPic;
    this.flTopVideo = flTopVideo;
    this.ivClose = ivClose;
    this.layoutTryFree = layoutTryFree;
    this.llFeature1 = llFeature1;
    this.llFeature2 = llFeature2;
    this.llFeature3 = llFeature3;
    this.llFeature4 = llFeature4;
    this.llMask = llMask;
    this.lottieContinueTv = lottieContinueTv;
    this.playerView = playerView;
    this.purchaseLayout = purchaseLayout;
    this.svTop = svTop;
    this.tvDataPolicy = tvDataPolicy;
    this.tvFeature4 = tvFeature4;
    this.tvGetUnlimited = tvGetUnlimited;
    this.tvPriceCancelAnyTime = tvPriceCancelAnyTime;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuiMemo50982TmpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element produce no LayoutParams. The returned
    // root is not attached to anything until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuiMemo50982TmpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent only supplies LayoutParams for
    // the root, and inflate then returns the root itself rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.bui_memo50982_tmp_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuiMemo50982TmpActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // All 19 lookups sit inside this labeled block. The return at its end is reached only if none
    // of them breaks out.
    missingId: {
      // If the layout's root is not a FrameLayout, this cast throws ClassCastException before any
      // child is searched.
      FrameLayout content = (FrameLayout) rootView;

      // Checks run in this fixed order, and only the first absent view is reported. If continue_tv
      // and tv_restore are both missing, the message names continue_tv.
      id = R.id.continue_tv;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id.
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

      id = R.id.layout_try_free;
      FrameLayout layoutTryFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryFree == null) {
        break missingId;
      }

      id = R.id.ll_feature_1;
      LinearLayout llFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature1 == null) {
        break missingId;
      }

      id = R.id.ll_feature_2;
      LinearLayout llFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature2 == null) {
        break missingId;
      }

      id = R.id.ll_feature_3;
      LinearLayout llFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature3 == null) {
        break missingId;
      }

      id = R.id.ll_feature_4;
      LinearLayout llFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature4 == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      FrameLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.lottie_continue_tv;
      LottieAnimationView lottieContinueTv = ViewBindings.findChildViewById(rootView, id);
      if (lottieContinueTv == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ScrollView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_data_policy;
      TextView tvDataPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPolicy == null) {
        break missingId;
      }

      id = R.id.tv_feature_4;
      GlTextView tvFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature4 == null) {
        break missingId;
      }

      id = R.id.tv_get_unlimited;
      TextView tvGetUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvGetUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_price_cancel_any_time;
      GlTextView tvPriceCancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCancelAnyTime == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as content.
      return new BuiMemo50982TmpActivityBinding((FrameLayout) rootView, content, continueTv,
          flTopPic, flTopVideo, ivClose, layoutTryFree, llFeature1, llFeature2, llFeature3,
          llFeature4, llMask, lottieContinueTv, playerView, purchaseLayout, svTop, tvDataPolicy,
          tvFeature4, tvGetUnlimited, tvPriceCancelAnyTime, tvRestore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
