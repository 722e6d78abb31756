/*
 * Binds the two children of activity_chat_bot, a ComposeView and a FragmentContainerView, to
 * fields under a FrameLayout root. inflate builds the layout and passes its root to bind. bind
 * looks up compose_view, then fcv, and either returns the binding or throws naming the first one
 * absent.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.picturexx.business.R;

/**
 * View binding for activity_chat_bot: the container of the chat fragment and the Compose layer
 * above
 * it.
 */
public final class ActivityChatBotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Only the container is found here; this class adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fcv;

  private ActivityChatBotBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull FragmentContainerView fcv) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.fcv = fcv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. The root is added below when attachToParent is true, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_chat_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBotBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing view's
    // id. The error names the first absent view in this lookup order.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another class fails with
      // ClassCastException only when both children exist.
      return new ActivityChatBotBinding((FrameLayout) rootView, composeView, fcv);
    }
    // getResourceName yields package:id/entry, for example ending in id/fcv when only the
    // container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
