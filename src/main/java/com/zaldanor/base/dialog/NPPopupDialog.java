/*
 * Base class for data-binding popups. onCreateDialog inflates the subclass's layout into binding,
 * builds a Dialog with the theme from getDialogStyle and a transparent window background, and only
 * then calls setBindings. Subclasses record an outcome in result and extra data in content.
 * onDismiss hands both to the registered PopupDismissListener.
 */
package com.zaldanor.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.zaldanor.base.R;

import java.util.HashMap;
import java.util.Map;

public abstract class NPPopupDialog<B extends ViewDataBinding> extends DialogFragment {
    public static final int ResultCancel = 0;
    public static final int ResultOk = 1;
    public static final int ResultError = 2;


    protected B binding;
    /**
     * Defaults to ResultCancel, so a dismissal that never sets result (a touch outside, or a tap
     * on the root) reports cancel.
     */
    protected int result = ResultCancel;
    protected Map<String, Object> content = new HashMap<>();
    protected PopupDismissListener dismissListener;

    protected abstract int getLayoutId();

    protected abstract void setBindings();


    protected int getDialogStyle() {
        return R.style.dialog_floating_border;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent; setContentView attaches the root below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), getLayoutId(), null, false);
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());

        dialog.setTitle(null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        dialog.setContentView(binding.getRoot());
        // Called after binding is assigned and its root is set as content, so subclasses can use
        // both.
        setBindings();
        // Tapping the root view dismisses the popup; child views that handle their own clicks
        // consume the tap before it reaches this listener.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and is called after super.onDismiss; it receives the content
        // map itself.
        if (dismissListener != null) {
            dismissListener.onResult(result, content);
        }
    }

    public interface PopupDismissListener {
        void onResult(int result, Map content);
    }

    public void setDismissListener(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
