/*
 * Holds typed references to the views of one layout and builds them from either a LayoutInflater
 * or an already inflated root. Both inflate overloads end in bind, which looks up 35 child views
 * by ID in a fixed order and passes them, with the root, to the private constructor. The first
 * missing ID aborts the whole lookup with a NullPointerException naming that resource. The root
 * must be a FrameLayout because bind casts it directly, and it is stored twice, as rootView behind
 * getRoot and as the public content field. All references are final, so a binding always reflects
 * the view tree it was created from.
 */
package com.zaldanor.android.guide.memo50973.databinding;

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
import com.zaldanor.android.guide.memo50973.R;
import com.zaldanor.widget.GlTextView;

public final class BuiMemo50973TmpActivityBinding implements ViewBinding {
  /**
   * Same object as content; kept private so getRoot can return it typed as FrameLayout, narrowing
   * the ViewBinding return type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so content and getRoot() refer to
   * the same FrameLayout.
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
  public final LinearLayout llLogoContainer;

  @NonNull
  public final FrameLayout llMask;

  @NonNull
  public final LottieAnimationView lottieContinueTv;

  @NonNull
  public final LinearLayout monthLl;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final LinearLayout quarterLl;

  @NonNull
  public final ScrollView svTop;

  @NonNull
  public final GlTextView tvAa;

  @NonNull
  public final TextView tvDataPolicy;

  @NonNull
  public final TextView tvGetUnlimited;

  /**
   * First of five monthly fields; the quarter and yearly sets mirror it with the same suffixes. A
   * view added to any set needs a matching field, constructor parameter, assignment and lookup in
   * bind, all lined up in the same order.
   */
  @NonNull
  public final GlTextView tvMonthly1;

  @NonNull
  public final GlTextView tvMonthly2;

  @NonNull
  public final GlTextView tvMonthlyPerMonth;

  @NonNull
  public final GlTextView tvMonthlyPrice;

  @NonNull
  public final GlTextView tvMonthlyPriceEveryMonth;

  @NonNull
  public final GlTextView tvQuarter1;

  @NonNull
  public final GlTextView tvQuarter2;

  @NonNull
  public final GlTextView tvQuarterPerMonth;

  @NonNull
  public final GlTextView tvQuarterPrice;

  @NonNull
  public final GlTextView tvQuarterPriceEveryMonth;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final GlTextView tvSave;

  @NonNull
  public final GlTextView tvYearly1;

  @NonNull
  public final GlTextView tvYearly2;

  @NonNull
  public final GlTextView tvYearlyPerMonth;

  @NonNull
  public final GlTextView tvYearlyPrice;

  @NonNull
  public final GlTextView tvYearlyPriceEveryMonth;

  @NonNull
  public final LinearLayout year1Ll;

