package com.zaldanor.android.picturexx.glance.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Rows live in widget_tasks; the plan manager writes, and the widgets read, the one row of id 0.
 */
@Entity(tableName = "widget_tasks")
data class TodayPlanContent(
    @PrimaryKey
    val id: Int = 0,
    val targetDay: Int,
    val coverUrl: String,
    val dayContent: String,
    val kcal: String,
    val time: String,
    val todayKcalValue: String,
    val todayCalories: String,
    val kcalBurned: String,
    val updateTime: Date
)
