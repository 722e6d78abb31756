/*
 * Binds the activity_custom_login tree to typed fields. Both inflate overloads end in bind, which
 * looks the ComposeView up once and throws if it is missing.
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

/**
 * View binding for activity_custom_login, whose only child is the ComposeView of the login screens.
 */
public final class ActivityCustomLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once construction succeeds.
   */
  @NonNull
  public final ComposeView composeView;

  private ActivityCustomLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_custom_login, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block to the single error path below.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityCustomLoginBinding((FrameLayout) rootView, composeView);
    }
    // Turns the id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
