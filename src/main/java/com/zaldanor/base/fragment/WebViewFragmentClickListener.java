/*
 * Click listener that passes the clicked view, with the WebViewFragment given at construction, to
 * WebViewFragment._lambda$m6LlNn5G_Pypdqjk2t9A_4_mnnI.
 */
package com.zaldanor.base.fragment;

import android.view.View;

public final class WebViewFragmentClickListener implements View.OnClickListener {
    public WebViewFragmentClickListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
        WebViewFragment._lambda$m6LlNn5G_Pypdqjk2t9A_4_mnnI(this.fragment, view);
    }


    public final WebViewFragment fragment;
}
