package com.zaldanor.base.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zaldanor.base.presenter.IFragmentManager;
import com.zaldanor.base.presenter.ILogEvent;

/**
 * Fragment on a data-binding layout: onCreateView inflates getLayoutId() through DataBindingUtil,
 * then doCreateView runs once the view is created. With a page name it logs "<page>_show" and "<page>_hide" on resume and
 * pause. Its supportFragmentManager is the one of its own child fragments.
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment implements ILogEvent, IFragmentManager {

    private VB binding;
    private ProgressDialog progressDialog;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void doCreateView(@Nullable Bundle savedInstanceState);

    /** Name of the page in analytics events; null or empty logs no page events. */
    @Nullable
    public String getLogPageName() {
        return null;
    }

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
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
        if (!TextUtils.isEmpty(page)) {
            logEvent(page + "_" + event, null);
        }
    }

    @NonNull
    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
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
