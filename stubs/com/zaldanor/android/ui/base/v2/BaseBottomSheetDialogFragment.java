// Replaces com.zaldanor.android.ui.base.v2.BaseBottomSheetDialogFragment of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldanor.base.presenter.ILogEvent;

/**
 * Bottom sheet on a view binding: the binding is made in onCreateView, then doCreateView runs once the view is created. With a
 * page name it logs "<page>_show" when shown and "<page>_hide" when gone.
 */
public abstract class BaseBottomSheetDialogFragment<VB extends ViewBinding> extends BottomSheetDialogFragment implements ILogEvent {

    private VB binding;

    protected abstract VB getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void doCreateView(@Nullable Bundle savedInstanceState);

    /** Name of the sheet in analytics events; null or empty logs no page events. */
    public abstract String getLogPageName();

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doCreateView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        logPageEvent("show");
    }

    @Override
    public void onPause() {
        super.onPause();
        logPageEvent("hide");
    }

    private void logPageEvent(String event) {
        String page = getLogPageName();
        if (!TextUtils.isEmpty(page)) {
            logEvent(page + "_" + event, null);
        }
    }
}
