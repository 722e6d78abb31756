/*
 * Wraps the FrameLayout root of item_purchase_bg and exposes no child views. bind only checks for
 * null and casts, and inflate creates the tree, attaches it if asked, then binds it.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldanor.android.picturexx.business.R;

public final class ItemPurchaseBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPurchaseBgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBgBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException naming rootView. A non-null
    // view that is not a FrameLayout fails with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPurchaseBgBinding((FrameLayout) rootView);
  }
}
