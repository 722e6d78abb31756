/*
 * Sets up the home screen: on view creation it carries over old-logic plan data, wires observers,
 * loads home data and builds a UI made of a GL surface and a Compose tree. The fragment is also
 * the GLSurfaceView's renderer, used only to read the GPU renderer, vendor and version strings
 * once a GL context exists. Observers on GlobalEvent and the shared view model reload home data,
 * reset encouragement content, show a score dialog or route deep links. Lifecycle hooks record a
 * login day on resume, pause global audio on pause and remove a wearable capability when the view
 * is destroyed.
 */
package com.zaldanor.android.picturexx.view.home

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.opengl.GLES10
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.databinding.FragmentCustomHomeBinding
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.GlobalAudioManager
import com.zaldanor.android.picturexx.manager.LoginManager
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.android.picturexx.manager.ScoreManager
import com.zaldanor.android.picturexx.service.ConnectMessageService
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.picturexx.util.EncourageContentHelper
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.util.LazyFitMonitorUtil
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.app.LazyFitApp
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.repository.UserRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import com.caldedex.app.wearbridge.WearableBridge
import java.util.Date
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementing GLSurfaceView.Renderer lets initView hand this fragment to setRenderer, so
 * onSurfaceCreated runs on the GL thread with a current context.
 */
class CustomHomeFragment : BaseFragment<FragmentCustomHomeBinding>(), GLSurfaceView.Renderer {

    override fun getLogPageName(): String = "home"

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomHomeBinding =
        FragmentCustomHomeBinding.inflate(inflater, container, false)

    /**
     * activityViewModels scopes vm to the host activity, so LazyFitApp and any other fragment of
     * that activity get the same HomeSharedViewModel instance.
     */
    private val vm: HomeSharedViewModel by activityViewModels()

