// Replaces com.zaldanor.android.ui.base.RuntimePermissionActivity of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zaldanor.android.core.app.AppContext;
import com.zaldanor.android.ui.FWKUiConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Root of every activity of the app. It keeps itself on AppContext's stack of live contexts while it
 * lives, hosts runtime permission requests (one at a time, answered through a callback), and pads
 * its content by the navigation bar when FWKUiConfig asks for it.
 */
public class RuntimePermissionActivity extends AppCompatActivity {

    /** Answer of a permission request: granted is true when every asked permission is granted. */
    public interface PermissionCallback {
        void onResult(boolean granted, @NonNull List<String> denied);
    }

    private PermissionCallback pendingCallback;

    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    /** The chosen language of LocaleManager applies to every activity. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.getInstance().setLocale(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppContext.INSTANCE.pushContext(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (FWKUiConfig.getEnableAutoAdapterNavigationBar()) {
            View content = findViewById(android.R.id.content);
            if (content != null) {
                final int bottom = content.getPaddingBottom();
                ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + bars.bottom);
                    return insets;
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.INSTANCE.pushContext(this);
    }

    @Override
    protected void onDestroy() {
        AppContext.INSTANCE.popContext(this);
        super.onDestroy();
    }

    /** True when every one of the permissions is granted already. */
    public boolean hasPermissions(@NonNull String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions that are not granted yet; the callback gets the answer (at once when all
     * are granted already). A request made while another is open replaces the other's callback.
     */
    public void requestRuntimePermissions(@NonNull String[] permissions, @NonNull PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true, missing);
            return;
        }
        pendingCallback = callback;
        permissionLauncher.launch(missing.toArray(new String[0]));
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!Boolean.TRUE.equals(entry.getValue())) {
                denied.add(entry.getKey());
            }
        }
        callback.onResult(!result.isEmpty() && denied.isEmpty(), denied);
    }
}
