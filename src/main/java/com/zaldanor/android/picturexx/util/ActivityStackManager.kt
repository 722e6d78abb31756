/*
 * Keeps track of live activities in creation order by registering as Application lifecycle
 * callbacks in init. An entry is added on create and removed on destroy, and each query first
 * drops entries whose activity has been garbage collected. getTopActivity returns the most
 * recently created activity still tracked, not necessarily the one on screen.
 */
package com.zaldanor.android.picturexx.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zaldanor.utils.stability.LogUtils
import java.lang.ref.WeakReference

object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    private const val TAG = "ActivityStackManager"
    /**
     * Weak references keep this list from holding activities in memory.
     */
    private val activityStack = mutableListOf<WeakReference<Activity>>()

    /**
     * Call this once, because each registration adds a separate entry per created activity.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun isActivityInStack(activityClass: Class<*>): Boolean {
        cleanUpStack()
        // Only an exact class match counts, so a subclass of activityClass returns false.
        val isInStack = activityStack.any { it.get()?.javaClass == activityClass }
        LogUtils.d(TAG, "isActivityInStack: ${activityClass.simpleName} = $isInStack")
        return isInStack
    }

    fun getTopActivity(): Activity? {
        cleanUpStack()
        // Returns null when nothing is tracked.
        return activityStack.lastOrNull()?.get()
    }

    // Drops references whose activity has already been collected
    private fun cleanUpStack() {
        activityStack.removeAll { it.get() == null }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(WeakReference(activity))
        LogUtils.d(TAG, "onActivityCreated: ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Removes every entry that refers to this instance.
        activityStack.removeAll { it.get() == activity }
        LogUtils.d(TAG, "onActivityDestroyed: ${activity.javaClass.simpleName}")
    }
}
