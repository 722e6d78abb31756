/*
 * Holds typed references to the 33 child views of the sheet under its FrameLayout root. Both
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * hand the root to bind. bind looks up each view by id in a fixed order and either builds the
 * instance through the private constructor or throws, naming the first missing id. The fields
 * never change after construction, and callers reach the root through getRoot.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zaldanor.android.picturexx.business.R;

/**
 * View binding for sheet_cancel_subscript: the two steps of the cancellation survey sheet.
 */
public final class SheetCancelSubscriptBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is set once from a successful lookup in bind, so none of them is null
   * on a constructed instance.
   */
  @NonNull
  public final ImageView ivItemTick1;

  @NonNull
  public final ImageView ivItemTick2;

  @NonNull
  public final ImageView ivItemTick3;

  @NonNull
  public final ImageView ivItemTick4;

  @NonNull
  public final ImageView ivSubItem1;

  @NonNull
  public final ImageView ivSubItem2;

  @NonNull
  public final ImageView ivSubItem3;

  @NonNull
  public final ImageView ivSubItem4;

  @NonNull
  public final LinearLayout llSelectItem1;

  @NonNull
  public final LinearLayout llSelectItem2;

  @NonNull
  public final LinearLayout llSelectItem3;

  @NonNull
  public final LinearLayout llSelectItem4;

  /**
   * llStep1 and llStep2 are both required at bind time; nothing here decides which of them is
   * shown.
   */
  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llSubItem1;

  @NonNull
  public final LinearLayout llSubItem1Container;

  @NonNull
  public final LinearLayout llSubItem2;

  @NonNull
  public final LinearLayout llSubItem3;

  @NonNull
  public final LinearLayout llSubItem4;

  /**
   * Typed as the Material TextInputLayout, so the views with ids til_email, til_other and
   * til_sub_other must be that class or a subclass. Otherwise the assignment after
   * findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilOther;

  @NonNull
  public final TextInputLayout tilSubOther;

  @NonNull
  public final TextView tvCancel1;

  @NonNull
  public final TextView tvCancel2;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvSubItem1;

  @NonNull
  public final TextView tvSubItem2;

  @NonNull
  public final TextView tvSubItem3;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind once all 33 lookups have succeeded. The parameters
   * follow the field order; a new view must be added here, in the assignments and in bind's
   * constructor call, at the same position.
   */
  private SheetCancelSubscriptBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemTick1,
      @NonNull ImageView ivItemTick2,
      @NonNull ImageView ivItemTick3,
      @NonNull ImageView ivItemTick4,
      @NonNull ImageView ivSubItem1,
      @NonNull ImageView ivSubItem2,
      @NonNull ImageView ivSubItem3,
      @NonNull ImageView ivSubItem4,
      @NonNull LinearLayout llSelectItem1,
      @NonNull LinearLayout llSelectItem2,
      @NonNull LinearLayout llSelectItem3,
      @NonNull LinearLayout llSelectItem4,
      @NonNull LinearLayout llStep1,
      @NonNull LinearLayout llStep2,
      @NonNull LinearLayout llSubItem1,
      @NonNull LinearLayout llSubItem1Container,
      @NonNull LinearLayout llSubItem2,
      @NonNull LinearLayout llSubItem3,
      @NonNull LinearLayout llSubItem4,
      @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilOther,
      @NonNull TextInputLayout tilSubOther,
      @NonNull TextView tvCancel1,
      @NonNull TextView tvCancel2,
      @NonNull TextView tvContinue,
      @NonNull TextView tvItem1,
      @NonNull TextView tvItem2,
      @NonNull TextView tvItem3,
      @NonNull TextView tvItem4,
      @NonNull TextView tvSubItem1,
      @NonNull TextView tvSubItem2,
      @NonNull TextView tvSubItem3,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivItemTick1 = ivItemTick1;
    this.ivItemTick2 = ivItemTick2;
    this.ivItemTick3 = ivItemTick3;
    this.ivItemTick4 = ivItemTick4;
    this.ivSubItem1 = ivSubItem1;
    this.ivSubItem2 = ivSubItem2;
    this.ivSubItem3 = ivSubItem3;
    this.ivSubItem4 = ivSubItem4;
    this.llSelectItem1 = llSelectItem1;
    this.llSelectItem2 = llSelectItem2;
    this.llSelectItem3 = llSelectItem3;
    this.llSelectItem4 = llSelectItem4;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llSubItem1 = llSubItem1;
    this.llSubItem1Container = llSubItem1Container;
    this.llSubItem2 = llSubItem2;
    this.llSubItem3 = llSubItem3;
    this.llSubItem4 = llSubItem4;
    this.tilEmail = tilEmail;
    this.tilOther = tilOther;
    this.tilSubOther = tilSubOther;
    this.tvCancel1 = tvCancel1;
    this.tvCancel2 = tvCancel2;
    this.tvContinue = tvContinue;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvSubItem1 = tvSubItem1;
    this.tvSubItem2 = tvSubItem2;
    this.tvSubItem3 = tvSubItem3;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the sheet's own FrameLayout, even when inflate was asked to attach it to a parent.
    return rootView;
  }

  @NonNull
  public static SheetCancelSubscriptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCancelSubscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's root rather than
    // the parent. Attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.sheet_cancel_subscript, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCancelSubscriptBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing view's
    // id. The error names the first absent view in this lookup order.
    missingId: {
      // findChildViewById searches the views below rootView and yields null when the id is absent.
      // The result is cast to the declared type at assignment, so a view of another class throws
      // ClassCastException instead of breaking out.
      id = R.id.iv_item_tick1;
      ImageView ivItemTick1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTick1 == null) {
        break missingId;
      }
      id = R.id.iv_item_tick2;
      ImageView ivItemTick2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTick2 == null) {
        break missingId;
      }
      id = R.id.iv_item_tick3;
      ImageView ivItemTick3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTick3 == null) {
        break missingId;
      }
      id = R.id.iv_item_tick4;
      ImageView ivItemTick4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTick4 == null) {
        break missingId;
      }
      id = R.id.iv_sub_item1;
      ImageView ivSubItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem1 == null) {
        break missingId;
      }
      id = R.id.iv_sub_item2;
      ImageView ivSubItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem2 == null) {
        break missingId;
      }
      id = R.id.iv_sub_item3;
      ImageView ivSubItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem3 == null) {
        break missingId;
      }
      id = R.id.iv_sub_item4;
      ImageView ivSubItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem4 == null) {
        break missingId;
      }
      // Lookups run in alphabetical order of the ids, not layout order, so a missing ll_step1 is
      // reported only if every iv_ and ll_select_ view before it was found.
      id = R.id.ll_select_item1;
      LinearLayout llSelectItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llSelectItem1 == null) {
        break missingId;
      }
      id = R.id.ll_select_item2;
      LinearLayout llSelectItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llSelectItem2 == null) {
        break missingId;
      }
      id = R.id.ll_select_item3;
      LinearLayout llSelectItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llSelectItem3 == null) {
        break missingId;
      }
      id = R.id.ll_select_item4;
      LinearLayout llSelectItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llSelectItem4 == null) {
        break missingId;
      }
      id = R.id.ll_step1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }
      id = R.id.ll_step2;
      LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }
      id = R.id.ll_sub_item1;
      LinearLayout llSubItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem1 == null) {
        break missingId;
      }
      // ll_sub_item1_container is looked up between ll_sub_item1 and ll_sub_item2, matching its
      // position in the constructor's parameter list.
      id = R.id.ll_sub_item1_container;
      LinearLayout llSubItem1Container = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem1Container == null) {
        break missingId;
      }
      id = R.id.ll_sub_item2;
      LinearLayout llSubItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem2 == null) {
        break missingId;
      }
      id = R.id.ll_sub_item3;
      LinearLayout llSubItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem3 == null) {
        break missingId;
      }
      id = R.id.ll_sub_item4;
      LinearLayout llSubItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem4 == null) {
        break missingId;
      }
      // Example: if til_email is absent, the nineteen views before it were found, id is left as
      // R.id.til_email, and the block is exited here.
      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }
      id = R.id.til_other;
      TextInputLayout tilOther = ViewBindings.findChildViewById(rootView, id);
      if (tilOther == null) {
        break missingId;
      }
      id = R.id.til_sub_other;
      TextInputLayout tilSubOther = ViewBindings.findChildViewById(rootView, id);
      if (tilSubOther == null) {
        break missingId;
      }
      id = R.id.tv_cancel1;
      TextView tvCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel1 == null) {
        break missingId;
      }
      id = R.id.tv_cancel2;
      TextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }
      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }
      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }
      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }
      id = R.id.tv_item3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }
      id = R.id.tv_item4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }
      id = R.id.tv_sub_item1;
      TextView tvSubItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem1 == null) {
        break missingId;
      }
      id = R.id.tv_sub_item2;
      TextView tvSubItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem2 == null) {
        break missingId;
      }
      id = R.id.tv_sub_item3;
      TextView tvSubItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem3 == null) {
        break missingId;
      }
      // tv_submit is the last lookup; reaching the return below means all 33 views were found.
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root passed to bind is another
      // view type; bind does not check the root's id or layout name.
      return new SheetCancelSubscriptBinding((FrameLayout) rootView, ivItemTick1, ivItemTick2, ivItemTick3, ivItemTick4, ivSubItem1, ivSubItem2, ivSubItem3, ivSubItem4, llSelectItem1, llSelectItem2, llSelectItem3, llSelectItem4, llStep1, llStep2, llSubItem1, llSubItem1Container, llSubItem2, llSubItem3, llSubItem4, tilEmail, tilOther, tilSubOther, tvCancel1, tvCancel2, tvContinue, tvItem1, tvItem2, tvItem3, tvItem4, tvSubItem1, tvSubItem2, tvSubItem3, tvSubmit);
    }
    // The error message uses the full resource name of the missing id, in package:id/entry form,
    // for example ending in id/til_email. The local missingId does not clash with the label of the
    // same name, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
