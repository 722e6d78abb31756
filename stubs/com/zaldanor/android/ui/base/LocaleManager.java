// Replaces com.zaldanor.android.ui.base.LocaleManager of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The app's language. The language the user chooses is kept in preferences (setNewLocale) and is
 * applied to every context that goes through setLocale: the application's base context at start
 * (so it takes effect after the restart that follows a change) and each activity's. Without a choice
 * the system language stays.
 */
public class LocaleManager {

    private static final String PREFS = "fwk_locale_manager";
    private static final String KEY_LANGUAGE_TAG = "key_language_tag";

    private static final LocaleManager INSTANCE = new LocaleManager();

    private Context appContext;

    private LocaleManager() {
    }

    /** Called from Application.attachBaseContext, before getInstance() is used. */
    public static void init(@NonNull Context context) {
        Context app = context.getApplicationContext();
        INSTANCE.appContext = app != null ? app : context;
    }

    @NonNull
    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /** Returns a context whose resources use the chosen language; ctx itself when none is chosen. */
    public Context setLocale(Context ctx) {
        if (ctx == null) {
            return null;
        }
        Locale locale = getSavedLocale(ctx);
        if (locale == null) {
            return ctx;
        }
        return updateResources(ctx, locale);
    }

    /** Keeps locale as the chosen language and applies it to ctx; the app restarts after this. */
    public Context setNewLocale(Context ctx, @NonNull Locale locale) {
        Context store = appContext != null ? appContext : ctx;
        if (store != null) {
            store.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_LANGUAGE_TAG, locale.toLanguageTag())
                    .commit();
        }
        if (ctx == null) {
            return null;
        }
        return updateResources(ctx, locale);
    }

    /** The chosen language, or the system's when none is chosen. */
    @NonNull
    public Locale getLocale() {
        Locale saved = appContext != null ? getSavedLocale(appContext) : null;
        if (saved != null) {
            return saved;
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The language code of getLocale(), e.g. "en". */
    @NonNull
    public String getLanguage() {
        return getLocale().getLanguage();
    }

    @Nullable
    private Locale getSavedLocale(@NonNull Context ctx) {
        Context store = appContext != null ? appContext : ctx;
        SharedPreferences prefs = store.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String tag = prefs.getString(KEY_LANGUAGE_TAG, null);
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return Locale.forLanguageTag(tag);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResources(@NonNull Context ctx, @NonNull Locale locale) {
        Locale.setDefault(locale);
        Resources res = ctx.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        // The context's own resources follow too, for callers that keep using ctx (the application
        // after a configuration change).
        res.updateConfiguration(config, res.getDisplayMetrics());
        return ctx.createConfigurationContext(config);
    }
}