    /**
     * initOldHistoryData runs first, so PlanManager's old-logic fields are already set when
     * initData calls vm.loadHomeData(true).
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        initOldHistoryData()
        addObserver()
        initData()
        initView()
        // The persisted flag limits the device-collection event to launches where it still reads
        // false; the one-second wait and the send run on the IO dispatcher.
        if (!PersistData.get("key_has_send_device_collection_event", false)) {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1000)
                PersistData.set("key_has_send_device_collection_event", true)
                "lft_devicecollection_exposure".send(logEventBundleOf("content" to LazyFitMonitorUtil.getDeviceInfoContentJson()))
            }
        }
        // Both audio getters are force-unwrapped, so a null from ResourceManager throws a
        // NullPointerException here, outside the try below.
        MediaDurationCalculator.calculateDuration(
            mutableListOf(
                ResourceManager.getThreeTwoOneGoAudio()!!,
                ResourceManager.getNextUpAudio()!!
            )
        )
        // startService can throw, for example IllegalStateException when the app is not allowed to
        // start services; the failure is only logged, and only in debug builds.
        try {
            activity?.startService(
                Intent(
                    context,
                    ConnectMessageService::class.java
                )
            )
        } catch (e: Exception) {
            if (AppContext.isDebugMode) LogUtils.e(Log.getStackTraceString(e))
        }
    }

    /**
     * 处理老逻辑用户的历史数据
     */
    private fun initOldHistoryData() {
        val user = AppViewModel.instance.user.value
        // Old data counts only when the properties hold both keys; a null user or null properties
        // makes the comparisons false.
        val hasOldLogicData =
            user?.properties?.containsKey("key_old_logic_plan_setting_id") == true && user?.properties?.containsKey(
                "key_old_logic_history_date"
            ) == true
        if (hasOldLogicData) {
            // Values are read as strings and parsed, and a non-string or unparsable value falls
            // back to 0, e.g. "12" gives 12 and "abc" gives 0.
            val key_old_logic_plan_setting_id =
                (user?.properties?.get("key_old_logic_plan_setting_id") as? String)?.toIntOrNull()
                    ?: 0
            val key_old_logic_history_date =
                (user?.properties?.get("key_old_logic_history_date") as? String)
                    ?.toLongOrNull() ?: 0
            PlanManager.oldLogicPlanSettingId = key_old_logic_plan_setting_id
            PlanManager.oldLogicHistoryDate = key_old_logic_history_date
        } else {
            // Each local value is seeded only if absent: the current planSettingsId and the
            // current time in milliseconds. Reading them back makes PlanManager hold the first
            // stored values, not the current ones.
            if (!PersistData.contains("key_old_logic_plan_setting_id")) {
                PersistData.set("key_old_logic_plan_setting_id", PlanManager.planSettingsId)
            }
            if (!PersistData.contains("key_old_logic_history_date")) {
                PersistData.set("key_old_logic_history_date", Date().time)
            }
            PlanManager.oldLogicPlanSettingId =
                PersistData.get("key_old_logic_plan_setting_id", PlanManager.planSettingsId)
            PlanManager.oldLogicHistoryDate =
                PersistData.get("key_old_logic_history_date", Date().time)
            // Both values are written to the user properties as strings, the form that the branch
            // above parses back.
            lifecycleScope.launch(Dispatchers.IO) {
                UserRepository.instance.updateUserProperties(
                    "key_old_logic_plan_setting_id",
                    PlanManager.oldLogicPlanSettingId.toString()
                )
                UserRepository.instance.updateUserProperties(
                    "key_old_logic_history_date",
                    PlanManager.oldLogicHistoryDate.toString()
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.e("lfttest CustomHomeFragment onConfigurationChanged")
    }


    private fun addObserver() {
        // userChanged reloads only on true, while planSettingIdChanged reloads for any value.
        GlobalEvent.userChanged.observe(this) {
            if (it) {
                vm.loadHomeData(false)
            }
        }
        GlobalEvent.planSettingIdChanged.observe(this) {
            vm.loadHomeData(false)
            EncourageContentHelper.clean()
            // The widget update runs in a standalone CoroutineScope, so it is not cancelled with
            // the fragment.
            CoroutineScope(Dispatchers.IO).launch {
                PlanManager.updateWidgetPlanContent(0)
            }
        }
        vm.allHistoryLoaded.observe(this) {
            // The score check needs an attached activity; if the fragment is detached, activity is
            // null and nothing is shown.
            if (it) {
                activity?.let { ma ->
                    ScoreManager.checkAndShowScoreDialog(ma)
                }
            }
        }
        GlobalEvent.deeplinkLauncherUrl.observe(this) {
            handleDeeplinkUri(it)
        }
    }

    private fun handleDeeplinkUri(uri: Uri?) {
        // Matching uses the whole URI string, so any extra query or trailing slash falls to the
        // empty else, as does a null uri.
        when (uri?.toString()) {
            "lazyfit://widget/play" -> {

            }
            "lazyfit://dl/delete" -> {
                activity?.let {
                    ContainerActivity.open(DeleteAccountFragment::class.java).launch(it)
                }
            }
            else -> {}
        }
    }

    private fun initData() {
        LazyFitUtil.initTodayAdjustRestTimeCount()
        vm.loadHomeData(true)
        setNewLogoShowTime()
    }

    /**
     * 如果从未存过值，将各训练类型的首次显示时间存起来
     */
    private fun setNewLogoShowTime() {
        // A key reading 0, including a missing key through the default, gets the current time;
        // later launches keep the first stored time.
        listOf(
            "key_workout_cardio_show_time",
            "key_workout_walking_show_time",
            "key_workout_taichi_show_time",
            "key_workout_chair_yoga_show_time",
            "key_workout_water_bottle_show_time",
        ).forEach {
            if (PersistData.get(it, 0L) == 0L) {
                PersistData.set(it, System.currentTimeMillis())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LoginManager.addLoginDay()
    }

    override fun onPause() {
        super.onPause()
        GlobalAudioManager.pauseAudio()
    }

    private fun initView() {
        // The GL view exists only to obtain a GL context for onSurfaceCreated; onDrawFrame draws
        // nothing.
        val glView = GLSurfaceView(context)
        glView.setRenderer(this)
        binding.flGlContainer.addView(glView)
        binding.composeView.setContent {
            LazyFitApp(vm)
        }
    }

    /**
     * Each string comes from the gl argument first, then from the static GLES10 call, then "-1" if
     * both are null; any exception is logged only in debug builds.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // 获取 gpu 信息 默认是未知
        try {
            var renderer: String? = gl?.glGetString(GL10.GL_RENDERER)
            var vendor: String? = gl?.glGetString(GL10.GL_VENDOR)
            var version: String? = gl?.glGetString(GL10.GL_VERSION)
            renderer = renderer ?: GLES10.glGetString(GL10.GL_RENDERER) ?: "-1"
            LazyFitMonitorUtil.gpuRenderer = renderer
            vendor = vendor ?: GLES10.glGetString(GL10.GL_VENDOR) ?: "-1"
            LazyFitMonitorUtil.gpuVendor = vendor
            version = version ?: GLES10.glGetString(GL10.GL_VERSION) ?: "-1"
            LazyFitMonitorUtil.gpuVersion = version
        } catch (e: Exception) {
            if (AppContext.isDebugMode) LogUtils.e(Log.getStackTraceString(e))
        }

    }

    /**
     * Nothing is rendered, so size changes and frames need no handling.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {

    }

    override fun onDrawFrame(gl: GL10?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        print("WatchTest CustomHomeFragment onDestroyView ")
        // The capability removal runs in a new Main-thread scope, so it is not tied to this
        // fragment's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            WearableBridge(AppContext.peekContext()).removeLocalCapability("watchWorkout")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // print writes to System.out, which Android routes to logcat.
        print("WatchTest CustomHomeFragment onDetach ")
    }

    override fun onDestroy() {
        super.onDestroy()
        print("WatchTest CustomHomeFragment onDestroy ")
    }
}
