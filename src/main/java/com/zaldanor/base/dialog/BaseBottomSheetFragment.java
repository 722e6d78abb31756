/*
 * Builds a bottom-sheet dialog whose content view is inflated once from the subclass's
 * layoutResId, passed to initView, and then reattached each time a dialog is created. onAttach
 * stores the context used for inflation. onCreateDialog sets up the BottomSheetBehavior of the
 * content's parent container. onStart opens the sheet fully expanded, and onDestroy detaches the
 * view so the next onCreateDialog can attach it again. close either hides the sheet with the
 * behavior's animation or dismisses it at once.
 */
package com.zaldanor.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹出界面通用对话框
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateDialog; onStart uses it without a null check, so it relies on
     * onCreateDialog having run first.
     */
    private BottomSheetBehavior<?> behavior;
    private Dialog bottomDialog;
    private Context context;
    private View rootView;

    /**
     * 关闭弹窗，包含一个过渡动画
     */
    public void close(boolean animation) {
        // If animation is requested before any dialog has been created, behavior is null and the
        // call does nothing.
        if (animation) {
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }

    public boolean isShowing() {
        return (bottomDialog != null && bottomDialog.isShowing());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bottomDialog = super.onCreateDialog(savedInstanceState);
        // rootView outlives each dialog, so inflation and initView run only for the first dialog
        // this fragment instance creates.
        if (rootView == null) {
            rootView = View.inflate(context, layoutResId(), null);
            initView(rootView);
        }
        bottomDialog.setContentView(rootView);
        // The parent exists only after setContentView, and the bottom sheet behavior belongs to
        // that container rather than to rootView.
        behavior = BottomSheetBehavior.from(((View) rootView.getParent()));
        behavior.setHideable(true);
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // The height is known only after layout, so it is read in a posted task; this sets the
        // collapsed peek height to the full content height.
        rootView.post(() -> {
            behavior.setPeekHeight(rootView.getHeight());
        });

        return bottomDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 从父容器移除，便于再次显示时复用rootView
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 加载xml布局
     *
     * @return xml文件的layoutid
     */
    public abstract int layoutResId();

    /**
     * View初始化
     */
    public abstract void initView(View contentView);
}
