/*
 * Implements the Google login dialog binding for a layout with no expressions. Construction maps
 * the tree into a four-slot array, passes the three id views to the superclass and tags the root.
 * mDirtyFlags, guarded by the instance lock, is set by invalidateAll, cleared by executeBindings
 * and reported by hasPendingBindings; nothing else is bound.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * Slot 0 is the LinearLayout root. Slots 1 to 3 are the views listed in sViewsWithIds.
 */
public class DialogGoogleLoginBindingImpl extends DialogGoogleLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.positive, 2);
        // Slot numbers are the values stored here, which differ from the superclass parameter
        // order; with the root in slot 0, the array needs 4 entries.
        sViewsWithIds.put(R.id.negative, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public DialogGoogleLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogGoogleLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters run ivClose, negative, positive, so slot 3 (negative) comes before slot 2
        // (positive); reordering the casts would swap the two answer fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first executeBindings, because
                // invalidateAll in the constructor sets the flag to 1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