  /**
   * Private, so instances come only from bind; it stores references and checks nothing, relying on
   * bind to have rejected nulls. Parameter order must match the argument order in bind's return
   * statement, since many adjacent parameters share a type and a swap would still compile.
   */
  private BuiMemo50973TmpActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView continueTv, @NonNull FrameLayout flTopPic,
      @NonNull FrameLayout flTopVideo, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutPrice, @NonNull FrameLayout layoutTryFree,
      @NonNull LinearLayout llLogoContainer, @NonNull FrameLayout llMask,
      @NonNull LottieAnimationView lottieContinueTv, @NonNull LinearLayout monthLl,
      @NonNull PlayerView playerView, @NonNull LinearLayout purchaseLayout,
      @NonNull LinearLayout quarterLl, @NonNull ScrollView svTop, @NonNull GlTextView tvAa,
      @NonNull TextView tvDataPolicy, @NonNull TextView tvGetUnlimited,
      @NonNull GlTextView tvMonthly1, @NonNull GlTextView tvMonthly2,
      @NonNull GlTextView tvMonthlyPerMonth, @NonNull GlTextView tvMonthlyPrice,
      @NonNull GlTextView tvMonthlyPriceEveryMonth, @NonNull GlTextView tvQuarter1,
      @NonNull GlTextView tvQuarter2, @NonNull GlTextView tvQuarterPerMonth,
      @NonNull GlTextView tvQuarterPrice, @NonNull GlTextView tvQuarterPriceEveryMonth,
      @NonNull TextView tvRestore, @NonNull GlTextView tvSave, @NonNull GlTextView tvYearly1,
      @NonNull GlTextView tvYearly2, @NonNull GlTextView tvYearlyPerMonth,
      @NonNull GlTextView tvYearlyPrice, @NonNull GlTextView tvYearlyPriceEveryMonth,
      @NonNull LinearLayout year1Ll) {
    this.rootView = rootView;
    this.content = content;
    this.continueTv = continueTv;
    this.flTopPic = flTopPic;
    this.flTopVideo = flTopVideo;
    this.ivClose = ivClose;
    this.layoutPrice = layoutPrice;
    this.layoutTryFree = layoutTryFree;
    this.llLogoContainer = llLogoContainer;
    this.llMask = llMask;
    this.lottieContinueTv = lottieContinueTv;
    this.monthLl = monthLl;
    this.playerView = playerView;
    this.purchaseLayout = purchaseLayout;
    this.quarterLl = quarterLl;
    this.svTop = svTop;
    this.tvAa = tvAa;
    this.tvDataPolicy = tvDataPolicy;
    this.tvGetUnlimited = tvGetUnlimited;
    this.tvMonthly1 = tvMonthly1;
    this.tvMonthly2 = tvMonthly2;
    this.tvMonthlyPerMonth = tvMonthlyPerMonth;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvMonthlyPriceEveryMonth = tvMonthlyPriceEveryMonth;
    this.tvQuarter1 = tvQuarter1;
    this.tvQuarter2 = tvQuarter2;
    this.tvQuarterPerMonth = tvQuarterPerMonth;
    this.tvQuarterPrice = tvQuarterPrice;
    this.tvQuarterPriceEveryMonth = tvQuarterPriceEveryMonth;
    this.tvRestore = tvRestore;
    this.tvSave = tvSave;
    this.tvYearly1 = tvYearly1;
    this.tvYearly2 = tvYearly2;
    this.tvYearlyPerMonth = tvYearlyPerMonth;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyPriceEveryMonth = tvYearlyPriceEveryMonth;
    this.year1Ll = year1Ll;
  }

  /**
   * The covariant FrameLayout return type lets callers use the root as a FrameLayout without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach, so the root is inflated
   * without a container to resolve its layout params against.
   */
  @NonNull
  public static BuiMemo50973TmpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself afterwards, so the binding's
   * root is the inflated FrameLayout rather than parent. When attachToParent is true, parent must
   * be non-null, since it is dereferenced.
   */
  @NonNull
  public static BuiMemo50973TmpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build layout params for the root
    // that suit parent's type.
    View root = inflater.inflate(R.layout.bui_memo50973_tmp_activity, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater generated from parent in the step above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is this layout's FrameLayout. It either returns
   * a binding whose every field is non-null or throws; there is no partial result.
   */
  @NonNull
  public static BuiMemo50973TmpActivityBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block used as a single exit for every failed lookup: each break skips the
    // constructor call and falls through to the exception after the block.
    missingId: {
      // Unchecked cast: a root of any other type throws ClassCastException here before any lookup
      // runs.
      FrameLayout content = (FrameLayout) rootView;

      // Lookups search below rootView, run in this fixed order and stop at the first miss, so if
      // several IDs are absent only the first in this order is reported. A view with the right ID
      // but an incompatible class passes the null check and fails with ClassCastException at the
      // assignment instead.
      id = R.id.continue_tv;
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

      id = R.id.ll_logo_container;
      LinearLayout llLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLogoContainer == null) {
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

      id = R.id.month_ll;
      LinearLayout monthLl = ViewBindings.findChildViewById(rootView, id);
      if (monthLl == null) {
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

      id = R.id.quarter_ll;
      LinearLayout quarterLl = ViewBindings.findChildViewById(rootView, id);
      if (quarterLl == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ScrollView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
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

      // The monthly, quarter and yearly groups are looked up in the same suffix order as their
      // fields are declared.
      id = R.id.tv_monthly_1;
      GlTextView tvMonthly1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly1 == null) {
        break missingId;
      }

      id = R.id.tv_monthly_2;
      GlTextView tvMonthly2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly2 == null) {
        break missingId;
      }

      id = R.id.tv_monthly_per_month;
      GlTextView tvMonthlyPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPerMonth == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      GlTextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price_every_month;
      GlTextView tvMonthlyPriceEveryMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPriceEveryMonth == null) {
        break missingId;
      }

      id = R.id.tv_quarter_1;
      GlTextView tvQuarter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarter1 == null) {
        break missingId;
      }

      id = R.id.tv_quarter_2;
      GlTextView tvQuarter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarter2 == null) {
        break missingId;
      }

      id = R.id.tv_quarter_per_month;
      GlTextView tvQuarterPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterPerMonth == null) {
        break missingId;
      }

      id = R.id.tv_quarter_price;
      GlTextView tvQuarterPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterPrice == null) {
        break missingId;
      }

      id = R.id.tv_quarter_price_every_month;
      GlTextView tvQuarterPriceEveryMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterPriceEveryMonth == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_save;
      GlTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_yearly_1;
      GlTextView tvYearly1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly1 == null) {
        break missingId;
      }

      id = R.id.tv_yearly_2;
      GlTextView tvYearly2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly2 == null) {
        break missingId;
      }

      id = R.id.tv_yearly_per_month;
      GlTextView tvYearlyPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPerMonth == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      GlTextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price_every_month;
      GlTextView tvYearlyPriceEveryMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPriceEveryMonth == null) {
        break missingId;
      }

      id = R.id.year1_ll;
      LinearLayout year1Ll = ViewBindings.findChildViewById(rootView, id);
      if (year1Ll == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private field,
      // while content carries the same object.
      return new BuiMemo50973TmpActivityBinding((FrameLayout) rootView, content, continueTv,
          flTopPic, flTopVideo, ivClose, layoutPrice, layoutTryFree, llLogoContainer, llMask,
          lottieContinueTv, monthLl, playerView, purchaseLayout, quarterLl, svTop, tvAa,
          tvDataPolicy, tvGetUnlimited, tvMonthly1, tvMonthly2, tvMonthlyPerMonth, tvMonthlyPrice,
          tvMonthlyPriceEveryMonth, tvQuarter1, tvQuarter2, tvQuarterPerMonth, tvQuarterPrice,
          tvQuarterPriceEveryMonth, tvRestore, tvSave, tvYearly1, tvYearly2, tvYearlyPerMonth,
          tvYearlyPrice, tvYearlyPriceEveryMonth, year1Ll);
    }
    // Turns the numeric ID left in id into its resource name in package:type/entry form; for
    // example, a missing tv_save is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it; it signals that the inflated layout
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
