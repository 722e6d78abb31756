package com.zaldanor.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.zaldanor.base.presenter.ILogEvent;

/**
 * Dialog fragment without a title whose window is transparent, so the layout draws its own
 * background and corners; subclasses give the view in onCreateView and log events with logEvent.
 */
public class BaseDialog extends AppCompatDialogFragment implements ILogEvent {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            onWindowStart(window);
        }
    }

    /** Places the window once it shows; the plain dialog keeps the theme's place and size. */
    protected void onWindowStart(@NonNull Window window) {
    }
}
