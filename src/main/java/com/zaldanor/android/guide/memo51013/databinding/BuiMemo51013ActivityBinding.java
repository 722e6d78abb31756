/*
 * Wraps a layout whose root is a FrameLayout holding one required GlTextView. The inflate
 * overloads build the view tree and pass it to bind, which looks the child up by id and either
 * returns a binding holding both views or throws if the child is absent.
 */
package com.zaldanor.android.guide.memo51013.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.guide.memo51013.R;
import com.zaldanor.widget.GlTextView;

public final class BuiMemo51013ActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GlTextView tv;

  private BuiMemo51013ActivityBinding(@NonNull FrameLayout rootView, @NonNull GlTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuiMemo51013ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only supplies layout parameters, then adds the
   * root itself when asked, so parent must be non-null in that case.
   */
  @NonNull
  public static BuiMemo51013ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bui_memo51013_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuiMemo51013ActivityBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv;
    GlTextView tv = ViewBindings.findChildViewById(rootView, id);
    // The message carries the full resource name of the missing id, so the failing view can be
    // identified.
    if (tv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BuiMemo51013ActivityBinding((FrameLayout) rootView, tv);
  }
}
