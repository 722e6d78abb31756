// Replaces com.zaldanor.android.ui.base.FragmentHelper of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Opens a fragment class on a page of its own: ContainerActivity, started with the action
 * ACTION_OPEN_FRAGMENT, the fragment's class and its arguments.
 */
public class FragmentHelper {

    public static final String ACTION_OPEN_FRAGMENT = "__action_open_fragment";
    public static final String EXTRA_CLASS = "__action_open_fragment_extra_class";
    public static final String EXTRA_BUNDLE = "__action_open_fragment_extra_bundle";

    @NonNull
    public static Builder open(@NonNull Class<? extends Fragment> fragmentClass) {
        return new Builder(fragmentClass);
    }

    public static class Builder {

        private final Class<? extends Fragment> fragmentClass;
        private final Bundle arguments = new Bundle();
        private Class<? extends Activity> activityClass = ContainerActivity.class;

        public Builder(@NonNull Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        /** Hosts the fragment in another ContainerActivity subclass. */
        @NonNull
        public Builder activity(@NonNull Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        /** Adds one argument of the fragment; a null value removes the key. */
        @NonNull
        public Builder put(@NonNull String key, @Nullable Object value) {
            if (value == null) {
                arguments.remove(key);
            } else if (value instanceof String) {
                arguments.putString(key, (String) value);
            } else if (value instanceof Integer) {
                arguments.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                arguments.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                arguments.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                arguments.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                arguments.putDouble(key, (Double) value);
            } else if (value instanceof Bundle) {
                arguments.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                arguments.putParcelable(key, (Parcelable) value);
            } else if (value instanceof CharSequence) {
                arguments.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Serializable) {
                arguments.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Unsupported argument type for " + key + ": " + value.getClass());
            }
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            return arguments;
        }

        @NonNull
        public Intent buildIntent(@NonNull Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.setAction(ACTION_OPEN_FRAGMENT);
            intent.putExtra(EXTRA_CLASS, fragmentClass);
            intent.putExtra(EXTRA_BUNDLE, new Bundle(arguments));
            return intent;
        }

        /** Starts the page; nothing happens without a context. */
        public void launch(@Nullable Context context) {
            if (context == null) {
                return;
            }
            Intent intent = buildIntent(context);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /** Starts the page for a result that comes back to fragment's onActivityResult. */
        @SuppressWarnings("deprecation")
        public void launch(@NonNull Fragment fragment, int requestCode, @Nullable Bundle options) {
            Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            fragment.startActivityForResult(buildIntent(context), requestCode, options);
        }

        /** Starts the page for a result that comes back to activity's onActivityResult. */
        @SuppressWarnings("deprecation")
        public void launch(@NonNull Activity activity, int requestCode) {
            activity.startActivityForResult(buildIntent(activity), requestCode);
        }
    }
}
