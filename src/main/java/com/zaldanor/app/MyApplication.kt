/*
 * Sets up the whole app process at launch. The UI flag and SKU configs are set before the base
 * onCreate runs. After that come, in order: orientation control through activity lifecycle
 * callbacks, forwarding of the attribution result, activity stack tracking, a background TLS
 * provider check, crash capture, the network tracker, and resolution scaling based on the device's
 * smallest width. The locale is applied in attachBaseContext, before onCreate, and is applied
 * again on every configuration change. getBuildConfig exposes BuildConfig's fields as a
 * JsonObject.
 */
package com.zaldanor.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import com.zaldanor.android.adjust.GlAdjust
import com.zaldanor.android.adjust.GlAdjustAttribution
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.analysis.LogExceptionRequest
import com.zaldanor.android.picturexx.ext.isPad
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.zaldanor.android.picturexx.util.ActivityStackManager
import com.zaldanor.android.picturexx.util.SkuConfig
import com.zaldanor.android.ui.FWKUiConfig
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.base.BaseApplication
import com.zaldanor.network.NetworkTracker
import com.zaldanor.network.RetryPolicy
import com.zaldanor.utils.app.AppUtils
import com.zaldanor.utils.stability.CrashHelper
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.store.PathUtils
import com.google.android.gms.security.ProviderInstaller
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.lang.reflect.Modifier
import javax.net.ssl.SSLContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyApplication : BaseApplication(){

    override fun onCreate() {
        // Set ahead of super.onCreate(), so the flag and configs are already in place when
        // BaseApplication's own onCreate runs.
        FWKUiConfig.enableAutoAdapterNavigationBar = false
        SkuConfig().registerConfigs()
        super.onCreate()
        setOrientation()
        // The callback gets a nullable attribution and passes it on unchanged, null included.
        GlAdjust.getAttribution(object : GlAdjust.AttributionCallback {
            override fun callback(attribution: GlAdjustAttribution?) {
                AdWorkoutTypeMapping.handleAttribution(attribution)
            }
        })
        ActivityStackManager.init(this)
        installSSLProviderIfNeeded()

        // A missing ENV value compares unequal to "prod" too, so WebView debugging is on
        // everywhere except prod.
        if (AppContext.getConfig("ENV") != "prod"){
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Crash data is written under the internal app data "crash" directory. Each caught crash
        // is posted remotely as a LogExceptionRequest and its message is also logged locally.
        CrashHelper.init(this, File(PathUtils.getInternalAppDataPath(), "crash").path) { s, e ->
            LogExceptionRequest(e).post()
            LogUtils.e(s)
        }
        NetworkTracker.Builder()
            .retryPolicy(RetryPolicy.INCREASE)
            .build()
            .start()

        // Design width: the real smallest width up to 480dp, 420 for mid-size screens, 480 otherwise
        var designPx = if (resources.configuration.smallestScreenWidthDp <= 480){
            resources.configuration.smallestScreenWidthDp
        } else {
            // For example, a 600dp screen gets 420, a 360dp phone keeps 360, and exactly 720dp
            // falls through to 480.
            if (resources.configuration.smallestScreenWidthDp > 480 && resources.configuration.smallestScreenWidthDp < 720){
                420
            } else {
                480
            }
        }

        // The callback returns true for every activity, so no page opts out of the
        // max-smallest-width adaptation.
        ResolutionManager.enable(true, object : ResolutionManager.ResolutionPageCallback{
            override fun isAdapterMaxSw(activity: Activity): Boolean {
                return true
            }
        }, designPx)
    }

    private fun setOrientation() {
        registerActivityLifecycleCallbacks(
            (object : Application.ActivityLifecycleCallbacks{
                // Runs before the activity's own onCreate, so the orientation is fixed before any
                // layout is inflated. Tablets may rotate freely; other devices are held in
                // portrait.
                override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                    if (resources.isPad()){
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }else{
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    super.onActivityPreCreated(activity, savedInstanceState)
                }

                override fun onActivityCreated(p0: Activity, p1: Bundle?) {
                    // The pre-created hook only exists from Android Q on, so older versions apply
                    // the same orientation rule here, just after onCreate.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        p0.requestedOrientation = if (resources.isPad()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }

                override fun onActivityDestroyed(p0: Activity) {
                }

                override fun onActivityPaused(p0: Activity) {
                }

                override fun onActivityResumed(p0: Activity) {
                }

                override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
                }

                override fun onActivityStarted(p0: Activity) {
                }

                override fun onActivityStopped(p0: Activity) {
                }

            })
        )
    }

    override fun getBuildConfig(): JsonObject {
        // Fields marked transient are skipped. The JSON string is then parsed back so the caller
        // gets a tree rather than text.
        val json = GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().toJson(BuildConfig())
        return JsonParser().parse(json).asJsonObject
    }

    private fun installSSLProviderIfNeeded(){
        // The whole check is skipped when AppUtils.isLollipop() returns true.
        if (AppUtils.isLollipop()){
            return
        }
        // Launched on GlobalScope's default dispatcher, so the blocking provider install does not
        // hold up onCreate.
        GlobalScope.launch {
            Log.d("CheckInstallSSLProvider","start..")
            try {
                ProviderInstaller.installIfNeeded(this@MyApplication)
                // Building a TLSv1.2 context and engine confirms the protocol is usable. Any
                // exception from here or from the install is reported on the main thread.
                val context = SSLContext.getInstance("TLSv1.2")
                context.init(null, null, null)
                context.createSSLEngine()

            } catch (ex : Exception){
                Log.d("CheckInstallSSLProvider","error. msg:${ex.message}")
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppHelper.reportSslFailure()
                }
            }
            Log.d("CheckInstallSSLProvider","success..")
        }
    }

    override fun attachBaseContext(base: Context) {
        // The manager is initialised with the raw base context before its instance is used. The
        // superclass then receives the locale-adjusted context.
        LocaleManager.init(base)
        super.attachBaseContext(LocaleManager.getInstance().setLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can bring in the system locale, so the app's chosen locale is
        // applied again.
        LocaleManager.getInstance().setLocale(this)
    }
}
