package com.zaldanor.base

import com.zaldanor.utils.UtilsApp
import android.app.Application
import android.util.Log
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.Router
import com.zaldanor.base.repository.ConfigRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.GetConfigMessage
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

/**
 * The framework's application. Its onCreate sets up, in this order: AppContext with the app's config
 * (getBuildConfig), the saved session (AppViewModel: user, token, VIP card, before any message goes
 * out), the route handlers, and then asks the server for the client config. The app sets the
 * FWKUiConfig switches before calling super.onCreate().
 */
abstract class BaseApplication : Application() {

    init {
        instance = this
    }

    /** The app's BuildConfig fields by name; AppContext.getConfig(key) reads them. */
    abstract fun getBuildConfig(): JsonObject

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this, getBuildConfig())
        UtilsApp.init(this)
        AppViewModel.getInstance().init(this)
        registerRouteHandlers()
        loadClientConfig()
    }

    /**
     * Registers every RouteHandler named in META-INF/services/com.zaldanor.android.core.route.RouteHandler.
     * A handler that cannot be loaded is skipped.
     */
    private fun registerRouteHandlers() {
        val iterator = ServiceLoader.load(RouteHandler::class.java, javaClass.classLoader).iterator()
        while (true) {
            try {
                if (!iterator.hasNext()) {
                    break
                }
                Router.register(iterator.next())
            } catch (e: ServiceConfigurationError) {
                Log.e(TAG, "route handler not loaded", e)
            }
        }
    }

    /** Asks the server for the client config and keeps it in AppViewModel (the saved one serves until then). */
    private fun loadClientConfig() {
        val source = ConfigRepository.instance.getClientConfigMethod()
        source.observeForever(object : Observer<Resource<GetConfigMessage>> {
            override fun onChanged(value: Resource<GetConfigMessage>) {
                if (value.status == Status.LOADING) {
                    return
                }
                source.removeObserver(this)
                val config = value.data?.clientConfig
                if (value.status == Status.SUCCESS && config != null) {
                    AppViewModel.getInstance().updateClientConfig(config)
                }
            }
        })
    }

    companion object {
        private const val TAG = "BaseApplication"

        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }
}
