/*
 * Binds one my-profile row: the root LinearLayout plus a divider, a GlTextView for content and a
 * TextView for the title. bind looks up the three children by id, reuses the root itself as
 * itemContainer, and throws with the name of the first missing id.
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
import com.zaldanor.widget.GlTextView;

public final class ItemMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final GlTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemMyProfileBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout itemContainer, @NonNull GlTextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when asked. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed as plain View, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // itemContainer is the root itself. It is taken by cast because the id lookups search only
      // beneath the root. If the root is not a LinearLayout, this throws ClassCastException before
      // tv_content is checked.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      GlTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMyProfileBinding((LinearLayout) rootView, divider, itemContainer, tvContent,
          tvTitle);
    }
    // Example: if divider is found but tv_content is not, id is R.id.tv_content, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
