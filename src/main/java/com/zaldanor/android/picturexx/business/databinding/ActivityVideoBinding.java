/*
 * Binds the video screen's layout to typed view references. Both inflate overloads inflate
 * activity_video without attaching it, optionally add the root to the parent, and then pass it to
 * bind. bind looks up the four child views by id and builds the binding from them. A missing child
 * stops construction with a NullPointerException naming that view's resource, and the root is cast
 * to FrameLayout, so the layout's root must be one.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.picturexx.business.R;

/**
 * View binding for activity_video: the video container with the player and its mask, and the
 * Compose
 * controls above them.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the passed view to FrameLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivVideoMask;

  @NonNull
  public final PlayerView playerView;

  private ActivityVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull FrameLayout flVideoContainer,
      @NonNull ImageView ivVideoMask,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.flVideoContainer = flVideoContainer;
    this.ivVideoMask = ivVideoMask;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent; the root is added to the parent explicitly below.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing view's
    // id. The error names the first absent view in this lookup order.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }
      id = R.id.iv_video_mask;
      ImageView ivVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMask == null) {
        break missingId;
      }
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityVideoBinding((FrameLayout) rootView, composeView, flVideoContainer, ivVideoMask, playerView);
    }
    // Turns the int id left by the failed lookup into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
