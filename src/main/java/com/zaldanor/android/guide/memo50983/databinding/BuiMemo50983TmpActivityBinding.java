/*
 * Binds the views of layout bui_memo50983_tmp_activity to typed final fields, covering the week
 * and year purchase rows, the bottom action bar and the content container. The inflate methods
 * create the view tree and pass it to bind. bind resolves each required child by id in a fixed
 * sequence and builds an instance through the private constructor only once all are present. The
 * first absent child ends binding with a NullPointerException carrying that child's resource name.
 * The root FrameLayout is exposed as content and, privately, as rootView through getRoot.
 */
package com.zaldanor.android.guide.memo50983.databinding;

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
import com.zaldanor.android.guide.memo50983.R;
import com.zaldanor.widget.GlTextView;

public final class BuiMemo50983TmpActivityBinding implements ViewBinding {
  /**
   * getRoot returns this. bind, the constructor's only caller, passes the same FrameLayout here
   * and as content, so both fields hold one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself. bind obtains it by casting rootView, not through a child lookup.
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

  /**
   * The week and year tick icons are bound as separate fields, so code can show or hide each one
   * on its own.
   */
  @NonNull
  public final ImageView ivPurchaseTickWeek;

  @NonNull
  public final ImageView ivPurchaseTickYear;

  @NonNull
  public final FrameLayout layoutTryFree;

  @NonNull
  public final LinearLayout llBottomActionBar;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llFeature1;

  @NonNull
  public final LinearLayout llFeature2;

  @NonNull
  public final LinearLayout llFeature3;

  @NonNull
  public final LinearLayout llPurchaseWeek;

  @NonNull
  public final LinearLayout llPurchaseYear;

  @NonNull
  public final LottieAnimationView lottieContinueTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final ScrollView svTop;

  @NonNull
  public final TextView tvGetUnlimited;

  /**
   * Six fields here are declared as GlTextView: tvPolicy, tvPriceCancelAnyTime,
   * tvPurchasePriceWeek, tvPurchasePriceYear, tvSubscript and tvTerms. The matching layout views
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GlTextView tvPolicy;

  @NonNull
  public final GlTextView tvPriceCancelAnyTime;

  @NonNull
  public final GlTextView tvPurchasePriceWeek;

  @NonNull
  public final GlTextView tvPurchasePriceYear;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final GlTextView tvSubscript;

  @NonNull
  public final GlTextView tvTerms;

  /**
   * vBottomSpace and vExtra2 are typed as plain View, so any view class in the layout satisfies
   * them. Only their presence is checked.
   */
  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final View vExtra2;

