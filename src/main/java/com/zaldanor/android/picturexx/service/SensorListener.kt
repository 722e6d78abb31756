/*
 * Counts steps in a service using the step-counter sensor. onStartCommand re-registers the
 * listener and shows a notification. Each sensor event turns the sensor's running total into an
 * increase over the last total saved in SharedPreferences. It adds that increase to the current
 * hour's Room row, recomputes today's total into todayStepCount and refreshes the notification
 * from it. All event work runs on one single-thread dispatcher, so the read, save and update steps
 * for one event finish before the next event's work starts. onDestroy stops sensor delivery and
 * then closes that dispatcher.
 */
package com.zaldanor.android.picturexx.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.data.room.DbManager
import com.zaldanor.android.picturexx.data.room.model.StepsDbData
import com.zaldanor.android.picturexx.splash.SplashActivity
import com.zaldanor.android.picturexx.util.StepUtils
import com.zaldanor.utils.stability.LogUtils
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 通过传感器获取步数
 */
class SensorListener : Service(), SensorEventListener {

    companion object {
        const val NOTIFICATION_ID = 1
        private const val NOTIFICATION_CHANNEL_ID = "stepNotification"
        private const val SP_NAME = "sensor_data"
        private const val KEY_TIME = "time"
        private const val KEY_COUNT = "count"
        /**
         * Equals 60,000,000; multiplied by 5 it gives 300,000,000, which still fits in an Int.
         */
        private const val MICROSECONDS_IN_ONE_MINUTE = (60 * 1000000).toLong()
    }

    /**
     * Having one thread keeps event handling in order. This dispatcher owns a thread and must be
     * closed, which onDestroy does.
     */
    private val coroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        // The counter reports a float running total. Values above Int.MAX_VALUE are dropped
        // instead of being clamped by toInt.
        if (event.values[0] > Int.MAX_VALUE) {
            return
        } else {
            val count = event.values[0].toInt()
            // The increase must be computed before the database update, and the notification is
            // built afterwards so it shows the new todayStepCount.
            CoroutineScope(coroutineDispatcher).launch {
                val countIncrease = getCountIncrease(event.timestamp, count)
                increaseToadyStepsData(countIncrease)
                showNotification()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager?)?.unregisterListener(this)
        coroutineDispatcher.close()
        super.onDestroy()
    }

    /**
     * Written only on the dispatcher thread and read when the notification is built.
     */
    private var todayStepCount = 0

    /**
     * 获取相较于上次采样的步数增量
     */
    private fun getCountIncrease(timeStamps: Long, count: Int): Int {

        // The previous reading must be read before saveSensorEvent overwrites it.
        val sensorEvent = getSensorEvent()

        saveSensorEvent(timeStamps, count)

        var countIncrease = 0

        // When no reading has been saved yet, the increase stays 0 and this reading becomes the
        // baseline. For example, a saved 1200 and a new 1250 give 50. A new 30 after 1200 gives 0,
        // and 30 becomes the next baseline.
        if (sensorEvent != null) {
            countIncrease = count - sensorEvent.second
            if (countIncrease <= 0) countIncrease = 0
        }

        return countIncrease
    }

    //数据库相关

    private fun increaseToadyStepsData(increaseCount: Int) {

        // The bucket key comes from the wall clock when the work runs, not from the event
        // timestamp.
        val dayHour = StepUtils.getDayHour(System.currentTimeMillis())

        var data = DbManager.stepDao.query(dayHour)

        if (data == null) data = StepsDbData(dayHour, 0)

        data.stepsCount = data.stepsCount + increaseCount

        DbManager.stepDao.insert(data)

        // Today's total is the sum of every hourly row from the start of today up to one day
        // later.
        todayStepCount =
            DbManager.stepDao.queryAll(StepUtils.today, StepUtils.today + StepUtils.DAY)
                .sumBy {
                    it.stepsCount
                }
    }

    private fun showNotification() {

        // On O and above, startForeground both posts and refreshes the notification. On older
        // versions, notify with the same ID replaces it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, getNotification(this))
        } else {
            NotificationManagerCompat.from(this)
                .notify(NOTIFICATION_ID, getNotification(this))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        reRegisterSensor()
        showNotification()
        // Asks the system to recreate the service after it is killed, which runs onStartCommand
        // again and re-registers the sensor.
        return START_STICKY
    }

    /**
     * 重新注册计步传感器,最大上报延迟5分钟
     */
    private fun reRegisterSensor() {
        // Without a sensor manager, the method returns without registering anything.
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            ?: return
        try {
            // Removing any earlier registration first keeps repeated onStartCommand calls from
            // registering the listener twice.
            sensorManager.unregisterListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The last argument lets the sensor batch events for up to 5 minutes, or 300,000,000
            // µs. Failures are only logged, and only in debug mode.
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL,
                5 * MICROSECONDS_IN_ONE_MINUTE.toInt()
            )
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * 记录当前状态:最后一次计步传感信息
     */
    private fun saveSensorEvent(time: Long, count: Int) {
        val sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
        sp.putLong(KEY_TIME, time)
        sp.putInt(KEY_COUNT, count)
        sp.apply()
    }

    /**
     * 获取当前状态:最后一次计步传感信息
     */
    private fun getSensorEvent(): Pair<Long, Int>? {
        // A time of -1 marks that nothing has been saved yet; the count defaults to 0 in that
        // case.
        val time = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(KEY_TIME, -1L)
        val count = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(KEY_COUNT, 0)

        return if (time == -1L) null else Pair(time, count)
    }

    private fun getNotification(context: Context): Notification {

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = "stepNotification"
            // The channel is created at IMPORTANCE_NONE and set to MIN before it is registered, so
            // MIN is what gets registered. The channel is registered again on every call.
            val channel =
                NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_NONE)
            channel.importance = NotificationManager.IMPORTANCE_MIN
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setBypassDnd(false)
            channel.setSound(null, null)

            notificationManagerCompat.createNotificationChannel(channel)
        }

        // The progress bar uses a fixed 10000 as its maximum, matching the goal text, and
        // todayStepCount as its current value. Tapping the notification opens SplashActivity.
        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.mipmap.launcher)
            .setContentTitle("$todayStepCount steps")
            .setContentText("steps goal: 10000")
            .setProgress(10000, todayStepCount, false)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, 0, Intent(
                        context,
                        SplashActivity::class.java
                    ), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setPriority(NotificationCompat.PRIORITY_MIN)

        return builder.build()
    }

}
