// Replaces com.zaldanor.android.ui.base.v2.BaseActivity of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base.v2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zaldanor.android.ui.base.RuntimePermissionActivity;
import com.zaldanor.base.presenter.ILogEvent;

/**
 * Activity on a view binding: beforeCreate, then the binding's root as content, then doCreateView.
 * With a page name it logs "<page>_show" and "<page>_hide" as it comes to the front and leaves it.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends RuntimePermissionActivity implements ILogEvent {

    private VB binding;
    private ProgressDialog progressDialog;

    protected abstract VB getViewBinding();

    protected abstract void doCreateView(@Nullable Bundle savedInstanceState);

    /** Name of the page in analytics events; null or empty logs no page events. */
    public abstract String getLogPageName();

    /** Called before the content is set. */
    protected void beforeCreate(@Nullable Bundle savedInstanceState) {
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        doCreateView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logPageEvent("show");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logPageEvent("hide");
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    private void logPageEvent(String event) {
        String page = getLogPageName();
        if (!TextUtils.isEmpty(page)) {
            logEvent(page + "_" + event, null);
        }
    }

    @NonNull
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> clazz) {
        return new ViewModelProvider(this).get(clazz);
    }

    public void showProgress() {
        showProgress(null);
    }

    /** A modal spinner with an optional message; one at a time. */
    @SuppressWarnings("deprecation")
    public void showProgress(@Nullable String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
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
