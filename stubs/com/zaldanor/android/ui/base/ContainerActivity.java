// Replaces com.zaldanor.android.ui.base.ContainerActivity of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaldanor.base.presenter.ILogEvent;

import java.io.Serializable;

/**
 * A page that hosts one fragment: the class and arguments given by FragmentHelper (intent action
 * "__action_open_fragment"), or the fragment a subclass passes to toFragment from doCreateView.
 */
public class ContainerActivity extends RuntimePermissionActivity implements ILogEvent {

    /** The page for fragmentClass; add its arguments with put and start it with launch. */
    @NonNull
    public static FragmentHelper.Builder open(@NonNull Class<? extends Fragment> fragmentClass) {
        return FragmentHelper.open(fragmentClass);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doCreateView(savedInstanceState);
    }

    /**
     * Shows the fragment the intent names. A fragment restored after recreation is kept; an intent
     * that names no fragment class closes the page.
     */
    protected void doCreateView(@Nullable Bundle savedInstanceState) {
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            return;
        }
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra(FragmentHelper.EXTRA_CLASS);
        String className = null;
        if (extra instanceof Class) {
            className = ((Class<?>) extra).getName();
        } else if (extra instanceof String) {
            className = (String) extra;
        }
        if (className == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        fragment.setArguments(intent.getBundleExtra(FragmentHelper.EXTRA_BUNDLE));
        toFragment(fragment);
    }

    /** Shows fragment as the page's content. */
    public void toFragment(@NonNull Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitNow();
    }
}
