/*
 * Turns the bui_memo51661_activity layout into a typed holder whose root is a FrameLayout and
 * whose one bound child is the GlTextView with id tv. Both inflate overloads create the views and
 * pass the root to bind, which does the id lookup and either builds the holder or throws naming
 * the missing id.
 */
package com.zaldanor.android.guide.memo51661.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.guide.memo51661.R;
import com.zaldanor.widget.GlTextView;

/**
 * ClassName：BuiMemo51661ActivityBinding
 *
 * package：com.zaldanor.android.guide.memo51661.databinding
 *
 * description： ActivityBinding
 **/
public final class BuiMemo51661ActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GlTextView tv;

    private BuiMemo51661ActivityBinding(@NonNull FrameLayout rootView,
                                        @NonNull GlTextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuiMemo51661ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuiMemo51661ActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false lets parent supply layout params while the view is added by hand below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bui_memo51661_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuiMemo51661ActivityBinding bind(@NonNull View rootView) {
        int id;
        // If tv is absent the labeled block is left with id still set, and the throw below reports
        // its resource name; a root that is not a FrameLayout fails at the cast instead.
        missingId:
        {
            id = R.id.tv;
            GlTextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            return new BuiMemo51661ActivityBinding((FrameLayout) rootView, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
