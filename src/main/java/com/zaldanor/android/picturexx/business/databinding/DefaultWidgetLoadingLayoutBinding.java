/*
 * View binding for default_widget_loading_layout, whose FrameLayout root exposes no children:
 * inflate builds the tree, and bind only wraps the root.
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

public final class DefaultWidgetLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DefaultWidgetLoadingLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultWidgetLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultWidgetLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching here instead means bind receives the new
    // layout root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.default_widget_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultWidgetLoadingLayoutBinding bind(@NonNull View rootView) {
    // The null check runs before the cast. A root that is not a FrameLayout fails with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DefaultWidgetLoadingLayoutBinding((FrameLayout) rootView);
  }
}
