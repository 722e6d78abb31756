// Replaces com.zaldanor.android.ui.base.FixedWebView of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that is created on a context of its own configuration on Android 5.0-5.1, where a WebView
 * inflated on a context with an overridden configuration (language, density) crashes.
 */
public class FixedWebView extends WebView {

    public FixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
