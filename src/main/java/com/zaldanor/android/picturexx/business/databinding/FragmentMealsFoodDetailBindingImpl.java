/*
 * Concrete binding for fragment_meals_food_detail. It maps the inflated view tree into a 40-slot
 * array and hands each slot to the parent constructor. Slots 0 and 1 hold the two outer
 * LinearLayouts, slot 2 holds the nested title binding, and slots 3 to 39 hold the views listed by
 * id. The layout declares no variables or expressions, so the only tracked state is a dirty-flag
 * word. Bit 0x1 marks a change reported by the nested title binding and bit 0x2 marks a full
 * invalidation. executeBindings clears these flags and then forwards the work to the nested
 * binding.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldanor.android.picturexx.business.BR;

public class FragmentMealsFoodDetailBindingImpl extends FragmentMealsFoodDetailBinding {

    /**
     * Tells mapBindings which slot holds an included layout and which layout resource to bind it
     * with.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 40 matches the bindings array size passed to mapBindings, giving slots 0
        // through 39.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // The include sits inside the view at slot 1. Its layout name, binding slot 2 and layout
        // resource are given as parallel one-element arrays, which must stay the same length.
        sIncludes.setIncludes(1, 
            new String[] {"mejor_common_title"},
            new int[] {2},
            new int[] {com.zaldanor.android.picturexx.business.R.layout.mejor_common_title});
        // Maps each view id to its slot in the bindings array. Ids that are absent here are not
        // captured, and their fields would be null.
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 3 because slots 0 to 2 are already taken by the two outer layouts
        // and the include.
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.cpb, 3);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.left_view, 4);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.left_tv, 5);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.carbs_title_tv, 6);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.carbs_tv, 7);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.carbs_rate_tv, 8);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fat_title_tv, 9);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fat_tv, 10);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fat_rate_tv, 11);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.protein_title_tv, 12);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.protein_tv, 13);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.protein_rate_tv, 14);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.serving_size_ll, 15);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.serving_size_tv, 16);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.number_ll, 17);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.number_tv, 18);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.time_ll, 19);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.time_tv, 20);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.meal_ll, 21);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.meal_tv, 22);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.percent_title_tv, 23);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.line1, 24);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.cal_cpb, 25);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.cal_percent_tv, 26);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.carbs_cpb, 27);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.carbs_percent_tv, 28);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fat_cpb, 29);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fat_percent_tv, 30);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.protein_cpb, 31);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.protein_percent_tv, 32);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.facts_title_tv, 33);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.hide_tv, 34);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.facts_arrow_iv, 35);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.line2, 36);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.facts_rv, 37);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.add_food_view, 38);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.add_bottom_tv, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 is the LinearLayout that hosts the included title; slot 0 is the layout's root.
     * Neither has an id or a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMealsFoodDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills a 40-element array using sIncludes and
        // sViewsWithIds. This array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentMealsFoodDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of locally observed fields, namely slot 0 for actionBar. The cast order
        // must follow the parent's parameter list exactly: for example, bindings[39] goes first as
        // addBottomTv and bindings[2] goes before it as actionBar.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[2]
            , (com.zaldanor.widget.GlTextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.zaldanor.android.picturexx.widget.CircleProgressBarView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.zaldanor.android.picturexx.widget.CircleProgressBarView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.zaldanor.widget.GlTextView) bindings[7]
            , (com.zaldanor.android.picturexx.widget.ColorCircleProgressBarView) bindings[3]
            , (android.widget.ImageView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (com.zaldanor.widget.GlTextView) bindings[33]
            , (com.zaldanor.android.picturexx.widget.CircleProgressBarView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.zaldanor.widget.GlTextView) bindings[10]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[36]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.zaldanor.widget.GlTextView) bindings[23]
            , (com.zaldanor.android.picturexx.widget.CircleProgressBarView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.zaldanor.widget.GlTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Registers actionBar as local field 0. Changes it reports then arrive at onFieldChange
        // with localFieldId 0, and its lifecycle follows this binding.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the data binding tags on the two outer layouts to place
        // them in slots 0 and 1, so the tags are cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view finds it and does
        // not create a second one.
        setRootTag(root);
        // Called last so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones starting value of mDirtyFlags
                // with only flag 1 (0x2). Since the constructor calls this method, a fresh
                // instance always starts at 0x2.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the nested title binding, so it rebinds in the same pass.
        actionBar.invalidateAll();
        // Asks the base class to run executeBindings later instead of running it now, so several
        // invalidations can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1, 0x2 or both, counts as pending. The check is done under
            // the lock used by every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Called outside the lock, so the nested binding's check does not hold this binding's
        // monitor.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables. Nothing is stored for any id or value, and true is returned
        // every time.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to the nested binding, so both observe on one lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, actionBar, is registered; any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only a whole-object change (BR._all) from the nested binding marks this one dirty; a
        // change to a single property of it is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs in flag 0 without clearing others. For example, right after construction
                    // the flags are 0x2, and this step turns them into 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested binding runs, so a change it reports during
            // that run sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs only the nested binding's pending work; this layout has no expressions of its own
        // to evaluate.
        executeBindingsOn(actionBar);
    }
}
// flag mapping
//   flag 0 (0x1L): actionBar
//   flag 1 (0x2L): null