  /**
   * Private, so every instance comes from bind after all 28 child lookups returned non-null. That
   * keeps each NonNull field annotation true.
   */
  private BuiMemo50983TmpActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView continueTv, @NonNull FrameLayout flTopPic,
      @NonNull FrameLayout flTopVideo, @NonNull ImageView ivClose,
      @NonNull ImageView ivPurchaseTickWeek, @NonNull ImageView ivPurchaseTickYear,
      @NonNull FrameLayout layoutTryFree, @NonNull LinearLayout llBottomActionBar,
      @NonNull LinearLayout llContentContainer, @NonNull LinearLayout llFeature1,
      @NonNull LinearLayout llFeature2, @NonNull LinearLayout llFeature3,
      @NonNull LinearLayout llPurchaseWeek, @NonNull LinearLayout llPurchaseYear,
      @NonNull LottieAnimationView lottieContinueTv, @NonNull PlayerView playerView,
      @NonNull LinearLayout purchaseLayout, @NonNull ScrollView svTop,
      @NonNull TextView tvGetUnlimited, @NonNull GlTextView tvPolicy,
      @NonNull GlTextView tvPriceCancelAnyTime, @NonNull GlTextView tvPurchasePriceWeek,
      @NonNull GlTextView tvPurchasePriceYear, @NonNull TextView tvRestore,
      @NonNull GlTextView tvSubscript, @NonNull GlTextView tvTerms, @NonNull View vBottomSpace,
      @NonNull View vExtra2) {
    this.rootView = rootView;
    this.content = content;
    this.continueTv = continueTv;
    this.flTopPic = flTopPic;
    this.flTopVideo = flTopVideo;
    this.ivClose = ivClose;
    this.ivPurchaseTickWeek = ivPurchaseTickWeek;
    this.ivPurchaseTickYear = ivPurchaseTickYear;
    this.layoutTryFree = layoutTryFree;
    this.llBottomActionBar = llBottomActionBar;
    this.llContentContainer = llContentContainer;
    this.llFeature1 = llFeature1;
    this.llFeature2 = llFeature2;
    this.llFeature3 = llFeature3;
    this.llPurchaseWeek = llPurchaseWeek;
    this.llPurchaseYear = llPurchaseYear;
    this.lottieContinueTv = lottieContinueTv;
    this.playerView = playerView;
    this.purchaseLayout = purchaseLayout;
    this.svTop = svTop;
    this.tvGetUnlimited = tvGetUnlimited;
    this.tvPolicy = tvPolicy;
    this.tvPriceCancelAnyTime = tvPriceCancelAnyTime;
    this.tvPurchasePriceWeek = tvPurchasePriceWeek;
    this.tvPurchasePriceYear = tvPurchasePriceYear;
    this.tvRestore = tvRestore;
    this.tvSubscript = tvSubscript;
    this.tvTerms = tvTerms;
    this.vBottomSpace = vBottomSpace;
    this.vExtra2 = vExtra2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuiMemo50983TmpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means layout_ attributes on the root element yield no LayoutParams. The
    // root stays detached until the caller attaches getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuiMemo50983TmpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root rather than parent, which is what
    // bind expects. Attaching is done by the explicit addView below, while parent still supplies
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.bui_memo50983_tmp_activity, parent, false);
    // When attachToParent is true, a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuiMemo50983TmpActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The block holds 28 sequential lookups. Control reaches the return at its end only when none
    // of them breaks out.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child is
      // looked up.
      FrameLayout content = (FrameLayout) rootView;

      // Order matters for the report. If continue_tv and v_extra_2 are both absent, the check for
      // continue_tv runs first and its id is the one in the message.
      id = R.id.continue_tv;
      // findChildViewById looks only among the views below rootView, never at rootView itself, and
      // yields null when no view has the id.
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

      // The tick images for the week and year rows are both required. A layout holding only one of
      // them fails binding at the missing one.
      id = R.id.iv_purchase_tick_week;
      ImageView ivPurchaseTickWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseTickWeek == null) {
        break missingId;
      }

      id = R.id.iv_purchase_tick_year;
      ImageView ivPurchaseTickYear = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseTickYear == null) {
        break missingId;
      }

      id = R.id.layout_try_free;
      FrameLayout layoutTryFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryFree == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action_bar;
      LinearLayout llBottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActionBar == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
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

      // The two purchase rows are checked week first, then year. A layout lacking both reports
      // ll_purchase_week.
      id = R.id.ll_purchase_week;
      LinearLayout llPurchaseWeek = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseWeek == null) {
        break missingId;
      }

      id = R.id.ll_purchase_year;
      LinearLayout llPurchaseYear = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseYear == null) {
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

      id = R.id.tv_get_unlimited;
      TextView tvGetUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvGetUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      GlTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_price_cancel_any_time;
      GlTextView tvPriceCancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCancelAnyTime == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price_week;
      GlTextView tvPurchasePriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePriceWeek == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price_year;
      GlTextView tvPurchasePriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePriceYear == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_subscript;
      GlTextView tvSubscript = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscript == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      GlTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.v_bottom_space;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      // This is the last lookup. id keeps its value from the failing check, so after a break it
      // always names the view that was absent.
      id = R.id.v_extra_2;
      View vExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (vExtra2 == null) {
        break missingId;
      }

      // rootView is cast once more for the private field. It is the same object already passed as
      // content, so both references stay identical.
      return new BuiMemo50983TmpActivityBinding((FrameLayout) rootView, content, continueTv,
          flTopPic, flTopVideo, ivClose, ivPurchaseTickWeek, ivPurchaseTickYear, layoutTryFree,
          llBottomActionBar, llContentContainer, llFeature1, llFeature2, llFeature3,
          llPurchaseWeek, llPurchaseYear, lottieContinueTv, playerView, purchaseLayout, svTop,
          tvGetUnlimited, tvPolicy, tvPriceCancelAnyTime, tvPurchasePriceWeek, tvPurchasePriceYear,
          tvRestore, tvSubscript, tvTerms, vBottomSpace, vExtra2);
    }
    // getResourceName converts the numeric id into its package:type/entry form, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate get this exception as thrown; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
