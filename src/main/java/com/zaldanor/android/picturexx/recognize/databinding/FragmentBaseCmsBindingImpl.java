/*
 * Connects the views of fragment_base_cms to the binding's fields. The public constructor gathers
 * the root and three id-tagged views into a four-slot array, and the private constructor hands
 * them to the base type and tags the root. With no variables, a dirty flag is the only state:
 * invalidateAll sets it under the object's lock and asks for a rebind, and executeBindings only
 * clears it.
 */
package com.zaldanor.android.picturexx.recognize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.recognize.R;

/**
 * Binding of fragment_base_cms. The layout has no variables, so no observable fields are tracked.
 */
public class FragmentBaseCmsBindingImpl extends FragmentBaseCmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 follow the order of the ids in the layout. The root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl, 1);
        sViewsWithIds.put(R.id.tool_bar_i, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentBaseCmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, putting the root in slot 0 and each listed id in
        // its slot, so the array size 4 must be the highest slot plus one; an id missing from the
        // tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseCmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the root view of an included toolbar layout, so it is wrapped in its own
        // LayoutToolbarBinding; when that view is absent, the field gets null instead of a failed
        // bind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (bindings[2] != null) ? com.zaldanor.base.databinding.LayoutToolbarBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
                return true;
            }
        }
        return false;
    }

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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
