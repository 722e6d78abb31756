/*
 * Holds typed references to the my-profile screen's list, toolbar, app bar and toolbar title, over
 * the root LinearLayout of fragment_my_profile. inflate creates the tree and calls bind, which
 * looks up the four children in order and throws with the name of the first missing id, so a
 * returned binding has all four references set.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.picturexx.business.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout1;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private FragmentMyProfileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout1,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.toolbar = toolbar;
    this.toolbarLayout1 = toolbarLayout1;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the layout root is returned, then
    // attaches below only if asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run rv, toolbar, toolbar_layout1, toolbar_title. Example: if toolbar is absent, id
    // is left at R.id.toolbar, and toolbar_layout1 and toolbar_title are never searched.
    missingId: {
      id = R.id.rv;
      // A view with this id that is not a RecyclerView fails with ClassCastException here, not as
      // a missing view.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout1;
      AppBarLayout toolbarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout1 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentMyProfileBinding((LinearLayout) rootView, rv, toolbar, toolbarLayout1,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
