package com.zaldanor.base.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Dialog in the middle of the screen, as wide as its layout asks within the screen.
 */
public class BaseCenterDialog extends BaseDialog {

    @Override
    protected void onWindowStart(@NonNull Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
