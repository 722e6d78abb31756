// Replaces com.zaldanor.android.ui.base.BaseActivity of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zaldanor.base.presenter.ILogEvent;

/**
 * Activity on a layout id: beforeCreate, then the layout, then doCreateView. With a page name it logs
 * "<page>_show" and "<page>_hide" as it comes to the front and leaves it.
 */
public abstract class BaseActivity extends RuntimePermissionActivity implements ILogEvent {

    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void doCreateView(@Nullable Bundle savedInstanceState);

    /** Called before the layout is set. */
    protected void beforeCreate(@Nullable Bundle savedInstanceState) {
    }

    /** Name of the page in analytics events; null or empty logs no page events. */
    @Nullable
    public String getLogPageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeCreate(savedInstanceState);
        setContentView(getLayoutId());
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
