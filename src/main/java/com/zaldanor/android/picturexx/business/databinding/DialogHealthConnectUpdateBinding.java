/*
 * View binding for dialog_health_connect_update. inflate creates the LinearLayout-rooted tree, and
 * bind locates its two TextView buttons and stores them alongside the root. If a lookup finds
 * nothing, construction stops and bind throws an error naming the missing id.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.picturexx.business.R;

public final class DialogHealthConnectUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnUpdateNow;

  private DialogHealthConnectUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLater, @NonNull TextView btnUpdateNow) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpdateNow = btnUpdateNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthConnectUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthConnectUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand, so the returned root is the dialog
    // layout itself and not parent.
    View root = inflater.inflate(R.layout.dialog_health_connect_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthConnectUpdateBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up id, so after a break out of missingId it names
    // the view that was absent.
    int id;
    missingId: {
      id = R.id.btn_later;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      TextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      return new DialogHealthConnectUpdateBinding((LinearLayout) rootView, btnLater, btnUpdateNow);
    }
    // Example: if btn_update_now is absent, id still equals R.id.btn_update_now, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
