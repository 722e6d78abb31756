/*
 * Reads hourly step records from the local Room store, filters them by time window and converts
 * them into StepsInfoData totals for a day, for each hour of a day, or for the last seven days.
 * Calories and distance are derived from step count. Every query goes through getStepsInfoAsync,
 * which runs on one private thread and hands its result to a callback on the main thread. The
 * class also checks the activity-recognition permission, chooses a navigation target, subscribes
 * to Google Fit step recording, polls today's total every three seconds and reports changed totals
 * through StepRepository.
 */
package com.zaldanor.android.picturexx.vm

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.StepsInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.data.room.DbManager
import com.zaldanor.android.picturexx.repository.StepRepository
import com.zaldanor.android.picturexx.util.StepUtils
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.utils.stability.LogUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StepViewModel : BaseViewModel() {
    val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 1000
    /**
     * Holds the polling loop started by updateTodayStepCountInterval3s until cancelIntervalJob or
     * the next polling call cancels it.
     */
    var intervalJob: Job? = null

    private var lastUploadData: StepsInfoData? = null

    var maxSteps = 10000

    /**
     * Requests read access to four Google Fit data types. subscribe passes these options to
     * GoogleSignIn.getAccountForExtension.
     */
    val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .build()

    private val bucketByActivitySegment = 1
    private val bucketByTime = 2
    private val tag = "StepViewModel"

    /**
     * Used to derive calories from steps, for example 10,000 steps give 200 calories.
     */
    internal val caloriesPerStepCount = 0.02f

    // Single-threaded dispatcher shared by all step queries
    private val executor: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Closes the single query thread, so getStepsInfoAsync must not be called after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        executor.close()
    }

    /**
     * Before Android 10 (Q), ACTIVITY_RECOGNITION is not a runtime permission, so the check only
     * applies from Q onward.
     */
    fun hasFitPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) true else
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) ==
                    PackageManager.PERMISSION_GRANTED
    }

    fun openStepDetailFragment(context: Context, navController: NavController) {
        if (hasFitPermission(context)) {
            navController.navigate(R.id.action_customHomeFragment_to_stepFragment)
        } else {
            navController.navigate(R.id.action_customHomeFragment_to_googleLoginDialog)
        }
    }

    /**
     * Returns a new LiveData on each call. With permission, its value arrives later from
     * getStepsInfoByDay. Without permission, an empty StepsInfoData is posted immediately.
     */
    fun getOneDayStepCount(context: Context, date: Date): MutableLiveData<StepsInfoData> {
        val liveData = MutableLiveData<StepsInfoData>()

        if (hasFitPermission(context)) {
            getStepsInfoByDay(context, date.time) {
                liveData.postValue(it)
            }
        } else {
            liveData.postValue(StepsInfoData())
        }

        return liveData
    }

    fun subscribe(context: Context) {
        val signInOptions = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

        Fitness.getRecordingClient(context, signInOptions)
            .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
            .addOnSuccessListener {
                LogUtils.i(
                    tag, "success : subscribe(DataType.TYPE_STEP_COUNT_DELTA)"
                )
            }
            .addOnFailureListener {
                LogUtils.i(
                    tag, "fail : subscribe(DataType.TYPE_STEP_COUNT_DELTA)"
                )
            }
    }

    /**
     * Every 3 s, starts a new one-day query only if the previous one has delivered its result, so
     * a query slower than 3 s makes later ticks skip instead of stacking requests.
     */
    fun updateTodayStepCountInterval3s(context: Context, date: Date): MutableLiveData<StepsInfoData> {
        val mutableLiveData = MutableLiveData<StepsInfoData>()

        var isRequestDone = true

        // Cancels the earlier loop so this field never tracks more than one running loop.
        intervalJob?.cancel()
        intervalJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                if (isRequestDone) {
                    isRequestDone = false
                    launch(Dispatchers.Main) {
                        // Throws ClassCastException if the context is not a LifecycleOwner, such
                        // as an Activity.
                        val owner = context as LifecycleOwner
                        val oneDayData = getOneDayStepCount(context, date)
                        oneDayData.observe(owner) {
                            mutableLiveData.postValue(it)
                            isRequestDone = true
                            // Each query's LiveData is one-shot, so its observer is removed after
                            // the first value.
                            oneDayData.removeObservers(owner)
                        }
                    }
                }
                delay(1000 * 3)
            }
        }

        return mutableLiveData
    }

    fun cancelIntervalJob() {
        intervalJob?.cancel()
    }

    /**
     * Queries the window from the start of the day to the start of the next day in daily buckets,
     * then sums every returned bucket into one result. An empty result gives zeros and start and
     * end times of 0.
     */
    fun getStepsInfoByDay(
        context: Context, dayTime: Long, onResult: ((StepsInfoData) -> Unit)
    ) {
        val endCurDate = StepUtils.getDateByDay(dayTime) + StepUtils.DAY

        getStepsInfoAsync(context,
            StepUtils.getDateByDay(dayTime),
            endCurDate,
            1,
            TimeUnit.DAYS,
            bucketByActivitySegment
        ) {
            val data = StepsInfoData().apply {
                it.forEach { s ->
                    stepsCount += s.stepsCount
                    distance += s.distance
                    calories += s.calories
                    activeTime += s.activeTime
                }

                startTime = it.firstOrNull()?.startTime ?: 0
                endTime = it.lastOrNull()?.endTime ?: 0
            }

            onResult.invoke(data)
        }
    }

    /**
     * Builds 24 empty slots and puts each hourly record at its hour index. Hours without records
     * stay as empty StepsInfoData, and a later record for the same hour replaces an earlier one.
     */
    fun getStepsInfoByDayHours(
        context: Context, day: Long, onResult: ((List<StepsInfoData>) -> Unit)
    ) {
        val endCurDate = StepUtils.getDateByDay(day) + StepUtils.DAY

        getStepsInfoAsync(context,
            StepUtils.getDateByDay(day),
            endCurDate,
            1,
            TimeUnit.HOURS,
            bucketByTime
        ) {
            val list = (0..23).map { StepsInfoData() }.toMutableList()

            it.forEach { info ->
                list[StepUtils.getHourOfDay(info.startTime)] = info
            }
            onResult.invoke(list)
        }
    }

    fun getLast7dayStepsInfo(context: Context, date: Date = Date()): LiveData<StepsInfoData> {
        val liveData = MutableLiveData<StepsInfoData>()

        // curDate is the start of the day after date, so the window [curDate − 7 days, curDate)
        // covers date and the six days before it.
        val curDate = StepUtils.getDateByDay(date.time).let { it + StepUtils.DAY }

        getStepsInfoAsync(context,
            curDate - StepUtils.DAY * 7,
            curDate,
            1,
            TimeUnit.DAYS,
            bucketByTime
        ) { stepsList ->
            val data = StepsInfoData()

            // Only the totals are summed, so startTime and endTime stay at their defaults.
            stepsList.forEach {
                data.activeTime += it.activeTime
                data.calories += it.calories
                data.distance += it.distance
                data.stepsCount += it.stepsCount
            }
            liveData.postValue(data)
        }

        return liveData
    }

    /**
     * Adds steps and distance from every data point of a Google Fit DataSet into stepsInfoData.
     * Calories are then set, not added, from the accumulated step total.
     */
    private fun polymerDataSet(dataSet: DataSet, stepsInfoData: StepsInfoData) {
        // 保存对应step count
        dataSet.dataPoints.forEach { dp ->
            dp.dataType.fields.forEach { field ->
                if (field == Field.FIELD_STEPS) {
                    dp.getValue(field).asInt()

                    stepsInfoData.stepsCount += dp.getValue(field).asInt()
                } else if (field == Field.FIELD_DISTANCE) {

                    stepsInfoData.distance += dp.getValue(field).asFloat()
                }
            }
        }

        stepsInfoData.calories = stepsInfoData.stepsCount * caloriesPerStepCount
    }

    /**
     * Uploads only when the step count differs from lastUploadData, where a null value counts as
     * different, and only for today's date. activeTime and distance are passed through toInt, so a
     * distance of 1234.9 is sent as 1234.
     */
    fun uploadData(date: Date, stepsInfoData: StepsInfoData) {
        // 上报最新数据
        if (lastUploadData?.stepsCount != stepsInfoData.stepsCount) {
            if (CalendarGlobalLiveData.isToady(date)) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        StepRepository.saveWalkRecordMessageBlocking(
                            stepsInfoData.stepsCount,
                            stepsInfoData.activeTime.toInt(),
                            stepsInfoData.distance.toInt()
                        )
                    } catch (e: Exception) {
                        // Upload failures are swallowed. The stack trace is logged only in debug
                        // mode.
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads every stored record, keeps those in [startTime, endTime) and turns each into a
     * one-hour entry. Daily grouping is chosen by timeUnit alone.
     */
    private fun getStepsInfoAsync(
        context: Context,
        startTime: Long,
        endTime: Long,
        interval: Int,
        timeUnit: TimeUnit,
        bucketType: Int,
        onResult: (List<StepsInfoData>) -> Unit
    ){
        // The single-threaded executor makes queries run one at a time, in launch order.
        CoroutineScope(executor).launch {

            val stepsData = DbManager
                .stepDao.queryAll().filter {
                    // The range includes startTime and excludes endTime, so a record stamped
                    // exactly at endTime is dropped.
                    it.dateHourTime in startTime until endTime
                }
                .map {
                    StepsInfoData().apply {
                        stepsCount = it.stepsCount
                        calories = stepsCount * caloriesPerStepCount
                        // Distance is 0.55 per step, for example 1,000 steps give 550 distance and
                        // 20 calories.
                        distance = stepsCount * 0.55f
                        this.startTime = it.dateHourTime
                        // 3,600,000 ms is one hour, and subtracting 1 puts the end on the last
                        // millisecond of the record's hour.
                        this.endTime = it.dateHourTime + 3_600_000 - 1
                    }
                }.let { listOfStepsData ->
                    if (timeUnit == TimeUnit.DAYS) {
                        // Example: records at 08:00 with 300 steps and at 09:00 with 200 steps on
                        // the same day become one entry with 500 steps, 10 calories and 275
                        // distance. It starts at 08:00 and ends one DAY after 09:00. Groups keep
                        // the order in which their days first appear.
                        listOfStepsData
                            .groupBy { StepUtils.getDateByDay(it.startTime) }
                            .values.map { groupedSteps ->

                                StepsInfoData().apply {
                                    stepsCount = groupedSteps.sumOf { it.stepsCount }

                                    calories = stepsCount * caloriesPerStepCount

                                    distance = stepsCount * 0.55f

                                    this.startTime = groupedSteps.firstOrNull()?.startTime ?: 0

                                    this.endTime = (groupedSteps.lastOrNull()?.startTime
                                        ?: 0) + StepUtils.DAY
                                }
                            }

                    } else {
                        listOfStepsData
                    }
                }

            // Delivers the result on the main thread, so callbacks can update UI state or LiveData
            // directly.
            launch(Dispatchers.Main) {
                onResult.invoke(stepsData)
            }
        }
    }
}
