/*
 * Holds typed references to the views of a FrameLayout-rooted screen layout, so callers reach them
 * as fields instead of doing repeated lookups. The inflate overloads create the tree, optionally
 * attach it to a parent, and hand the root to bind, which alone resolves every child. bind checks
 * each required view in turn and stops at the first absent one, throwing with that view's resource
 * name. Two views, leftMediaContainer and llMask, may be absent and then stay null. The binding is
 * immutable: every field is final and set once by the private constructor.
 */
package com.zaldanor.android.guide.memo51013.databinding;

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
import com.zaldanor.android.guide.memo51013.R;
import com.zaldanor.widget.GlTextView;

public final class BuiMemo51013TmpActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a child lookup: bind stores the root itself here, so content and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final GlTextView continueTv;

  @NonNull
  public final FrameLayout flTopPic;

  @NonNull
  public final FrameLayout flTopVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPurchaseItemFreeTick;

  @NonNull
  public final ImageView ivPurchaseItemMonthTick;

  @NonNull
  public final FrameLayout layoutTryFree;

  /**
   * Null when the inflated layout has no view with this id, so check it before use, unlike the
   * fields marked NonNull.
   */
  @Nullable
  public final FrameLayout leftMediaContainer;

  @NonNull
  public final LinearLayout llFeature1;

  @NonNull
  public final LinearLayout llFeature2;

  @NonNull
  public final LinearLayout llFeature3;

  @NonNull
  public final LinearLayout llFeature4;

  /**
   * Also unchecked in bind, so it is null whenever the layout lacks this id.
   */
  @Nullable
  public final FrameLayout llMask;

  @NonNull
  public final LinearLayout llPurchaseItemFreeTrial;

  @NonNull
  public final LinearLayout llPurchaseItemMonth;

  @NonNull
  public final LottieAnimationView lottieContinueTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final GlTextView reminderTv;

  @NonNull
  public final ScrollView svTop;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView tvDataPolicy;

  @NonNull
  public final GlTextView tvGetUnlimited;

  @NonNull
  public final GlTextView tvMonthTrialIntroPrice;

  @NonNull
  public final GlTextView tvPriceDesc;

  @NonNull
  public final GlTextView tvPurchaseFeatureInfo1;

  @NonNull
  public final TextView tvRestore;

  /**
   * Only bind calls this, after it has already rejected nulls for every NonNull parameter, so the
   * constructor just copies the references.
   */
  private BuiMemo51013TmpActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull GlTextView continueTv, @NonNull FrameLayout flTopPic,
      @NonNull FrameLayout flTopVideo, @NonNull ImageView ivClose,
      @NonNull ImageView ivPurchaseItemFreeTick, @NonNull ImageView ivPurchaseItemMonthTick,
      @NonNull FrameLayout layoutTryFree, @Nullable FrameLayout leftMediaContainer,
      @NonNull LinearLayout llFeature1, @NonNull LinearLayout llFeature2,
      @NonNull LinearLayout llFeature3, @NonNull LinearLayout llFeature4,
      @Nullable FrameLayout llMask, @NonNull LinearLayout llPurchaseItemFreeTrial,
      @NonNull LinearLayout llPurchaseItemMonth, @NonNull LottieAnimationView lottieContinueTv,
      @NonNull PlayerView playerView, @NonNull LinearLayout purchaseLayout,
      @NonNull LinearLayout reminderLayout, @NonNull GlTextView reminderTv,
      @NonNull ScrollView svTop, @NonNull SwitchCompat switch1, @NonNull TextView tvDataPolicy,
      @NonNull GlTextView tvGetUnlimited, @NonNull GlTextView tvMonthTrialIntroPrice,
      @NonNull GlTextView tvPriceDesc, @NonNull GlTextView tvPurchaseFeatureInfo1,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.content = content;
    this.continueTv = continueTv;
    this.flTopPic = flTopPic;
    this.flTopVideo = flTopVideo;
    this.ivClose = ivClose;
    this.ivPurchaseItemFreeTick = ivPurchaseItemFreeTick;
    this.ivPurchaseItemMonthTick = ivPurchaseItemMonthTick;
    this.layoutTryFree = layoutTryFree;
    this.leftMediaContainer = leftMediaContainer;
    this.llFeature1 = llFeature1;
    this.llFeature2 = llFeature2;
    this.llFeature3 = llFeature3;
    this.llFeature4 = llFeature4;
    this.llMask = llMask;
    this.llPurchaseItemFreeTrial = llPurchaseItemFreeTrial;
    this.llPurchaseItemMonth = llPurchaseItemMonth;
    this.lottieContinueTv = lottieContinueTv;
    this.playerView = playerView;
    this.purchaseLayout = purchaseLayout;
    this.reminderLayout = reminderLayout;
    this.reminderTv = reminderTv;
    this.svTop = svTop;
    this.switch1 = switch1;
    this.tvDataPolicy = tvDataPolicy;
    this.tvGetUnlimited = tvGetUnlimited;
    this.tvMonthTrialIntroPrice = tvMonthTrialIntroPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvPurchaseFeatureInfo1 = tvPurchaseFeatureInfo1;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static BuiMemo51013TmpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so a missing required view surfaces as the same
   * NullPointerException whichever entry point is used.
   */
  @NonNull
  public static BuiMemo51013TmpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed to the inflater, so the inflater returns
    // the layout's own root, which bind needs. parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bui_memo51013_tmp_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuiMemo51013TmpActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // view whose lookup just failed.
    int id;
    // Each failed required lookup breaks out of this block instead of throwing inline, so the
    // single throw after it serves every check. Reaching the end of the block means all required
    // views were found.
    missingId: {
      // Casting the root throws ClassCastException if the layout's root is not a FrameLayout,
      // before any child lookup runs.
      FrameLayout content = (FrameLayout) rootView;

      // Lookups run in field order. For example, if continue_tv is present but fl_top_pic is
      // absent, id is left at fl_top_pic and the error names that view, while later views are
      // never searched.
      id = R.id.continue_tv;
      GlTextView continueTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_purchase_item_free_tick;
      ImageView ivPurchaseItemFreeTick = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseItemFreeTick == null) {
        break missingId;
      }

      id = R.id.iv_purchase_item_month_tick;
      ImageView ivPurchaseItemMonthTick = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseItemMonthTick == null) {
        break missingId;
      }

      id = R.id.layout_try_free;
      FrameLayout layoutTryFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryFree == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      id = R.id.left_media_container;
      // There is no null check and no break: a null here flows into the constructor and the
      // Nullable field.
      FrameLayout leftMediaContainer = ViewBindings.findChildViewById(rootView, id);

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

      // Optional view: may be absent from some layout variants
      id = R.id.ll_mask;
      // Left unchecked like leftMediaContainer. The next required lookup overwrites id, so an
      // absent ll_mask never reaches the error message.
      FrameLayout llMask = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_purchase_item_free_trial;
      LinearLayout llPurchaseItemFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseItemFreeTrial == null) {
        break missingId;
      }

      id = R.id.ll_purchase_item_month;
      LinearLayout llPurchaseItemMonth = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseItemMonth == null) {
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
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_data_policy;
      TextView tvDataPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPolicy == null) {
        break missingId;
      }

      id = R.id.tv_get_unlimited;
      GlTextView tvGetUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvGetUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_month_trial_intro_price;
      GlTextView tvMonthTrialIntroPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTrialIntroPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      GlTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_purchase_feature_info_1;
      GlTextView tvPurchaseFeatureInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseFeatureInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root is passed twice, once as
      // rootView and once as content.
      return new BuiMemo51013TmpActivityBinding((FrameLayout) rootView, content, continueTv,
          flTopPic, flTopVideo, ivClose, ivPurchaseItemFreeTick, ivPurchaseItemMonthTick,
          layoutTryFree, leftMediaContainer, llFeature1, llFeature2, llFeature3, llFeature4, llMask,
          llPurchaseItemFreeTrial, llPurchaseItemMonth, lottieContinueTv, playerView, purchaseLayout,
          reminderLayout, reminderTv, svTop, switch1, tvDataPolicy, tvGetUnlimited,
          tvMonthTrialIntroPrice, tvPriceDesc, tvPurchaseFeatureInfo1, tvRestore);
    }
    // Runs only after a break. getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
