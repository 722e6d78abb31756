/*
 * Holds ios_switch's FrameLayout root, a background View and the start and end TextViews. Both
 * inflate overloads go through bind. bind looks up bg, end_tv and start_tv in that order, then
 * either builds the binding with all three or throws NullPointerException naming the first id it
 * did not find.
 */
package com.zaldanor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.base.R;

/**
 * Holds the views of ios_switch; every field is non-null once bind returns, since bind
 * throws rather than leave one unset.
 */
public final class IosSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final TextView startTv;

  private IosSwitchBinding(@NonNull FrameLayout rootView, @NonNull View bg, @NonNull TextView endTv,
      @NonNull TextView startTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.endTv = endTv;
    this.startTv = startTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IosSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IosSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params apply to the root; the root is
    // added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.ios_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IosSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // With end_tv missing, bg is found, the break comes at the second check and start_tv is
      // never looked up.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      return new IosSwitchBinding((FrameLayout) rootView, bg, endTv, startTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
