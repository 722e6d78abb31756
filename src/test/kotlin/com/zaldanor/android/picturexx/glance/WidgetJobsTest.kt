package com.zaldanor.android.picturexx.glance

import android.app.Application
import android.app.Notification
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.data.room.AppDatabase
import com.zaldanor.android.picturexx.ext.calcPlanType
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.glance.config.LargeLazyFitWidgetReceiver
import com.zaldanor.android.picturexx.glance.data.room.WidgetState
import com.zaldanor.android.picturexx.glance.worker.WidgetDailyUpdateWorker
import com.zaldanor.android.picturexx.repository.WidgetModelRepository
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.service.SensorListener
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.view.deeplink.DeeplinkLauncherActivity
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.network.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.Date

/**
 * The widget, analytics and step-service jobs, each from the entry the system (or the app) uses: a widget
 * placed on the home screen and its daily worker at midnight, an event the app logs, a step counter event.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// WorkManager's clock is the JVM's wall clock unless its classes are instrumented: then it is Robolectric's device clock
@Config(instrumentedPackages = ["androidx.work"])
class WidgetJobsTest : BackendTest() {
    private val start = AppStart()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs the main looper, its clock going on with the wall clock (the widget session's frame clock waits on it), and
     * lets other threads go on, until [done] or about [seconds].
     */
    private fun settle(seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    private fun widgetRow() = runBlocking { AppDatabase.getDatabase(app).widgetDao().loadTodayPlanContent(0).first() }

    @Test
    fun aPlacedWidgetReadsTodaysPlanDayAndItsDailyWorkerResetsTheDaysTotals() {
        // the system creates the app's content providers (its manifest's, merged with the libraries') as it starts the
        // process; Robolectric only when one is first asked for: androidx.startup's InitializationProvider starts
        // WorkManager with its default configuration
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .sortedByDescending { it.initOrder }
            .forEach { assertNotNull(app.contentResolver.acquireContentProviderClient(it.authority.substringBefore(';'))) }

        // a returning user finishes day 1 of the plan with 50 kcal: the plan manager writes today's card (day 2)
        assertTrue(start.seedProfile())
        ApiServer.accessToken = ApiServer.instance.sendMessageBlocking(
            InitialiseMessage(LoginInfo().apply { loginType = LoginType.GUEST }, AppViewModel.getInstance().deviceInfo)
        ).data!!.accessToken
        PlanManager.cleanPlanCache()
        ExerciseHistoryManager.cleanHistory()
        PlanManager.selectedPlanType = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW.calcPlanType()
        assertNotNull(PlanManager.fetchPlan(PlanManager.selectedPlanType))
        val day1 = PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, 0)!!
        ExerciseHistoryManager.commitHistory(day1.toHistoryRecord(Date(), 600, 50))
        assertTrue("today is day ${ExerciseHistoryManager.mainPlanTargetDay}, row ${widgetRow()}", settle { widgetRow()?.targetDay == 1 })

        // the home screen places the large widget (the provider its receiver declares): its receiver gets
        // APPWIDGET_UPDATE
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val loading = app.resources.getIdentifier("glance_default_loading_layout", "layout", app.packageName)
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, LargeLazyFitWidgetReceiver::class.java)
            initialLayout = loading
        }
        widgets.addInstalledProvider(info)
        val id = widgets.createWidget(LargeLazyFitWidgetReceiver::class.java, loading)
        widgets.putWidgetInfo(id, info)

        // the widget's session starts: it registers the daily worker for this widget, and its content reads and draws
        // today's card
        fun daily() = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork("${WidgetDailyUpdateWorker.UNIQUE_WORK_TAG}AppWidgetId(appWidgetId=$id)").get()
        assertTrue(settle(60) { daily().any { it.state == WorkInfo.State.ENQUEUED } })
        settle(3) { false }
        fun widgetState() = runBlocking { WidgetModelRepository(AppDatabase.getDatabase(app).widgetDao()).loadModel().first() }
        val shown = (widgetState() as WidgetState.Data).todayPlanContent
        assertEquals(listOf("Day 2", "50"), listOf(shown.dayContent, shown.todayKcalValue))
        assertTrue(settle { "Day 2" in start.texts(widgets.getViewFor(id)) })

        // past midnight (the device's clock, which WorkManager reads here too, a day on) the daily worker resets the
        // day's totals; today's plan day stays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1))
        assertTrue("${widgetRow()}", settle { widgetRow()?.todayKcalValue == "0" })
        val reset = (widgetState() as WidgetState.Data).todayPlanContent
        assertEquals(listOf("Day 2", "0"), listOf(reset.dayContent, reset.todayKcalValue))
    }

    @Test
    fun anEventTheAppLogsReachesTheAnalysisHostAndDecryptsThereToWhatWasSent() {
        server.events.clear()
        // the widget's play button: the launcher logs widget_home_click
        Robolectric.buildActivity(
            DeeplinkLauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(DeeplinkLauncherActivity.WIDGET_PLAY))
        ).setup()
        "widget_update_error".send(logEventBundleOf("from" to "reset", "count" to 3))
        fun received(name: String) = server.events.map { JSONObject(it) }.firstOrNull { it.getString("event") == name }
        assertTrue(server.events.toString(), settle { received("widget_update_error") != null })
        assertEquals(0, received("widget_home_click")!!.getJSONObject("params").length())
        val params = received("widget_update_error")!!.getJSONObject("params")
        assertEquals("reset", params.getString("from"))
        assertEquals(3, params.getInt("count"))
    }

    @Test
    fun theStepServiceCountsAStepCounterEventAndPostsItsNotification() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        val service = Robolectric.buildService(SensorListener::class.java, Intent(app, SensorListener::class.java))
            .create().startCommand(0, 1).get()
        assertTrue(sensors.hasListener(service, counter))
        fun title() = shadowOf(service).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TITLE)
        assertEquals("0 steps", title())

        // the counter's total since boot: the first event is the baseline, the next one 50 steps later
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(1200f)).setTimestamp(1).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(1250f)).setTimestamp(2).build())
        assertTrue(title(), settle { title() == "50 steps" })
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("steps goal: 10000", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(50, notification.extras.getInt(Notification.EXTRA_PROGRESS))
        assertFalse(shadowOf(service).isForegroundStopped)
    }

    /** The system restarts the sticky step service after its process was killed: a new instance, started with no intent. */
    @Test
    fun theStepServiceRestartedByTheSystemWithNoIntentCountsAgain() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        val service = Robolectric.buildService(SensorListener::class.java).create().get()
        assertEquals(Service.START_STICKY, (service as Service).onStartCommand(null, 0, 1))
        assertTrue(sensors.hasListener(service, counter))
        assertEquals("0 steps", shadowOf(service).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TITLE))
    }
}
