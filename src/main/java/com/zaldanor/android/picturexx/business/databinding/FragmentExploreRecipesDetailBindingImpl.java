/*
 * Concrete binding for fragment_explore_recipes_detail, whose root includes mejor_common_title and
 * layout_week_view, each held as its own child binding. The constructor casts the mapped array
 * into the parent's fields and registers both children. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * actionBar and weekView. A whole-object change in a child sets that child's bit in mDirtyFlags,
 * and executeBindings clears the bits before running both children.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.BR;
import com.zaldanor.android.picturexx.business.R;

/**
 * The LinearLayout root of fragment_explore_recipes_detail is slot 0. The included layouts come
 * next from slot 1, then the views with ids in layout order.
 */
public class FragmentExploreRecipesDetailBindingImpl extends FragmentExploreRecipesDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 slots in all: root 0, the includes at 1 and 2, and the views with ids at 3 to 7.
        // setIncludes(0, ...) places both includes directly under slot 0. The tags, slots and
        // layout ids are matched by position in the three arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"mejor_common_title", "layout_week_view"},
            new int[] {1, 2},
            new int[] {R.layout.mejor_common_title, R.layout.layout_week_view});
        // Only plain views are listed here; the included layouts already have their slots above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipes_image_iv, 3);
        sViewsWithIds.put(R.id.breakfast_tv, 4);
        sViewsWithIds.put(R.id.lunch_tv, 5);
        sViewsWithIds.put(R.id.dinner_tv, 6);
        sViewsWithIds.put(R.id.snack_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExploreRecipesDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 matches the IncludedLayouts size above, so every slot from 0 to 7 can be filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentExploreRecipesDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives one observed field per child binding, which is why
        // onFieldChange has cases 0 and 1. Arguments follow the parent constructor's order, not
        // slot order: the title binding is 1, breakfast 4, dinner 6, lunch 5, image 3, snack 7,
        // week view 2.
        super(bindingComponent, root, 2
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.zaldanor.android.picturexx.business.databinding.LayoutWeekViewBinding) bindings[2]
            );
        this.mDirtyFlags = -1;
        // Makes this binding the container of each child, so a rebind a child requests goes
        // through this binding instead of being scheduled on its own.
        setContainedBinding(this.actionBar);
        setContainedBinding(this.weekView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the flag for this binding itself. The children are
                // invalidated directly below, so bits 0x1 and 0x2 are left for change events.
                mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        weekView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clear at this point, so the answer depends on the children:
        // either one with pending work makes the whole binding pending.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (weekView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so any lifecycle-aware data in their own layouts is
        // observed against the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        weekView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed field that changed: 0 for actionBar, 1 for weekView. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
            case 1 :
                return onChangeWeekView((com.zaldanor.android.picturexx.business.databinding.LayoutWeekViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only BR._all, a change to the whole child binding, sets a flag. A single-property change
        // returns false and asks for no rebind. Example: with flags at 0, BR._all makes them 0x1
        // and the call returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekView(com.zaldanor.android.picturexx.business.databinding.LayoutWeekViewBinding WeekView, int fieldId) {
        // Same rule as onChangeActionBar, but it sets bit 0x2. A change in both children gives
        // 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change that arrives while they execute
        // sets a new bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending work right away inside this pass, actionBar
        // first.
        executeBindingsOn(actionBar);
        executeBindingsOn(weekView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): weekView
        flag 2 (0x4L): null
    flag mapping end*/
}
