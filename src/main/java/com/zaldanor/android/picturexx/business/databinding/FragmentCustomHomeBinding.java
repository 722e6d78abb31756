/*
 * View binding for fragment_custom_home, whose FrameLayout root contains a ComposeView and a
 * FrameLayout container. bind finds both children by id and constructs the binding; inflate builds
 * the tree first and may add it to a parent.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.picturexx.business.R;

public final class FragmentCustomHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout flGlContainer;

  private FragmentCustomHomeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
      @NonNull FrameLayout flGlContainer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.flGlContainer = flGlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the inflated layout, which bind
    // casts to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_custom_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // compose_view is checked first, so when both children are missing the error names
      // compose_view.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fl_gl_container;
      FrameLayout flGlContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGlContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentCustomHomeBinding((FrameLayout) rootView, composeView, flGlContainer);
    }
    // Example: if fl_gl_container is absent, id still equals R.id.fl_gl_container, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
