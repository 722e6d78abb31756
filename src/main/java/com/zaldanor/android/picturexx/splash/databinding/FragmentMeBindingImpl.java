/*
 * Builds the fragment_me binding. mapBindings walks the tree once into fourteen slots: the
 * LinearLayout root in 0 and the thirteen id-tagged views in 1 to 13. The private constructor
 * passes them to the base type in its own parameter order, then tags the root and requests a first
 * rebind. Since the layout binds no variables, the only state is a dirty bit that invalidateAll
 * sets and executeBindings clears.
 */
package com.zaldanor.android.picturexx.splash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.splash.R;

/**
 * Binding of fragment_me. The layout has no variables, so no observable fields are tracked.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 follow the order of the ids in the layout. The root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_me_top_sep, 1);
        sViewsWithIds.put(R.id.me_tv, 2);
        sViewsWithIds.put(R.id.iv_me_share, 3);
        sViewsWithIds.put(R.id.iv_me_vip_support, 4);
        sViewsWithIds.put(R.id.iv_me_settings, 5);
        sViewsWithIds.put(R.id.ic_me_avatar, 6);
        sViewsWithIds.put(R.id.me_avatar_bg, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.iv_avatar_vip_symbol, 9);
        sViewsWithIds.put(R.id.ll_nickname_container, 10);
        sViewsWithIds.put(R.id.tv_me_nickname, 11);
        sViewsWithIds.put(R.id.cl_me_buy_now, 12);
        sViewsWithIds.put(R.id.fcv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen ids, so the size must stay one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters run alphabetically by field name, so the slots arrive out of order.
        // For example cl_me_buy_now (slot 12) comes first and v_me_top_sep (slot 1) comes last.
        // Each cast must match the view type under that id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zaldanor.base.widget.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is always the root passed to mapBindings, here expected to be a LinearLayout.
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
