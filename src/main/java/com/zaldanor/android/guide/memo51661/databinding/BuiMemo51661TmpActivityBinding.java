/*
 * Binds the views of the bui_memo51661_tmp_activity layout into one holder of public final fields.
 * Both inflate overloads route through the three-argument form, which inflates the layout and
 * passes the root to bind. bind looks up each child by id in a fixed order, stops at the first
 * required view it cannot find and throws naming that id, so a returned holder has every required
 * field set. The root FrameLayout is stored twice, as rootView and as content, and two lookups are
 * optional and may leave their fields null.
 */
package com.zaldanor.android.guide.memo51661.databinding;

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
import com.zaldanor.android.guide.memo51661.R;
import com.zaldanor.widget.GlTextView;

/**
 * ClassName：BuiMemo51661TmpActivityBinding
 *
 * package：com.zaldanor.android.guide.memo51661.databinding
 *
 * description： TmpActivityBinding
 **/
public final class BuiMemo51661TmpActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as content because bind passes the cast root for
     * both.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not a child lookup: bind casts rootView itself, so content and rootView refer to one view in
     * every bound instance.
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
     * Null when the inflated layout has no view with id left_media_container; bind does not fail
     * in that case, so every use needs a null check.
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
     * Same optional rule as leftMediaContainer, for the id ll_mask.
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
     * Only stores the references; all checking is done in bind, which is the only caller since the
     * constructor is private.
     */
    private BuiMemo51661TmpActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
                                           @NonNull GlTextView continueTv, @NonNull FrameLayout flTopPic,
                                           @NonNull FrameLayout flTopVideo, @NonNull ImageView ivClose,
                                           @NonNull ImageView ivPurchaseItemFreeTick,
                                           @NonNull ImageView ivPurchaseItemMonthTick,
                                           @NonNull FrameLayout layoutTryFree,
                                           @Nullable FrameLayout leftMediaContainer,
                                           @NonNull LinearLayout llFeature1, @NonNull LinearLayout llFeature2,
                                           @NonNull LinearLayout llFeature3, @NonNull LinearLayout llFeature4,
                                           @Nullable FrameLayout llMask,
                                           @NonNull LinearLayout llPurchaseItemFreeTrial,
                                           @NonNull LinearLayout llPurchaseItemMonth,
                                           @NonNull LottieAnimationView lottieContinueTv,
                                           @NonNull PlayerView playerView, @NonNull LinearLayout purchaseLayout,
                                           @NonNull LinearLayout reminderLayout, @NonNull GlTextView reminderTv,
                                           @NonNull ScrollView svTop, @NonNull SwitchCompat switch1,
                                           @NonNull TextView tvDataPolicy, @NonNull GlTextView tvGetUnlimited,
                                           @NonNull GlTextView tvMonthTrialIntroPrice,
                                           @NonNull GlTextView tvPriceDesc,
                                           @NonNull GlTextView tvPurchaseFeatureInfo1,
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

    /**
     * Typed as FrameLayout so callers can use the root without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * until it is added somewhere.
     */
    @NonNull
    public static BuiMemo51661TmpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The only place where the layout resource is named; the other inflate overload delegates here
     * and both end in bind.
     */
    @NonNull
    public static BuiMemo51661TmpActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; the parent, when given, only supplies layout
        // params, and attaching is done below by addView.
        View root = inflater.inflate(R.layout.bui_memo51661_tmp_activity, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated tree lacks a required id, so the root may already be
        // attached to parent when that exception escapes.
        return bind(root);
    }

    @NonNull
    public static BuiMemo51661TmpActivityBinding bind(@NonNull View rootView) {
        // Each required view that is missing breaks out with its id for the error message;
        // leftMediaContainer and llMask are optional and may be null.
        int id;
        // Every failed required lookup jumps past the return to the code after this block, which
        // reads id to name the missing view.
        missingId:
        {
            // The root doubles as content; the cast throws ClassCastException if rootView is not a
            // FrameLayout, before any lookup runs.
            FrameLayout content = (FrameLayout) rootView;

            // id is set before each required lookup so that, on failure, it still holds the id
            // that was not found.
            id = R.id.continue_tv;
            GlTextView continueTv = ViewBindings.findChildViewById(rootView, id);
            if (continueTv == null) {
                break missingId;
            }

            // Order decides which id is reported: if continue_tv is found but fl_top_pic is not,
            // id is R.id.fl_top_pic when the block is left and later ids are never looked up.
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

            // A null result is stored as is; id keeps the previous value, which is harmless
            // because no break follows and the next required step sets its own id first.
            FrameLayout leftMediaContainer = ViewBindings.findChildViewById(rootView, R.id.left_media_container);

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

            // As with left_media_container, no break follows, so a missing ll_mask only yields a
            // null field.
            FrameLayout llMask = ViewBindings.findChildViewById(rootView, R.id.ll_mask);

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

            // The lookup result is assigned to the local's declared type, so a view found under
            // this id with another class fails with ClassCastException rather than the missing-id
            // exception; the same holds for every lookup here.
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

            // tv_data_policy and tv_restore are fetched as plain TextView while most other text
            // fields use GlTextView, so these two accept any TextView in the layout.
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

            // Last required check; if it passes, the block falls through to the return instead of
            // the throw.
            id = R.id.tv_restore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded, so only the two optional
            // arguments can be null here.
            return new BuiMemo51661TmpActivityBinding((FrameLayout) rootView, content, continueTv,
                    flTopPic, flTopVideo, ivClose, ivPurchaseItemFreeTick, ivPurchaseItemMonthTick,
                    layoutTryFree, leftMediaContainer, llFeature1, llFeature2, llFeature3, llFeature4,
                    llMask, llPurchaseItemFreeTrial, llPurchaseItemMonth, lottieContinueTv, playerView,
                    purchaseLayout, reminderLayout, reminderTv, svTop, switch1, tvDataPolicy,
                    tvGetUnlimited, tvMonthTrialIntroPrice, tvPriceDesc, tvPurchaseFeatureInfo1,
                    tvRestore);
        }
        // id holds the first required id that was not found; getResourceName turns it into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though nothing was dereferenced, so callers that
        // want to handle a layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
