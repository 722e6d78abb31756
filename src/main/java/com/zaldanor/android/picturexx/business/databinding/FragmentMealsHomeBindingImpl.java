/*
 * Concrete binding for fragment_meals_home. It maps the inflated tree into a 27-slot array and
 * passes the slots into the parent constructor. Slots 0 and 1 are the outer LinearLayouts, slot 2
 * is the nested title binding, and slots 3 to 26 are views found by id. The layout has no
 * variables, so the only state is a dirty-flag word. Bit 0x1 marks a whole-object change from the
 * title binding and bit 0x2 marks a full invalidation. Executing bindings clears the flags and
 * then runs the nested binding's pending work.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldanor.android.picturexx.business.BR;

public class FragmentMealsHomeBindingImpl extends FragmentMealsHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 slots, 0 through 26, matching the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The title layout is included inside the slot 1 layout, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"mejor_common_title"},
            new int[] {2},
            new int[] {com.zaldanor.android.picturexx.business.R.layout.mejor_common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-to-slot mapping starts at 3, after the two outer layouts and the include. Each meal
        // section uses five consecutive slots, for example breakfast uses 12 to 16.
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.cpb, 3);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.left_view, 4);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.left_tv, 5);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.carbs_pb, 6);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.carbs_tv, 7);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.protein_pb, 8);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.protein_tv, 9);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fat_pb, 10);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fat_tv, 11);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.breakfast_iv, 12);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.breakfast_detail_tv, 13);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.line1, 14);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.breakfast_rv, 15);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.add_breakfast_ll, 16);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.lunch_iv, 17);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.lunch_detail_tv, 18);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.line2, 19);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.lunch_rv, 20);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.add_lunch_ll, 21);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.dinner_iv, 22);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.dinner_detail_tv, 23);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.line3, 24);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.dinner_rv, 25);
        // 26 is the last slot, so any id added after it also needs the 27 above raised.
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.add_dinner_ll, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMealsHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills the 27-element array read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentMealsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers actionBar at slot 0. The casts must follow the parent's
        // parameter order, so bindings[16] is addBreakfastLl and bindings[26] is addDinnerLl.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ProgressBar) bindings[6]
            , (com.zaldanor.widget.GlTextView) bindings[7]
            , (com.zaldanor.android.picturexx.widget.CircleProgressBarView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.ProgressBar) bindings[10]
            , (com.zaldanor.widget.GlTextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ProgressBar) bindings[8]
            , (com.zaldanor.widget.GlTextView) bindings[9]
            );
        // Registers actionBar as local field 0, so its whole-object changes reach onFieldChange.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were used by mapBindings to place these layouts in slots 0 and 1, and they are
        // cleared after that.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later lookups reuse it.
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled rebind sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value, so a new instance holds 0x2 after
                // construction.
                mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set under the lock means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so this monitor is not held while asking the nested binding.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout. Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title binding observes on the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; any other id falls through and reports no
                // change.
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only BR._all marks this binding dirty; single-property changes of the title binding are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, 0x2 after construction becomes 0x3 when the title binding
                    // reports a change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before running the nested binding, so a change raised during that run sets a
            // new bit.
            mDirtyFlags = 0;
        }
        // This layout has nothing of its own to bind; only the title binding's pending bindings
        // run.
        executeBindingsOn(actionBar);
    }
}
// flag mapping
//   flag 0 (0x1L): actionBar
//   flag 1 (0x2L): null
