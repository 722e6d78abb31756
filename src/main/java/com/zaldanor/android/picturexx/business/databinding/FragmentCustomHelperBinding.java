/*
 * View binding for fragment_custom_helper, a LinearLayout that holds a contact button, an included
 * toolbar and a JsbWebView. bind looks up the children in that order and wraps the toolbar's view
 * in its own LayoutToolbarBinding. It builds the binding only when all three children are present;
 * otherwise it throws, naming the first missing id.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.base.databinding.LayoutToolbarBinding;
import com.zaldanor.base.widget.webview.JsbWebView;
import com.google.android.material.button.MaterialButton;

public final class FragmentCustomHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContactUs;

  /**
   * Holds the binding of the included toolbar layout rather than a view; the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding naviBar;

  @NonNull
  public final JsbWebView webView;

  private FragmentCustomHelperBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContactUs, @NonNull LayoutToolbarBinding naviBar,
      @NonNull JsbWebView webView) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.naviBar = naviBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the helper layout's own root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.fragment_custom_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHelperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_contact_us;
      MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.navi_bar;
      // The include is fetched as a plain View, and LayoutToolbarBinding.bind then resolves the
      // toolbar's own children.
      View naviBar = ViewBindings.findChildViewById(rootView, id);
      if (naviBar == null) {
        break missingId;
      }
      // The toolbar is wrapped before web_view is checked, so any error raised by the toolbar's
      // bind surfaces before a missing web view is reported.
      LayoutToolbarBinding binding_naviBar = LayoutToolbarBinding.bind(naviBar);

      id = R.id.web_view;
      JsbWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentCustomHelperBinding((LinearLayout) rootView, btnContactUs,
          binding_naviBar, webView);
    }
    // Reached only through break missingId. id then names the failed lookup, for example
    // R.id.web_view when the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
