package com.zaldanor.app;

/**
 * The build's configuration. MyApplication.getBuildConfig() serialises an instance with Gson, static fields
 * included, and AppContext.getConfig(key) reads the values by field name. The hosts come from a setting (the system
 * property or the environment variable named beside each), so every run points at the backend it is given.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.caldedex.app";
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;

    /* Instance fields: each BuildConfig() reads the settings anew, so an application created later in the same
       process (a test) points at the backend it is given. */

    /** "prod" or "stage"; anything else is neither. Setting: lazyfit.env / LAZYFIT_ENV. */
    public final String ENV = setting("lazyfit.env", "LAZYFIT_ENV", "prod");
    /** The backend API's base address. Setting: lazyfit.host / LAZYFIT_HOST. */
    public final String HOST = setting("lazyfit.host", "LAZYFIT_HOST", "http://127.0.0.1:8080");
    /** The media CDN's root (the printable guides' PDFs). Setting: lazyfit.cdn.host / LAZYFIT_CDN_HOST. */
    public final String CDN_HOST = setting("lazyfit.cdn.host", "LAZYFIT_CDN_HOST", HOST);
    /** Where analytics events go. Setting: lazyfit.analysis.host / LAZYFIT_ANALYSIS_HOST. */
    public final String ANALYSIS_HOST = setting("lazyfit.analysis.host", "LAZYFIT_ANALYSIS_HOST", HOST);
    public static final String TRACKING_KEY = "";

    /** The support address that ShareUtil.sendEmail writes to (Premium center's Contact us). */
    public static final String SUPPORT_EMAIL = "support@app.example";

    /** The default purchase page: memo id and page index (page "510131" is memo 51013, page A). */
    public static final String BUI_DEFAULT_MEMO = "51013";
    public static final String BUI_DEFAULT_MEMO_INDEX = "1";
    public static final String BUI_DEFAULT_MEMO_VIP_IN_HISTORY = "51661";
    public static final String BUI_DEFAULT_MEMO_VIP_IN_HISTORY_INDEX = "1";
    public static final String LOGIN_UI_DEFAULT_MEMO = "1";
    public static final String LOGIN_UI_DEFAULT_MEMO_INDEX = "1";
    public static final String defaultMemberShip = "262851";
    public static final String disableConversionPageInSplash = "false";

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) value = System.getenv(env);
        return value == null || value.isEmpty() ? fallback : value;
    }
}
