/*
 * Forwards each DatePicker date change, with the picker and its year, zero-based month and day, to
 * CustomDatePickerDialog._lambda$YGv_TjtW01YHOwSAmJ6sY87atl8 along with the dialog given at
 * construction.
 */
package com.zaldanor.base.dialog;

import android.widget.DatePicker;

public final class CustomDatePickerDialogDateListener implements DatePicker.OnDateChangedListener {
    public final CustomDatePickerDialog dialog;

    public CustomDatePickerDialogDateListener(CustomDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day) {
        CustomDatePickerDialog._lambda$YGv_TjtW01YHOwSAmJ6sY87atl8(this.dialog, view, year, month, day);
    }
}
