/*
 * Binds the home fragment layout to typed view references without any data expressions. A static
 * table gives each view that has an id a slot. The public constructor has the base class walk the
 * inflated tree into a 68-slot array, and the private constructor hands those slots to the
 * superclass fields. After that the binding keeps only a dirty bit guarded by its own monitor:
 * invalidateAll sets it and schedules a rebind, and executeBindings just clears it because no view
 * takes a bound value. No variables or observable fields are tracked, so setVariable and
 * onFieldChange change nothing.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public class FragmentMejorHomeBindingImpl extends FragmentMejorHomeBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array; slot 0 is kept for the root, so
     * the ids here use slots 1 to 67.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must match the cast at the same index in the private constructor; for
        // example, tool_bar goes to slot 1 and is passed on as the RelativeLayout bindings[1], and
        // renumbering one side alone would pass a view of the wrong type or a null.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.calendar_tv, 2);
        sViewsWithIds.put(R.id.profile_iv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.top_card_view, 5);
        sViewsWithIds.put(R.id.progress_iv, 6);
        sViewsWithIds.put(R.id.daily_point_tv, 7);
        sViewsWithIds.put(R.id.weekly_tv, 8);
        sViewsWithIds.put(R.id.daily_used_tv, 9);
        sViewsWithIds.put(R.id.remaining_tv, 10);
        sViewsWithIds.put(R.id.create_plan_view, 11);
        sViewsWithIds.put(R.id.build_program_tv, 12);
        sViewsWithIds.put(R.id.help_iv, 13);
        sViewsWithIds.put(R.id.daily_tv, 14);
        sViewsWithIds.put(R.id.workout_view, 15);
        sViewsWithIds.put(R.id.workout_bg_view, 16);
        sViewsWithIds.put(R.id.workout_title_tv, 17);
        sViewsWithIds.put(R.id.activities_value_tv, 18);
        sViewsWithIds.put(R.id.activities_weekly_value_tv, 19);
        sViewsWithIds.put(R.id.activities_bc_view, 20);
        sViewsWithIds.put(R.id.activities_lock_view, 21);
        sViewsWithIds.put(R.id.activities_lock_iv, 22);
        sViewsWithIds.put(R.id.meals_bg_view, 23);
        sViewsWithIds.put(R.id.meals_title_tv, 24);
        sViewsWithIds.put(R.id.meals_cpb, 25);
        sViewsWithIds.put(R.id.total_tv, 26);
        sViewsWithIds.put(R.id.carbs_view, 27);
        sViewsWithIds.put(R.id.meals_carbs_tv, 28);
        sViewsWithIds.put(R.id.protein_view, 29);
        sViewsWithIds.put(R.id.meals_protein_tv, 30);
        sViewsWithIds.put(R.id.fat_view, 31);
        sViewsWithIds.put(R.id.meals_fat_tv, 32);
        sViewsWithIds.put(R.id.meals_lock_view, 33);
        sViewsWithIds.put(R.id.meals_lock_iv, 34);
        sViewsWithIds.put(R.id.water_bg_view, 35);
        sViewsWithIds.put(R.id.water_title_tv, 36);
        sViewsWithIds.put(R.id.water_cpb, 37);
        sViewsWithIds.put(R.id.total_view, 38);
        sViewsWithIds.put(R.id.water_tv, 39);
        sViewsWithIds.put(R.id.water_target_tv, 40);
        sViewsWithIds.put(R.id.sub_iv, 41);
        sViewsWithIds.put(R.id.add_iv, 42);
        sViewsWithIds.put(R.id.water_lock_view, 43);
        sViewsWithIds.put(R.id.water_lock_iv, 44);
        sViewsWithIds.put(R.id.step_view, 45);
        sViewsWithIds.put(R.id.step_bg_view, 46);
        sViewsWithIds.put(R.id.step_title_tv, 47);
        sViewsWithIds.put(R.id.steps_bg_iv, 48);
        sViewsWithIds.put(R.id.step_tv, 49);
        sViewsWithIds.put(R.id.step_target_tv, 50);
        sViewsWithIds.put(R.id.step_lock_view, 51);
        sViewsWithIds.put(R.id.step_lock_iv, 52);
        sViewsWithIds.put(R.id.weight_tv, 53);
        sViewsWithIds.put(R.id.eye_iv, 54);
        sViewsWithIds.put(R.id.update_tv, 55);
        sViewsWithIds.put(R.id.weight_value_tv, 56);
        sViewsWithIds.put(R.id.date_value_tv, 57);
        sViewsWithIds.put(R.id.line_increase_view, 58);
        sViewsWithIds.put(R.id.line_reduce_view, 59);
        sViewsWithIds.put(R.id.line_weight_view, 60);
        sViewsWithIds.put(R.id.weight_circle_view, 61);
        sViewsWithIds.put(R.id.reduce_circle_view, 62);
        sViewsWithIds.put(R.id.increase_circle_view, 63);
        sViewsWithIds.put(R.id.date1_value_tv, 64);
        sViewsWithIds.put(R.id.date2_value_tv, 65);
        sViewsWithIds.put(R.id.weight_lock_view, 66);
        // The highest slot is 67, which is why the public constructor asks mapBindings for 68
        // slots.
        sViewsWithIds.put(R.id.weight_lock_iv, 67);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Used once the layout is inflated: mapBindings scans root and fills an Object array of 68
     * entries using the id table above, then hands it to the private constructor.
     */
    public FragmentMejorHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the array produced by mapBindings is consumed in one place; the 0 passed to
     * super means the binding watches no local observable fields.
     */
    private FragmentMejorHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zaldanor.android.picturexx.widget.GlActivitiesBarChartView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.zaldanor.widget.GlTextView) bindings[18]
            , (com.zaldanor.widget.GlTextView) bindings[19]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zaldanor.widget.GlTextView) bindings[7]
            , (com.zaldanor.widget.GlTextView) bindings[14]
            , (com.zaldanor.widget.GlTextView) bindings[9]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[63]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.view.View) bindings[23]
            , (com.zaldanor.widget.GlTextView) bindings[28]
            , (com.zaldanor.android.picturexx.widget.CircleProgressBarView) bindings[25]
            , (com.zaldanor.widget.GlTextView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.zaldanor.widget.GlTextView) bindings[30]
            , (com.zaldanor.widget.GlTextView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (com.zaldanor.android.picturexx.widget.MejorPointProgressView) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.view.View) bindings[62]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[46]
            , (android.widget.ImageView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (com.zaldanor.widget.GlTextView) bindings[50]
            , (com.zaldanor.widget.GlTextView) bindings[47]
            , (com.zaldanor.widget.GlTextView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.zaldanor.widget.GlTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[35]
            , (com.zaldanor.android.picturexx.widget.CircleProgressBarView) bindings[37]
            , (android.widget.ImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (com.zaldanor.widget.GlTextView) bindings[40]
            , (com.zaldanor.widget.GlTextView) bindings[36]
            , (com.zaldanor.widget.GlTextView) bindings[39]
            , (com.zaldanor.widget.GlTextView) bindings[8]
            , (android.view.View) bindings[61]
            , (android.widget.ImageView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (com.zaldanor.widget.GlTextView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[16]
            , (com.zaldanor.widget.GlTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Slot 0 holds the layout root, a ConstraintLayout that has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that inflation put on the root; setRootTag then stores this binding on
        // root so that a later bind call on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with a single bit and schedules the
        // first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets only flag 0 (0x1), the catch-all flag; requestRebind schedules executeBindings instead
     * of running it here.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which this method, hasPendingBindings and executeBindings
        // all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, for example right after construction when mDirtyFlags is
     * 0x1, and false once executeBindings has reset it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change; with a local field count of 0 there are no observed fields
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty bits to 0; there are no expressions, so no view is updated here.
     */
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
