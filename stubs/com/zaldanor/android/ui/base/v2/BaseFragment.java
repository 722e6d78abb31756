// Replaces com.zaldanor.android.ui.base.v2.BaseFragment of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base.v2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zaldanor.base.presenter.ILogEvent;

import java.util.Collections;
import java.util.List;

/**
 * Fragment on a view binding: the binding is made in onCreateView, then doCreateView runs once the view is created. With a page
 * name it logs "<page>_show" and "<page>_hide" on resume and pause, less the events that
 * getDisabledAutoLogEvents names.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements ILogEvent {

    private VB binding;
    private ProgressDialog progressDialog;

    protected abstract VB getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void doCreateView(@Nullable Bundle savedInstanceState);

    /** Name of the page in analytics events; null or empty logs no page events. */
    public abstract String getLogPageName();

    /** Automatic page events ("show", "hide") that this page does not log. */
    @NonNull
    public List<String> getDisabledAutoLogEvents() {
        return Collections.emptyList();
    }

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

    @Override
    public void onDestroyView() {
        hideProgress();
        super.onDestroyView();
    }

    private void logPageEvent(String event) {
        String page = getLogPageName();
        if (!TextUtils.isEmpty(page) && !getDisabledAutoLogEvents().contains(event)) {
            logEvent(page + "_" + event, null);
        }
    }

    /** A view model of this fragment. */
    @NonNull
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> clazz) {
        return new ViewModelProvider(this).get(clazz);
    }

    /** A view model of the host activity, shared with its other fragments. */
    @NonNull
    public <T extends ViewModel> T getSharedViewModel(@NonNull Class<T> clazz) {
        return new ViewModelProvider(requireActivity()).get(clazz);
    }

    public void showProgress() {
        showProgress(null);
    }

    /** A modal spinner with an optional message; one at a time. */
    @SuppressWarnings("deprecation")
    public void showProgress(@Nullable String message) {
        Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
